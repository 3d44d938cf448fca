/*
 * Connects the order screen's layout views to the fields of YJOfflineOrderActivity, and later
 * drops those references. bind looks up each view by resource id in the given source, casts it to
 * the field's declared type and stores it on the target. The minus and add buttons also get a
 * click listener that forwards to the activity's onClick. unbind sets the same nineteen fields
 * back to null, so after it runs the activity no longer holds these views.
 */
package com.dradelor.yoju.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.volley.toolbox.NetworkImageView;
import com.dradelor.yoju.R;
import com.dradelor.yoju.base.YJNavigationBar;

/**
 * T is bounded by YJOfflineOrderActivity so that bind and unbind can write its package-private
 * fields directly, which works because this class shares that package.
 */
public class YJOfflineOrderActivity$$ViewBinder<T extends YJOfflineOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each pair of lines below finds a view and then
    // casts it.
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is not found in
    // source, and castView does the same when the view has the wrong type. Binding then stops at
    // that view, and the fields set before it keep their values.
    view = finder.findRequiredView(source, R.id.navi_bar, "field 'mNavigationBar'");
    target.mNavigationBar = finder.castView(view, R.id.navi_bar, "field 'mNavigationBar'");
    view = finder.findRequiredView(source, R.id.order_btn, "field 'mOrderBtn'");
    target.mOrderBtn = finder.castView(view, R.id.order_btn, "field 'mOrderBtn'");
    view = finder.findRequiredView(source, R.id.hint_text_view, "field 'mHintTextView'");
    target.mHintTextView = finder.castView(view, R.id.hint_text_view, "field 'mHintTextView'");
    view = finder.findRequiredView(source, R.id.order_price_text_view, "field 'mOrderPriceTextView'");
    target.mOrderPriceTextView = finder.castView(view, R.id.order_price_text_view, "field 'mOrderPriceTextView'");
    view = finder.findRequiredView(source, R.id.item_image_view, "field 'mItemImageView'");
    target.mItemImageView = finder.castView(view, R.id.item_image_view, "field 'mItemImageView'");
    view = finder.findRequiredView(source, R.id.message_edit_text, "field 'mMessageEditText'");
    target.mMessageEditText = finder.castView(view, R.id.message_edit_text, "field 'mMessageEditText'");
    view = finder.findRequiredView(source, R.id.item_name_text_view, "field 'mItemNameTextView'");
    target.mItemNameTextView = finder.castView(view, R.id.item_name_text_view, "field 'mItemNameTextView'");
    view = finder.findRequiredView(source, R.id.item_price_text_view, "field 'mItemPriceTextView'");
    target.mItemPriceTextView = finder.castView(view, R.id.item_price_text_view, "field 'mItemPriceTextView'");
    view = finder.findRequiredView(source, R.id.item_amount_text_view, "field 'mItemAmountTextView'");
    target.mItemAmountTextView = finder.castView(view, R.id.item_amount_text_view, "field 'mItemAmountTextView'");
    view = finder.findRequiredView(source, R.id.item_price_text_view2, "field 'mItemPriceTextView2'");
    target.mItemPriceTextView2 = finder.castView(view, R.id.item_price_text_view2, "field 'mItemPriceTextView2'");
    // The description also names onClick because this view gets a click handler right after its
    // field is set.
    view = finder.findRequiredView(source, R.id.minus_btn, "field 'mMinusBtn' and method 'onClick'");
    target.mMinusBtn = finder.castView(view, R.id.minus_btn, "field 'mMinusBtn'");
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap on minus or add is less likely to change the count twice. Both buttons call
    // the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.item_amount_text_view2, "field 'mItemAmountTextView2'");
    target.mItemAmountTextView2 = finder.castView(view, R.id.item_amount_text_view2, "field 'mItemAmountTextView2'");
    view = finder.findRequiredView(source, R.id.add_btn, "field 'mAddBtn' and method 'onClick'");
    target.mAddBtn = finder.castView(view, R.id.add_btn, "field 'mAddBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.item_total_price_text_view, "field 'mItemTotalPriceTextView'");
    target.mItemTotalPriceTextView = finder.castView(view, R.id.item_total_price_text_view, "field 'mItemTotalPriceTextView'");
    view = finder.findRequiredView(source, R.id.item_total_price_text_view2, "field 'mItemTotalPriceTextView2'");
    target.mItemTotalPriceTextView2 = finder.castView(view, R.id.item_total_price_text_view2, "field 'mItemTotalPriceTextView2'");
    view = finder.findRequiredView(source, R.id.item_preorder_text_view, "field 'mItemPreorderTextView'");
    target.mItemPreorderTextView = finder.castView(view, R.id.item_preorder_text_view, "field 'mItemPreorderTextView'");
    view = finder.findRequiredView(source, R.id.item_shop_pay_text_view, "field 'mItemShopPayTextView'");
    target.mItemShopPayTextView = finder.castView(view, R.id.item_shop_pay_text_view, "field 'mItemShopPayTextView'");
    view = finder.findRequiredView(source, R.id.item_preorder_relative_layout, "field 'preorder_relative_layout'");
    target.preorder_relative_layout = finder.castView(view, R.id.item_preorder_relative_layout, "field 'preorder_relative_layout'");
    view = finder.findRequiredView(source, R.id.item_shop_pay_relative_layout, "field 'shop_pay_relative_layout'");
    target.shop_pay_relative_layout = finder.castView(view, R.id.item_shop_pay_relative_layout, "field 'shop_pay_relative_layout'");
  }

  /**
   * Only the fields are cleared here, while the click listeners set in bind stay attached to their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.mNavigationBar = null;
    target.mOrderBtn = null;
    target.mHintTextView = null;
    target.mOrderPriceTextView = null;
    target.mItemImageView = null;
    target.mMessageEditText = null;
    target.mItemNameTextView = null;
    target.mItemPriceTextView = null;
    target.mItemAmountTextView = null;
    target.mItemPriceTextView2 = null;
    target.mMinusBtn = null;
    target.mItemAmountTextView2 = null;
    target.mAddBtn = null;
    target.mItemTotalPriceTextView = null;
    target.mItemTotalPriceTextView2 = null;
    target.mItemPreorderTextView = null;
    target.mItemShopPayTextView = null;
    target.preorder_relative_layout = null;
    target.shop_pay_relative_layout = null;
  }
}
