/*
 * Carries the login reply, whose data object holds a token string. A missing data object leaves
 * getData null and a missing token key leaves getToken null, so each level must be checked before
 * the token is stored or sent.
 */
package com.example.drinksshopapp.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the login/login reply: code, msg and data.
 */
public class LoginBean {

    @SerializedName("code")
    private String code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private DataDTO data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * A numeric token in the JSON is kept as its text.
         */
        @SerializedName("token")
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
