/*
 * Treats the page's first navigation as a finished logout: it sets RESULT_OK, shows a toast,
 * finishes with a right-slide animation, and still returns the base class's decision for that URL.
 */
package com.dradelor.yoju;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import com.dradelor.yoju.base.YJWebActivity;

import unnamed.ShouldOverrideUrlLoadingListener;

public class LogoutActivity extends YJWebActivity implements ShouldOverrideUrlLoadingListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        setResult(RESULT_OK);
        Toast.makeText(getApplicationContext(), "已退出登录", Toast.LENGTH_SHORT).show();
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
        return super.shouldOverrideUrlLoading(view, url);
    }
}
