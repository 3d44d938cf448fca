package com.dradelor.yoju.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of orders from /user/order/select: the rows, the page number, the number of rows on
 * this page and the total number of orders.
 */
public class YJOrderListModel {

    private List<YJOrderDetailModel> list = new ArrayList<>();
    private int page;
    private int size;
    private int total;

    public List<YJOrderDetailModel> getList() {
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
