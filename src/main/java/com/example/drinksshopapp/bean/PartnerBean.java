/*
 * Carries a list of entries under data, each with a file string and a link string. Gson fills them
 * by key, leaves any missing one null and keeps the JSON array order.
 */
package com.example.drinksshopapp.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the index/partner reply: code, msg and data.
 */
public class PartnerBean {

    @SerializedName("code")
    private String code;
    @SerializedName("msg")
    private String msg;
    /**
     * Null when data is absent and an empty list for an empty array; the getter returns this list
     * itself.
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
        /**
         * Kept as the raw text from the reply; nothing here checks it.
         */
        @SerializedName("file")
        private String file;
        /**
         * Opened as a URL; empty shows a toast.
         */
        @SerializedName("link")
        private String link;

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
