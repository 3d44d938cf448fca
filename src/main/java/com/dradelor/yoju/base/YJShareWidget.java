/*
 * Bottom share sheet that an activity lays over a container view. showInView adds it full-size and
 * slides its panel up, and hide removes it. The buttons share the item given to setShareInfo to a
 * WeChat chat or the WeChat timeline, or copy its URL to the clipboard. Without share info nothing
 * is sent or copied, though the copy button still toasts and hides. WeChat sharing goes through
 * the inner WeChatShare, which loads a thumbnail through Volley, builds a webpage message, sends
 * it, then calls IShareComplete so the sheet hides. Tapping outside the panel or Cancel also hides
 * it.
 */
package com.dradelor.yoju.base;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.dradelor.common.network.YJHttpClient;
import com.dradelor.common.utils.YJToastUtils;
import com.dradelor.yoju.R;
import com.dradelor.yoju.model.YJGroupItemDetailModel;

import java.io.ByteArrayOutputStream;

public class YJShareWidget extends LinearLayout {

    private Context context;
    /**
     * Set by showInView from the container's context, which the cast there requires to be an
     * Activity.
     */
    private Activity activity;
    /**
     * Stays null until setShareInfo is called, and every share action checks it first.
     */
    private YJGroupItemDetailModel.ShareInfo shareInfo;

    public YJShareWidget(Context context) {
        this(context, null);
    }

