/*
 * Holds the order summary reply: Gson maps code and msg, then one DataDTO with the goods lines,
 * freight, discount, goods total and payable amount, plus the receiver's name, phone and address
 * as flat strings. All amounts are strings, so any sum or formatting must parse them first. Each
 * GoodsDTO carries one line's image, name, SKU text, unit price and quantity, all as text.
 */
package com.example.drinksshopapp.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the order/getinfo reply: code, msg and data.
 */
public class ConfirmOrderBean {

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
         * Null when absent; empty when the order has no lines.
         */
        @SerializedName("goods")
        private List<GoodsDTO> goods;
        /**
         * Freight.
         */
        @SerializedName("yun")
        private String yun;
        /**
         * Discount, "0" when none.
         */
        @SerializedName("sale")
        private String sale;
        /**
         * Goods total.
         */
        @SerializedName("zong")
        private String zong;
        /**
         * Amount to pay.
         */
        @SerializedName("money")
        private String money;
        /**
         * Receiver details come as three flat strings, not as an address object, so none of the
         * address beans can hold them directly.
         */
        @SerializedName("uname")
        private String uname;
        @SerializedName("phone")
        private String phone;
        @SerializedName("address")
        private String address;

        public List<GoodsDTO> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsDTO> goods) {
            this.goods = goods;
        }

        public String getYun() {
            return yun;
        }

        public void setYun(String yun) {
            this.yun = yun;
        }

        public String getSale() {
            return sale;
        }

        public void setSale(String sale) {
            this.sale = sale;
        }

        public String getZong() {
            return zong;
        }

        public void setZong(String zong) {
            this.zong = zong;
        }

        /**
         * Parse with new BigDecimal("98.00") to keep cents exact; Double.parseDouble("0.1") is
         * inexact, and both fail on a null field.
         */
        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * No id field: a line cannot be tied back to a cart entry from this object alone.
         */
        public static class GoodsDTO {
            @SerializedName("gimg")
            private String gimg;
            @SerializedName("name")
            private String name;
            @SerializedName("skuv")
            private String skuv;
            /**
             * Unit price as text; "9.9" sorts after "10.0" as a string, so compare only after
             * parsing.
             */
            @SerializedName("price")
            private String price;
            /**
             * Quantity is text here, unlike the int num in GoodsCartListBean, so Integer.parseInt
             * is needed before multiplying by price.
             */
            @SerializedName("num")
            private String num;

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

            public String getSkuv() {
                return skuv;
            }

            public void setSkuv(String skuv) {
                this.skuv = skuv;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }
        }
    }
}
