/*
 * Holds the SKU options of one product: Gson maps code and msg, then a DataDTO whose skuv list has
 * one SkuvDTO per option with its id, text, image, sales text and int stock. The list field and
 * each entry's text field share the JSON name skuv at different depths.
 */
package com.example.drinksshopapp.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the goods/skuv reply: code, msg and data.
 */
public class GoodsSkuBean {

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
         * JSON path is data.skuv; null when absent, empty when the product has no options.
         */
        @SerializedName("skuv")
        private List<SkuvDTO> skuv;

        public List<SkuvDTO> getSkuv() {
            return skuv;
        }

        public void setSkuv(List<SkuvDTO> skuv) {
            this.skuv = skuv;
        }

        public static class SkuvDTO {
            /**
             * SKU id.
             */
            @SerializedName("sku")
            private String sku;
            /**
             * SKU text, e.g. the capacity.
             */
            @SerializedName("skuv")
            private String skuv;
            @SerializedName("gimg")
            private String gimg;
            /**
             * Sales as text, unlike the int stock below.
             */
            @SerializedName("sales")
            private String sales;
            /**
             * Stock, the most that can be bought.
             */
            @SerializedName("num")
            private int num;

            public String getSku() {
                return sku;
            }

            public void setSku(String sku) {
                this.sku = sku;
            }

            public String getSkuv() {
                return skuv;
            }

            public void setSkuv(String skuv) {
                this.skuv = skuv;
            }

            /**
             * Per-option image URL; GoodsDetailBean holds the product-wide one.
             */
            public String getGimg() {
                return gimg;
            }

            public void setGimg(String gimg) {
                this.gimg = gimg;
            }

            public String getSales() {
                return sales;
            }

            public void setSales(String sales) {
                this.sales = sales;
            }

            /**
             * 0 when the key is missing, the same as an empty stock, so the two cannot be told
             * apart.
             */
            public int getNum() {
                return num;
            }

            /**
             * No lower bound: negative values are stored as given.
             */
            public void setNum(int num) {
                this.num = num;
            }
        }
    }
}
