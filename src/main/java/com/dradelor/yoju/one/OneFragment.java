package com.dradelor.yoju.one;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dradelor.yoju.ItemDetailActivity;
import com.dradelor.yoju.R;
import com.dradelor.yoju.base.YJNavigationBar;
import com.dradelor.yoju.base.YJWebView;

import unnamed.OnPageFinishedListener;
import unnamed.OneFragmentJsBridge;
import unnamed.OneFragmentLeftItemClickListener;
import unnamed.QQChatHelper;
import unnamed.ShouldOverrideUrlLoadingListener;

public class OneFragment extends Fragment implements ShouldOverrideUrlLoadingListener, OnPageFinishedListener {

    private String title;
    private String url;

    @Bind(R.id.yj_navi_bar) public YJNavigationBar navigationBar;
    @Bind(R.id.yj_web_view) public YJWebView webView;

    private boolean viewCreated = false;
    private boolean loading = false;
    private boolean initialized = false;

    public OneFragment() {
        // Required empty public constructor
    }

    public static OneFragment newInstance(String param1, String param2) {
        OneFragment fragment = new OneFragment();
        Bundle bundle = new Bundle();
        bundle.putString("param1", param1);
        bundle.putString("param2", param2);
        fragment.a(bundle);
        return fragment;
    }

    @Override
    public final void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        // i holds the bundle passed in newInstance
        if (i != null) {
            title = i.getString("param1");
            url = i.getString("param2");
        }
    }

    @Override
    public final View a(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_one, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public final void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        viewCreated = true;
        webView.setShouldOverrideUrlLoadingListener(this);
        webView.setOnPageFinishedListener(this);
    }

    @Override
    public final void b(boolean isVisibleToUser) {
        super.b(isVisibleToUser);

        if (viewCreated && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = a().getWindow();
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.parseColor(isVisibleToUser ? "#000000" : "#f96325"));
        }

        // Loads the page only the first time the fragment is shown
        if (isVisibleToUser && viewCreated && !initialized && !loading) {
            loading = true;
            webView.loadPage(url);
            navigationBar.setTitle(title);
            navigationBar.setLeftItemText("---");
            navigationBar.setLeftItemIndictor(R.drawable.uikit_navigationbar_back_ico);
            webView.addJsBridge(new OneFragmentJsBridge(OneFragment.this, a().getApplicationContext()), "Android");
            navigationBar.setLeftItemClickListener(new OneFragmentLeftItemClickListener(this));
            initialized = true;
            loading = false;
        }
    }

    @Override
    public final void j() {
        super.j();
        ButterKnife.unbind(this);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean flag = true;
        if ((url.startsWith(this.url) && !url.contains("myprd")) || view.getOriginalUrl() == null) {
            flag = false;
        } else {
            Intent intent;
            if (url.contains("/yiyuanqiang/index")) {
                intent = new Intent(a().getApplicationContext(), OneStageActivity.class);
                intent.putExtra("url", url);
                a(intent);
                a().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
            } else if (url.contains("/yiyuanqiang/detail")) {
                intent = new Intent(a().getApplicationContext(), ItemDetailActivity.class);
                intent.putExtra("url", url);
                a(intent);
                a().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
            } else if (url.contains("/yiyuanqiang/myprd") || url.contains("/yiyuanqiang/listmyprd")) {
                intent = new Intent(a().getApplicationContext(), OneMineActivity.class);
                intent.putExtra("url", url);
                a(intent);
                a().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
            } else if (url.startsWith("tel:")) {
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                a(intent);
            } else if (url.contains("wpa.qq.com")) {
                QQChatHelper.openChat(a(), url);
            } else {
                flag = false;
            }
        }
        return flag;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        if (url.startsWith(this.url)) {
            webView.loadPage("javascript:Android.callBack(document.getElementById('citySelect').innerText)");
        }
        webView.loadPage("javascript:$('header').hide();");
        webView.loadPage("javascript:$('footer').hide();");
        webView.setRefreshing(false);
    }
}
