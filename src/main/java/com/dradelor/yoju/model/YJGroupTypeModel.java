/*
 * A product category's id, name and icon path, exposed only through getters.
 */
package com.dradelor.yoju.model;

/**
 * Description: 商品分类
 */
public class YJGroupTypeModel {

    private int id;
    private String name;
    private String icon;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
