/*
 * Shows the address list page and opens add and edit links in their own activities instead of the
 * WebView. Both are started with request code 10001. When either returns RESULT_OK, the list is
 * reloaded and addressChanged is set, so that finish() reports RESULT_OK to whoever opened this
 * screen.
 */
package com.dradelor.yoju.address;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.dradelor.yoju.R;
import com.dradelor.yoju.base.YJWebActivity;

/**
 * 管理收货地址页面的Activity
 */
public class AddressManagerActivity extends YJWebActivity {

    /**
     * Stays true once any child screen has reported a change, even if later child screens return
     * without one.
     */
    private boolean addressChanged = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("选择收货地址");
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (url.contains("address/add")) {
            // 跳转到添加页面
            Intent intent = new Intent(this, AddressAddActivity.class);
            intent.putExtra("url", url);
            // The add page slides up from the bottom, which matches the bottom-out exit it plays
            // as a modal screen when it closes.
            startActivityForResult(intent, 10001);
            overridePendingTransition(R.anim.push_bottom_in, R.anim.push_hold);
            return true;
        } else if (url.contains("address/modify")) {
            // 地址修改页面
            Intent intent = new Intent(this, AddressModifyActivity.class);
            intent.putExtra("url", url);
            startActivityForResult(intent, 10001);
            overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
            return true;
        } else {
            return super.shouldOverrideUrlLoading(webView, url);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            addressChanged = true;
            webView.internalWebView.reload();
        }
    }

    @Override
    public void finish() {
        if (addressChanged) {
            setResult(RESULT_OK);
        }
        super.finish();
    }
}
