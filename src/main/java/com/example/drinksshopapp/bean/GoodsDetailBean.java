/*
 * Holds one product's detail reply: Gson maps code and msg, then a DataDTO with one image, the
 * name, three price strings, a sold count and an HTML body. It has no id or SKU list; per-SKU text
 * and stock are carried by GoodsSkuBean instead.
 */
package com.example.drinksshopapp.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the goods/detail reply: code, msg and data.
 */
public class GoodsDetailBean {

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
         * A single image URL as text, unlike the per-SKU gimg.
         */
        @SerializedName("img")
        private String img;
        /**
         * Product name; null if absent.
         */
        @SerializedName("name")
        private String name;
        /**
         * Regular price.
         */
        @SerializedName("price")
        private String price;
        /**
         * VIP price.
         */
        @SerializedName("level")
        private String level;
        /**
         * Partner price.
         */
        @SerializedName("partner")
        private String partner;
        /**
         * Number sold.
         */
        @SerializedName("sales")
        private String sales;
        /**
         * HTML text.
         */
        @SerializedName("content")
        private String content;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Prices are text: as strings "9.9" sorts after "10.0", so parse before comparing the
         * regular, VIP and partner values.
         */
        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getPartner() {
            return partner;
        }

        public void setPartner(String partner) {
            this.partner = partner;
        }

        /**
         * Integer.parseInt("120") gives 120, but it throws on null or on text like "1.2k".
         */
        public String getSales() {
            return sales;
        }

        public void setSales(String sales) {
            this.sales = sales;
        }

        /**
         * Raw HTML, not escaped or checked here.
         */
        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
