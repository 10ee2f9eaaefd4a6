/*
 * Gson fills this model from a statistics reply nested three levels deep. The top data object
 * holds a header total and a list of category entries. Each category entry holds its cnum text and
 * a list of goods, and each goods entry holds img, name and gnum strings. Every value arrives as a
 * String. The inner list uses the key "data" again, one level below the outer data member, so a
 * caller reads the categories through getData().getData().
 */
package com.example.drinksshopapp.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the my/tj reply: code, msg and data.
 */
public class TongjiBean {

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
         * Total shown in the header.
         */
        @SerializedName("num")
        private String num;
        /**
         * This is the second "data" key, nested inside the outer one. Gson leaves it null, not
         * empty, when the key is missing, so guard before iterating.
         */
        @SerializedName("data")
        private List<DataDTOItem> data;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public List<DataDTOItem> getData() {
            return data;
        }

        public void setData(List<DataDTOItem> data) {
            this.data = data;
        }

        public static class DataDTOItem {
            /**
             * Category name.
             */
            @SerializedName("cate")
            private String cate;
            /**
             * This is kept as the text read from key cnum. Parse it before using it as a number.
             */
            @SerializedName("cnum")
            private String cnum;
            /**
             * The goods of this category entry. This is null when the key is missing, so check
             * before looping or handing it to an adapter.
             */
            @SerializedName("goods")
            private List<GoodsDTO> goods;

            public String getCate() {
                return cate;
            }

            public void setCate(String cate) {
                this.cate = cate;
            }

            public String getCnum() {
                return cnum;
            }

            public void setCnum(String cnum) {
                this.cnum = cnum;
            }

            public List<GoodsDTO> getGoods() {
                return goods;
            }

            public void setGoods(List<GoodsDTO> goods) {
                this.goods = goods;
            }

            public static class GoodsDTO {
                @SerializedName("img")
                private String img;
                @SerializedName("name")
                private String name;
                /**
                 * Like every value in this model, this is kept as text.
                 */
                @SerializedName("gnum")
                private String gnum;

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

                public String getGnum() {
                    return gnum;
                }

                public void setGnum(String gnum) {
                    this.gnum = gnum;
                }
            }
        }
    }
}
