/*
 * Stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.IWXAPI (the SDK is not served). The real
 * one is an interface; here it is the one class that does the work, so a member is written once.
 * It asks the PackageManager whether WeChat (package com.tencent.mm) is installed and hands a share
 * on to that package as a plain ACTION_SEND Intent. Payment cannot be made here: a complete PayReq
 * is always answered unpaid, through the path a real answer takes (an Intent to the app's
 * wxapi.WXPayEntryActivity, read back by handleIntent); only test code can deliver a paid answer.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;

public class IWXAPI {

    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    /** The extra that carries a payment answer's errCode. */
    public static final String EXTRA_ANSWER_CODE = "answerCode";
    /** The errCode of a payment that was not made. */
    private static final int UNPAID = -1;

    private final Context context;
    private String appId;

    IWXAPI(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public boolean isWXAppInstalled() {
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Keeps the app id that the shares name; false when WeChat is not installed. */
    public boolean registerApp(String appId) {
        this.appId = appId;
        return isWXAppInstalled();
    }

    /** Hands the shared page on to WeChat; false when WeChat is not installed. */
    public boolean sendReq(SendMessageToWX.Req req) {
        if (!isWXAppInstalled()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(WECHAT_PACKAGE);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, req.message.mediaObject.webpageUrl);
        intent.putExtra(Intent.EXTRA_SUBJECT, req.message.title);
        intent.putExtra("description", req.message.description);
        intent.putExtra("thumbnail", req.message.thumbData);
        intent.putExtra("scene", req.scene);
        intent.putExtra("appId", appId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    /** Answers a complete payment request unpaid; false when it lacks a parameter. */
    public boolean sendReq(PayReq req) {
        if (!req.checkArgs()) {
            return false;
        }
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity");
        intent.putExtra(EXTRA_ANSWER_CODE, UNPAID);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
        return true;
    }

    /** Passes the payment answer carried by the Intent to the handler; false when it carries none. */
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra(EXTRA_ANSWER_CODE)) {
            return false;
        }
        BaseResp resp = new BaseResp();
        resp.errCode = intent.getIntExtra(EXTRA_ANSWER_CODE, UNPAID);
        handler.onResp(resp);
        return true;
    }
}
