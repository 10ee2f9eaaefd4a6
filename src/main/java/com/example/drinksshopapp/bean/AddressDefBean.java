/*
 * Holds the default-address reply: Gson maps code, msg and one DataDTO with contact name, phone,
 * region text and street address. Unlike the list and detail address beans, this DataDTO has no
 * onlion flag and is not Serializable.
 */
package com.example.drinksshopapp.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the address/getonlion reply: code, msg and data.
 */
public class AddressDefBean {

    @SerializedName("code")
    private String code;
    @SerializedName("msg")
    private String msg;
    /**
     * Null when the data key is absent; check this before reading the id inside it.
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
        /**
         * Absent (null) when there is no default address.
         */
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        @SerializedName("phone")
        private String phone;
        @SerializedName("prov")
        private String prov;
        /**
         * The annotation binds the JSON key map_address to this camel-case field; renaming the
         * field keeps parsing intact, changing the annotation does not.
         */
        @SerializedName("map_address")
        private String mapAddress;

        /**
         * Do a null check first: getId().isEmpty() throws when the key was absent.
         */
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
    }
}
