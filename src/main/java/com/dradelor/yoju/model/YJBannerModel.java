package com.dradelor.yoju.model;

/**
 * Description: 首页广告
 */
public class YJBannerModel {

    /**
     * What a tap on the banner opens: a web page (linkText is its url) or an item (linkText is its
     * id).
     */
    public enum BannerType {
        URL, ITEM
    }

    private String title;
    private String bannerUrl;
    private BannerType linkType;
    private String linkText;

    public String getTitle() {
        return title;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public BannerType getLinkType() {
        return linkType;
    }

    public String getLinkText() {
        return linkText;
    }
}
