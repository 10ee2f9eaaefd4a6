/*
 * Gson fills this model from the user profile reply, where data carries id, avatar, nickname,
 * role, balance and three count fields. Every value, the counts and role included, is a String.
 * Compare them with string equality, for example "2".equals(getRole()) for a VIP, and parse the
 * counts before any arithmetic.
 */
package com.example.drinksshopapp.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the my/user reply: code, msg and data.
 */
public class UserInfoBean {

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
         * The id is kept as text, so compare it with equals and not by parsing.
         */
        @SerializedName("id")
        private String id;
        /**
         * A full URL, or a path that Userinfo prefixes with Urls.BASEURL.
         */
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("nickname")
        private String nickname;
        /**
         * "1" general, "2" VIP, "3" partner, "4" direct partner.
         */
        @SerializedName("role")
        private String role;
        /**
         * The balance is the server's text as sent; parse it before comparing or summing.
         */
        @SerializedName("balance")
        private String balance;
        /**
         * Number of cart lines.
         */
        @SerializedName("car")
        private String car;
        /**
         * Number of orders.
         */
        @SerializedName("onum")
        private String onum;
        /**
         * Number of coupons.
         */
        @SerializedName("tnum")
        private String tnum;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        /**
         * Compare with equals against "1" to "4". A null, when the key is missing, or any other
         * value matches none of the listed roles.
         */
        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        /**
         * getCar, getOnum and getTnum all return text. A missing key gives null rather than "0",
         * so check the value before showing it or parsing it.
         */
        public String getCar() {
            return car;
        }

        public void setCar(String car) {
            this.car = car;
        }

        public String getOnum() {
            return onum;
        }

        public void setOnum(String onum) {
            this.onum = onum;
        }

        public String getTnum() {
            return tnum;
        }

        public void setTnum(String tnum) {
            this.tnum = tnum;
        }
    }
}
