/*
 * Copies the views of YJOnlineOrderActivity's layout into its annotated fields and routes taps on
 * three of them to its onClick method. bind walks a fixed list of view IDs. For each it looks the
 * view up in the source, casts it to the field's type and stores it on the target. The address
 * row, the minus button and the add button also get click listeners that forward to
 * target.onClick. unbind sets those same fields back to null so the activity stops holding its
 * views.
 */
package com.dradelor.yoju.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradelor.yoju.R;

// Generated code from Butter Knife. Do not modify!
public class YJOnlineOrderActivity$$ViewBinder<T extends com.dradelor.yoju.order.YJOnlineOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is set by the same pair of calls: findRequiredView locates the view by ID and
   * castView converts it to the declared field type. The quoted text is only used in the error
   * Butter Knife raises when a view is missing or has the wrong class. A layout lacking any of
   * these IDs therefore fails here rather than later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local `view` is reused for every lookup, so it must be read right after each
    // findRequiredView, before the next lookup replaces it.
    view = finder.findRequiredView(source, R.id.navi_bar, "field 'mNavigationBar'");
    target.mNavigationBar = finder.castView(view, R.id.navi_bar, "field 'mNavigationBar'");
    view = finder.findRequiredView(source, R.id.order_btn, "field 'mOrderBtn'");
    target.mOrderBtn = finder.castView(view, R.id.order_btn, "field 'mOrderBtn'");
    view = finder.findRequiredView(source, R.id.hint_text_view, "field 'mHintTextView'");
    target.mHintTextView = finder.castView(view, R.id.hint_text_view, "field 'mHintTextView'");
    view = finder.findRequiredView(source, R.id.order_price_text_view, "field 'mOrderPriceTextView'");
    target.mOrderPriceTextView = finder.castView(view, R.id.order_price_text_view, "field 'mOrderPriceTextView'");
    // The description names both the field and onClick because this view is stored and also
    // receives a listener. The listener is attached to `view` before `view` is reassigned at the
    // next lookup.
    view = finder.findRequiredView(source, R.id.address_layout, "field 'mAddressLayout' and method 'onClick'");
    target.mAddressLayout = finder.castView(view, R.id.address_layout, "field 'mAddressLayout'");
    // A debouncing listener collapses quick repeated taps into one call, so a double tap on the
    // address row opens the address picker once. The tapped view is handed on so onClick can
    // switch on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.counter_layout, "field 'mCounterLayout'");
    target.mCounterLayout = finder.castView(view, R.id.counter_layout, "field 'mCounterLayout'");
    view = finder.findRequiredView(source, R.id.no_addrees_text_view, "field 'mNoAddreesTextView'");
    target.mNoAddreesTextView = finder.castView(view, R.id.no_addrees_text_view, "field 'mNoAddreesTextView'");
    view = finder.findRequiredView(source, R.id.user_name_text_view, "field 'mUserNameTextView'");
    target.mUserNameTextView = finder.castView(view, R.id.user_name_text_view, "field 'mUserNameTextView'");
    view = finder.findRequiredView(source, R.id.phone_text_view, "field 'mPhoneTextView'");
    target.mPhoneTextView = finder.castView(view, R.id.phone_text_view, "field 'mPhoneTextView'");
    view = finder.findRequiredView(source, R.id.address_text_view, "field 'mAddressTextView'");
    target.mAddressTextView = finder.castView(view, R.id.address_text_view, "field 'mAddressTextView'");
    view = finder.findRequiredView(source, R.id.item_image_view, "field 'mItemImageView'");
    target.mItemImageView = finder.castView(view, R.id.item_image_view, "field 'mItemImageView'");
    view = finder.findRequiredView(source, R.id.item_name_text_view, "field 'mItemNameTextView'");
    target.mItemNameTextView = finder.castView(view, R.id.item_name_text_view, "field 'mItemNameTextView'");
    view = finder.findRequiredView(source, R.id.item_price_text_view, "field 'mItemPriceTextView'");
    target.mItemPriceTextView = finder.castView(view, R.id.item_price_text_view, "field 'mItemPriceTextView'");
    view = finder.findRequiredView(source, R.id.item_amount_text_view, "field 'mItemAmountTextView'");
    target.mItemAmountTextView = finder.castView(view, R.id.item_amount_text_view, "field 'mItemAmountTextView'");
    view = finder.findRequiredView(source, R.id.item_price_text_view2, "field 'mItemPriceTextView2'");
    target.mItemPriceTextView2 = finder.castView(view, R.id.item_price_text_view2, "field 'mItemPriceTextView2'");
    // The minus button forwards to the same onClick as the add button and the address row. The
    // activity tells them apart by view ID, so all three IDs must stay distinct.
    view = finder.findRequiredView(source, R.id.minus_btn, "field 'mMinusBtn' and method 'onClick'");
    target.mMinusBtn = finder.castView(view, R.id.minus_btn, "field 'mMinusBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_amount_text_view2, "field 'mItemAmountTextView2'");
    target.mItemAmountTextView2 = finder.castView(view, R.id.item_amount_text_view2, "field 'mItemAmountTextView2'");
    // The add button uses the same forwarding. The stock and purchase-limit checks happen inside
    // onClick, not in this listener.
    view = finder.findRequiredView(source, R.id.add_btn, "field 'mAddBtn' and method 'onClick'");
    target.mAddBtn = finder.castView(view, R.id.add_btn, "field 'mAddBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_total_price_text_view, "field 'mItemTotalPriceTextView'");
    target.mItemTotalPriceTextView = finder.castView(view, R.id.item_total_price_text_view, "field 'mItemTotalPriceTextView'");
    view = finder.findRequiredView(source, R.id.item_total_price_text_view2, "field 'mItemTotalPriceTextView2'");
    target.mItemTotalPriceTextView2 = finder.castView(view, R.id.item_total_price_text_view2, "field 'mItemTotalPriceTextView2'");
    view = finder.findRequiredView(source, R.id.counter_image_view, "field 'mCounterImageView'");
    target.mCounterImageView = finder.castView(view, R.id.counter_image_view, "field 'mCounterImageView'");
    view = finder.findRequiredView(source, R.id.counter_text_view, "field 'mCounterTextView'");
    target.mCounterTextView = finder.castView(view, R.id.counter_text_view, "field 'mCounterTextView'");
    view = finder.findRequiredView(source, R.id.bottom_bar_content, "field 'mBottomBarContent'");
    target.mBottomBarContent = finder.castView(view, R.id.bottom_bar_content, "field 'mBottomBarContent'");
    view = finder.findRequiredView(source, R.id.message_edit_text, "field 'mMessageEditText'");
    target.mMessageEditText = finder.castView(view, R.id.message_edit_text, "field 'mMessageEditText'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views. Any activity
   * code that runs after unbind and touches these fields will find null.
   */
  @Override public void unbind(T target) {
    target.mNavigationBar = null;
    target.mOrderBtn = null;
    target.mHintTextView = null;
    target.mOrderPriceTextView = null;
    target.mAddressLayout = null;
    target.mCounterLayout = null;
    target.mNoAddreesTextView = null;
    target.mUserNameTextView = null;
    target.mPhoneTextView = null;
    target.mAddressTextView = null;
    target.mItemImageView = null;
    target.mItemNameTextView = null;
    target.mItemPriceTextView = null;
    target.mItemAmountTextView = null;
    target.mItemPriceTextView2 = null;
    target.mMinusBtn = null;
    target.mItemAmountTextView2 = null;
    target.mAddBtn = null;
    target.mItemTotalPriceTextView = null;
    target.mItemTotalPriceTextView2 = null;
    target.mCounterImageView = null;
    target.mCounterTextView = null;
    target.mBottomBarContent = null;
    target.mMessageEditText = null;
  }
}
