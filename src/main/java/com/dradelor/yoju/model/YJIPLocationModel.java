/*
 * Holds an IP-based location result. Each field is bound to its JSON key through @SerializedName,
 * with province_id and city_id mapping to camel-case fields.
 */
package com.dradelor.yoju.model;

import com.google.gson.annotations.SerializedName;

/**
 * Description: IP定位
 */
public class YJIPLocationModel {
    @SerializedName("province")
    private String province; // 省份
    /**
     * Coordinates are primitive doubles, so an absent value reads as 0.0, while provinceId and
     * cityId are boxed and stay null.
     */
    @SerializedName("lng")
    private double lng;
    @SerializedName("city")
    private String city; // 市
    @SerializedName("province_id")
    private Integer provinceId;
    @SerializedName("operator")
    private String operator; // 运营商
    @SerializedName("lat")
    private double lat;
    @SerializedName("city_id")
    private Integer cityId;

    public String getProvince() {
        return province;
    }

    public double getLng() {
        return lng;
    }

    public String getCity() {
        return city;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public String getOperator() {
        return operator;
    }

    public double getLat() {
        return lat;
    }

    public Integer getCityId() {
        return cityId;
    }
}
