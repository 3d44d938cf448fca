/*
 * A web screen that takes its title from the loaded page. onCreate adds a TitleJsBridge named
 * "Android", and after each page finishes, onPageFinished runs a script that passes the page's
 * title text to the bridge's callBack. Detail links open ItemDetailActivity, own-entry links open
 * OneMineActivity, and the base handler decides everything else.
 */
package com.dradelor.yoju.one;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.dradelor.yoju.ItemDetailActivity;
import com.dradelor.yoju.R;
import com.dradelor.yoju.base.YJWebActivity;

import unnamed.TitleJsBridge;

public class OneStageActivity extends YJWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bridge is added before any page finishes, so the script in onPageFinished can find
        // "Android".
        webView.addJsBridge(new TitleJsBridge(this, getApplicationContext()), "Android");
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {

        boolean handled = true;

        if (url.contains("/yiyuanqiang/detail")) {
            Intent intent = new Intent(this, ItemDetailActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        } else if (url.contains("/yiyuanqiang/myprd") || url.contains("/yiyuanqiang/listmyprd")) {
            Intent intent = new Intent(this, OneMineActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        } else {
            handled = super.shouldOverrideUrlLoading(view, url);
        }

        return handled;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // The base handling runs first, then the title script.
        super.onPageFinished(view, url);
        webView.loadPage("javascript:Android.callBack($('title').text());");
    }
}
