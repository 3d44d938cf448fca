/*
 * Defines display codes for order status and converts the detail codes of YJOrderDetailModel into
 * them. The two code sets share numbers with different meanings, so a detail code must pass
 * through getOrderStatus before it is compared with these constants.
 */
package com.dradelor.yoju.model;

/**
 * 待付款
 * 待发货
 * 待收货
 * 待到店
 * 已完成
 * 待退款
 * 已退款
 *
 * 已取消
 * */
public class YJOrderStatus {

    public static final int STATUS_UNKNOWN = 0;
    public static final int STATUS_PAY = 1; //待付款
    public static final int STATUS_DELIVERY = 2;
    public static final int STATUS_RECEIPT = 3; //待收货
    public static final int STATUS_SHOP_CONFIRM = 4;//待到店 shop_to_shop
    public static final int STATUS_SHOP = 5;//待到店  new_shop_to_shop
    public static final int STATUS_DONE = 6; //已完成
    public static final int STATUS_REFUNDING = 7; //未完成申请退款
    public static final int STATUS_REFUNDED = 8; //已退款
    public static final int STATUS_CANCEL = 9; //已取消
    public static final int STATUS_TIME_OUT = 10;



    /**
     * 将订单详情中的状态映射为展示用的订单状态
     */
    public static int getOrderStatus(int status, float balance) {
        // Any code with no branch, such as 0 or 17, returns STATUS_UNKNOWN.
        int realStatus = STATUS_UNKNOWN;

        if(status == YJOrderDetailModel.STATUS_wait_pay) {
            realStatus = STATUS_PAY;
        }else if(status == YJOrderDetailModel.STATUS_wait_deliver) {
            realStatus = STATUS_DELIVERY;
        }else if(status == YJOrderDetailModel.STATUS_flow_wait_receipt) {
            realStatus = STATUS_RECEIPT;
        }else if(status == YJOrderDetailModel.STATUS_toshop_wait_receipt) {
            realStatus = STATUS_SHOP_CONFIRM;
        }else if(status == YJOrderDetailModel.STATUS_wait_toshop) {
            // Only status 5 uses balance: a balance of 20.5 gives STATUS_SHOP (5), and a balance
            // of 0 or below gives STATUS_SHOP_CONFIRM (4).
            realStatus = balance > 0 ? STATUS_SHOP : STATUS_SHOP_CONFIRM;
        }else if(status == YJOrderDetailModel.STATUS_complete) {
            realStatus = STATUS_DONE;
        }else if((status == YJOrderDetailModel.STATUS_wait_deliver_refund)
                || (status == YJOrderDetailModel.STATUS_flow_wait_receipt_refund)
                || (status == YJOrderDetailModel.STATUS_toshop_wait_receipt_refund)
                || (status == YJOrderDetailModel.STATUS_wait_shop_wait_refund))
        {
            // Refund codes 8, 9, 10 and 16 all collapse to 7; code 7 itself reaches the same
            // result through the last branch.
            realStatus = STATUS_REFUNDING;
        }else if(status == YJOrderDetailModel.STATUS_refund_yet){
            // Detail code 11 becomes display 8, and 12 and 13 become 9 and 10, so the numbers
            // shift.
            realStatus = STATUS_REFUNDED;
        }else if(status == YJOrderDetailModel.STATUS_cancel_yet) {
            realStatus = STATUS_CANCEL;
        }else if(status == YJOrderDetailModel.STATUS_cancel_timeout){
            realStatus = STATUS_TIME_OUT;
        }else if(status == YJOrderDetailModel.STATUS_shop_confirm) {
            // Shop-confirmed (14) shows the same as awaiting a shop visit, and user-confirmed (15)
            // shows as done.
            realStatus = STATUS_SHOP_CONFIRM;
        }
        else if(status == YJOrderDetailModel.STATUS_user_confirm) {
            realStatus = STATUS_DONE;
        }else if(status == YJOrderDetailModel.STATUS_complete_refund) {
            realStatus = STATUS_REFUNDING;
        }
        return realStatus;
    }


}
