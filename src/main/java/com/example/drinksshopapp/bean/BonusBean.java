/*
 * Holds one page of bonus records: Gson maps code and msg, then a DataDTO with its own money
 * string, a PageDTO carrying the page number, and a nested data list holding one DataDTOItem per
 * record with description, time text and amount. Every amount and time is text; only the page
 * number is an int.
 */
package com.example.drinksshopapp.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the my/bonus reply: code, msg and data.
 */
public class BonusBean {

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
         * Page-level money, separate from each item's money; both are text and need parsing before
         * any sum.
         */
        @SerializedName("money")
        private String money;
        @SerializedName("page")
        private PageDTO page;
        /**
         * The nested key is also data, so the JSON path is data.data; null when absent, empty when
         * the page has no rows.
         */
        @SerializedName("data")
        private List<DataDTOItem> data;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public PageDTO getPage() {
            return page;
        }

        public void setPage(PageDTO page) {
            this.page = page;
        }

        public List<DataDTOItem> getData() {
            return data;
        }

        public void setData(List<DataDTOItem> data) {
            this.data = data;
        }

        public static class PageDTO {
            /**
             * The page number of this answer.
             */
            @SerializedName("page")
            private int page;

            /**
             * Gson leaves an int at 0 when the key is missing, so 0 means either a missing key or
             * a 0 sent by the server.
             */
            public int getPage() {
                return page;
            }

            public void setPage(int page) {
                this.page = page;
            }
        }

        public static class DataDTOItem {
            @SerializedName("desc")
            private String desc;
            @SerializedName("addtime")
            private String addtime;
            @SerializedName("money")
            private String money;

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            /**
             * Time as sent; no parsing or time zone is applied.
             */
            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }
        }
    }
}
