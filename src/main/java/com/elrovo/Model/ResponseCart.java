/*
 * Holds the cart reply: its lines, plus an order id and a total that belong to the whole cart
 * rather than to any one line. Every value except discount stays as the reply's text.
 */
package com.elrovo.Model;

import java.util.List;

/**
 * The cart's lines, with the order id that placing the order refers to and the cart's total.
 */
public class ResponseCart extends ResponseModel {
    private String orderid;
    /**
     * This is text as sent. Nothing here parses it or checks it against the lines' prices.
     */
    private String total;
    private List<DataBean> data;

    public String getOrderid() {
        return orderid;
    }

    public String getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One line of the cart. BrowseTest shows that raising the quantity after changing the weight
     * updates the same single line, so each product has one line.
     */
    public static class DataBean {
        private String product_id;
        private String name;
        private String image;
        private String qty;
        private String weight;
        private String regular_price;
        private String sale_price;
        /**
         * The only numeric field, so a non-numeric value here makes the whole reply fail to parse.
         */
        private double discount;

        public String getProduct_id() {
            return product_id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getQty() {
            return qty;
        }

        public String getWeight() {
            return weight;
        }

        public String getRegular_price() {
            return regular_price;
        }

        public String getSale_price() {
            return sale_price;
        }

        public double getDiscount() {
            return discount;
        }
    }
}
