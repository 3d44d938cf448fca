/*
 * Models one order as returned in detail: header fields, a nested OrderDetail with payment,
 * shipping and receiver data, and a list of ProductList lines. Numeric status codes are defined
 * here and turned into display text by getMyStatusStr, which caches its result in myStatusStr.
 * YJOrderStatus maps the same codes to list display codes. Most fields are boxed or Object, so
 * absent values come back as null.
 */
package com.dradelor.yoju.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 订单详情
 */
public class YJOrderDetailModel {

    /**
     * These are named codes for the order's numeric fields. The class's own methods use only the
     * STATUS_ constants below.
     */
    public static final int SITEMODULE_you = 1;
    public static final int SITEMODULE_yi = 2;

    public static final int ORDERTYPE_offline = 1;
    public static final int ORDERTYPE_online = 2;

    public static final int PAYFORM_all = 1;
    public static final int PAYFORM_part = 2;

    public static final int SHIPPINGID_self = 1;
    public static final int SHIPPINGID_ems = 2;
    public static final int SHIPPINGID_express = 3;

    public static final int PAYTYPE_ali = 1;
    public static final int PAYTYPE_wechat = 2;


    /**
     * Cache for getMyStatusStr; it stays null until a recognized status has been mapped.
     */
    private String myStatusStr;
    public String getMyStatusStr() {
        // Maps status only while the cache is empty, so the first non-empty text is kept for the
        // life of the object. Several codes share text: 4 and 5 both give 待到店, 12 and 13 give 已取消,
        // and 7, 8, 9, 10 and 16 all give 待退款.
        if (TextUtils.isEmpty(myStatusStr)) {
            // The switch unboxes the Integer status, so a null status throws NullPointerException
            // here.
            switch (this.status) {
                case STATUS_wait_pay:
                    myStatusStr = "待付款";
                    break;
                case STATUS_wait_deliver:
                    myStatusStr = "待发货";
                    break;
                case STATUS_flow_wait_receipt:
                    myStatusStr = "待收货";
                    break;
                case STATUS_toshop_wait_receipt:
                    myStatusStr = "待到店";
                    break;
                case STATUS_wait_toshop:
                    myStatusStr = "待到店";
                    break;
                case STATUS_complete:
                    myStatusStr = "已完成";
                    break;
                case STATUS_complete_refund:
                    myStatusStr = "待退款";
                    break;
                case STATUS_wait_deliver_refund:
                    myStatusStr = "待退款";
                    break;
                case STATUS_flow_wait_receipt_refund:
                    myStatusStr = "待退款";
                    break;
                case STATUS_toshop_wait_receipt_refund:
                    myStatusStr = "待退款";
                    break;
                case STATUS_refund_yet:
                    myStatusStr = "已退款";
                    break;
                case STATUS_cancel_yet:
                    myStatusStr = "已取消";
                    break;
                case STATUS_cancel_timeout:
                    myStatusStr = "已取消";
                    break;
                case STATUS_shop_confirm:
                    myStatusStr = "商家已确认";
                    break;
                case STATUS_user_confirm:
                    myStatusStr = "用户已确认";
                    break;
                case STATUS_wait_shop_wait_refund:
                    myStatusStr = "待退款";
                    break;

            }
        }
        // A code with no case, such as 0 or 17, leaves the cache null, so null is returned and the
        // switch runs again on the next call.
        return this.myStatusStr;
    }

    private Integer id;
    private String description;
    private String orderCn;
    private Integer orderType;
    private Integer payForm;
    private Float balance;
    private Integer userId;
    private Integer storeId;
    private Integer orderCount;
    private Float orderPrice;
    /**
     * Raw status code, matched against the STATUS_ constants. statusCn is a separate text field
     * and getMyStatusStr does not read it.
     */
    private Integer status;
    private String statusCn;
    /**
     * Fields typed Object receive whatever Gson builds for the JSON value, such as a String, a
     * Double for numbers, or a map for objects, so cast them with care.
     */
    private Object sort;
    private String createTime;
    private Object createdBy;
    private Boolean isDeleted;
    private Integer objVersion;
    private Object updateTime;
    private Object updatedBy;
    private Float deposit; // 定金
    private String canToStoreDate; // 到店日期
    /**
     * Status codes run from 1 to 16 but are not declared in numeric order; 7 sits after 16.
     */
    public static final int STATUS_wait_pay = 1;      //待付款
    public static final int STATUS_wait_deliver = 2;      //待发货
    public static final int STATUS_flow_wait_receipt = 3; //待收货
    public static final int STATUS_toshop_wait_receipt = 4;//待到店
    public static final int STATUS_wait_toshop = 5;//待到店
    public static final int STATUS_complete = 6; //已完成
    public static final int STATUS_wait_deliver_refund = 8;             //退款待待发货退款
    public static final int STATUS_flow_wait_receipt_refund = 9;        //退款待待收货退款
    public static final int STATUS_toshop_wait_receipt_refund = 10;      //退款待待到店退款
    /**
     * YJOrderStatus maps 8, 9, 10, 16 and 7 to its STATUS_REFUNDING. Here 11 means refunded while
     * 8 there means refunded, so do not mix the two code sets.
     */
    public static final int STATUS_wait_shop_wait_refund = 16;      //待退款
    public static final int STATUS_complete_refund = 7;        //待退款
    public static final int STATUS_refund_yet = 11;   //已退款
    public static final int STATUS_cancel_yet = 12;    //已取消
    public static final int STATUS_cancel_timeout = 13;    //已取消
    public static final int STATUS_shop_confirm = 14;    //商家已确认
    public static final int STATUS_user_confirm = 15;    //用户已确认
    private OrderDetail orderDetail;
    /**
     * Starts as an empty list, so getProductList is non-null unless the field is set to null.
     */
    private List<ProductList> productList = new ArrayList<>();
    /**
     * Deposit and canToStoreDate have no format or range checks in this class; canToStoreDate is
     * kept as a raw string.
     */
    public Float getDeposit() {
        return deposit;
    }

