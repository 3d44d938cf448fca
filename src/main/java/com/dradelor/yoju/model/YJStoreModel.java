package com.dradelor.yoju.model;

/**
 * A store that serves a product (/youpin/storeList): distance in metres from the user's
 * coordinates, and latLng as "lat,lng".
 */
public class YJStoreModel {
    private String name;
    private String address;
    private String qq;
    private String telphone;
    private String latLng;
    private float distance;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getQq() {
        return qq;
    }

    public String getTelphone() {
        return telphone;
    }

    public String getLatLng() {
        return latLng;
    }

    public float getDistance() {
        return distance;
    }
}
