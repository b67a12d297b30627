/*
 * Holds the address reply as a list of address records. Each record is a set of strings taken as
 * they are from the reply, and status and message come from ResponseModel.
 */
package com.elrovo.Model;

import java.util.List;

/**
 * The delivery address as updateAddress stores it.
 */
public class ResponseAddress extends ResponseModel {
    /**
     * Stays null when the reply has no data member, because Gson only sets the fields it finds.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The field names are the reply's key names, underscores included. That is how Gson
         * matches them without annotations.
         */
        private String flat_no;
        private String street;
        private String colony;
        private String city;
        private String state;
        private String pincode;
        private String landmark;

        /**
         * Lets a record be built in code without parsing a reply. Gson does not need this
         * constructor to fill the fields.
         */
        public DataBean(String flat_no, String street, String colony, String city, String state, String pincode, String landmark) {
            this.flat_no = flat_no;
            this.street = street;
            this.colony = colony;
            this.city = city;
            this.state = state;
            this.pincode = pincode;
            this.landmark = landmark;
        }

        public String getFlat_no() {
            return flat_no;
        }

        public String getStreet() {
            return street;
        }

        public String getColony() {
            return colony;
        }

        public String getCity() {
            return city;
        }

        public String getState() {
            return state;
        }

        public String getPincode() {
            return pincode;
        }

        public String getLandmark() {
            return landmark;
        }
    }
}
