/*
 * Hosts the edit-address web page and closes with RESULT_OK when a page whose original URL
 * contains "backurl" navigates. The exception is a delete link, which goes to the common handling
 * in YJWebActivity instead.
 */
package com.dradelor.yoju.address;

import android.os.Bundle;
import android.webkit.WebView;

import com.dradelor.yoju.base.YJWebActivity;

/**
 * 修改收货地址页面的Activity
 */
public class AddressModifyActivity extends YJWebActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("修改收货地址");
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        String prevUrl = webView.getOriginalUrl();
        if (!url.contains("address/delete") && prevUrl != null && prevUrl.contains("backurl")) {
            setResult(RESULT_OK);
            finish();
            return true;
        } else {
            return super.shouldOverrideUrlLoading(webView, url);
        }
    }
}
