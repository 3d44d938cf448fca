/*
 * Shows a payment page and hands any "/phone/login" URL to LoginActivity, finishing itself. A flag
 * picks the finish animation so the login screen slides up over a held frame.
 */
package com.dradelor.yoju;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.dradelor.yoju.base.YJWebActivity;

public class PayActivity extends YJWebActivity {

    /**
     * Set before finish() so the overridden finish can tell that a login hand-off caused the exit.
     */
    private boolean loginRedirected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("支付宝支付");
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.contains("/phone/login")) {
            loginRedirected = true;

            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);

            finish();
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (loginRedirected) {
            // An ordinary finish keeps the default transition.
            overridePendingTransition(R.anim.push_bottom_in, R.anim.hold);
        }
    }
}
