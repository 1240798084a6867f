/*
 * Holds one province with its cities, and each city with its district names, as a two-level tree.
 * addCity and addArea append to lists that start out empty, so a tree can be built without any
 * setup.
 */
package com.vallerix.school.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份及其下的市、区县
 */
public class AddressPickerBean {
    private String name;
    private String provinceId;
    /**
     * Starts as an empty list, so addCity works on a fresh bean.
     */
    private List<CityBean> cityList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    /**
     * Returns the bean's own list, not a copy, so changes made by callers show up in the bean.
     */
    public List<CityBean> getCityList() {
        return cityList;
    }

    public void addCity(CityBean city) {
        cityList.add(city);
    }

    public static class CityBean {
        private String name;
        /**
         * Starts empty so addArea works at once; setArea can replace it.
         */
        private List<String> area = new ArrayList<>();

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        /**
         * Replaces the list that addArea later appends to. Passing null makes the next addArea
         * throw.
         */
        public void setArea(List<String> area) {
            this.area = area;
        }

        public void addArea(String areaName) {
            area.add(areaName);
        }
    }
}
