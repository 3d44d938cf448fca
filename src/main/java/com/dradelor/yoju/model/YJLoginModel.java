/*
 * Holds the user id and login token of a login answer, with getters only.
 */
package com.dradelor.yoju.model;

/**
 * Description: 登录
 */
public class YJLoginModel {

    private Long userId;
    private String loginToken;

    public Long getUserId() {
        return userId;
    }

    public String getLoginToken() {
        return loginToken;
    }
}
