/*
 * Plain mutable holder for one cell of the date strip, filled through its setters.
 */
package com.edu.yyd.bean;

/**
 * One day of the study tab's date strip; built on the device, not read from JSON. date is
 * "yyyy-MM-dd", day the text shown, and remind marks a day that has live classes.
 */
public class DateModel {

    /**
     * Kept as text, so two dates are compared as strings.
     */
    private String date;
    private String day;
    /**
     * False until setRemind(true) is called, since a Java boolean field defaults to false.
     */
    private boolean remind;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public boolean isRemind() {
        return remind;
    }

    public void setRemind(boolean remind) {
        this.remind = remind;
    }
}
