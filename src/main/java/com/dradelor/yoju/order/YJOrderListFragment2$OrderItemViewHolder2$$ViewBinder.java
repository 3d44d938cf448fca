/*
 * Binds the views of one order row into an OrderItemViewHolder2 and clears them again. bind finds
 * each view by id in source, casts it to its field's type and stores it on the target, then routes
 * the action button's clicks to target.onClick; unbind sets the same eight fields back to null so
 * the holder no longer holds any views. bind has to run before any of these fields are read.
 */
package com.dradelor.yoju.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradelor.yoju.R;

public class YJOrderListFragment2$OrderItemViewHolder2$$ViewBinder<T extends YJOrderListFragment2.OrderItemViewHolder2> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description when an id is absent from source, so a
   * layout missing any of these ids stops at the first missing one instead of leaving a null
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_text_view, "field 'mOrderTextView'");
    target.mOrderTextView = finder.castView(view, R.id.order_text_view, "field 'mOrderTextView'");
    view = finder.findRequiredView(source, R.id.order_status_text_view, "field 'mOrderStatusTextView'");
    target.mOrderStatusTextView = finder.castView(view, R.id.order_status_text_view, "field 'mOrderStatusTextView'");
    view = finder.findRequiredView(source, R.id.item_image_view, "field 'mItemImageView'");
    target.mItemImageView = finder.castView(view, R.id.item_image_view, "field 'mItemImageView'");
    view = finder.findRequiredView(source, R.id.item_name_text_view, "field 'mItemNameTextView'");
    target.mItemNameTextView = finder.castView(view, R.id.item_name_text_view, "field 'mItemNameTextView'");
    view = finder.findRequiredView(source, R.id.item_price_text_view, "field 'mItemPriceTextView'");
    target.mItemPriceTextView = finder.castView(view, R.id.item_price_text_view, "field 'mItemPriceTextView'");
    view = finder.findRequiredView(source, R.id.item_amount_text_view, "field 'mItemAmountTextView'");
    target.mItemAmountTextView = finder.castView(view, R.id.item_amount_text_view, "field 'mItemAmountTextView'");
    view = finder.findRequiredView(source, R.id.total_price_text_view, "field 'mTotalPriceTextView'");
    target.mTotalPriceTextView = finder.castView(view, R.id.total_price_text_view, "field 'mTotalPriceTextView'");
    // This view feeds both a field and a click method, so the description names both.
    view = finder.findRequiredView(source, R.id.action_btn, "field 'mActionBtn' and method 'onClick'");
    target.mActionBtn = finder.castView(view, R.id.action_btn, "field 'mActionBtn'");
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mOrderTextView = null;
    target.mOrderStatusTextView = null;
    target.mItemImageView = null;
    target.mItemNameTextView = null;
    target.mItemPriceTextView = null;
    target.mItemAmountTextView = null;
    target.mTotalPriceTextView = null;
    target.mActionBtn = null;
  }
}
