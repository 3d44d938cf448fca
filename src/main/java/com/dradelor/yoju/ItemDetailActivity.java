/*
 * Shows a product detail web page, sends purchase, payment and detail links to their own screens,
 * and shares the product to WeChat. After each page load it injects script that hides the page's
 * title element and passes the page's share fields to the "Android" JavaScript bridge. shareData
 * is assigned only through the static setShareData. The share button opens a popup menu only when
 * WeChat is installed and four share fields are held. A menu choice loads the thumbnail through
 * Volley, and sendWxMessage builds the message, using a bundled thumbnail when its bitmap is null.
 */
package com.dradelor.yoju;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import com.dradelor.yoju.base.YJWebActivity;
import com.dradelor.yoju.order.OrderComfirmActivity;

import java.io.ByteArrayOutputStream;

import android.support.v7.widget.PopupMenu;
import com.android.volley.toolbox.ImageRequest;
import com.dradelor.common.network.YJHttpClient;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import unnamed.ItemDetailRightItemListener;
import unnamed.JavaScriptClient;
import unnamed.ShareImageErrorListener;
import unnamed.ShareImageListener;

public class ItemDetailActivity extends YJWebActivity implements PopupMenu.OnMenuItemClickListener, View.OnClickListener {

    /**
     * Laid out as [title, desc, link, imgUrl], the order the injected script builds. It stays null
     * until setShareData runs, and onClick needs exactly four entries before it offers sharing.
     */
    private String[] shareData;
    private IWXAPI wxApi;
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setPageTitle("商品详情");
        this.navigationBar.setRightItemIcon(R.drawable.navi_share_disabled);
        this.navigationBar.setRightItemClickListener(new ItemDetailRightItemListener(this));
        // The API handle is created and registered with APP_ID before any install check or sendReq
        // uses it.
        wxApi = WXAPIFactory.createWXAPI(this, APP_ID);
        wxApi.registerApp(APP_ID);

        webView.addJsBridge(new JavaScriptClient(this, this), "Android");

        this.navigationBar.setRightItemIcon(R.drawable.navi_share);
        this.navigationBar.setRightItemClickListener(this);

    }



    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        boolean isOverrided = false;


        // Links are intercepted only once the WebView reports an original URL; before that every
        // URL goes to the base class. Matching uses contains and checks in order, so a URL holding
        // both "/group/buy" and "/group/detail" opens the order screen.
        if (webView.getOriginalUrl() != null ) {

            if (url.contains("/group/buy") || url.contains("/phone/pay/buy")) {

                Intent intent = new Intent(this, OrderComfirmActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);

            } else if (url.contains("/group/pay")) {

                Intent intent = new Intent(this, PayActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);

            } else if (url.contains("/group/detail")) {
                // A detail link opens a new instance of this activity, stacking detail pages
                // instead of navigating in place.
                Intent intent = new Intent(this, ItemDetailActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            } else {
                return super.shouldOverrideUrlLoading(webView, url);
            }


            // Only the three intercepting branches reach this point, because every other path has
            // already returned.
            overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
            isOverrided = true;
        } else {
            return super.shouldOverrideUrlLoading(webView, url);
        }

        return isOverrided;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Uses the page's jQuery $ to hide every element with class "title".
        webView.loadPage("javascript:$('.title').hide();");

        // Hands the page's share data (title, desc, link, imgUrl) to the Android interface
        String script = "javascript:" +
                "var wxData = window.wxData;" +
                "var data = [wxData['title'], wxData['desc'], wxData['link'], wxData['imgUrl']];" +
                "Android.callBack(data);";

        // If the page has no window.wxData, the script throws before Android.callBack, and
        // shareData keeps its previous value.
        webView.loadPage(script);
    }

    @Override
    public void finish() {
        super.finish();
        // Reverses the forward push animation used when detail and order screens open.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
    }

    /**
     * Replaces the whole array reference and returns the same array, so a caller can use the value
     * in one expression.
     */
    public static String[] setShareData(ItemDetailActivity activity, String[] data) {
        activity.shareData = data;
        return data;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the page only for request code 10001 with RESULT_OK; every other result reaches
        // only the superclass.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            webView.internalWebView.reload();
        }
    }

    @Override
    public void onClick(View v) {

        if(wxApi.isWXAppInstalled()) {
            // If WeChat is installed but the share data is missing or not four entries long, the
            // tap does nothing.
            if (shareData != null && shareData.length == 4) {
                PopupMenu popupMenu = new PopupMenu(this, v);
                popupMenu.setOnMenuItemClickListener(this);

                popupMenu.getMenuInflater().inflate(R.menu.menu_share, popupMenu.getMenu());
                popupMenu.show();
            }
        }
        else{
            Toast.makeText(getApplicationContext(),"你还没有安装微信App，无法分享到微信", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        boolean isHandled = true;

        // wx_f shares to the timeline scene and wx_h to a chat session; any other item returns
        // false so other handlers can take it.
        switch (menuItem.getItemId()) {
            case R.id.wx_f:
                this.shareToWeChat(SendMessageToWX.Req.WXSceneTimeline);
                break;
            case R.id.wx_h:
                this.shareToWeChat(SendMessageToWX.Req.WXSceneSession);
                break;
            default:
                isHandled = false;
        }

        return isHandled;
    }

    private void shareToWeChat(int scene) {
        // Fetches imgUrl (index 3) scaled to fit inside 100×100 with CENTER_INSIDE and Volley's
        // default decode config. Both listeners carry the scene so the send can continue whether
        // or not the image loads.
        ImageRequest request = new ImageRequest(shareData[3], new ShareImageListener(this, scene), 100, 100,
                ImageView.ScaleType.CENTER_INSIDE, null, new ShareImageErrorListener(this, scene));

        YJHttpClient.getInstance().getRequestQueue().add(request);

    }

    public final void sendWxMessage(int scene, Bitmap bitmap) {

        WXWebpageObject webpage = new WXWebpageObject();
        // The shared link comes from index 2.
        webpage.webpageUrl = shareData[2];

        WXMediaMessage msg = new WXMediaMessage(webpage);
        // For data ["A","B",…], a chat session shows title "A" with description "B", while the
        // timeline shows "B" as its title with an empty description.
        if (scene == SendMessageToWX.Req.WXSceneSession) {
            msg.title = shareData[0];
            msg.description = shareData[1];
        } else {
            msg.title = shareData[1];
            msg.description = "";
        }

        if (bitmap != null) {
            msg.thumbData = bitmapToPngBytes(bitmap);
        } else {
            msg.thumbData = bitmapToPngBytes( BitmapFactory.decodeResource(getResources(), R.drawable.share_thumb));
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene;

        wxApi.sendReq(req);
    }

    /**
     * Recycles the input bitmap after compressing it, so callers must not use it afterwards. The
     * quality value 100 has no effect for lossless PNG, and a failure on close is only logged.
     */
    private static byte[] bitmapToPngBytes(Bitmap bmp) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        bmp.recycle();
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
