package com.dradelor.yoju.model;

/**
 * A hot city of the city picker (/geo/region/citySubstations).
 */
public class YJHotCityModel {
    private int cityId;
    private String cityName;

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }
}
