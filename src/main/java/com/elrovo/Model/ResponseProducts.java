/*
 * Holds a subcategory's product list. Each product carries its price options. Only the options are
 * Parcelable, so they alone can go into an Intent or Bundle, while the rest stays plain Gson data.
 */
package com.elrovo.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ResponseProducts extends ResponseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String product_id;
        private String cat_id;
        private String sub_cat_id;
        private String name;
        private String description;
        private String image;
        /**
         * Declared as ArrayList rather than List because putParcelableArrayList and
         * putParcelableArrayListExtra require an ArrayList, so it can be handed to them directly.
         */
        private ArrayList<PriceBean> price;

        public String getProduct_id() {
            return product_id;
        }

        public String getCat_id() {
            return cat_id;
        }

        public String getSub_cat_id() {
            return sub_cat_id;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getImage() {
            return image;
        }

        /**
         * The product's price options, one per weight.
         */
        public ArrayList<PriceBean> getPrice() {
            return price;
        }

        /**
         * Parcelable, so the price options travel to ProductDescription in the intent's extras.
         */
        public static class PriceBean implements Parcelable {
            private String weight;
            private String regular_price;
            private String sale_price;
            private double discount;

            /**
             * Reads in exactly the order writeToParcel writes: weight, regular price, sale price,
             * discount. Changing one method without the other shifts every later field.
             */
            protected PriceBean(Parcel in) {
                weight = in.readString();
                regular_price = in.readString();
                sale_price = in.readString();
                discount = in.readDouble();
            }

            /**
             * flags is ignored. Every field is always written the same way.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(weight);
                dest.writeString(regular_price);
                dest.writeString(sale_price);
                dest.writeDouble(discount);
            }

            /**
             * 0 because no file descriptors are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The framework rebuilds a PriceBean from a Parcel only through a public static final
             * field named CREATOR. The Bundle round trip in AccountCallsTest depends on it.
             */
            public static final Creator<PriceBean> CREATOR = new Creator<PriceBean>() {
                @Override
                public PriceBean createFromParcel(Parcel in) {
                    return new PriceBean(in);
                }

                @Override
                public PriceBean[] newArray(int size) {
                    return new PriceBean[size];
                }
            };

            public String getWeight() {
                return weight;
            }

            public String getRegular_price() {
                return regular_price;
            }

            public String getSale_price() {
                return sale_price;
            }

            /**
             * In the shop's product data, regular 150 with discount 15.0 pairs with sale 127.5,
             * that is 150 less 15%. Nothing here checks that the three agree.
             */
            public double getDiscount() {
                return discount;
            }
        }
    }
}
