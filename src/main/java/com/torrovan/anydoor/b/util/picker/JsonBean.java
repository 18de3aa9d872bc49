/*
 * Holds one province as read from province.json: the province gives its own name to the picker
 * through getPickerViewText, and each CityBean carries a city name with its area names as plain
 * strings.
 */
package com.torrovan.anydoor.b.util.picker;

import net.meltefen.pickerview.IPickerViewData;

import java.util.List;

/**
 * One province of assets/province.json with its cities and their areas.
 */
public class JsonBean implements IPickerViewData {

    private String name;
    private List<CityBean> city;

    public List<CityBean> getCityList() {
        return city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
