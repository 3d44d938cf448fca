package com.dradelor.yoju.wechat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.WeChatApiFactory;

public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        WeChatApiFactory.createApi(context, null).registerApp("YOUR_WECHAT_APP_ID");
    }
}
