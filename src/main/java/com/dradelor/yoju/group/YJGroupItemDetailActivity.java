/*
 * Shows one group-buy product in a single activity. onCreate wires the navigation bar, the base
 * info pane, the detail pane and the bottom order bar, then fetches the product by the ITEM_ID
 * extra. On success the model is stored and the bottom bar and base pane are filled from it.
 * Dragging past a bounce threshold, or tapping the detail button, slides between the base scroll
 * view and the detail pane with paired translate animations. The navigation bar's opacity follows
 * the base pane's scroll offset. Each of the three detail tabs loads its web page the first time
 * it is selected. The notice web view reports its content height back through a JavaScript bridge
 * so it can be resized.
 */
package com.dradelor.yoju.group;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;
import com.evrolix.bounce.library.BounceTouchListener;
import com.dradelor.common.model.YJShareModel;
import com.dradelor.common.network.YJHttpClient;
import com.dradelor.common.network.YJHttpCompletion;
import com.dradelor.common.network.YJHttpError;
import com.dradelor.common.network.YJHttpException;
import com.dradelor.common.network.YJHttpResponse;
import com.dradelor.common.ui.YJLoadingDialog;
import com.dradelor.common.ui.YJPagerAdapter;
import com.dradelor.common.ui.YJViewPagerIndicator;
import com.dradelor.common.utils.YJUtils;
import com.dradelor.yoju.R;
import com.dradelor.yoju.base.YJBaseActivity;
import com.dradelor.yoju.base.YJShareWidget;
import com.dradelor.yoju.model.YJAppShareModel;
import com.dradelor.yoju.model.YJGroupItemDetailModel;
import com.dradelor.yoju.order.YJOfflineOrderActivity;
import com.dradelor.yoju.order.YJOnlineOrderActivity;
import com.dradelor.yoju.service.YJImageLoadService;
import com.dradelor.yoju.ui.YJStoreAddressLayout;

import java.util.HashMap;
import java.util.List;

public class YJGroupItemDetailActivity extends YJBaseActivity {

    /**
     * Duration in milliseconds of every pane-switch translate animation, used for both the
     * outgoing and incoming panes so they finish together.
     */
    private static final int ANIM_DURATION = 500;
    /**
     * Scroll offset in pixels at which the navigation bar becomes fully opaque. It is a float so
     * that the ratio in updateNavigationBarAlpha is computed in floating point rather than as
     * integer division.
     */
    private static final float MAX_SCROLL_OFFSET_Y = 320;

    @Bind(R.id.container_view) RelativeLayout mContainerView;

    @Bind(R.id.navi_bar) RelativeLayout mNavigationBar;
    @Bind(R.id.share_btn) ImageButton mShareBtn;

    @Bind(R.id.view_pager) ViewPager mViewPager;
    @Bind(R.id.view_pager_indicator) YJViewPagerIndicator mViewPagerIndicator;

    @Bind(R.id.base_view) ScrollView mBaseView;
    @Bind(R.id.detail_view) LinearLayout mDetailView;
    @Bind(R.id.detail_scroll_view) ScrollView mDetailScrollView;

    @Bind(R.id.item_image_layout) RelativeLayout mItemImageLayout;
    @Bind(R.id.item_name_text_view) TextView mItemNameTextView;
    @Bind(R.id.show_detail_btn) Button mShowDetailBtn;

    @Bind(R.id.item_price_text_view) TextView mItemPriceTextView;
    @Bind(R.id.item_discount_text_view) TextView mItemDiscountTextView;
    @Bind(R.id.item_store_labels_layout) LinearLayout mItemStoreLabelsLayout;
    @Bind(R.id.origin_price_text_view) TextView mOriginPriceTextView;
    @Bind(R.id.item_sold_text_view) TextView mItemSoldTextView;

    @Bind(R.id.item_brand_image_view) NetworkImageView mItemBrandImageView;
    @Bind(R.id.item_brand_text_view) TextView mItemBrandTextView;

    @Bind(R.id.item_store_layout) LinearLayout mItemStoreLayout;
    @Bind(R.id.store_count_text_view) TextView mStoreCountTextView;
    @Bind(R.id.show_address_btn) Button mShowAddressBtn;
    @Bind(R.id.item_store_container) LinearLayout mItemStoreContainer;

