/*
 * A web screen for the user's own entries. Login links go to LoginActivity for a result, detail
 * links open ItemDetailActivity, index links close the screen, and any other link goes to the
 * YJWebActivity handler. After a successful login the screen reloads the url it was started with;
 * any other result closes it.
 */
package com.dradelor.yoju.one;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.dradelor.yoju.ItemDetailActivity;
import com.dradelor.yoju.LoginActivity;
import com.dradelor.yoju.R;
import com.dradelor.yoju.base.YJWebActivity;

public class OneMineActivity extends YJWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("我的帮砍");
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {

        boolean handled = true;

        if (url.contains("/phone/login")) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("url", url);
            // Request code 10001 is the one checked in onActivityResult.
            startActivityForResult(intent, 10001);
            overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
        } else if (url.contains("/yiyuanqiang/detail")) {
            Intent intent = new Intent(getApplicationContext(), ItemDetailActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        } else if (url.contains("/yiyuanqiang/index")) {
            // Finishing returns to the screen underneath instead of loading the index here.
            finish();
        } else {
            handled = super.shouldOverrideUrlLoading(view, url);
        }


        return handled;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            // Reloads the url from the launching intent, not the login url.
            String url = getIntent().getStringExtra("url");
            webView.loadPage(url);
        } else {
            // Also runs for results with any other request code, and for a canceled login.
            finish();
        }
    }
}
