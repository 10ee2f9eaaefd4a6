/*
 * Gson fills this model from a search reply whose data is a JSON array. Each array element becomes
 * one DataDTO with id, img, name and price strings. The @SerializedName strings, not the Java
 * field names, tie each field to its JSON key.
 */
package com.example.drinksshopapp.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the goods/sou reply: code, msg and data.
 */
public class SearchGoodsBean {

    @SerializedName("code")
    private String code;
    @SerializedName("msg")
    private String msg;
    /**
     * This is a list, not an object, so data must come as a JSON array here; Gson leaves it null
     * when the key is missing or null.
     */
    @SerializedName("data")
    private List<DataDTO> data;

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

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        @SerializedName("id")
        private String id;
        @SerializedName("img")
        private String img;
        @SerializedName("name")
        private String name;
        /**
         * The price stays the text the server sent, so a caller has to parse it before any
         * arithmetic or comparison.
         */
        @SerializedName("price")
        private String price;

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
