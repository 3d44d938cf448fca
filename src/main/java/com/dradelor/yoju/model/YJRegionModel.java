/*
 * Realm-stored region row with its own id, its parent region's id and its name, so that regions
 * link into a tree through parentID.
 */
package com.dradelor.yoju.model;

import io.realm.RealmObject;

/**
 * Description: 省市区，存放在随包的 region 数据里（见 res/raw/region）
 */
public class YJRegionModel extends RealmObject {

    private int regionID;
    private int parentID; // 上级地区，省的上级为 1（全国）
    private String regionName;

    public int getRegionID() {
        return regionID;
    }

    public String getRegionName() {
        return regionName;
    }
}