    public String getCanToStoreDate() {
        return canToStoreDate;
    }
    public boolean isCanRequireService() {
        return canRequireService;
    }
    /**
     * This is a primitive boolean, so it is false when the value is absent.
     */
    private boolean canRequireService; // 是否能申请客户服务售后
    public boolean isPrepay() {
        return isPrepay;
    }
    private boolean isPrepay; // 是否是预约到店订单

    public Integer getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }


    public String getOrderCn() {
        return orderCn;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public Integer getPayForm() {
        return payForm;
    }

    /**
     * A boxed Float; passing it to YJOrderStatus.getOrderStatus, which takes a float, unboxes it
     * and throws when it is null.
     */
    public Float getBalance() {
        return balance;
    }



    public Integer getUserId() {
        return userId;
    }

    public Integer getStoreId() {
        return storeId;
    }

    public Integer getOrderCount() {
        return orderCount;
    }

    public Float getOrderPrice() {
        return orderPrice;
    }

    public Integer getStatus() {
        return status;
    }

    public String getStatusCn() {
        return statusCn;
    }

    public Object getSort() {
        return sort;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Object getCreatedBy() {
        return createdBy;
    }

    public Boolean getDeleted() {
        return isDeleted;
    }

    public Integer getObjVersion() {
        return objVersion;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public Object getUpdatedBy() {
        return updatedBy;
    }
    public OrderDetail getOrderDetail() {
        return orderDetail;
    }
    public List<ProductList> getProductList() {
        return productList;
    }




    /**
     * Payment, shipping and receiver details of the order. payTime, payType, waybillNo and
     * expressId are typed Object, so their runtime type depends on the JSON value.
     */
    public class OrderDetail {

        private Integer id;
        private Integer shopOrderId;
        private Object payTime;
        private Object payType;
        private Integer shippingId;
        private Object waybillNo;
        private Object expressId;
        private Object createTime;
        private Object createdBy;
        private Boolean isDeleted;
        private Integer objVersion;
        private Object updateTime;
        private Object updatedBy;
        /**
         * Receiver fields are plain strings with no format check in this class.
         */
        private String receiveName;
        private String receiveMobile;
        private String receiveAddress;
        private String receiveCode;

        public Integer getId() {
            return id;
        }

        public Integer getShopOrderId() {
            return shopOrderId;
        }

        public Object getPayTime() {
            return payTime;
        }

        public Object getPayType() {
            return payType;
        }

        public Integer getShippingId() {
            return shippingId;
        }

        public Object getWaybillNo() {
            return waybillNo;
        }

        public Object getExpressId() {
            return expressId;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public Object getCreatedBy() {
            return createdBy;
        }

        public Boolean getDeleted() {
            return isDeleted;
        }

        public Integer getObjVersion() {
            return objVersion;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public Object getUpdatedBy() {
            return updatedBy;
        }

        public String getReceiveName() {
            return receiveName;
        }

        public String getReceiveMobile() {
            return receiveMobile;
        }

        public String getReceiveAddress() {
            return receiveAddress;
        }

        public String getReceiveCode() {
            return receiveCode;
        }
    }
    /**
     * One product line in the order; each element of productList is one of these, with count, unit
     * price and totalPrice kept as separate boxed values.
     */
    public class ProductList {

        private Integer id;
        private Integer shopOrderId;
        private Integer productId;
        private String productTitle;
        private String productThumb;
        private Object productCn;
        private Integer siteModule;
        private Integer actionId;
        /**
         * totalPrice is stored, not computed from count and price, so it shows whatever the source
         * supplied.
         */
        private Float totalPrice;
        private Integer count;
        private Float price;
        private Object sort;
        private String createTime;
        private Object createdBy;
        private Boolean isDeleted;
        private Integer objVersion;
        private Object updateTime;
        private Object updatedBy;

        public Integer getId() {
            return id;
        }

        public Integer getShopOrderId() {
            return shopOrderId;
        }

        public Integer getProductId() {
            return productId;
        }

        public String getProductTitle() {
            return productTitle;
        }

        public String getProductThumb() {
            return productThumb;
        }

        public Object getProductCn() {
            return productCn;
        }

        public Integer getSiteModule() {
            return siteModule;
        }

        public Integer getActionId() {
            return actionId;
        }

        public Float getTotalPrice() {
            return totalPrice;
        }

        public Integer getCount() {
            return count;
        }

        public Float getPrice() {
            return price;
        }

        public Object getSort() {
            return sort;
        }

        public String getCreateTime() {
            return createTime;
        }

        public Object getCreatedBy() {
            return createdBy;
        }

        public Boolean getDeleted() {
            return isDeleted;
        }

        public Integer getObjVersion() {
            return objVersion;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public Object getUpdatedBy() {
            return updatedBy;
        }
    }
}
