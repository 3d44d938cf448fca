/*
 * Looks up every view the item detail screen uses from the source by resource id, casts it to the
 * type of the matching YJGroupItemDetailActivity field and stores it there. The three detail title
 * views also get click listeners that forward to target.onClick, which is how the activity's tab
 * switching is reached. unbind sets every one of those fields back to null. bind has to run before
 * any code reads the fields, and after unbind the fields hold null again.
 */
package com.dradelor.yoju.group;

import android.view.View;

import butterknife.ButterKnife;

import com.dradelor.yoju.R;

/**
 * T may be the activity or any subclass of it, because only the inherited fields and onClick are
 * used. The fields are package-private, so this class has to stay in the same package as the
 * activity to write them directly.
 */
public class YJGroupItemDetailActivity$$ViewBinder<T extends YJGroupItemDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is whatever the finder searches for views. findRequiredView throws if an id is
     * absent, and castView throws if the view is not of the field's declared type. Both use the
     * description string in the error. Assignments run top to bottom, so when one lookup fails,
     * every field above it is already set and the rest are still null.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted descriptions are used only in error messages. Renaming a field in the
        // activity also means changing its id and text here and adding or removing its line in
        // unbind.
        view = finder.findRequiredView(source, R.id.container_view, "field 'mContainerView'");
        target.mContainerView = finder.castView(view, R.id.container_view, "field 'mContainerView'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.view_pager_indicator, "field 'mViewPagerIndicator'");
        target.mViewPagerIndicator = finder.castView(view, R.id.view_pager_indicator, "field 'mViewPagerIndicator'");
        view = finder.findRequiredView(source, R.id.item_image_layout, "field 'mItemImageLayout'");
        target.mItemImageLayout = finder.castView(view, R.id.item_image_layout, "field 'mItemImageLayout'");
        view = finder.findRequiredView(source, R.id.item_name_text_view, "field 'mItemNameTextView'");
        target.mItemNameTextView = finder.castView(view, R.id.item_name_text_view, "field 'mItemNameTextView'");
        view = finder.findRequiredView(source, R.id.show_detail_btn, "field 'mShowDetailBtn'");
        target.mShowDetailBtn = finder.castView(view, R.id.show_detail_btn, "field 'mShowDetailBtn'");
        view = finder.findRequiredView(source, R.id.item_price_text_view, "field 'mItemPriceTextView'");
        target.mItemPriceTextView = finder.castView(view, R.id.item_price_text_view, "field 'mItemPriceTextView'");
        view = finder.findRequiredView(source, R.id.item_discount_text_view, "field 'mItemDiscountTextView'");
        target.mItemDiscountTextView = finder.castView(view, R.id.item_discount_text_view, "field 'mItemDiscountTextView'");
        view = finder.findRequiredView(source, R.id.item_store_labels_layout, "field 'mItemStoreLabelsLayout'");
        target.mItemStoreLabelsLayout = finder.castView(view, R.id.item_store_labels_layout, "field 'mItemStoreLabelsLayout'");
        view = finder.findRequiredView(source, R.id.origin_price_text_view, "field 'mOriginPriceTextView'");
        target.mOriginPriceTextView = finder.castView(view, R.id.origin_price_text_view, "field 'mOriginPriceTextView'");
        view = finder.findRequiredView(source, R.id.item_sold_text_view, "field 'mItemSoldTextView'");
        target.mItemSoldTextView = finder.castView(view, R.id.item_sold_text_view, "field 'mItemSoldTextView'");
        view = finder.findRequiredView(source, R.id.item_brand_image_view, "field 'mItemBrandImageView'");
        target.mItemBrandImageView = finder.castView(view, R.id.item_brand_image_view, "field 'mItemBrandImageView'");
        view = finder.findRequiredView(source, R.id.item_brand_text_view, "field 'mItemBrandTextView'");
        target.mItemBrandTextView = finder.castView(view, R.id.item_brand_text_view, "field 'mItemBrandTextView'");
        view = finder.findRequiredView(source, R.id.store_count_text_view, "field 'mStoreCountTextView'");
        target.mStoreCountTextView = finder.castView(view, R.id.store_count_text_view, "field 'mStoreCountTextView'");
        view = finder.findRequiredView(source, R.id.show_address_btn, "field 'mShowAddressBtn'");
        target.mShowAddressBtn = finder.castView(view, R.id.show_address_btn, "field 'mShowAddressBtn'");
        view = finder.findRequiredView(source, R.id.item_store_container, "field 'mItemStoreContainer'");
        target.mItemStoreContainer = finder.castView(view, R.id.item_store_container, "field 'mItemStoreContainer'");
        view = finder.findRequiredView(source, R.id.item_store_layout, "field 'mItemStoreLayout'");
        target.mItemStoreLayout = finder.castView(view, R.id.item_store_layout, "field 'mItemStoreLayout'");
        view = finder.findRequiredView(source, R.id.notice_web_view, "field 'mNoticeWebView'");
        target.mNoticeWebView = finder.castView(view, R.id.notice_web_view, "field 'mNoticeWebView'");
        view = finder.findRequiredView(source, R.id.base_view, "field 'mBaseView'");
        target.mBaseView = finder.castView(view, R.id.base_view, "field 'mBaseView'");
        view = finder.findRequiredView(source, R.id.detail_view, "field 'mDetailView'");
        target.mDetailView = finder.castView(view, R.id.detail_view, "field 'mDetailView'");
        view = finder.findRequiredView(source, R.id.detail_scroll_view, "field 'mDetailScrollView'");
        target.mDetailScrollView = finder.castView(view, R.id.detail_scroll_view, "field 'mDetailScrollView'");
        view = finder.findRequiredView(source, R.id.share_btn, "field 'mShareBtn'");
        target.mShareBtn = finder.castView(view, R.id.share_btn, "field 'mShareBtn'");
        // The separator field is declared as a plain View, so the found view is assigned as is,
        // without a castView step.
        view = finder.findRequiredView(source, R.id.navi_bar_separator, "field 'mNavigationBarSeparator'");
        target.mNavigationBarSeparator = view;
        view = finder.findRequiredView(source, R.id.navi_bar, "field 'mNavigationBar'");
        target.mNavigationBar = finder.castView(view, R.id.navi_bar, "field 'mNavigationBar'");
        view = finder.findRequiredView(source, R.id.order_btn, "field 'mOrderBtn'");
        target.mOrderBtn = finder.castView(view, R.id.order_btn, "field 'mOrderBtn'");
        view = finder.findRequiredView(source, R.id.hint_text_view, "field 'mHintTextView'");
        target.mHintTextView = finder.castView(view, R.id.hint_text_view, "field 'mHintTextView'");
        view = finder.findRequiredView(source, R.id.order_price_text_view, "field 'mOrderPriceTextView'");
        target.mOrderPriceTextView = finder.castView(view, R.id.order_price_text_view, "field 'mOrderPriceTextView'");
        view = finder.findRequiredView(source, R.id.item_sold_image_view, "field 'mItemSoldImageView'");
        target.mItemSoldImageView = finder.castView(view, R.id.item_sold_image_view, "field 'mItemSoldImageView'");
        view = finder.findRequiredView(source, R.id.notice_text_view, "field 'mNoticeTextView'");
        target.mNoticeTextView = finder.castView(view, R.id.notice_text_view, "field 'mNoticeTextView'");
        view = finder.findRequiredView(source, R.id.counter_layout, "field 'mCounterLayout'");
        target.mCounterLayout = finder.castView(view, R.id.counter_layout, "field 'mCounterLayout'");
        view = finder.findRequiredView(source, R.id.counter_image_view, "field 'mCounterImageView'");
        target.mCounterImageView = finder.castView(view, R.id.counter_image_view, "field 'mCounterImageView'");
        view = finder.findRequiredView(source, R.id.counter_text_view, "field 'mCounterTextView'");
        target.mCounterTextView = finder.castView(view, R.id.counter_text_view, "field 'mCounterTextView'");
        view = finder.findRequiredView(source, R.id.bottom_bar_content, "field 'mBottomBarContentLayout'");
        target.mBottomBarContentLayout = finder.castView(view, R.id.bottom_bar_content, "field 'mBottomBarContentLayout'");
        // This description also names the method onClick because the view gets a click listener as
        // well as being stored in a field.
        view = finder.findRequiredView(source, R.id.detail_title1, "field 'mDetailTitle1' and method 'onClick'");
        target.mDetailTitle1 = finder.castView(view, R.id.detail_title1, "field 'mDetailTitle1'");
        // DebouncingOnClickListener filters out rapid repeated clicks before calling doClick. The
        // clicked view is passed on to onClick, which reads that view's tag to decide which tab to
        // show.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        // Same wiring as the first title: the field is stored and clicks are forwarded to the
        // shared onClick handler.
        view = finder.findRequiredView(source, R.id.detail_title2, "field 'mDetailTitle2' and method 'onClick'");
        target.mDetailTitle2 = finder.castView(view, R.id.detail_title2, "field 'mDetailTitle2'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        // Same wiring again for the third title. All three titles share the one handler, and the
        // tab is told apart only by the view's tag.
        view = finder.findRequiredView(source, R.id.detail_title3, "field 'mDetailTitle3' and method 'onClick'");
        target.mDetailTitle3 = finder.castView(view, R.id.detail_title3, "field 'mDetailTitle3'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.detail_webview1, "field 'mDetailWebview1'");
        target.mDetailWebview1 = finder.castView(view, R.id.detail_webview1, "field 'mDetailWebview1'");
        view = finder.findRequiredView(source, R.id.detail_webview2, "field 'mDetailWebview2'");
        target.mDetailWebview2 = finder.castView(view, R.id.detail_webview2, "field 'mDetailWebview2'");
        view = finder.findRequiredView(source, R.id.detail_webview3, "field 'mDetailWebview3'");
        target.mDetailWebview3 = finder.castView(view, R.id.detail_webview3, "field 'mDetailWebview3'");
        // The lookup is done by id, so the field name title_tv does not need to match the id name
        // group_item_detail_title_tv.
        view = finder.findRequiredView(source, R.id.group_item_detail_title_tv, "field 'title_tv'");
        target.title_tv = finder.castView(view, R.id.group_item_detail_title_tv, "field 'title_tv'");
    }

    /**
     * Nulls exactly the fields assigned in bind, in the same order. The click listeners set on the
     * title views are not removed here, and they still hold a reference to target.
     */
    @Override public void unbind(T target) {
        target.mContainerView = null;
        target.mViewPager = null;
        target.mViewPagerIndicator = null;
        target.mItemImageLayout = null;
        target.mItemNameTextView = null;
        target.mShowDetailBtn = null;
        target.mItemPriceTextView = null;
        target.mItemDiscountTextView = null;
        target.mItemStoreLabelsLayout = null;
        target.mOriginPriceTextView = null;
        target.mItemSoldTextView = null;
        target.mItemBrandImageView = null;
        target.mItemBrandTextView = null;
        target.mStoreCountTextView = null;
        target.mShowAddressBtn = null;
        target.mItemStoreContainer = null;
        target.mItemStoreLayout = null;
        target.mNoticeWebView = null;
        target.mBaseView = null;
        target.mDetailView = null;
        target.mDetailScrollView = null;
        target.mShareBtn = null;
        target.mNavigationBarSeparator = null;
        target.mNavigationBar = null;
        target.mOrderBtn = null;
        target.mHintTextView = null;
        target.mOrderPriceTextView = null;
        target.mItemSoldImageView = null;
        target.mNoticeTextView = null;
        target.mCounterLayout = null;
        target.mCounterImageView = null;
        target.mCounterTextView = null;
        target.mBottomBarContentLayout = null;
        target.mDetailTitle1 = null;
        target.mDetailTitle2 = null;
        target.mDetailTitle3 = null;
        target.mDetailWebview1 = null;
        target.mDetailWebview2 = null;
        target.mDetailWebview3 = null;
        target.title_tv = null;
    }
}
