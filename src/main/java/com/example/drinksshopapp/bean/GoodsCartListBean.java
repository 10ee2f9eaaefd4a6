/*
 * Holds the shopping cart contents: Gson maps code and msg, then a DataDTO whose nested data list
 * has one DataDTOItem per cart line. Each line carries three price strings, SKU text and an int
 * quantity, plus a checked flag that Gson skips because it is transient, so a selection lives only
 * in these objects and is lost when the cart is parsed again.
 */
package com.example.drinksshopapp.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the car/llist reply: code, msg and data.
 */
public class GoodsCartListBean {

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
         * JSON path is data.data; null when the key is absent.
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
             * Cart line id.
             */
            @SerializedName("id")
            private String id;
            @SerializedName("gimg")
            private String gimg;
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
             * SKU text as sent.
             */
            @SerializedName("skuv")
            private String skuv;
            /**
             * Quantity.
             */
            @SerializedName("num")
            private int num;
            /**
             * Selection in the cart list; kept on the client only, not read from JSON.
             */
            private transient boolean checked;

            /**
             * Identifies the cart line, not the goods; no goods id is carried here.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getGimg() {
                return gimg;
            }

            public void setGimg(String gimg) {
                this.gimg = gimg;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Regular, VIP and partner prices sit side by side; this class does not choose which
             * one applies, and each needs parsing before use.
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

            public String getSkuv() {
                return skuv;
            }

            public void setSkuv(String skuv) {
                this.skuv = skuv;
            }

            /**
             * 0 when the key is missing, since Gson leaves an int at its default.
             */
            public int getNum() {
                return num;
            }

            /**
             * No bounds check: 0 or a negative value is stored as given.
             */
            public void setNum(int num) {
                this.num = num;
            }

            /**
             * Every freshly parsed line reads false here until setChecked changes it.
             */
            public boolean isChecked() {
                return checked;
            }

            /**
             * Changes only this object; nothing is sent to the server from here.
             */
            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
