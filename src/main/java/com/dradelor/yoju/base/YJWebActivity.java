/*
 * Base screen for showing one web page. onCreate binds the layout's navigation bar and YJWebView,
 * registers this activity as the view's page, error, link and refresh listener, and then loads the
 * URL from the "url" intent extra. Subclasses set the title, adjust the bar and override
 * shouldOverrideUrlLoading, calling super for the common cases. The modal flag decides which exit
 * animation finish() plays, and Umeng analytics is told of each pause and resume.
 */
package com.dradelor.yoju.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dradelor.yoju.MapActivity;
import com.dradelor.yoju.R;

import unnamed.NavigationLeftClickListener;
import unnamed.NavigationRightClickListener;
import unnamed.OnPageFinishedListener;
import unnamed.OnPageStartedListener;
import unnamed.OnReceivedErrorListener;
import unnamed.QQHelper;
import unnamed.ShouldOverrideUrlLoadingListener;
import com.umeng.analytics.MobclickAgent;

/**
 * 通用的WebActivity，页面元素包含NavigationBar和WebView
 */
public class YJWebActivity extends FragmentActivity implements OnPageFinishedListener, OnPageStartedListener,
        OnReceivedErrorListener, ShouldOverrideUrlLoadingListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set from the "url" intent extra in onCreate.
     */
    public String url;

    /** 是否是模态形式出现的 */
    public boolean modal = false;

    @Bind(R.id.web_navigation_bar)
    public YJNavigationBar navigationBar;

    @Bind(R.id.general_web_view)
    public YJWebView webView;

    // 子类可以覆盖这些方法来处理左上角和右上角按钮
    public void onLeftItemAction(View btn) {
        // The default left-button action closes the screen, which also plays the exit animation
        // chosen by modal.
        finish();
    }

    public void onRightItemAction(View btn) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // Must follow setContentView, because binding looks the views up in the content just set.
        // The listener calls below need navigationBar and webView to be non-null.
        ButterKnife.bind(this);

        navigationBar.setLeftItemClickListener(new NavigationLeftClickListener(this));
        navigationBar.setRightItemClickListener(new NavigationRightClickListener(this));

        webView.setOnPageStartedListener(this);
        webView.setOnPageFinishedListener(this);
        webView.setOnReceivedErrorListener(this);
        webView.setShouldOverrideUrlLoadingListener(this);
        // Replaces the listener the view installed on its own refresh control, so a
        // pull-to-refresh calls this activity's onRefresh.
        webView.setOnRefreshListener(this);

        url = getIntent().getStringExtra("url");
        webView.loadPage(url);
    }

    public final void setPageTitle(String title) {
        navigationBar.setTitle(title);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition is called right after super.finish() so that it applies to
        // this screen's exit. A modal screen only slides out downward, while other screens slide
        // out to the right.
        if (modal) {
            overridePendingTransition(0, R.anim.push_bottom_out);
        } else {
            overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
        }
    }

    @Override
    public final void onPageStarted() {
        // 显示loading条
        webView.setRefreshing(true);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // 隐藏不需要显示的header和footer
        this.webView.loadPage("javascript:$('header').hide();");
        this.webView.loadPage("javascript:$('footer').hide();");

        // 隐藏loading条
        this.webView.refreshControl.setRefreshing(false);
        this.webView.setRefreshing(false);
    }

    @Override
    public final void onReceivedError() {
        // 隐藏loading条
        webView.setRefreshing(false);
    }

    /**
     * Returning true means the link was handled here and the WebView must not load it; false lets
     * the WebView load it. For example, "tel:123" opens the dialer, while an ordinary page link
     * falls through to false.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (url.startsWith("tel:")) {
            // 跳转到拨号程序
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            startActivity(intent);
            return true;
        } else if (url.contains("wpa.qq.com")) {
            // 启动QQ
            QQHelper.openUrl(this, url);
            return true;
        } else if (url.contains("map.baidu.com")) {
            Intent intent = new Intent(this, MapActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
            overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
            return true;
        }
        return false;
    }

    @Override
    public final void onRefresh() {
        // 刷新网页
        webView.internalWebView.reload();
    }
}
