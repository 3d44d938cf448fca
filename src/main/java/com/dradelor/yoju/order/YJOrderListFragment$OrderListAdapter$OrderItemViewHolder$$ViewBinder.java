/*
 * Binds one order row of the list: it finds the row's text, image and button views by id, stores
 * them in the view holder's fields, and routes clicks on the action button to the holder's
 * onClick. Each view is required. A row layout that lacks any of these ids, or holds a view of
 * another type, fails at bind time with an exception.
 */
package com.dradelor.yoju.order;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.volley.toolbox.NetworkImageView;
import com.dradelor.yoju.R;

public class YJOrderListFragment$OrderListAdapter$OrderItemViewHolder$$ViewBinder<T extends YJOrderListFragment.OrderListAdapter.OrderItemViewHolder> implements ButterKnife.ViewBinder<T> {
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
    // The button is looked up once and serves both as a field and as the click source; the
    // description names both uses for the error message.
    view = finder.findRequiredView(source, R.id.action_btn, "field 'mActionBtn' and method 'onClick'");
    target.mActionBtn = finder.castView(view, R.id.action_btn, "field 'mActionBtn'");
    // The debouncing listener drops a click that comes while the previous one is still being
    // handled, so a quick double tap opens one payment screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Clears the fields but leaves the click listener on the button.
   */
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
