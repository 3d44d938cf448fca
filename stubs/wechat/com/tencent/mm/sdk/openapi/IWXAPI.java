/*
 * Stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.IWXAPI (the SDK is not served). The real
 * one is an interface; here it is the one class that does the work, so a member is written once.
 * It talks to the WeChat app (package com.tencent.mm) the way the SDK does: through the
 * PackageManager and Intents handed to that package. Payment cannot be made here: a PayReq is
 * always answered unpaid, the way WeChat answers (an Intent to the app's wxapi.WXPayEntryActivity,
 * read back by handleIntent); only test code can deliver a paid answer that way.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

public class IWXAPI {

    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    /** The WeChat activity that takes the requests of other apps. */
    public static final String WECHAT_ENTRY = WECHAT_PACKAGE + ".plugin.base.stub.WXEntryActivity";
    public static final String ACTION_REGISTER = WECHAT_PACKAGE + ".plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER";

    protected final Context context;
    protected String appId;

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

    /** Tells WeChat that this app uses the given app id; false when WeChat is not installed. */
    public boolean registerApp(String appId) {
        if (!isWXAppInstalled()) {
            return false;
        }
        this.appId = appId;
        Intent intent = new Intent(ACTION_REGISTER);
        intent.setPackage(WECHAT_PACKAGE);
        intent.putExtra("_mmessage_appPackage", context.getPackageName());
        intent.putExtra("_mmessage_content", "weixin://registerapp?appid=" + appId);
        context.sendBroadcast(intent);
        return true;
    }

    /**
     * Hands the request to WeChat's entry activity; false when WeChat is not installed. A complete
     * PayReq is answered unpaid (ERR_COMM); false when it lacks a parameter.
     */
    public boolean sendReq(BaseReq req) {
        if (req instanceof PayReq) {
            if (!((PayReq) req).checkArgs()) {
                return false;
            }
            BaseResp resp = new BaseResp();
            resp.errCode = BaseResp.ErrCode.ERR_COMM;
            resp.errStr = "WeChat Pay is not available";
            resp.transaction = req.transaction;
            Bundle answer = new Bundle();
            resp.toBundle(answer);
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity");
            intent.putExtras(answer);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
            return true;
        }
        if (!isWXAppInstalled()) {
            return false;
        }
        Bundle extras = new Bundle();
        req.toBundle(extras);
        Intent intent = new Intent();
        intent.setClassName(WECHAT_PACKAGE, WECHAT_ENTRY);
        intent.putExtras(extras);
        intent.putExtra("_mmessage_appPackage", context.getPackageName());
        intent.putExtra("_mmessage_content", "weixin://sendreq?appid=" + appId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    /** Passes WeChat's answer carried by the Intent to the handler; false when it carries none. */
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra("_wxapi_baseresp_errcode")) {
            return false;
        }
        BaseResp resp = new BaseResp();
        resp.fromBundle(intent.getExtras());
        handler.onResp(resp);
        return true;
    }
}
