/*
 * Carries the news reply as a flat list under data, each entry with id, image path, title,
 * content, add time and view count, all kept as strings exactly as sent. Gson matches keys through
 * SerializedName and leaves any missing key null, so a shorter entry still parses. Nothing here
 * formats or converts values, so counts and times need parsing by whoever shows them.
 */
package com.example.drinksshopapp.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the index/news reply: code, msg and data.
 */
public class NewsBean {

    @SerializedName("code")
    private String code;
    @SerializedName("msg")
    private String msg;
    /**
     * Null when the data key is absent; an empty array gives an empty list, which is the case to
     * treat as no news.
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

    /**
     * One news entry. A numeric num such as 12 is kept as the text "12", so sorting by views needs
     * Integer.parseInt or similar.
     */
    public static class DataDTO {
        @SerializedName("id")
        private String id;
        /**
         * Image URL.
         */
        @SerializedName("path")
        private String path;
        @SerializedName("title")
        private String title;
        @SerializedName("content")
        private String content;
        @SerializedName("addtime")
        private String addtime;
        /**
         * View count.
         */
        @SerializedName("num")
        private String num;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
