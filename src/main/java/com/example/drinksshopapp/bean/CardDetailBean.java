/*
 * Holds the bank card reply: Gson maps the status code and msg on the outer object and one DataDTO
 * with holder name, card number and bank, all as text.
 */
package com.example.drinksshopapp.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the my/yin reply: code, msg and data.
 */
public class CardDetailBean {

    @SerializedName("code")
    private String code;
    @SerializedName("msg")
    private String msg;
    /**
     * Null when the data key is absent.
     */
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
         * Holder name.
         */
        @SerializedName("name")
        private String name;
        /**
         * Card number.
         */
        @SerializedName("code")
        private String code;
        @SerializedName("bank")
        private String bank;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Not the reply status, which is the outer getCode; this one reads data.code, the card
         * number.
         */
        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        /**
         * Bank text as sent; null if the key is absent.
         */
        public String getBank() {
            return bank;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }
    }
}
