/*
 * Holds the summary of a group-buy item for list display, with its stores as nested models that
 * carry distance and region. Primitive fields default to 0, 0.0 or false when unset; toString
 * renders the fields and the nested stores for logging.
 */
package com.dradelor.yoju.model;

import java.util.List;

public class YJGroupItemModel {

    private int id;
    private String title;
    private float originalPrice;
    private float privilegePrice;
    private int salesAmount;
    private int initialSalesAmount;
    private boolean isPrepay;
    private String thumbImg;

    private String brandName;
    private List<YJGroupItemStoreModel> stores;

    public int getSalesAmount() {
        return salesAmount;
    }

    public int getId() {
        return id;
    }

    public String getThumbImg() {
        return thumbImg;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getTitle() {
        return title;
    }

    public float getOriginalPrice() {
        return originalPrice;
    }

    public float getPrivilegePrice() {
        return privilegePrice;
    }

    public int getInitialSalesAmount() {
        return initialSalesAmount;
    }

    /**
     * Reads the primitive isPrepay field, which is false when unset.
     */
    public boolean isPrepay() {
        return isPrepay;
    }

    public List<YJGroupItemStoreModel> getStores() {
        return stores;
    }

    @Override
    public String toString() {
        // Prints thumbImg under the label thumbImgs and leaves out salesAmount. Stores print
        // through the list's toString, which calls YJGroupItemStoreModel.toString for each entry.
        return "YJGroupItemModel{" +
                "id=" + id +
                ", thumbImgs=" + thumbImg +
                ", brandName='" + brandName + '\'' +
                ", title='" + title + '\'' +
                ", originalPrice=" + originalPrice +
                ", privilegePrice=" + privilegePrice +
                ", initialSalesAmount=" + initialSalesAmount +
                ", isPrepay=" + isPrepay +
                ", stores=" + stores +
                '}';
    }

    public class YJGroupItemStoreModel {

        /**
         * Distance is a boxed Float here, unlike in the detail model's store, so it can be null
         * and then prints as null in toString.
         */
        private Float distance;
        private String region;

        public Float getDistance() {
            return distance;
        }

        public String getRegion() {
            return region;
        }

        @Override
        public String toString() {
            return "YJGroupItemStoreModel{" +
                    "distance=" + distance +
                    ", region='" + region + '\'' +
                    '}';
        }
    }
}
