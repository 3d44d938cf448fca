/*
 * Compound view that inflates a swipe refresh layout around a WebView and turns on JavaScript and
 * viewport handling. It gives page and browser events to a YJWebViewClient and a
 * YJWebChromeClient, each built around this view. Owners register callbacks through the setters,
 * which only store them in public fields, and load pages through loadPage, which tags links to the
 * shop's own sites with app=1. A pull gesture reloads the page unless the owner replaces the
 * refresh listener.
 */
package com.dradelor.yoju.base;

import android.content.Context;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dradelor.yoju.R;

import unnamed.OnPageFinishedListener;
import unnamed.OnPageStartedListener;
import unnamed.OnReceivedErrorListener;
import unnamed.ShouldOverrideUrlLoadingListener;
import unnamed.YJWebChromeClient;
import unnamed.YJWebViewClient;

/**
 * 封装了WebView的控件，结合SwipeRefreshLayout实现了下拉刷新的功能，并添加了加载动画。<br><br>
 * 页面加载、出错和跳转事件通过监听器交给使用者处理。<br><br>
 */
public class YJWebView extends RelativeLayout implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.swipe_refresh_control) public SwipeRefreshLayout refreshControl;
    @Bind(R.id.internal_web_view) public WebView internalWebView;

    /**
     * Only this XML-inflation constructor exists. Binding must come before internalWebView is used
     * by the settings and clients below.
     */
    public YJWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this view as the root attaches the layout as its children, so the bound
        // fields are found inside it.
        View rootView = inflate(getContext(), R.layout.layout_web_view, this);
        ButterKnife.bind(this, rootView);

        WebSettings setting = internalWebView.getSettings();
        // Enable viewport meta tag (<meta name="viewport" content="width=device-width">, must set both)
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);

        setting.setJavaScriptEnabled(true);
        internalWebView.setWebViewClient(new YJWebViewClient(this));
        internalWebView.setWebChromeClient(new YJWebChromeClient(this));
        // Default refresh target; setOnRefreshListener replaces it.
        refreshControl.setOnRefreshListener(this);
    }

    /**
     * 页面加载开始时执行，需要页面使用者自己实现
     */
    public OnPageStartedListener pageStartedListener;

    /**
     * 页面加载结束时执行，需要页面使用者自己实现
     */
    public OnPageFinishedListener pageFinishedListener;

    /**
     * 发生错误时执行，需要页面使用者自己实现
     */
    public OnReceivedErrorListener receivedErrorListener;

    /**
     * URL即将发生改变时执行，通常在该事件中直接处理一些类似手机app中的事件，例如打电话等行为
     */
    public ShouldOverrideUrlLoadingListener urlOverrideListener;

    public void setOnPageStartedListener(OnPageStartedListener pageStartedListener) {
        this.pageStartedListener = pageStartedListener;
    }

    public void setOnPageFinishedListener(OnPageFinishedListener pageFinishedListener) {
        this.pageFinishedListener = pageFinishedListener;
    }

    public void setOnReceivedErrorListener(OnReceivedErrorListener receivedErrorListener) {
        this.receivedErrorListener = receivedErrorListener;
    }

    public void setShouldOverrideUrlLoadingListener(ShouldOverrideUrlLoadingListener urlOverrideListener) {
        this.urlOverrideListener = urlOverrideListener;
    }

    /**
     * Passes straight to the refresh layout, which keeps a single listener, so this replaces the
     * view's own onRefresh.
     */
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener refreshListener) {
        refreshControl.setOnRefreshListener(refreshListener);
    }

    /**
     * 加载页面，并带上app=1的参数
     */
    public final void loadPage(String url) {
        // 判断是否是本站的网址
        if ((url.contains("homestore.example") || url.contains("homestore-shop.example")) &&
                !(url.contains("alipay.com") || url.contains("app=1"))) {
            if (url.contains("?")) {
                url = url + "&app=1";
            } else {
                url = url + "?app=1";
            }
        }
        internalWebView.loadUrl(url);
    }

    /**
     * 处理自定义的JsBridge. Below Android 4.2 any page's script could reach every Java class
     * through the bridge, so it is only added from 4.2 on.
     */
    public final void addJsBridge(Object jsObject, String jsObjectName) {
        // On older versions nothing is added, so page script that calls the named object reaches
        // no Java object.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            internalWebView.addJavascriptInterface(jsObject, jsObjectName);
        }
    }

    /**
     * 设置控件刷新转圈动画
     */
    public void setRefreshing(boolean refreshing) {
        refreshControl.setRefreshing(refreshing);
    }

    @Override
    public final void onRefresh() {
        // 刷新网页
        internalWebView.reload();
    }

    /**
     * 将WebView的滚动滑块回到最顶部
     */
    public final void scrollToTop() {
        internalWebView.scrollTo(0, 0);
    }
}
