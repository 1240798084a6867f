/*
 * Holds one district together with its province and city, each as a name paired with an id. Values
 * go in only through the setters, one field at a time.
 */
package com.vallerix.school.utils;

/**
 * 一个区县及其所在的省、市
 */
public class AddressModel {
    /**
     * province is the province's name and provinceId its id; cityName/cityId and areaName/areaId
     * pair up in the same way.
     */
    private String province;
    private String provinceId;
    private String cityName;
    private String cityId;
    private String areaName;
    private String areaId;

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }
}
