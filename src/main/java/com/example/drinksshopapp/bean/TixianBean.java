/*
 * Gson fills this model from the withdrawal reply, where data carries the balance that can be
 * withdrawn and a nested card object. The name "code" means three different things here. The
 * top-level code is the status text, data.code is a CodeDTO object, and data.code.code is the card
 * number text.
 */
package com.example.drinksshopapp.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the my/tx reply: code, msg and data.
 */
public class TixianBean {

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
         * The bound bank card, null when there is none.
         */
        @SerializedName("code")
        private CodeDTO code;
        /**
         * Balance that can be withdrawn.
         */
        @SerializedName("money")
        private String money;

        /**
         * This returns the card object, not a status code. Check it for null before calling
         * getId() or getCode() on it.
         */
        public CodeDTO getCode() {
            return code;
        }

        public void setCode(CodeDTO code) {
            this.code = code;
        }

        /**
         * The balance stays the text the server sent, so parse it before comparing it with an
         * amount that was entered.
         */
        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        /**
         * This sits two levels below the reply. Its own "code" key holds the card number and has
         * nothing to do with the reply's status code.
         */
        public static class CodeDTO {
            /**
             * Card id.
             */
            @SerializedName("id")
            private String id;
            /**
             * Card number.
             */
            @SerializedName("code")
            private String code;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }
        }
    }
}
