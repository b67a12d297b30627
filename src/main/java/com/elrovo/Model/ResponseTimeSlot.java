/*
 * Holds the offered delivery time slots, each a single text label exactly as the reply gives it.
 */
package com.elrovo.Model;

import java.util.List;

public class ResponseTimeSlot extends ResponseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String timeslot;

        public String getTimeslot() {
            return timeslot;
        }
    }
}
