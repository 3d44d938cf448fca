/*
 * Carries the detail of one group-buy item: images, prices, sale window, stock, stores, share data
 * and labels. Most getters return stored values. getLabels parses each stored JSON label string
 * into a Label on every call, and ShareInfo.getThumbImg joins the image server address from
 * YJConstants with the stored path. Store, ShareInfo and Label are inner classes read through the
 * outer model.
 */
package com.dradelor.yoju.model;

import com.google.gson.Gson;
import com.dradelor.common.utils.YJConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 团购详情
 */
public class YJGroupItemDetailModel {

    /**
     * These codes are compared against serviceType. An absent serviceType stays 0, which reads as
     * SERVICETYPE_offline.
     */
    public static final int SERVICETYPE_offline = 0;
    public static final int SERVICETYPE_online = 1;

    /**
     * Starts empty, so getBigImgs, like getStores, returns a non-null list unless the field is set
     * to null.
     */
    private List<String> bigImgs = new ArrayList<>();
    private String title;
    private String id;
    private int limitBuyNum;
    private String buyNote;
    private String startTime;
    private String brandName;
    private String brandLogo;
    /**
     * Prices are primitive floats, so a missing value reads as 0.0 rather than null.
     */
    private float originalPrice;
    private float privilegePrice;
    private float preorderPrice;
    /**
     * Boxed counts may be null; unbox them only after a check.
     */
    private Integer salesAmount;
    private Integer initialSalesAmount;
    private String endTime;
    private Integer saleStatus;
    private List<Store> stores = new ArrayList<>();
    private int serviceType; //0.线下服务,1.线上服务
    private Integer stock;//库存数量
    private Boolean isPrepay;
    private ShareInfo shareInfo;
    private List<String> labels; // 每项为一个Label的JSON字符串
    private String description;// 产品描述
    private String specification;// 产品介绍
    private String buyGuarantee;// 购买保障

    public int getLimitBuyNum() {
        return limitBuyNum;
    }

    public String getId() {
        return id;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public String getTitle() {
        return title;
    }

    public int getServiceType() {
        return serviceType;
    }

    public List<String> getBigImgs() {
        return bigImgs;
    }

    public float getOriginalPrice() {
        return originalPrice;
    }

    public float getPrivilegePrice() {
        return privilegePrice;
    }

    public float getPreorderPrice() {
        return preorderPrice;
    }

    public Integer getSalesAmount() {
        return salesAmount;
    }

    public Integer getInitialSalesAmount() {
        return initialSalesAmount;
    }

    public String getDescription() {
        return description;
    }

    public String getSpecification() {
        return specification;
    }

    public String getBuyGuarantee() {
        return buyGuarantee;
    }

    public String getBuyNote() {
        return buyNote;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public Integer getStock() {
        return stock;
    }

    public Boolean getPrepay() {
        return isPrepay;
    }

    public Integer getSaleStatus() {
        return saleStatus;
    }

    public List<Store> getStores() {
        return stores;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    /**
     * Builds a new list on each call, so changes to the result do not reach the model. It returns
     * null, not an empty list, when labels is null or empty. A string that is not valid JSON makes
     * Gson throw JsonSyntaxException. Two stored strings give a two-element list in the same
     * order.
     */
    public List<Label> getLabels() {
        List<Label> labelList = null;
        if (this.labels != null && this.labels.size() > 0) {
            Gson gson = new Gson();
            labelList = new ArrayList<>();
            for (String label : this.labels) {
                Label itemLabel = gson.fromJson(label, Label.class);
                labelList.add(itemLabel);
            }
        }
        return labelList;
    }

    /**
     * One store offering the item. Distance is a primitive float, so an absent value reads as 0.0.
     */
    public class Store {
        private String id;
        private float distance;
        private String name;
        private String region;
        private String address;
        private String qq;
        private String telphone;
        private String latLng;

        public String getId() {
            return id;
        }

        public float getDistance() {
            return distance;
        }

        public String getName() {
            return name;
        }

        public String getRegion() {
            return region;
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

    }

    public class ShareInfo {
        private String thumbImg;
        private String title;
        private String url;
        private String desc;

        /**
         * Joins the image server address and the stored path as is, with no separator added.
         * setThumbImg stores the raw value, so passing this getter's result back in would prefix
         * the address twice.
         */
        public String getThumbImg() {
            return YJConstants.imageServerAddress() + thumbImg;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getDesc() {
            return desc;
        }

        public void setThumbImg(String thumbImg) {
            this.thumbImg = thumbImg;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * Target type for each JSON string in labels, filled by Gson through the field names labelName
     * and labelUrl.
     */
    public class Label {
        private String labelName, labelUrl;

        public String getLabelName() {
            return labelName;
        }

        public String getLabelUrl() {
            return labelUrl;
        }
    }
}
