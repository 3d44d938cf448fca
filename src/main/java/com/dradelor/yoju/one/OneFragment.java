/*
 * Shows one web page under a title and loads it lazily, the first time the fragment is visible
 * with a live view. newInstance stores the title and url as arguments and onCreate reads them
 * back. onCreateView binds the views, onViewCreated wires the web view listeners and replays a
 * visibility call that arrived too early, and setUserVisibleHint does the load and sets the status
 * bar color. Clicked links are routed by shouldOverrideUrlLoading, onPageFinished runs scripts in
 * the page, and onDestroyView resets the flags so a recreated view loads again.
 */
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
import unnamed.JsBridge;
import unnamed.CityClickListener;
import unnamed.QQHelper;
import unnamed.ShouldOverrideUrlLoadingListener;

public class OneFragment extends Fragment implements ShouldOverrideUrlLoadingListener, OnPageFinishedListener {

    /**
     * Set only from the arguments in onCreate; url also serves as the prefix that marks links
     * belonging to this page.
     */
    private String title;
    private String url;

    @Bind(R.id.web_navigation_bar) public YJNavigationBar navigationBar;
    @Bind(R.id.general_web_view) public YJWebView webView;

    /**
     * viewCreated is true from onViewCreated until onDestroyView; initialized marks the page as
     * loaded for the current view; loading blocks a nested load.
     */
    private boolean viewCreated = false;
    private boolean loading = false;
    private boolean initialized = false;

    public OneFragment() {
        // Required empty public constructor
    }

    /**
     * The keys "param1" and "param2" must match the ones read in onCreate; arguments are restored
     * by the framework when it recreates the fragment.
     */
    public static OneFragment newInstance(String title, String url) {
        OneFragment fragment = new OneFragment();
        Bundle bundle = new Bundle();
        bundle.putString("param1", title);
        bundle.putString("param2", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments hold the bundle passed in newInstance
        if (getArguments() != null) {
            title = getArguments().getString("param1");
            url = getArguments().getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        View view = inflater.inflate(R.layout.fragment_one, container, false);
        // Binding has to happen here, before onViewCreated uses webView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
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

        // The color is set only once the view exists and on API 21 or later, where
        // setStatusBarColor is available; a visible tab and a hidden tab get different colors.
        if (viewCreated && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.parseColor(isVisibleToUser ? "#000000" : "#f96325"));
        }

        // Loads the page only the first time the fragment is shown with this view
        if (isVisibleToUser && viewCreated && !initialized && !loading) {
            // The body runs synchronously, so loading is back to false before the method returns,
            // and initialized stops every later visibility call from loading again.
            loading = true;
            webView.loadPage(url);
            navigationBar.setTitle(title);
            navigationBar.setLeftItemText("---");
            navigationBar.setLeftItemIndictor(R.drawable.uikit_navigationbar_back_ico);
            // Page scripts reach the bridge under the name "Android", which the callBack script in
            // onPageFinished relies on.
            webView.addJsBridge(new JsBridge(OneFragment.this, getActivity().getApplicationContext()), "Android");
            navigationBar.setLeftItemClickListener(new CityClickListener(this));
            initialized = true;
            loading = false;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // A view made anew loads the page again
        viewCreated = false;
        initialized = false;
    }

    /**
     * Returning false lets the web view load the url in place, and true means the fragment handled
     * it. Example: a url that starts with this.url and lacks "myprd" loads in place, while a url
     * under another path that contains "/yiyuanqiang/detail" opens ItemDetailActivity.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean handled = true;
        // When the web view has no original url yet, the load is left to the web view. Links under
        // this.url that contain "myprd" still go through the routing below.
        if ((url.startsWith(this.url) && !url.contains("myprd")) || view.getOriginalUrl() == null) {
            handled = false;
        } else {
            Intent intent;
            // The checks run top to bottom and the first match wins.
            if (url.contains("/yiyuanqiang/index")) {
                intent = new Intent(getActivity().getApplicationContext(), OneStageActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
            } else if (url.contains("/yiyuanqiang/detail")) {
                intent = new Intent(getActivity().getApplicationContext(), ItemDetailActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
            } else if (url.contains("/yiyuanqiang/myprd") || url.contains("/yiyuanqiang/listmyprd")) {
                intent = new Intent(getActivity().getApplicationContext(), OneMineActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
            } else if (url.startsWith("tel:")) {
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
            } else if (url.contains("wpa.qq.com")) {
                QQHelper.openUrl(getActivity(), url);
            } else {
                // Links that match nothing fall back to loading in place.
                handled = false;
            }
        }
        return handled;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // Only pages under the fragment's own url have the city element's text passed back through
        // the bridge's callBack.
        if (url.startsWith(this.url)) {
            webView.loadPage("javascript:Android.callBack(document.getElementById('citySelect').innerText)");
        }
        // Every finished page has its header and footer hidden through the page's own $ function.
        webView.loadPage("javascript:$('header').hide();");
        webView.loadPage("javascript:$('footer').hide();");
        // Turns off the refresh indicator once the page is done.
        webView.setRefreshing(false);
    }
}
