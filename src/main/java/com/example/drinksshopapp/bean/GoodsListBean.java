/*
 * Holds one list of products: Gson maps code and msg, then a DataDTO whose nested data list has
 * one DataDTOItem per product, each with id, image, name and three price strings. Entries carry no
 * stock, SKU or sales figures; those are held by the SKU and detail beans.
 */
package com.example.drinksshopapp.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the goods/goods reply: code, msg and data.
 */
public class GoodsListBean {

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
         * JSON path is data.data; null when absent, empty for an empty result.
         */
        @SerializedName("data")
        private List<DataDTOItem> data;

        public List<DataDTOItem> getData() {
            return data;
        }

        public void setData(List<DataDTOItem> data) {
            this.data = data;
        }

        public static class DataDTOItem {
            /**
             * The only identifier on a list entry; GoodsDetailBean.DataDTO has none, so the detail
             * object cannot supply it back.
             */
            @SerializedName("id")
            private String id;
            /**
             * Image URL as text; null if absent.
             */
            @SerializedName("img")
            private String img;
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

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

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
             * Text, not a number: "9.9" sorts after "10.0" as a string, so parse before sorting by
             * price.
             */
            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            /**
             * VIP and partner prices are held apart from the regular one; no choice between them
             * is made here.
             */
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
        }
    }
}
