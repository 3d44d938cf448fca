/*
 * Shows the invite page with a TitleJsBridge named "Android". After each page finishes, it runs
 * the inherited cleanup and then sends the page's title text to that bridge's callBack.
 */
package com.dradelor.yoju.exhibition;

import android.os.Bundle;
import android.webkit.WebView;

import com.dradelor.yoju.base.YJWebActivity;

import unnamed.TitleJsBridge;

/**
 * 用于显示邀请好友页面的Activity
 */
public class InviteActivity extends YJWebActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView.addJsBridge(new TitleJsBridge(this, getApplicationContext()), "Android");
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        return super.shouldOverrideUrlLoading(webView, url);
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // Uses jQuery's $ in the same way as the inherited header and footer hiding.
        this.webView.loadPage("javascript:Android.callBack($('title').text());");
    }
}
