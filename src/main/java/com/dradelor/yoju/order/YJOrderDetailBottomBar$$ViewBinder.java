/*
 * Binds the order bottom bar's sixteen views to its fields and routes clicks on nine of them to
 * the bar's onClick. Each clickable view gets its own DebouncingOnClickListener, which forwards
 * the tapped view so one handler can branch on its id. The other seven views are only bound: three
 * text views, two counters and two RelativeLayout containers. unbind nulls every field.
 */
package com.dradelor.yoju.order;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradelor.yoju.R;

/**
 * Silences all compiler warnings in this binder class.
 */
@SuppressWarnings("all")
public class YJOrderDetailBottomBar$$ViewBinder<T extends YJOrderDetailBottomBar> implements ButterKnife.ViewBinder<T> {
  /**
   * The target is the bar and source is the root to search. Every view is required, so a missing
   * id or a view of the wrong class stops binding with an IllegalStateException that quotes the
   * description string.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a failure points at both bindings
    // that need this id.
    view = finder.findRequiredView(source, R.id.status_delivery, "field 'mStatusDelivery' and method 'onClick'");
    target.mStatusDelivery = finder.castView(view, R.id.status_delivery, "field 'mStatusDelivery'");
    // DebouncingOnClickListener drops a click that arrives before an earlier debounced click has
    // been re-enabled. A quick double tap therefore does not call onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // p0 is the clicked view; forwarding it lets onClick tell the nine buttons apart by
          // getId.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.status_receipt, "field 'mStatusReceipt' and method 'onClick'");
    target.mStatusReceipt = finder.castView(view, R.id.status_receipt, "field 'mStatusReceipt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.status_done, "field 'mStatusDone' and method 'onClick'");
    target.mStatusDone = finder.castView(view, R.id.status_done, "field 'mStatusDone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.status_time_out, "field 'mStatusTimeOut' and method 'onClick'");
    target.mStatusTimeOut = finder.castView(view, R.id.status_time_out, "field 'mStatusTimeOut'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.status_shop_confirm, "field 'mStatusShopConfirm' and method 'onClick'");
    target.mStatusShopConfirm = finder.castView(view, R.id.status_shop_confirm, "field 'mStatusShopConfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // These three text views are bound without listeners, so onClick never sees them.
    view = finder.findRequiredView(source, R.id.status_cancel, "field 'mStatusCancel'");
    target.mStatusCancel = finder.castView(view, R.id.status_cancel, "field 'mStatusCancel'");
    view = finder.findRequiredView(source, R.id.status_refunding, "field 'mStatusRefunding'");
    target.mStatusRefunding = finder.castView(view, R.id.status_refunding, "field 'mStatusRefunding'");
    view = finder.findRequiredView(source, R.id.status_refunded, "field 'mStatusRefunded'");
    target.mStatusRefunded = finder.castView(view, R.id.status_refunded, "field 'mStatusRefunded'");
    // The counter text view gets no listener; the two buttons bound next do.
    view = finder.findRequiredView(source, R.id.status_pay_counter_text_view, "field 'mStatusPayCounterTextView'");
    target.mStatusPayCounterTextView = finder.castView(view, R.id.status_pay_counter_text_view, "field 'mStatusPayCounterTextView'");
    view = finder.findRequiredView(source, R.id.status_pay_cancel_btn, "field 'mStatusPayCancelBtn' and method 'onClick'");
    target.mStatusPayCancelBtn = finder.castView(view, R.id.status_pay_cancel_btn, "field 'mStatusPayCancelBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.status_pay_pay_btn, "field 'mStatusPayPayBtn' and method 'onClick'");
    target.mStatusPayPayBtn = finder.castView(view, R.id.status_pay_pay_btn, "field 'mStatusPayPayBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The container is bound as a plain field with no listener.
    view = finder.findRequiredView(source, R.id.status_pay, "field 'mStatusPay'");
    target.mStatusPay = finder.castView(view, R.id.status_pay, "field 'mStatusPay'");
    view = finder.findRequiredView(source, R.id.status_shop_counter_text_view, "field 'mStatusShopCounterTextView'");
    target.mStatusShopCounterTextView = finder.castView(view, R.id.status_shop_counter_text_view, "field 'mStatusShopCounterTextView'");
    // The shop group has the same shape as the pay group: a counter, then two buttons with
    // listeners, then the container.
    view = finder.findRequiredView(source, R.id.status_shop_cancel_btn, "field 'mStatusShopCancelBtn' and method 'onClick'");
    target.mStatusShopCancelBtn = finder.castView(view, R.id.status_shop_cancel_btn, "field 'mStatusShopCancelBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.status_shop_pay_btn, "field 'mStatusShopPayBtn' and method 'onClick'");
    target.mStatusShopPayBtn = finder.castView(view, R.id.status_shop_pay_btn, "field 'mStatusShopPayBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.status_shop, "field 'mStatusShop'");
    target.mStatusShop = finder.castView(view, R.id.status_shop, "field 'mStatusShop'");
  }

  /**
   * Only the fields are cleared. The listeners set in bind stay attached to the views and still
   * refer to the bar.
   */
  @Override public void unbind(T target) {
    target.mStatusDelivery = null;
    target.mStatusReceipt = null;
    target.mStatusDone = null;
    target.mStatusTimeOut = null;
    target.mStatusShopConfirm = null;
    target.mStatusCancel = null;
    target.mStatusRefunding = null;
    target.mStatusRefunded = null;
    target.mStatusPayCounterTextView = null;
    target.mStatusPayCancelBtn = null;
    target.mStatusPayPayBtn = null;
    target.mStatusPay = null;
    target.mStatusShopCounterTextView = null;
    target.mStatusShopCancelBtn = null;
    target.mStatusShopPayBtn = null;
    target.mStatusShop = null;
  }
}
