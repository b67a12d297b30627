/*
 * Holds the slider's entries, each one record with a single image reference.
 */
package com.elrovo.Model;

import java.util.List;

public class ResponseSlider extends ResponseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String image;

        public String getImage() {
            return image;
        }
    }
}
