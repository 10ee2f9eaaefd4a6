/*
 * Gson model for a JSON response with a code, a message and a nested data object. Each field is
 * mapped by its SerializedName key, and the nested DataDTO holds the entries inside data.
 */
package com.example.drinksshopapp.bean;

import com.google.gson.annotations.SerializedName;

public class VersationBean {
    /**
     * msg : success
     * code : 0
     * data : {"id":"1","andriod_version":"1.0","andriod_force":"0","andriod_content":"v1.0测试版","addtime":"1628760586","versions":1}
     */

    @SerializedName("code")
    private String code;
    /**
     * code is a String, so a numeric code such as 0 in the JSON is read as the text "0".
     */
    @SerializedName("msg")
    private String msg;
    /**
     * Left null when the JSON has no data object, so callers must check it before reading its
     * fields.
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
     * Entries of the data object; the andriod spelling in the keys must match the JSON exactly for
     * Gson to fill these fields.
     */
    public static class DataDTO {
        /**
         * id : 1
         * andriod_version : 1.0
         * andriod_force : 0
         * andriod_content : v1.0测试版
         * addtime : 1628760586
         * versions : 1
         */

        @SerializedName("id")
        private String id;
        @SerializedName("andriod_version")
        private String andriodVersion;
        /**
         * andriod_apk is read like the other keys even though the sample above lacks it; an absent
         * key leaves the field null.
         */
        @SerializedName("andriod_apk")
        private String andriodApk;
        @SerializedName("andriod_force")
        private String andriodForce;
        @SerializedName("andriod_content")
        private String andriodContent;
        /**
         * addtime is kept as the raw text from the JSON and is not converted to any date type.
         */
        @SerializedName("addtime")
        private String addtime;
        /**
         * versions is the only numeric field: it stays 0 when the key is absent, and a non-numeric
         * value makes Gson parsing fail.
         */
        @SerializedName("versions")
        private int versions;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAndriodVersion() {
            return andriodVersion;
        }

        public void setAndriodVersion(String andriodVersion) {
            this.andriodVersion = andriodVersion;
        }

        public String getAndriodApk() {
            return andriodApk;
        }

        public void setAndriodApk(String andriodApk) {
            this.andriodApk = andriodApk;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getAndriodContent() {
            return andriodContent;
        }

        public void setAndriodContent(String andriodContent) {
            this.andriodContent = andriodContent;
        }

        public int getVersions() {
            return versions;
        }

        public void setVersions(int versions) {
            this.versions = versions;
        }

        public String getAndriodForce() {
            return andriodForce;
        }

        public void setAndriodForce(String andriodForce) {
            this.andriodForce = andriodForce;
        }
    }
}
