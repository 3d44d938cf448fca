/*
 * Holds the order id returned after a booking order succeeds, read from the order_id key.
 */
package com.dradelor.yoju.model;

import com.google.gson.annotations.SerializedName;

/**
 * Description: 预约到店成功订单数据填充模型
 */
public class YJOrderComfirmModel {
    @SerializedName("order_id")
    private int orderId;


    public int getOrderId() {
        return orderId;
    }
}
