package com.torrovan.anydoor.b.frame.entity;

/**
 * One row of the date list: type "0" is a year header, "1" a date.
 */
public class InterviewResultsAdapterDate {
    private final String date;
    private final String type;

    public InterviewResultsAdapterDate(String date, String type) {
        this.date = date;
        this.type = type;
    }

    public String getDate() { return date; }

    public String getType() { return type; }
}