    @Bind(R.id.order_btn) Button mOrderBtn;
    @Bind(R.id.hint_text_view) TextView mHintTextView;
    @Bind(R.id.order_price_text_view) TextView mOrderPriceTextView;
    @Bind(R.id.item_sold_image_view) ImageView mItemSoldImageView;
    @Bind(R.id.notice_text_view) TextView mNoticeTextView;
    @Bind(R.id.notice_web_view) WebView mNoticeWebView;
    @Bind(R.id.counter_layout) LinearLayout mCounterLayout;
    @Bind(R.id.counter_image_view) ImageView mCounterImageView;
    @Bind(R.id.counter_text_view) TextView mCounterTextView;

    @Bind(R.id.navi_bar_separator) View mNavigationBarSeparator;
    @Bind(R.id.bottom_bar_content) LinearLayout mBottomBarContentLayout;

    @Bind(R.id.detail_title1) TextView mDetailTitle1;
    @Bind(R.id.detail_title2) TextView mDetailTitle2;
    @Bind(R.id.detail_title3) TextView mDetailTitle3;

    @Bind(R.id.detail_webview1) WebView mDetailWebview1;
    @Bind(R.id.detail_webview2) WebView mDetailWebview2;
    @Bind(R.id.detail_webview3) WebView mDetailWebview3;
    @Bind(R.id.group_item_detail_title_tv) TextView title_tv;

    /**
     * The base ScrollView's own measured height, read 250 ms after setup. It is the distance both
     * panes travel when switching. It stays 0 until that read, and a switch triggered earlier
     * animates over zero distance.
     */
    private int mBaseViewContentHeight;
    /**
     * Last scroll offset of the base pane. It is kept so that hideDetailView can restore the
     * navigation bar opacity the base pane had before the detail pane forced it opaque.
     */
    private int mScrollOffsetY;
    /**
     * Per-tab flags set just before that tab's URL is loaded. They make each detail page load at
     * most once per activity instance, even if the load later ends on about:blank.
     */
    private boolean isDetailWebViewLoaded1;
    private boolean isDetailWebViewLoaded2;
    private boolean isDetailWebViewLoaded3;

    /**
     * Null until the product request succeeds. The share, order and tab-click handlers check it,
     * so they do nothing before the data arrives.
     */
    private YJGroupItemDetailModel mGroupItemDetailModel;

    @Override
    protected int getLayoutResourceId() {
        // Layout whose ids must match every lookup in YJGroupItemDetailActivity$$ViewBinder, which
        // throws on any missing id.
        return R.layout.activity_group_item_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: the setup methods use the bound view fields. setupData runs last, so its
        // success callback fills views whose listeners are already attached. setupNavigationBar
        // starts the bar fully transparent.
        setupNavigationBar();
        setupBaseView();
        setupDetailView();
        setupBottomBar();
        setupData();
    }

