/* Stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.IWXAPIEventHandler (the SDK is not served). */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

    /** WeChat's answer, passed on by IWXAPI.handleIntent. */
    void onResp(BaseResp resp);
}
