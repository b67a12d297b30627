/*
 * Holds the user reply as a list of user records, all of whose fields are text. AccountCallsTest
 * reads the user id and name from element 0 after otpVerify and login, and AppTestBase builds one
 * locally to store as the logged-in user.
 */
package com.elrovo.Model;

import java.util.List;

/**
 * The user as login, otpVerify and editprofile return it.
 */
public class ResponseBodyLogin extends ResponseModel {
    /**
     * Null when the reply carries no data member, for example on a refused login.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The field names must match the reply's keys for Gson to fill them. userid is the value
         * later calls such as changepassword take.
         */
        private String userid;
        private String name;
        private String email;
        private String mobile;
        private String state;
        private String city;
        private String pincode;
        private String image;

        /**
         * AppTestBase.loggedIn builds a user with this and passes it to saveUser, as a login reply
         * would.
         */
        public DataBean(String userid, String name, String email, String mobile, String state, String city, String pincode, String image) {
            this.userid = userid;
            this.name = name;
            this.email = email;
            this.mobile = mobile;
            this.state = state;
            this.city = city;
            this.pincode = pincode;
            this.image = image;
        }

        public String getUserid() {
            return userid;
        }

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }

        public String getMobile() {
            return mobile;
        }

        public String getState() {
            return state;
        }

        public String getCity() {
            return city;
        }

        public String getPincode() {
            return pincode;
        }

        public String getImage() {
            return image;
        }
    }
}
