/*
 * Shows the account web page and sends item, payment and login links to native screens.
 * onViewCreated attaches the page callbacks and replays setUserVisibleHint when the tab is already
 * visible. setUserVisibleHint tints the status bar, sets up the navigation bar once per view, and
 * loads the url. The logout item starts hidden. It is shown when a finished page's url contains
 * "order" or after a successful login. onActivityResult acts on request codes 10001 and 10002,
 * reloading or blanking the page.
 */
package com.dradelor.yoju.mine;

import android.app.Activity;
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

import com.dradelor.yoju.ItemDetailActivity;
import com.dradelor.yoju.LoginActivity;
import com.dradelor.yoju.PayActivity;
import com.dradelor.yoju.R;
import com.dradelor.yoju.TabMainActivity;
import com.dradelor.yoju.base.YJNavigationBar;
import com.dradelor.yoju.base.YJWebView;

import unnamed.LogoutClickListener;
import unnamed.OnPageFinishedListener;
import unnamed.ShouldOverrideUrlLoadingListener;

/**
 * Account tab. Navigation bar setup runs once per view, on the first visible setUserVisibleHint(true)
 * after binding. The page itself is reloaded on every visible setUserVisibleHint(true).
 */
public class MineFragment extends Fragment implements ShouldOverrideUrlLoadingListener, OnPageFinishedListener {

    /**
     * Package-private, not public, and assigned by MineFragment$$ViewBinder in the same package.
     */
    @Bind(R.id.web_navigation_bar) YJNavigationBar navigationBar;
    @Bind(R.id.general_web_view) YJWebView webView;

    /**
     * True only between onViewCreated and onDestroyView; every touch of views or the window in
     * setUserVisibleHint depends on it.
     */
    private boolean viewCreated = false;
    private boolean loading = false;
    /**
     * Marks that the navigation bar is already set up for the current view; onDestroyView resets
     * it.
     */
    private boolean loaded = false;

    private String title;
    private String url;

    /**
     * onCreate reads "param1" and "param2" back, so the keys must match on both sides.
     */
    public static MineFragment newInstance(String title, String url) {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        args.putString("param1", title);
        args.putString("param2", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // Both listeners are attached before setUserVisibleHint can first load the page.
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
        // setStatusBarColor exists only from Lollipop on. Translucent status is cleared and system
        // bar drawing is enabled so the colour shows: "#000000" while this tab is visible and
        // "#f96325" when it is hidden.
        if(viewCreated && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getActivity().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(isVisibleToUser ? "#000000" : "#f96325"));
        }

        // Runs on the first visible call after binding: sets the title, sets the logout label with
        // its item hidden, and attaches the logout listener.
        if(isVisibleToUser && viewCreated && !loaded && !loading) {
            loading = true;
            navigationBar.setTitle(title);
            navigationBar.setRightItemText("退出登录");
            // INVISIBLE keeps the item's space in the bar while hiding it, until a finished order
            // page or a successful login shows it.
            navigationBar.naviBarRightItem.setVisibility(View.INVISIBLE);
            navigationBar.setRightItemClickListener(new LogoutClickListener(this));
            loaded = true;
            loading = false;
        }

        // The page is reloaded every time the fragment becomes visible
        if (isVisibleToUser && viewCreated) {
            webView.loadPage(url);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // A view made anew gets its navigation bar set up again
        viewCreated = false;
        loaded = false;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Unlike HomeFragment, this method checks neither the start url nor getOriginalUrl, so
        // even the first load is matched. The substring tests run in order, and the first match
        // wins.
        if(url.contains("/group/detail")) {
            Intent intent = new Intent(getActivity().getApplicationContext(), ItemDetailActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            return true;
        } else if(url.contains("/pay/doing")) {
            Intent intent = new Intent(getActivity().getApplicationContext(), PayActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            return true;
        } else if(url.contains("/phone/login")) {
            Intent intent = new Intent(getActivity().getApplicationContext(), LoginActivity.class);
            intent.putExtra("url", url);
            // Started for a result with code 10001, so that onActivityResult can reload or blank
            // the page depending on the login outcome.
            startActivityForResult(intent, 10001);
            getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.query_exit);
            return true;
        }

        return false;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        // Only the header is hidden here, on every finished page.
        this.webView.loadPage("javascript:$('header').hide();");
        this.webView.setRefreshing(false);

        // Any url containing "order" anywhere shows the logout item. This method never hides it
        // again; only setUserVisibleHint's first setup and onActivityResult do.
        if(url.contains("order")) {
            navigationBar.naviBarRightItem.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001: result of the login screen
        if(requestCode == 10001) {
            // On success the page reloads. Any other result, including a
            // cancelled login, blanks the page and returns to the previously selected tab.
            if(resultCode == Activity.RESULT_OK) {
                webView.loadPage(url);
                navigationBar.naviBarRightItem.setVisibility(View.VISIBLE);
            } else {
                navigationBar.naviBarRightItem.setVisibility(View.INVISIBLE);
                webView.loadPage("about:blank");
                // The cast requires the host activity to be TabMainActivity, whose previousTab
                // field chooses the tab to return to.
                TabMainActivity activity = (TabMainActivity) getActivity();
                activity.selectTab(activity.previousTab);
            }
        } else if(requestCode == 10002) {
            // Only RESULT_OK is acted on: the logout item is hidden and the page is loaded again. Other
            // results for 10002 are ignored.
            if(resultCode == Activity.RESULT_OK) {
                navigationBar.naviBarRightItem.setVisibility(View.INVISIBLE);
                // about:blank is loaded first, and then the start url is loaded again.
                webView.loadPage("about:blank");
                webView.loadPage(url);
            }
        }
    }
}
