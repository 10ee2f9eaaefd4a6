/*
 * Carries one article under data: title, view count, add time and content, all strings. Gson fills
 * them by key, so a missing field stays null, and the content arrives unchanged, ready to be
 * handed to whatever renders it.
 */
package com.example.drinksshopapp.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the index/newdetail reply: code, msg and data.
 */
public class NewsDetailBean {

    @SerializedName("code")
    private String code;
    @SerializedName("msg")
    private String msg;
    /**
     * A single object, not a list. A reply whose data is an array would make Gson throw while
     * parsing, so this shape must match the endpoint.
     */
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

    /**
     * Only the four mapped keys are read; Gson skips any other key in data.
     */
    public static class DataDTO {
        @SerializedName("title")
        private String title;
        /**
         * View count.
         */
        @SerializedName("num")
        private String num;
        /**
         * Formatted by DateTimeUtil.formatDateTime.
         */
        @SerializedName("addtime")
        private String addtime;
        /**
         * HTML text.
         */
        @SerializedName("content")
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
