/* Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelmsg.WXMediaMessage (the SDK is not served): a shared page. */
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

    public String title;
    public String description;
    public byte[] thumbData;
    public final WXWebpageObject mediaObject;

    public WXMediaMessage(WXWebpageObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
