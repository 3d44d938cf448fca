/*
 * Hosts the home web page in a YJWebView and sends some links to native screens or other tabs
 * instead of loading them. Title and url come from the arguments bundle and are read in onCreate.
 * onViewCreated then attaches the page callbacks and loads the url at once, with no check on
 * whether the tab is visible, and adds the JS bridge under the name "Android".
 * shouldOverrideUrlLoading decides where a clicked link goes. onPageFinished runs scripts after
 * each load and ends the refresh state.
 */
package com.dradelor.yoju.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dradelor.yoju.ItemDetailActivity;
import com.dradelor.yoju.R;
import com.dradelor.yoju.TabMainActivity;
import com.dradelor.yoju.base.YJNavigationBar;
import com.dradelor.yoju.base.YJWebView;
import com.dradelor.yoju.order.OrderListActivity;

import unnamed.JsBridge;
import unnamed.CityClickListener;
import unnamed.OnPageFinishedListener;
import unnamed.ShouldOverrideUrlLoadingListener;

public class HomeFragment extends Fragment implements ShouldOverrideUrlLoadingListener, OnPageFinishedListener{
    @Bind(R.id.web_navigation_bar) public YJNavigationBar navigationBar;
    @Bind(R.id.general_web_view) public YJWebView webView;

    private String title;
    private String url;

    /**
     * Title and url are stored under "param1" and "param2", and onCreate reads the same keys, so
     * both sides must change together.
     */
    public static HomeFragment newInstance(String title, String url) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString("param1", title);
        args.putString("param2", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, title and url stay null, but onViewCreated and both callbacks use
        // url, so instances must be created through newInstance.
        if (getArguments() != null) {
            title = getArguments().getString("param1");
            url = getArguments().getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home_web, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navigationBar.setLeftItemText("---");
        // Both listeners are set before loadPage so that the first page's callbacks reach this
        // fragment.
        webView.setOnPageFinishedListener(this);
        webView.setShouldOverrideUrlLoadingListener(this);
        webView.loadPage(url);
        // The bridge is exposed to page script as "Android", which is the name the script in
        // onPageFinished calls as Android.callBack.
        webView.addJsBridge(new JsBridge(this, this.getActivity().getApplicationContext()), "Android");
        navigationBar.setLeftItemClickListener(new CityClickListener(this));
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        // Only pages under the start url report the city: the text of the element with id
        // citySelect is passed to Android.callBack.
        if(url.startsWith(this.url)) {
            this.webView.loadPage("javascript:Android.callBack(document.getElementById('citySelect').innerText)");
        }
        // Header and footer are hidden on every finished page through jQuery's $, so the page must
        // provide it for these scripts to work.
        this.webView.loadPage("javascript:$('header').hide();");
        this.webView.loadPage("javascript:$('footer').hide();");
        this.webView.setRefreshing(false);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Links under the start url stay in the web view, and so does any load while
        // getOriginalUrl is still null. Other links are matched by substring in this order, so a
        // url containing both "/group/detail" and "/pay/order" opens ItemDetailActivity. For
        // example, ".../group/detail?id=5" under a different base opens the detail screen with
        // that url as its "url" extra.
        if(!url.startsWith(this.url) && view.getOriginalUrl() != null) {
            if(url.contains("/group/detail")) {
                Intent intent = new Intent(this.getActivity().getApplicationContext(), ItemDetailActivity.class);
                intent.putExtra("url", url);
                this.startActivity(intent);
                // Called right after startActivity so that the new screen slides in from the
                // right.
                this.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return true;
            } else if(url.contains("/pay/order")) {
                Intent intent = new Intent(this.getActivity().getApplicationContext(), OrderListActivity.class);
                intent.putExtra("url", url);
                this.startActivity(intent);
                this.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return true;
            } else if (url.contains("/yiyuanqiang/index") || url.contains("/yiyuanqiang/list")) {
                ((TabMainActivity)getActivity()).selectTab(3);
                return true;
            } else if (url.contains("/zhan/list")) {
                ((TabMainActivity)getActivity()).selectTab(2);
                return true;
            }
        }

        // Returning false lets the web view load the url itself.
        return false;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the ViewBinder.
        ButterKnife.unbind(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
