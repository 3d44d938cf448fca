package com.dradelor.yoju.model;

import java.util.List;

/**
 * Description: 一页商品 (page counts from 1, size is the number of items in this page)
 */
public class YJGroupItemListModel {

    private List<YJGroupItemModel> list;
    private int page;
    private int size;
    private int total;

    public List<YJGroupItemModel> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }
}
