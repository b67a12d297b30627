/*
 * Holds the top-level categories. Each one is an id, a name and an image reference, in the order
 * the reply lists them.
 */
package com.elrovo.Model;

import java.util.List;

public class ResponseMainCategory extends ResponseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String cat_id;
        private String name;
        private String image;

        public String getCat_id() {
            return cat_id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }
}
