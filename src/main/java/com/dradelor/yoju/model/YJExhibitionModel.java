/*
 * Holds one exhibition entry: title, image and target links, address, start and end times kept as
 * raw strings, and three counts. It exposes getters only.
 */
package com.dradelor.yoju.model;

/**
 * Description: 展会模型
 */
public class YJExhibitionModel {

    private String title;
    private String imgUrl;
    /**
     * The counts and zId are boxed, so each may be null when its value was not set; unbox them
     * only after a null check.
     */
    private Integer initNum;
    private Integer actualNum;
    private Integer totalNum;
    private String targetLink;
    private String startTime;
    private String endTime;
    private String address;
    private Integer zId;

    public String getAddress() {
        return address;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public Integer getzId() {
        return zId;
    }

    public Integer getTotalNum() {
        return totalNum;
    }

    public Integer getInitNum() {
        return initNum;
    }

    public String getTargetLink() {
        return targetLink;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getTitle() {
        return title;
    }

    public Integer getActualNum() {
        return actualNum;
    }
}
