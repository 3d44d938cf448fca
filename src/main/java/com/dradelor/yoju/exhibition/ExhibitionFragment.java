/*
 * Tab fragment that shows one web page and loads it lazily: only when the fragment is visible and
 * its view exists, and only once per view. onViewCreated marks the view ready, and
 * setUserVisibleHint loads the page, sets the title and city button, and attaches the JsBridge.
 * onDestroyView resets the flags so that a recreated view loads again. Link clicks leading away
 * from the start URL go to the invite screen or another tab.
 */
package com.dradelor.yoju.exhibition;

import android.content.Intent;
import android.graphics.Color;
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

import com.dradelor.yoju.R;
import com.dradelor.yoju.TabMainActivity;
import com.dradelor.yoju.base.YJNavigationBar;
import com.dradelor.yoju.base.YJWebView;

import unnamed.CityClickListener;
import unnamed.JsBridge;
import unnamed.OnPageFinishedListener;
import unnamed.ShouldOverrideUrlLoadingListener;

public class ExhibitionFragment extends Fragment implements OnPageFinishedListener, ShouldOverrideUrlLoadingListener {

    private String title;
    private String url;

    private String pendingUrl = null;

    /**
     * True between onViewCreated and onDestroyView, while navigationBar and webView are bound.
     */
    private boolean pageReady = false;

    private boolean loadingInProgress = false;

    /**
     * True once the current view has loaded its page. It is cleared together with the view, so the
     * next view loads again.
     */
    private boolean contentLoaded = false;

    @Bind(R.id.web_navigation_bar) public YJNavigationBar navigationBar;
    @Bind(R.id.general_web_view) public YJWebView webView;

    /**
     * Stores the title and URL in the arguments bundle under "param1" and "param2", where onCreate
     * reads them back. This lets them survive the system recreating the fragment.
     */
    public static ExhibitionFragment newInstance(String title, String url) {
        ExhibitionFragment fragment = new ExhibitionFragment();
        Bundle args = new Bundle();
        args.putString("param1", title);
        args.putString("param2", url);
        fragment.setArguments(args);
        return fragment;
    }

    public ExhibitionFragment() {
        // Required empty public constructor
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 读取创建时传入的标题和URL
        if (getArguments() != null) {
            title = getArguments().getString("param1");
            url = getArguments().getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_exhibition_web, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pageReady = true;
        webView.setShouldOverrideUrlLoadingListener(this);
        webView.setOnPageFinishedListener(this);
        // 已经可见时（如首个显示的标签）可见回调早于视图创建，这里补上加载
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every visibility change once the view exists, including when the tab is hidden,
        // so the status bar gets one color while this tab is shown and another when it is left.
        // setStatusBarColor only takes effect with translucent status cleared and system bar
        // backgrounds drawn.
        if (pageReady && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 修改状态栏颜色
            Window window = getActivity().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (isVisibleToUser) {
                window.setStatusBarColor(Color.parseColor("#000000"));
            } else {
                window.setStatusBarColor(Color.parseColor("#f96325"));
            }
        }
        // 视图创建后第一次可见时才加载页面
        if (isVisibleToUser && pageReady && !contentLoaded && !loadingInProgress) {
            loadingInProgress = true;
            webView.loadPage(url);
            navigationBar.setTitle(title);
            navigationBar.setLeftItemText("---");
            navigationBar.setLeftItemIndictor(R.drawable.navi_arrow_down);
            // The bridge is named "Android" to match the Android.callBack script run in
            // onPageFinished. On versions before 4.2, addJsBridge adds nothing.
            webView.addJsBridge(new JsBridge(this, getActivity().getApplicationContext()), "Android");
            contentLoaded = true;
            loadingInProgress = false;
            navigationBar.setLeftItemClickListener(new CityClickListener(this));
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls navigationBar and webView, so nothing may touch them until onCreateView
        // binds again.
        ButterKnife.unbind(this);
        // 视图重建后要重新加载页面
        pageReady = false;
        contentLoaded = false;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Only links that do not begin with the start URL are diverted, and only after the WebView
        // has a page loaded. A URL that merely extends the start URL, such as the start URL plus a
        // query, returns false and loads in place.
        if (!url.startsWith(this.url) && webView.getOriginalUrl() != null) {
            if (url.contains("invite")) {
                // 邀请好礼
                Intent intent = new Intent(getActivity().getApplicationContext(), InviteActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
                return true;
            } else if (url.contains("/phone/group")) {
                // The cast requires the hosting activity to be a TabMainActivity; the fragment
                // then selects tab index 1.
                TabMainActivity activity = (TabMainActivity) getActivity();
                activity.selectTab(1);
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        // Only the start page is asked for its city. The script passes the text of the element
        // with id citySelect to the bridge's callBack.
        if (url.startsWith(this.url)) {
            this.webView.loadPage("javascript:Android.callBack(document.getElementById('citySelect').innerText)");
        }
        // 隐藏不需要显示的header和footer
        this.webView.loadPage("javascript:$('header').hide();");
        this.webView.loadPage("javascript:$('footer').hide();");
        this.webView.setRefreshing(false);
    }
}
