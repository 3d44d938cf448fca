/*
 * A web screen for order details that opens the login, payment and address-list screens from links
 * and leaves other links to the base handler. A login link replaces this screen with LoginActivity
 * and sets finished, so that finish uses the bottom-slide animation.
 */
package com.dradelor.yoju.order;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.dradelor.yoju.LoginActivity;
import com.dradelor.yoju.PayActivity;
import com.dradelor.yoju.R;
import com.dradelor.yoju.address.AddressManagerActivity;
import com.dradelor.yoju.base.YJWebActivity;

public class OrderComfirmActivity extends YJWebActivity {

    /**
     * Set only on the login path, just before finish; finish reads it to choose the animation.
     */
    private boolean finished = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setPageTitle("订单详情");
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean flag = true;

        //登录
        if (url.contains("/phone/login")) {
            // Must be set before finish() runs, or the override would skip the bottom-slide
            // animation.
            finished = true;
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("url", url);
            // Started without asking for a result, and this screen closes right away, so nothing
            // here resumes after login.
            startActivity(intent);
            finish();

        } else if (url.contains("/group/pay")) {
            Intent intent = new Intent(this, PayActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        } else if (url.contains("/address/list")) {
            //收获地址列表
            Intent intent = new Intent(this, AddressManagerActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        } else {
            flag = super.shouldOverrideUrlLoading(view, url);
        }

        return flag;
    }

    @Override
    public void finish() {
        super.finish();
        if (finished) {
            overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
        }
    }
}
