/*
 * Hosts the add-address web page as a modal screen and returns RESULT_OK to its caller as soon as
 * a page whose original URL contains "backurl" tries to navigate anywhere.
 */
package com.dradelor.yoju.address;

import android.os.Bundle;
import android.webkit.WebView;

import com.dradelor.yoju.base.YJWebActivity;

/**
 * 添加收货地址页面的Activity
 */
public class AddressAddActivity extends YJWebActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("新增收货地址");
        // Makes the inherited finish() play the bottom-out exit animation instead of the sideways
        // one.
        modal = true;
        navigationBar.setLeftItemText("取消");
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        String prevUrl = webView.getOriginalUrl();
        if (prevUrl != null && prevUrl.contains("backurl")) {
            setResult(RESULT_OK);
            finish();
            return true;
        } else {
            return super.shouldOverrideUrlLoading(webView, url);
        }
    }
}
