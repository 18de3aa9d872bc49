/*
 * One letter with its city names; getCity returns the same List<String> type that
 * IntentionCityGridViewAdapter.setCityList takes.
 */
package com.torrovan.anydoor.b.frame.entity;

import java.util.List;

/**
 * The cities under one initial letter.
 */
public class CityData {
    private String letter;
    private List<String> city;

    public String getLetter() { return letter; }

    public void setLetter(String letter) { this.letter = letter; }

    public List<String> getCity() { return city; }

    public void setCity(List<String> city) { this.city = city; }
}
