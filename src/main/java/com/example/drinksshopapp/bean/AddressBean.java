/*
 * Holds the list of saved addresses: Gson builds one DataDTO per element of the data array,
 * copying each annotated key into its field, and the getters and setters give plain access. Only
 * DataDTO implements Serializable; the outer reply does not, so a single entry can be put in a
 * Bundle but the whole reply cannot. The annotations bind map_address to mapAddress and keep
 * onlion as it stands.
 */
package com.example.drinksshopapp.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of the address/listt reply: code, msg and data.
 */
public class AddressBean {

    @SerializedName("code")
    private String code;
    @SerializedName("msg")
    private String msg;
    /**
     * Null when the data key is absent and empty for an empty array, so check both before
     * indexing.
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
     * Serializable: passed back to the caller as the intent extra "address".
     */
    public static class DataDTO implements Serializable {
        /**
         * Id kept as text; compare ids with equals.
         */
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        @SerializedName("phone")
        private String phone;
        /**
         * Region text: province, city and area.
         */
        @SerializedName("prov")
        private String prov;
        /**
         * Street address.
         */
        @SerializedName("map_address")
        private String mapAddress;
        /**
         * "0" = not the default address, "1" = default.
         */
        @SerializedName("onlion")
        private String onlion;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getProv() {
            return prov;
        }

        public void setProv(String prov) {
            this.prov = prov;
        }

        public String getMapAddress() {
            return mapAddress;
        }

        public void setMapAddress(String mapAddress) {
            this.mapAddress = mapAddress;
        }

        /**
         * Raw flag text; "1".equals(getOnlion()) tests for the default and stays false, without
         * throwing, when the key was missing and the field is null.
         */
        public String getOnlion() {
            return onlion;
        }

        public void setOnlion(String onlion) {
            this.onlion = onlion;
        }
    }
}
