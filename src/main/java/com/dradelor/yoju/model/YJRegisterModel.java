/*
 * Holds the user id and login token returned by registration; userId is a long and is 0 when
 * absent.
 */
package com.dradelor.yoju.model;

/**
 * Description: 注册
 */
public class YJRegisterModel {

    private long userId;
    private String loginToken;

    public long getUserId() {
        return userId;
    }

    public String getLoginToken() {
        return loginToken;
    }
}
