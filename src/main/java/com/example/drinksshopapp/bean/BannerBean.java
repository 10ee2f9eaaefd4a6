package com.example.drinksshopapp.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the index/show reply: code, msg and data.
 */
public class BannerBean {

    @SerializedName("code")
    private String code;
    @SerializedName("msg")
    private String msg;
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
        /**
         * "1" opens the banner detail, "2" the VIP page, any other the partner page.
         */
        @SerializedName("type")
        private String type;
        /**
         * Image URL; a ".gif" ending is loaded as a GIF.
         */
        @SerializedName("file")
        private String file;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }
    }
}
