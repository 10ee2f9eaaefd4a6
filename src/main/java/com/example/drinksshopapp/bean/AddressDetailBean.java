/*
 * Holds one address's full detail: Gson maps code, msg and one DataDTO that adds a city field and
 * the onlion flag to the name, phone, region and street fields the other address beans carry. It
 * has no id field, so the address it describes is not identified inside this object.
 */
package com.example.drinksshopapp.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the address/getaddress reply: code, msg and data.
 */
public class AddressDetailBean {

    @SerializedName("code")
    private String code;
    @SerializedName("msg")
    private String msg;
    /**
     * Null when the data key is absent.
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

    public static class DataDTO {
        @SerializedName("name")
        private String name;
        @SerializedName("phone")
        private String phone;
        @SerializedName("prov")
        private String prov;
        @SerializedName("map_address")
        private String mapAddress;
        /**
         * City text kept apart from prov; null if the key is absent.
         */
        @SerializedName("city")
        private String city;
        /**
         * Ends with "1" when this is the default address.
         */
        @SerializedName("onlion")
        private String onlion;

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

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        /**
         * Raw flag text: for "1" endsWith("1") is true and for "0" false; a missing key leaves
         * null, so check for null before calling endsWith.
         */
        public String getOnlion() {
            return onlion;
        }

        public void setOnlion(String onlion) {
            this.onlion = onlion;
        }
    }
}
