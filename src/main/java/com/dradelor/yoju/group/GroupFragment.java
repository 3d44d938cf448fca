package com.dradelor.yoju.group;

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
import com.dradelor.yoju.order.OrderListActivity;

import unnamed.JsBridge;
import unnamed.CityClickListener;
import unnamed.OnPageFinishedListener;
import unnamed.QQHelper;
import unnamed.ShouldOverrideUrlLoadingListener;

/**
 * Tab page around a YJWebView. The page is loaded on the first setUserVisibleHint(true) after the
 * view is bound, or when the view is created while the tab is already visible. Some links are sent
 * to native screens instead of loading in place.
 */
public class GroupFragment extends Fragment implements ShouldOverrideUrlLoadingListener, OnPageFinishedListener{

    @Bind(R.id.web_navigation_bar) public YJNavigationBar navigationBar;
    @Bind(R.id.general_web_view) public YJWebView webView;

    private String cachedUrl = null;
    /**
     * Set only once the views are bound. setUserVisibleHint checks it before it touches
     * navigationBar, webView or the window.
     */
    private boolean viewCreated = false;
    private boolean loading = false;
    private boolean loaded = false;

    private String title;
    private String url;

    /**
     * Title and url are stored under "param1" and "param2". onCreate reads the same keys back, so
     * both sides must change together.
     */
    public static GroupFragment newInstance(String title, String url) {
        GroupFragment fragment = new GroupFragment();
        Bundle args = new Bundle();
        args.putString("param1", title);
        args.putString("param2", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Callers must supply both values. If they are missing, url stays null and the
        // startsWith(this.url) checks below throw.
        if (getArguments() != null) {
            title = getArguments().getString("param1");
            url = getArguments().getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_wrap_webview, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        // Listeners are attached before the first load in setUserVisibleHint, so callbacks for the
        // first page reach this fragment.
        webView.setShouldOverrideUrlLoadingListener(this);
        webView.setOnPageFinishedListener(this);
        // A tab already visible got its visibility call before its view existed, so it loads now.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setStatusBarColor exists only from API 21. It takes effect only with the
        // translucent-status flag cleared and the bar-background flag set. The bar is black while
        // visible and #f96325 otherwise.
        if(viewCreated && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getActivity().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(isVisibleToUser ? "#000000" : "#f96325"));
        }

        // The page is loaded only the first time the fragment becomes visible with this view
        if(isVisibleToUser && viewCreated && !loaded && !loading) {
            loading = true;
            webView.loadPage(url);
            navigationBar.setTitle(title);
            navigationBar.setLeftItemText("---");
            navigationBar.setLeftItemIndictor(R.mipmap.icon_arrow_down);
            // The bridge name "Android" must match the object called as Android.callBack in
            // onPageFinished.
            webView.addJsBridge(new JsBridge(this, this.getActivity().getApplicationContext()), "Android");
            navigationBar.setLeftItemClickListener(new CityClickListener(this));
            loaded = true;
            loading = false;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // A recreated view loads the page again.
        viewCreated = false;
        loaded = false;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true keeps the URL out of the WebView. Links under the fragment's own url, and
        // any link while getOriginalUrl() is null, always load in place. Checks run in order, so a
        // URL matching several patterns takes the first branch.
        if(!url.startsWith(this.url) && view.getOriginalUrl() != null) {
            if(url.contains("/group/detail")) {
                Intent intent = new Intent(this.getActivity().getApplicationContext(), ItemDetailActivity.class);
                intent.putExtra("url", url);
                this.startActivity(intent);
                this.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return true;
            } else if(url.contains("/pay/order")) {
                Intent intent = new Intent(this.getActivity().getApplicationContext(), OrderListActivity.class);
                intent.putExtra("url", url);
                this.startActivity(intent);
                this.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return true;
            } else if(url.startsWith("tel:")) {
                // ACTION_DIAL only opens the dialer with the number filled in, so it needs no call
                // permission.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                this.startActivity(intent);
                return true;
            } else if(url.contains("wpa.qq.com")) {
                QQHelper.openUrl(getActivity(), url);
                return true;
            }
        }

        return false;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        // The city text is read only on pages under this fragment's url. Header and footer are
        // hidden on every finished page, which relies on the page defining $.
        if(url.startsWith(this.url)) {
            this.webView.loadPage("javascript:Android.callBack(document.getElementById('citySelect').innerText)");
        }
        this.webView.loadPage("javascript:$('header').hide();");
        this.webView.loadPage("javascript:$('footer').hide();");
        this.webView.setRefreshing(false);
    }
}
