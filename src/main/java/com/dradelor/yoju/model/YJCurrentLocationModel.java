package com.dradelor.yoju.model;

/**
 * The city that coordinates fall in (/geo/code/decode).
 */
public class YJCurrentLocationModel {
    private Integer cityId;
    private String city;

    public Integer getCityId() {
        return cityId;
    }

    public String getCity() {
        return city;
    }
}
