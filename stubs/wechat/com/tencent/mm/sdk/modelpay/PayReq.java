/*
 * Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelpay.PayReq (the SDK is not served):
 * a payment request made of the parameters the merchant's server signed.
 */
package com.tencent.mm.sdk.modelpay;

import android.text.TextUtils;

public class PayReq {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;

    /** False when a parameter of the payment is missing. */
    public boolean checkArgs() {
        return !(TextUtils.isEmpty(appId) || TextUtils.isEmpty(partnerId) || TextUtils.isEmpty(prepayId)
                || TextUtils.isEmpty(nonceStr) || TextUtils.isEmpty(timeStamp)
                || TextUtils.isEmpty(packageValue) || TextUtils.isEmpty(sign));
    }
}
