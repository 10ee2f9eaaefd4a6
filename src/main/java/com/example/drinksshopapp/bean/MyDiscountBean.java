/*
 * Carries a reply whose data object wraps a second list of coupon items, also under the key data.
 * Each item reports its int type as its item type, so an adapter from the same library can pick a
 * layout per item straight from this list with no mapping step. Getters return the stored
 * references, so changing the returned list changes the bean.
 */
package com.example.drinksshopapp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the my/ticket reply: code, msg and data.
 */
public class MyDiscountBean {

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
         * The inner key repeats the outer one, so the items sit at data.data in the JSON; a reply
         * without the inner key leaves this list null.
         */
        @SerializedName("data")
        private List<DataDTOItem> data;

        public List<DataDTOItem> getData() {
            return data;
        }

        public void setData(List<DataDTOItem> data) {
            this.data = data;
        }

        /**
         * One coupon row. price and tnum stay strings, so any sum or comparison needs parsing
         * first.
         */
        public static class DataDTOItem implements MultiItemEntity {
            /**
             * 1 = member/partner price coupon, 2 = family price coupon; the item type.
             */
            @SerializedName("type")
            private int type;
            @SerializedName("price")
            private String price;
            /**
             * Coupons left.
             */
            @SerializedName("tnum")
            private String tnum;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getTnum() {
                return tnum;
            }

            public void setTnum(String tnum) {
                this.tnum = tnum;
            }

            /**
             * Returns the same value as getType, so setType also changes the layout the item gets,
             * and a missing type key leaves it 0, which asks for layout type 0. Gson reads type
             * whether it is sent as 3 or as "3", but non-numeric text makes the whole parse fail.
             */
            @Override
            public int getItemType() {
                return type;
            }
        }
    }
}
