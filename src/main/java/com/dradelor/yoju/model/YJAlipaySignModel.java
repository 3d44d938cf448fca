/*
 * Holds a signing result read from JSON: the joined key=value parameter string, its signature, and
 * the signature type, which Gson reads from the sign_type key.
 */
package com.dradelor.yoju.model;

import com.google.gson.annotations.SerializedName;

/**
 * Description: 支付宝签名
 */
public class YJAlipaySignModel {
    private String params; // 所有需要签名的字段连接起来 key=value字符串
    private String sign; // 对key=value字符串进行签名
    @SerializedName("sign_type")
    private String signType; // 签名类型

    public String getParams() {
        return params;
    }

    public String getSign() {
        return sign;
    }

    public String getSignType() {
        return signType;
    }
}
