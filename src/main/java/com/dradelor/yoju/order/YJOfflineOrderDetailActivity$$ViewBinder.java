/*
 * Binds the offline order detail activity's views to its fields, and clears them again on unbind.
 * Each pair of calls looks up a required view by id in the source and casts it to the field's
 * type; the quoted text only names the field in the error raised when a view is missing. Only the
 * address button also gets a click listener, which forwards to the target's onClick. Both bind and
 * unbind call the superclass first, so the base activity's own views are handled along with these
 * ones.
 */
package com.dradelor.yoju.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradelor.yoju.R;

/**
 * T is bounded to the activity so the binder can write its package-visible fields directly;
 * extending the base binder lets one bind call cover the fields of both classes.
 */
public class YJOfflineOrderDetailActivity$$ViewBinder<T extends com.dradelor.yoju.order.YJOfflineOrderDetailActivity>
    extends YJOrderDetailBaseActivity$$ViewBinder<T> {
  /**
   * The super call must come first so base-class fields are bound before this class's.
   * ButterKnife's findRequiredView throws if an id is absent from the source, so one missing view
   * in the layout stops the whole bind.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // One local is reused for every lookup; after each pair of lines it only holds the view just
    // found, which is why the listener below must be attached right after the button's lookup.
    View view;
    view = finder.findRequiredView(source, R.id.navi_bar, "field 'mNavigationBar'");
    target.mNavigationBar = finder.castView(view, R.id.navi_bar, "field 'mNavigationBar'");
    view = finder.findRequiredView(source, R.id.shop_container_layout, "field 'mShopContainerLayout'");
    target.mShopContainerLayout = finder.castView(view, R.id.shop_container_layout, "field 'mShopContainerLayout'");
    view = finder.findRequiredView(source, R.id.order_sn_text_view, "field 'mOrderSnTextView'");
    target.mOrderSnTextView = finder.castView(view, R.id.order_sn_text_view, "field 'mOrderSnTextView'");
    view = finder.findRequiredView(source, R.id.item_image_view, "field 'mItemImageView'");
    target.mItemImageView = finder.castView(view, R.id.item_image_view, "field 'mItemImageView'");
    view = finder.findRequiredView(source, R.id.item_name_text_view, "field 'mItemNameTextView'");
    target.mItemNameTextView = finder.castView(view, R.id.item_name_text_view, "field 'mItemNameTextView'");
    view = finder.findRequiredView(source, R.id.item_price_text_view, "field 'mItemPriceTextView'");
    target.mItemPriceTextView = finder.castView(view, R.id.item_price_text_view, "field 'mItemPriceTextView'");
    view = finder.findRequiredView(source, R.id.item_amount_text_view, "field 'mItemAmountTextView'");
    target.mItemAmountTextView = finder.castView(view, R.id.item_amount_text_view, "field 'mItemAmountTextView'");
    // This description names both the field and the method because the same view serves both; the
    // cast that follows uses the field-only text.
    view = finder.findRequiredView(source, R.id.show_address_btn, "field 'mShowAddressBtn' and method 'onClick'");
    target.mShowAddressBtn = finder.castView(view, R.id.show_address_btn, "field 'mShowAddressBtn'");
    // The listener goes on the view itself, and the target's onClick tells views apart by id, so
    // it must keep a case for this button id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener drops taps that arrive before the previous one has been handled,
      // so a quick double tap toggles the store list once, not twice.
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_price_text_view2, "field 'mItemPriceTextView2'");
    target.mItemPriceTextView2 = finder.castView(view, R.id.item_price_text_view2, "field 'mItemPriceTextView2'");
    view = finder.findRequiredView(source, R.id.item_amount_text_view2, "field 'mItemAmountTextView2'");
    target.mItemAmountTextView2 = finder.castView(view, R.id.item_amount_text_view2, "field 'mItemAmountTextView2'");
    view = finder.findRequiredView(source, R.id.item_total_price_text_view, "field 'mItemTotalPriceTextView'");
    target.mItemTotalPriceTextView = finder.castView(view, R.id.item_total_price_text_view, "field 'mItemTotalPriceTextView'");
    view = finder.findRequiredView(source, R.id.item_preorder_text_view, "field 'mItemPreorderTextView'");
    target.mItemPreorderTextView = finder.castView(view, R.id.item_preorder_text_view, "field 'mItemPreorderTextView'");
    view = finder.findRequiredView(source, R.id.item_shop_pay_text_view, "field 'mItemShopPayTextView'");
    target.mItemShopPayTextView = finder.castView(view, R.id.item_shop_pay_text_view, "field 'mItemShopPayTextView'");
    view = finder.findRequiredView(source, R.id.item_total_price_text_view2, "field 'mItemTotalPriceTextView2'");
    target.mItemTotalPriceTextView2 = finder.castView(view, R.id.item_total_price_text_view2, "field 'mItemTotalPriceTextView2'");
    view = finder.findRequiredView(source, R.id.order_date, "field 'mOrderDate'");
    target.mOrderDate = finder.castView(view, R.id.order_date, "field 'mOrderDate'");
    // The snake_case fields are bound the same way; the ids and field names need not match, since
    // only the annotation's id and the text here tie them together.
    view = finder.findRequiredView(source, R.id.offline_order_detail_store_count, "field 'store_count_tv'");
    target.store_count_tv = finder.castView(view, R.id.offline_order_detail_store_count, "field 'store_count_tv'");
    view = finder.findRequiredView(source, R.id.offline_preorder_describe, "field 'preorder_describe_tv'");
    target.preorder_describe_tv = finder.castView(view, R.id.offline_preorder_describe, "field 'preorder_describe_tv'");
    view = finder.findRequiredView(source, R.id.offline_balance_describe, "field 'balance_describe_tv'");
    target.balance_describe_tv = finder.castView(view, R.id.offline_balance_describe, "field 'balance_describe_tv'");
    view = finder.findRequiredView(source, R.id.offline_preorder_relative_layout, "field 'preorder_relative_layout'");
    target.preorder_relative_layout = finder.castView(view, R.id.offline_preorder_relative_layout, "field 'preorder_relative_layout'");
    view = finder.findRequiredView(source, R.id.item_shop_pay_relative_layout, "field 'shop_pay_relative_layout'");
    target.shop_pay_relative_layout = finder.castView(view, R.id.item_shop_pay_relative_layout, "field 'shop_pay_relative_layout'");
    view = finder.findRequiredView(source, R.id.offline_promotion_describe_tv, "field 'promotion_describe_tv'");
    target.promotion_describe_tv = finder.castView(view, R.id.offline_promotion_describe_tv, "field 'promotion_describe_tv'");
    view = finder.findRequiredView(source, R.id.order_detail_pay_total_describe_tv, "field 'pay_total_describe_tv'");
    target.pay_total_describe_tv = finder.castView(view, R.id.order_detail_pay_total_describe_tv, "field 'pay_total_describe_tv'");
  }

  /**
   * Nulls each of the 22 fields set in bind, after the base binder has cleared its own, so the
   * activity stops holding its views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // From here on, any code in the activity that reads these fields gets null, so it must not run
    // after unbind.
    target.mNavigationBar = null;
    target.mShopContainerLayout = null;
    target.mOrderSnTextView = null;
    target.mItemImageView = null;
    target.mItemNameTextView = null;
    target.mItemPriceTextView = null;
    target.mItemAmountTextView = null;
    target.mShowAddressBtn = null;
    target.mItemPriceTextView2 = null;
    target.mItemAmountTextView2 = null;
    target.mItemTotalPriceTextView = null;
    target.mItemPreorderTextView = null;
    target.mItemShopPayTextView = null;
    target.mItemTotalPriceTextView2 = null;
    target.mOrderDate = null;
    target.store_count_tv = null;
    target.preorder_describe_tv = null;
    target.balance_describe_tv = null;
    target.preorder_relative_layout = null;
    target.shop_pay_relative_layout = null;
    target.promotion_describe_tv = null;
    target.pay_total_describe_tv = null;
  }
}
