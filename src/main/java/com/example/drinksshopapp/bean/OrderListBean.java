/*
 * Carries one page of orders: data holds a page object and a list of order items, each with id,
 * int status, number and its goods. Each item reports its status as its item type, so an adapter
 * from the same library can pick a layout per status straight from this list; unlike the order
 * detail model, status here is an int. Gson fills fields by key, so a missing object or list stays
 * null and a missing int stays 0.
 */
package com.example.drinksshopapp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the my/olist reply: code, msg and data.
 */
public class OrderListBean {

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
         * Null when the reply has no page key, so getPage().getPage() needs a check first.
         */
        @SerializedName("page")
        private PageDTO page;
        /**
         * The inner key repeats the outer data key, so the orders sit at data.data in the JSON; an
         * empty array gives an empty list.
         */
        @SerializedName("data")
        private List<DataDTOItem> data;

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

        /**
         * Wraps only the page number; any other paging key in the JSON is ignored, so nothing here
         * tells whether more pages exist.
         */
        public static class PageDTO {
            /**
             * The page number of this answer.
             */
            @SerializedName("page")
            private int page;

            public int getPage() {
                return page;
            }

            public void setPage(int page) {
                this.page = page;
            }
        }

        /**
         * One order row; goods keeps the order of the JSON array.
         */
        public static class DataDTOItem implements MultiItemEntity {
            @SerializedName("id")
            private String id;
            /**
             * 1 unpaid, 2 to ship, 3 to receive, 4 finished; also the item type.
             */
            @SerializedName("status")
            private int status;
            /**
             * Order number.
             */
            @SerializedName("number")
            private String number;
            @SerializedName("goods")
            private List<GoodsDTO> goods;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public List<GoodsDTO> getGoods() {
                return goods;
            }

            public void setGoods(List<GoodsDTO> goods) {
                this.goods = goods;
            }

            /**
             * Returns status unchanged, so a row with status 3 asks for the layout registered
             * under 3, a row missing status asks for 0, and setStatus also changes the row's
             * layout. Gson accepts 3 or "3" for status but fails the whole parse on non-numeric
             * text.
             */
            @Override
            public int getItemType() {
                return status;
            }

            /**
             * Uses the same five keys as the order detail goods but in a separate class; price and
             * num are text and need parsing before arithmetic.
             */
            public static class GoodsDTO {
                @SerializedName("gimg")
                private String gimg;
                @SerializedName("name")
                private String name;
                @SerializedName("skuv")
                private String skuv;
                @SerializedName("price")
                private String price;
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
}
