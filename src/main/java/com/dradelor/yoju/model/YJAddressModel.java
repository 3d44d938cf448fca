/*
 * Holds one saved address: its owner, its type, its province, city and region ids, the address
 * text, the receiver and the postcode. It also carries a default flag and a picker-selection flag,
 * all behind plain getters and setters.
 */
package com.dradelor.yoju.model;

import java.util.Comparator;

/**
 * Description: 收货地址
 */
public class YJAddressModel implements Cloneable {

    private int id;
    private int userId;
    private int addressType;
    private int provinceId;
    private int cityId;
    private int regionId;
    private String address; // 地区 + 详细地址
    private String street; // 详细地址
    private String receiverName;
    private String receiverMobile;
    private String postalCode;
    private boolean isDefault;
    private boolean selected; // 只在选择页使用

    /**
     * 按 id 从大到小排列，最新添加的地址在最前
     */
    public static class YJAddressModelIdComparator implements Comparator<YJAddressModel> {
        @Override
        public int compare(YJAddressModel lhs, YJAddressModel rhs) {
            // The arguments are swapped to give descending order, so ids 3 and 7 sort as 7, 3.
            // Integer.compare also avoids the overflow that subtracting the ids could hit.
            return Integer.compare(rhs.id, lhs.id);
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone makes a field-by-field copy. Every field is a primitive or an immutable
        // String, so changing the copy never changes the original.
        return super.clone();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getAddressType() {
        return addressType;
    }

    public void setAddressType(int addressType) {
        this.addressType = addressType;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public boolean getDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * This flag is separate from the default flag, and setting one does not change the other.
     */
    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
