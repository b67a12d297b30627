/*
 * Holds the order history as a flat list of ordered products. Each entry repeats its order's
 * status, timing and slot, and nothing groups the entries by order.
 */
package com.elrovo.Model;

import java.util.List;

public class ResponseOrderHistory extends ResponseModel {
    /**
     * Null when the reply has no data member.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One ordered product of an order.
     */
    public static class DataBean {
        private String name;
        private String image;
        private String status;
        /**
         * Times, dates, slot, prices, weight and quantity are all kept as the reply's text.
         * Nothing here parses or formats them.
         */
        private String order_place_time;
        private String delivery_date;
        private String timeslot;
        private String price;
        private String product_total_price;
        private String weight;
        private String qty;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getStatus() {
            return status;
        }

        public String getOrder_place_time() {
            return order_place_time;
        }

        public String getDelivery_date() {
            return delivery_date;
        }

        public String getTimeslot() {
            return timeslot;
        }

        public String getPrice() {
            return price;
        }

        public String getProduct_total_price() {
            return product_total_price;
        }

        public String getWeight() {
            return weight;
        }

        public String getQty() {
            return qty;
        }
    }
}
