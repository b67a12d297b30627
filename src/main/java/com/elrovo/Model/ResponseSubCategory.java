/*
 * Holds a category's subcategories. Each one is tagged with its parent cat_id and its own
 * sub_cat_id, the pair an Item_list screen is opened with when the row is tapped.
 */
package com.elrovo.Model;

import java.util.List;

public class ResponseSubCategory extends ResponseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String cat_id;
        private String sub_cat_id;
        private String name;
        private String image;

        public String getCat_id() {
            return cat_id;
        }

        public String getSub_cat_id() {
            return sub_cat_id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }
}
