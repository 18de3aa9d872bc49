package com.torrovan.anydoor.b.frame.entity;

import java.util.List;

/**
 * The dates interviews were sent on within one year.
 */
public class InterviewResultsDate {
    private String year;
    private List<String> value;

    public String getYear() { return year; }

    public void setYear(String year) { this.year = year; }

    public List<String> getValue() { return value; }

    public void setValue(List<String> value) { this.value = value; }
}
