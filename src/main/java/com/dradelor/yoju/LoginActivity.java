/*
 * Loads a login form page from the intent's "url" extra. After each page load and each
 * right-button submit, it schedules FormQueryRunnable 100 ms later through postFormQuery. Any
 * navigation the page then attempts counts as a successful login.
 */
package com.dradelor.yoju;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import com.dradelor.yoju.base.YJWebActivity;

import unnamed.LoginJavaScriptClient;
import unnamed.LoginTouchListener;
import unnamed.FormQueryRunnable;

public class LoginActivity extends YJWebActivity {

    /**
     * A static entry point that lets code outside the class reach the private postFormQuery.
     */
    public static void queryForm(LoginActivity activity) {
        activity.postFormQuery();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        webView.internalWebView.setOnTouchListener(new LoginTouchListener(this));

        webView.addJsBridge(new LoginJavaScriptClient(this, this), "Android");

        String url = getIntent().getStringExtra("url");
        webView.loadPage(url);

        navigationBar.setLeftItemText("取消");
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        postFormQuery();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every URL gets this handling: the result is set to OK, the screen closes, and true keeps
        // the WebView from loading the URL.
        this.setResult(RESULT_OK);
        this.finish();
        Toast.makeText(getApplicationContext(), "登录成功", Toast.LENGTH_LONG).show();

        return true;
    }

    @Override
    public void onRightItemAction(View sender) {
        super.onRightItemAction(sender);

        String script = "javascript:$(";

        // Clicks #logsub when the button text equals the first literal, otherwise #resub.
        if (((Button) sender).getText().toString().equals("登录")) {
            script += "'#logsub'";
        } else {
            script += "'#resub'";
        }

        script += ").click();";

        webView.loadPage(script);
        // The form is queried again after the click, once the page has had 100 ms to react.
        postFormQuery();
    }

    private void postFormQuery() {
        // new Handler() binds to the calling thread's looper, so this must run on a looper thread
        // such as the UI thread.
        new Handler().postDelayed(new FormQueryRunnable(this), 100);
    }

    @Override
    public void finish() {
        super.finish();
        // Uses no enter animation for the screen underneath and slides this one out at the bottom.
        overridePendingTransition(0, R.anim.push_bottom_out);
    }

}