    public YJShareWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Both constructors come through here, so the buttons are wired whether the widget is
        // built in code or from XML.
        setup(context);
    }

    private void setup(final Context context) {
        View v = View.inflate(context, R.layout.layout_share_widget, this);

        Button wechat_btn = (Button) v.findViewById(R.id.share_to_wechat_btn);

        wechat_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWeChat();
            }
        });

        v.findViewById(R.id.share_to_wechat_friend_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWeChatfriend();
            }
        });


        v.findViewById(R.id.share_clipboard_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast and hide below run even when shareInfo is null and nothing was copied.
                clipboard();
                YJToastUtils.makeText(context, "链接已复制到剪切板");
                hide();
            }
        });

        // A tap on the area outside the panel dismisses the sheet.
        ViewGroup containerView = (ViewGroup) v.findViewById(R.id.container_view);
        containerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });

        // Swallow taps on the panel so they don't reach the container and dismiss it
        ViewGroup shareView = (ViewGroup) v.findViewById(R.id.share_view);
        shareView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        Button cancelBtn = (Button) v.findViewById(R.id.cancel_btn);
        cancelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }

    /**
     * The sheet is added as a full-size child of the container and only the panel is animated.
     * Calling this again before hide throws, as a view can have only one parent.
     */
    public void showInView(ViewGroup containerView) {

        activity = (Activity) containerView.getContext();
        float translationY = activity.getResources().getDimension(R.dimen.share_widget_height);

        containerView.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout shareView = (LinearLayout) findViewById(R.id.share_view);

        // The panel starts share_widget_height below its laid-out position and slides up to it
        // over 350 ms.
        TranslateAnimation anim = new TranslateAnimation(0, 0, translationY, 0);
        anim.setDuration(350);
        shareView.startAnimation(anim);
    }

    public void setShareInfo(YJGroupItemDetailModel.ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    /**
     * Does nothing when the widget is not attached, so the extra calls from buttons and share
     * callbacks have no effect.
     */
    public void hide() {
        ViewParent p = this.getParent();
        if (p != null && p instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) p;
            parent.removeView(this);
        }
    }


    /**
     * Each tap builds a new WeChatShare, and with it a new WeChat API handle and registration.
     */
    private void shareToWeChat() {

        if (shareInfo != null) {
            WeChatShare weChatShare = new WeChatShare(context, shareInfo);
            weChatShare.setShareComplete(new IShareComplete() {
                @Override
                public void shareComplete() {
                    hide();
                }
            });
            // WXSceneSession targets a chat, while the friend button below uses WXSceneTimeline.
            weChatShare.requestImageWithScene(SendMessageToWX.Req.WXSceneSession);
        }
    }

    private void shareToWeChatfriend(){
         if (shareInfo != null){
             WeChatShare weChatShare = new WeChatShare(context,shareInfo);
             weChatShare.setShareComplete(new IShareComplete() {
                 @Override
                 public void shareComplete() {
                     hide();
                 }
             });
             weChatShare.requestImageWithScene(SendMessageToWX.Req.WXSceneTimeline);
         }
    }

    private void clipboard() {

        if (shareInfo != null) {
            ClipboardManager myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Only the URL is copied, under the clip label "text".
            ClipData myClip = ClipData.newPlainText("text", shareInfo.getUrl());
            myClipboard.setPrimaryClip(myClip);
        }
    }

    /**
     * Holds one share request. It is built with the item, given a completion callback, then
     * started once through requestImageWithScene.
     */
    private class WeChatShare {

        private Context context;

        private YJGroupItemDetailModel.ShareInfo shareInfo;
        private IWXAPI api;
        private IShareComplete shareComplete;


        private WeChatShare(Context context, YJGroupItemDetailModel.ShareInfo shareInfo) {
            this.context = context;
            this.shareInfo = shareInfo;

            // The same app id string resource creates the API handle and registers the app before
            // any request is sent.
            api = WXAPIFactory.createWXAPI(this.context, this.context.getString(R.string.YJWechatAppId));
            api.registerApp(this.context.getString(R.string.YJWechatAppId));
        }
        private  void setShareComplete(IShareComplete shareComplete){
            this.shareComplete = shareComplete;

        }

        // Loads the thumbnail first; shares without it if loading fails
        private void requestImageWithScene(final int scene) {
            // Volley scales the image to fit within 100 by 100 pixels (CENTER_INSIDE). Exactly one
            // of the two callbacks runs, and both go on to send, so each request yields one share.
            ImageRequest imageRequest = new ImageRequest(shareInfo.getThumbImg(), new Response.Listener<Bitmap>() {
                @Override
                public void onResponse(Bitmap response) {
                    shareToWechat(scene, response);
                }
            }, 100, 100, ImageView.ScaleType.CENTER_INSIDE, null, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    shareToWechat(scene, null);
                }
            });
            // The app's shared image queue loads it.
            RequestQueue requestQueue = YJHttpClient.getInstance().getImageRequestQueue();
            requestQueue.add(imageRequest);
        }
        private void shareToWechat(final int scene, final Bitmap bitmap) {
            WXWebpageObject object = new WXWebpageObject();
            object.webpageUrl = shareInfo.getUrl();
            WXMediaMessage msg = new WXMediaMessage(object);

            // Chats get the title and description. On the timeline the description becomes the
            // title and the description is left empty.
            if (scene == SendMessageToWX.Req.WXSceneSession){
                msg.title = shareInfo.getTitle();
                msg.description = shareInfo.getDesc();
            } else {
                msg.title = shareInfo.getDesc();
                msg.description = "";
            }

            // If the thumbnail failed to load, the launcher icon is used instead.
            if (bitmap != null) {
                // needRecycle true frees the bitmap once it is compressed, so the Volley bitmap or
                // the decoded icon cannot be drawn afterwards.
                msg.thumbData = bmpToByteArray(bitmap, true);
            } else {
                msg.thumbData = bmpToByteArray(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), true);
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds tags this request's transaction.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = scene;
            api.sendReq(req);

            // The callback runs right after sendReq returns, not when WeChat reports a result, so
            // the sheet hides as soon as the request is handed off.
            if (shareComplete != null){
                shareComplete.shareComplete();
            }
        }
        private byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // PNG is lossless, so the quality of 100 is ignored and the byte size follows the
            // bitmap's pixel size.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
            if (needRecycle) {
                bmp.recycle();
            }
            byte[] buffer = output.toByteArray();
            // Closing a ByteArrayOutputStream has no effect; toByteArray has already copied the
            // bytes.
            try {
                output.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return buffer;
        }
    }

        /**
         * Callback that WeChatShare runs once it has handed its request to WeChat.
         */
        private  interface  IShareComplete{
            void  shareComplete();
        }
}
