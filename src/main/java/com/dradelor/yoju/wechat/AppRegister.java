/*
 * Registers the app id with the WeChat API each time a broadcast reaches this receiver.
 * createWXAPI is given a null id, and registerApp then supplies it.
 */
package com.dradelor.yoju.wechat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        WXAPIFactory.createWXAPI(context, null).registerApp("YOUR_WECHAT_APP_ID");
    }
}