    /**
     * 设置基础View
     */
    private void setupBaseView() {
        // onTranslate receives the bounce drag offset. Pulling up past 40 dp calls showDetailView
        // once, for example past -120 px at density 3. The flag re-arms only after the offset
        // returns to zero or above, so one long drag cannot trigger the switch repeatedly.
        BounceTouchListener baseBounce = new BounceTouchListener(mBaseView);
        baseBounce.setOnTranslateListener(new BounceTouchListener.OnTranslateListener() {

            private boolean isShowDetail = false;

            @Override
            public void onTranslate(float translation) {
                if (translation < -40 * YJUtils.density() && !isShowDetail) {
                    isShowDetail = true;
                    showDetailView();
                } else if (translation >= 0) {
                    isShowDetail = false;
                }
            }
        });
        mBaseView.setOnTouchListener(baseBounce);

        // OnScrollChangedListener fires for scroll changes anywhere in the window's view tree.
        // Each call reads mBaseView's current scrollY, so scrolls in other views just re-apply the
        // base pane's offset.
        mBaseView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                mScrollOffsetY = mBaseView.getScrollY();
                updateNavigationBarAlpha(mScrollOffsetY);
            }
        });

        // The delay gives the first layout pass time to run before measuring. The Handler is
        // created on the main thread, so the read happens on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mBaseViewContentHeight = mBaseView.getMeasuredHeight();
            }
        }, 250);

        setupBaseInfoView();
        setupNoticeView();
    }

    /**
     * 设置基本信息View
     */
    private void setupBaseInfoView() {
        mShowDetailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDetailView();
            }
        });
    }

    /**
     * Configures the notice page to fit the screen width and to report its height when loaded. The
     * actual HTML is supplied later by updateBaseView.
     */
    private void setupNoticeView() {
        WebSettings webSettings = mNoticeWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // Once a page finishes loading, the injected script takes the largest of the body and
        // document height measures, in CSS pixels, and passes it to the bridge's contentHeight.
        mNoticeWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                mNoticeWebView.loadUrl(
                        "javascript:var body = document.body;" +
                                "var html = document.documentElement;" +
                                "var height = Math.max(" +
                                "body.scrollHeight, body.offsetHeight, " +
                                "html.clientHeight, html.scrollHeight, html.offsetHeight);" +
                                "Android.contentHeight(height);");
            }
        });
        // The name "Android" must match the object the script above calls. Below Android 4.2 any
        // page's script could reach every Java class through it, so it is only added from 4.2 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mNoticeWebView.addJavascriptInterface(new NoticeWebAppInterface(getApplicationContext()), "Android");
        }
    }

    /**
     * 设置详情View
     */
    private void setupDetailView() {
        // Mirror of the base pane: pulling the detail pane down past 40 dp calls hideDetailView
        // once. The flag re-arms when the offset returns to zero or below.
        BounceTouchListener detailBounce = new BounceTouchListener(mDetailScrollView);
        detailBounce.setOnTranslateListener(new BounceTouchListener.OnTranslateListener() {

            private boolean isShowBase = false;

            @Override
            public void onTranslate(float translation) {
                if (translation > 40 * YJUtils.density() && !isShowBase) {
                    isShowBase = true;
                    hideDetailView();
                } else if (translation <= 0) {
                    isShowBase = false;
                }
            }
        });
        mDetailScrollView.setOnTouchListener(detailBounce);

        // All three detail web views get the same settings: JavaScript on, plus overview mode and
        // wide viewport so wide pages are scaled to fit.
        WebSettings webSettings = mDetailWebview1.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        mDetailWebview1.setWebViewClient(new WebViewClient(){

            // Both error overloads are overridden: the request-based one is called on newer
            // Android versions, also for images and scripts inside the page, the code-based one on
            // older ones. Loading about:blank replaces the platform error page of the page itself.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                    view.loadUrl("about:blank");
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                view.loadUrl("about:blank");
            }
        });

        // Same settings and error handling as the first detail web view.
        webSettings = mDetailWebview2.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        mDetailWebview2.setWebViewClient(new WebViewClient(){

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                    view.loadUrl("about:blank");
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                view.loadUrl("about:blank");
            }
        });

        // Same settings and error handling as the first detail web view.
        webSettings = mDetailWebview3.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        mDetailWebview3.setWebViewClient(new WebViewClient(){

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                    view.loadUrl("about:blank");
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                view.loadUrl("about:blank");
            }
        });
    }

    /**
     * 设置底部工具View
     */
    private void setupBottomBar() {
        // Acts only for a logged-in user; otherwise this listener does nothing more. The model is
        // serialized to JSON before the null check, but the JSON is used only when the model
        // exists. serviceType 0 opens the offline order screen and any other value opens the
        // online one, both with the JSON passed as the "model" extra.
        mOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (YJAppShareModel.isLogined(YJGroupItemDetailActivity.this)) {
                    Gson gson = new Gson();
                    String modelJson = gson.toJson(mGroupItemDetailModel);
                    if (mGroupItemDetailModel != null) {
                        if (mGroupItemDetailModel.getServiceType() == 0) {
                            Intent i = new Intent(YJGroupItemDetailActivity.this, YJOfflineOrderActivity.class);
                            i.putExtra("model", modelJson);
                            startActivity(i);
                        } else {
                            Intent i = new Intent(YJGroupItemDetailActivity.this, YJOnlineOrderActivity.class);
                            i.putExtra("model", modelJson);
                            startActivity(i);
                        }
                    }
                    else {
                        Toast.makeText(YJGroupItemDetailActivity.this, "商品信息有误，暂时无法下单", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * 设置导航栏
     */
    private void setupNavigationBar() {
        // Sharing needs both the model and its share info. The widget is shown in the root
        // container first, and its share info is set afterwards.
        mShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGroupItemDetailModel != null && mGroupItemDetailModel.getShareInfo() != null) {
                    YJShareWidget shareWidget = new YJShareWidget(YJGroupItemDetailActivity.this);
                    shareWidget.showInView(mContainerView);
                    shareWidget.setShareInfo(mGroupItemDetailModel.getShareInfo());
                }
            }
        });
        updateNavigationBarAlpha(0);
    }

    /**
     * 请求数据
     */
    private void setupData() {
        // An ITEM_ID of 0, or a missing extra, sends no request and shows no loading dialog.
        int itemId = getIntent().getIntExtra("ITEM_ID", 0);
        if (itemId != 0) {
            // The loading dialog opened here is dismissed in both the success and failure
            // callbacks.
            YJLoadingDialog.yj_show(this);
            HashMap<String, Object> params = new HashMap<>();
            params.put("productId", itemId);
            params.put("lat", YJShareModel.getInstance().getUserLat());
            params.put("lng", YJShareModel.getInstance().getUserLng());

            YJHttpClient.getInstance().get("/youpin/viewYoupinProduct", params, YJGroupItemDetailModel.class,
                    new YJHttpCompletion<YJGroupItemDetailModel>() {
                        @Override
                        public void onSuccess(YJHttpResponse response, YJGroupItemDetailModel model) {
                            // The model is stored before the views are filled. updateBaseView
                            // attaches listeners and tab loads that later read the stored model.
                            mGroupItemDetailModel = model;
                            updateBottomBar(mGroupItemDetailModel);
                            updateBaseView(mGroupItemDetailModel);
                            YJLoadingDialog.yj_dismiss();
                        }

                        @Override
                        public void onFailure(YJHttpException e) {
                            YJHttpError.showError(e);
                            YJLoadingDialog.yj_dismiss();
                            // After the error is shown, error code 204 also closes the screen. Any
                            // other failure leaves the activity open with its views unfilled.
                            if (e.getErrorCode() == 204) {
                                finish();
                            }
                        }
                    });
        }
    }

    /**
     * Fills the base pane from the model: the notice HTML, the image pager, labels, stores,
     * prices, brand and sold count. It is called once per successful request.
     */
    private void updateBaseView(final YJGroupItemDetailModel model) {
        mNoticeTextView.setVisibility(View.VISIBLE);
        mItemSoldImageView.setVisibility(View.VISIBLE);

        // A null buy note loads nothing, so the notice web view stays at its layout size.
        if (model.getBuyNote() != null) {
            mNoticeWebView.loadDataWithBaseURL(null, YJUtils.formatViewportHtml(model.getBuyNote()),
                    "text/html", "utf-8", null);
        }

        if (model.getBigImgs() != null && model.getBigImgs().size() > 0) {
            // Makes the image area as tall as the screen is wide, giving a square area for a
            // full-width pager.
            mItemImageLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, YJUtils.screenWidth()));
            mViewPager.setAdapter(new ItemImageAdapter(model.getBigImgs()));
            // Starting at position size shows the first image, because ItemImageAdapter maps
            // positions modulo the list size. For example, with 3 images, position 3 gives index
            // 0.
            mViewPager.setCurrentItem(model.getBigImgs().size(), false);
            mViewPagerIndicator.setItemCount(model.getBigImgs().size());
            mViewPagerIndicator.setViewPager(mViewPager);
        }

        // Each label is inflated without attaching it, then appended. The layout is not cleared
        // first.
        if (model.getLabels() != null && model.getLabels().size() > 0) {
            for (final YJGroupItemDetailModel.Label itemLabel : model.getLabels()) {
                TextView labelTextView = (TextView) LayoutInflater.from(mItemStoreLabelsLayout.getContext())
                        .inflate(R.layout.layout_group_item_detail_label_text, mItemStoreLabelsLayout, false);
                labelTextView.setText(itemLabel.getLabelName());
                mItemStoreLabelsLayout.addView(labelTextView);
            }
        }

        // The first store is shown at first. The expand toggle is wired only when there is more
        // than one store, so with a single store the button has no listener from this code.
        if (model.getStores() != null && model.getStores().size() > 0) {
            mItemStoreLayout.setVisibility(View.VISIBLE);
            mStoreCountTextView.setText("适用门店(" + model.getStores().size() + ")");
            updateStoreAddress(model.getStores(), true);
            if (model.getStores().size() > 1) {
                mShowAddressBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button's selected state means the list is expanded. When it is
                        // unselected, the click shows all stores and turns the arrow down to up.
                        // When it is selected, the click collapses back to the first store. The
                        // state then flips.
                        if (!mShowAddressBtn.isSelected()) {
                            updateStoreAddress(model.getStores(), false);
                            setStoreDownIcon(false);
                        } else {
                            updateStoreAddress(model.getStores(), true);
                            setStoreDownIcon(true);
                        }
                        mShowAddressBtn.setSelected(!mShowAddressBtn.isSelected());
                    }
                });
            }
        }

        mItemNameTextView.setText(model.getTitle());
        mItemPriceTextView.setText(YJUtils.formatPrice(model.getPrivilegePrice()));
        // A discount is shown only for a positive original price, which also avoids dividing by
        // zero. The ratio privilegePrice / originalPrice is formatted by YJUtils.
        if (model.getOriginalPrice() > 0) {
            mItemDiscountTextView.setText(YJUtils.formatDiscount(model.getPrivilegePrice() / model.getOriginalPrice()));
            mItemDiscountTextView.setVisibility(View.VISIBLE);
        }

        mOriginPriceTextView.setText(YJUtils.formatPrice(model.getOriginalPrice()));
        // Strike-through is added to the paint's flags, keeping anti-aliasing.
        mOriginPriceTextView.getPaint().setFlags(mOriginPriceTextView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        YJImageLoadService.LoadImage(mItemBrandImageView, YJUtils.imageUrlWithoutScale(model.getBrandLogo()));
        mItemBrandTextView.setText(model.getBrandName());

        // Null counts are treated as 0. The displayed number is initial plus actual sales, for
        // example 100 + 23 shows 已售123.
        int initialSalesAmount = model.getInitialSalesAmount() == null ? 0 : model.getInitialSalesAmount();
        int salesAmount = model.getSalesAmount() == null ? 0 : model.getSalesAmount();
        mItemSoldTextView.setText("已售" + (initialSalesAmount + salesAmount));
    }

    /**
     * Rotates the arrow button over 200 ms from fixed angles: 0 to 180 when expanding, 180 to 360
     * when collapsing. The button's current rotation is not taken into account.
     */
    private void setStoreDownIcon(boolean collapse) {
        ObjectAnimator animator;

        if (collapse)
            animator = ObjectAnimator.ofFloat(mShowAddressBtn, "rotation", 180, 360).setDuration(200);
        else {
            animator = ObjectAnimator.ofFloat(mShowAddressBtn, "rotation", 0, 180).setDuration(200);
        }

        animator.start();
    }

    /**
     * Clears the container and rebuilds it each time. isOnlyFirst reads index 0, so stores must
     * not be empty; the only caller checks size above zero first.
     */
    private void updateStoreAddress(List<YJGroupItemDetailModel.Store> stores, boolean isOnlyFirst) {
        mItemStoreContainer.removeAllViews();
        if (isOnlyFirst) {
            YJGroupItemDetailModel.Store store = stores.get(0);
            addStoreAddress(store);
        } else {
            for (YJGroupItemDetailModel.Store store : stores) {
                addStoreAddress(store);
            }
        }
    }

    /**
     * Builds one address row from a store. The latLng string must have exactly two comma-separated
     * parts, for example "30.5,114.3" gives lat 30.5 and lng 114.3. A single part sets neither
     * coordinate. A non-numeric part makes Double.valueOf throw NumberFormatException.
     */
    private void addStoreAddress(YJGroupItemDetailModel.Store store) {
        YJStoreAddressLayout storeAddressLayout = new YJStoreAddressLayout(mItemStoreContainer.getContext());
        storeAddressLayout.setQQNumber(store.getQq());
        storeAddressLayout.setPhoneNumber(store.getTelphone());
        storeAddressLayout.setStoreDistance(store.getDistance());
        storeAddressLayout.setStoreAddress(store.getAddress());
        storeAddressLayout.setStoreName(store.getName());

        String latlngValue = store.getLatLng();
        if (latlngValue != null && !latlngValue.isEmpty()) {
            String[] latlngs = latlngValue.split(",");
            if (latlngs.length == 2) {
                storeAddressLayout.setLat(Double.valueOf(latlngs[0]));
                storeAddressLayout.setLng(Double.valueOf(latlngs[1]));
            }
        }
        mItemStoreContainer.addView(storeAddressLayout);
    }

    /**
     * saleStatus 0 hides the price area and disables a gray order button. Any other status enables
     * the button.
     */
    @SuppressLint("SetTextI18n")
    private void updateBottomBar(YJGroupItemDetailModel model) {
        if (model.getSaleStatus() == 0) {
            mBottomBarContentLayout.setVisibility(View.GONE);
            mOrderBtn.setEnabled(false);
            mOrderBtn.setText("已下架");
            mOrderBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.light_gray));
        } else {
            mOrderBtn.setEnabled(true);
            mBottomBarContentLayout.setVisibility(View.VISIBLE);
            // Prepay mode shows the deposit and, in the counter row, the balance to pay at the
            // store. For example, privilege price 100 with deposit 20 gives a balance of 80. The
            // non-prepay branch leaves the counter row's visibility as it is.
            if (model.getPrepay()) {
                mHintTextView.setText("预付定金:");
                mOrderBtn.setText("马上预订");
                mOrderPriceTextView.setText(YJUtils.formatPrice(model.getPreorderPrice()));
                mCounterLayout.setVisibility(View.VISIBLE);
                mCounterImageView.setVisibility(View.GONE);
                mCounterTextView.setText("到店确认，支付余额" + YJUtils.formatPrice(model.getPrivilegePrice() - model.getPreorderPrice()));
            } else {
                mHintTextView.setText("限时专享:");
                mOrderBtn.setText("立即抢购");
                mOrderPriceTextView.setText(YJUtils.formatPrice(model.getPrivilegePrice()));
            }
        }
    }

    /**
     * Slides the base pane up by mBaseViewContentHeight while the detail pane slides in from that
     * far below. These are view animations, so they only move what is drawn. The final state comes
     * from the visibility changes in the listener, which also forces the navigation bar fully
     * opaque.
     */
    private void showDetailView() {
        //Animation for base view
        TranslateAnimation baseViewAnim = new TranslateAnimation(0, 0, 0, -mBaseViewContentHeight);
        baseViewAnim.setDuration(ANIM_DURATION);
        mBaseView.startAnimation(baseViewAnim);

        //Animation for detail view
        TranslateAnimation detailViewAnim = new TranslateAnimation(0, 0, mBaseViewContentHeight, 0);
        detailViewAnim.setDuration(ANIM_DURATION);
        detailViewAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mDetailView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mBaseView.setVisibility(View.INVISIBLE);
                updateNavigationBarAlpha((int) MAX_SCROLL_OFFSET_Y);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mDetailView.startAnimation(detailViewAnim);

        /*
         * 如果商品详情没有加载过，需要默认加载一下
         */
        if (!isDetailWebViewLoaded1)
            mDetailTitle1.callOnClick();
    }

    /**
     * Reverse of showDetailView: the base pane slides back down from above while the detail pane
     * slides out downward. Afterwards the navigation bar opacity returns to the one for the saved
     * base scroll offset.
     */
    private void hideDetailView() {

        //Animation for base view
        TranslateAnimation baseViewAnim = new TranslateAnimation(0, 0, -mBaseViewContentHeight, 0);
        baseViewAnim.setDuration(ANIM_DURATION);
        mBaseView.startAnimation(baseViewAnim);

        //Animation for detail view
        TranslateAnimation detailViewAnim = new TranslateAnimation(0, 0, 0, mBaseViewContentHeight);
        detailViewAnim.setDuration(ANIM_DURATION);
        detailViewAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mBaseView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mDetailView.setVisibility(View.INVISIBLE);
                updateNavigationBarAlpha(mScrollOffsetY);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mDetailView.startAnimation(detailViewAnim);
    }

    /**
     * Maps the scroll offset linearly to opacity between 0 and MAX_SCROLL_OFFSET_Y. For example,
     * offset 160 gives 160/320*255 = 127 for the background and title, and 0.5 for the separator.
     * mutate() keeps the alpha change from reaching other users of the same background drawable.
     */
    private void updateNavigationBarAlpha(int offsetY) {
        if (offsetY <= 0) {
            mNavigationBar.getBackground().mutate().setAlpha(0);
            mNavigationBarSeparator.setAlpha(0);
            // The title text uses the same fixed RGB in every branch; only its alpha follows the
            // offset.
            title_tv.setTextColor(Color.argb(0,33,33,33));
        } else if (offsetY > 0 && offsetY < MAX_SCROLL_OFFSET_Y) {
            int alpha = (int) (offsetY / MAX_SCROLL_OFFSET_Y * 255);
            mNavigationBar.getBackground().mutate().setAlpha(alpha);
            title_tv.setTextColor(Color.argb(alpha,33,33,33));
            mNavigationBarSeparator.setAlpha(offsetY / MAX_SCROLL_OFFSET_Y);
        } else {
            mNavigationBar.getBackground().mutate().setAlpha(255);
            title_tv.setTextColor(Color.argb(255,33,33,33));
            mNavigationBarSeparator.setAlpha(1);
        }
    }

    /**
     * Reached through the binder's listeners and from showDetailView. The tab index comes from the
     * view's tag, parsed as an int, so tags must be the strings 0, 1 or 2. A non-numeric tag
     * throws NumberFormatException. Only the matching web view is shown, its page is loaded the
     * first time, and the matching title is marked selected.
     */
    @OnClick({R.id.detail_title1, R.id.detail_title2, R.id.detail_title3})
    public void onClick(View v) {
        if (mGroupItemDetailModel != null) {
            int tag = Integer.valueOf(v.getTag().toString());

            mDetailWebview1.setVisibility(tag == 0 ? View.VISIBLE : View.GONE);
            mDetailWebview2.setVisibility(tag == 1 ? View.VISIBLE : View.GONE);
            mDetailWebview3.setVisibility(tag == 2 ? View.VISIBLE : View.GONE);

            if (tag == 0 && !isDetailWebViewLoaded1) {
                isDetailWebViewLoaded1 = true;
                mDetailWebview1.loadUrl(YJUtils.htmlUrl(mGroupItemDetailModel.getDescription()));
            } else if (tag == 1 && !isDetailWebViewLoaded2) {
                isDetailWebViewLoaded2 = true;
                mDetailWebview2.loadUrl(YJUtils.htmlUrl(mGroupItemDetailModel.getSpecification()));
            } else if (tag == 2 && !isDetailWebViewLoaded3) {
                isDetailWebViewLoaded3 = true;
                mDetailWebview3.loadUrl(YJUtils.htmlUrl(mGroupItemDetailModel.getBuyGuarantee()));
            }

            mDetailTitle1.setSelected(tag == 0);
            mDetailTitle2.setSelected(tag == 1);
            mDetailTitle3.setSelected(tag == 2);
        }
    }

    public class NoticeWebAppInterface {
        Context mContext;

        /** Instantiate the interface and set the context */
        NoticeWebAppInterface(Context c) {
            mContext = c;
        }

        /** Resize the notice web view to the page's content height */
        @JavascriptInterface
        public void contentHeight(final int height) {

            // Bridge methods are called on a WebView background thread, not the UI thread, so the
            // resize is posted to the UI thread. The CSS height is scaled by density, for example
            // 600 at density 2.0 gives 1200 px.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mNoticeWebView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (height * YJUtils.density())));
                }
            });
        }
    }

    /**
     * Pager adapter for the product images. Positions wrap with a modulo, so any position maps to
     * an image, and an empty or null list yields pages without an image.
     */
    public class ItemImageAdapter extends YJPagerAdapter {

        private List<String> mImageUrls;

        public ItemImageAdapter(List<String> imageUrls) {
            mImageUrls = imageUrls;
        }

        @Override
        public View instantiateItemAtPosition(ViewGroup container, int position) {
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.view_pager_image, container, false);
            if (mImageUrls != null && mImageUrls.size() > 0) {
                NetworkImageView imageView = (NetworkImageView) view.findViewById(R.id.image_view);
                imageView.setDefaultImageResId(R.drawable.bg_default_detail);

                // Wraps the position into the list, for example position 4 of 3 images gives index
                // 1. The stored path is turned into a full URL by YJUtils.imageUrlWithPath.
                String imageUrl = mImageUrls.get(position % mImageUrls.size());
                imageUrl = YJUtils.imageUrlWithPath(imageUrl);
                YJImageLoadService.LoadImage(imageView, imageUrl);
            }

            return view;
        }
    }
}
