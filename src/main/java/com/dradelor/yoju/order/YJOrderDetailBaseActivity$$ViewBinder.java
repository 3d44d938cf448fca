/*
 * Connects a YJOrderDetailBaseActivity, or a subclass of it, to its layout. bind looks up each
 * required view by resource id through the Finder, casts it into the matching field of the target,
 * and attaches debounced click listeners that all forward to the target's one onClick method.
 * unbind sets the same eighteen fields back to null, so the activity no longer holds the views
 * through them. The fields hold views only after bind has run and until unbind runs.
 */
package com.dradelor.yoju.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradelor.yoju.R;

/**
 * The type parameter lets one binder serve any subclass, because every assignment goes through
 * fields declared on the base activity.
 */
public class YJOrderDetailBaseActivity$$ViewBinder<T extends com.dradelor.yoju.order.YJOrderDetailBaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener is attached before the local is
    // reassigned.
    View view;
    // findRequiredView throws an exception quoting this description when source has no view with
    // the id, so a layout missing any of these ids stops binding at that view. castView uses its
    // description the same way when the found view's class does not fit the field.
    view = finder.findRequiredView(source, R.id.navi_bar_title_view, "field 'title_tv'");
    target.title_tv = finder.castView(view, R.id.navi_bar_title_view, "field 'title_tv'");
    view = finder.findRequiredView(source, R.id.bottom_bar, "field 'mBottomBar'");
    target.mBottomBar = finder.castView(view, R.id.bottom_bar, "field 'mBottomBar'");
    view = finder.findRequiredView(source, R.id.status_pay_counter_text_view, "field 'mStatusPayCounterTextView'");
    target.mStatusPayCounterTextView = finder.castView(view, R.id.status_pay_counter_text_view, "field 'mStatusPayCounterTextView'");
    view = finder.findRequiredView(source, R.id.status_shop_counter_text_view, "field 'mStatusShopCounterTextView'");
    target.mStatusShopCounterTextView = finder.castView(view, R.id.status_shop_counter_text_view, "field 'mStatusShopCounterTextView'");
    // This id is bound to both a field and the click handler, which is why the lookup description
    // names both.
    view = finder.findRequiredView(source, R.id.status_delivery, "field 'mStatusDelivery' and method 'onClick'");
    target.mStatusDelivery = finder.castView(view, R.id.status_delivery, "field 'mStatusDelivery'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap opens one confirmation dialog rather than two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // Each listener passes the clicked view itself, so the activity's onClick can only tell
          // the buttons apart by view id.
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
    view = finder.findRequiredView(source, R.id.status_cancel, "field 'mStatusCancel'");
    target.mStatusCancel = finder.castView(view, R.id.status_cancel, "field 'mStatusCancel'");
    view = finder.findRequiredView(source, R.id.status_refunding, "field 'mStatusRefunding'");
    target.mStatusRefunding = finder.castView(view, R.id.status_refunding, "field 'mStatusRefunding'");
    view = finder.findRequiredView(source, R.id.status_refunded, "field 'mStatusRefunded'");
    target.mStatusRefunded = finder.castView(view, R.id.status_refunded, "field 'mStatusRefunded'");
    view = finder.findRequiredView(source, R.id.status_pay, "field 'mStatusPay'");
    target.mStatusPay = finder.castView(view, R.id.status_pay, "field 'mStatusPay'");
    view = finder.findRequiredView(source, R.id.status_shop, "field 'mStatusShop'");
    target.mStatusShop = finder.castView(view, R.id.status_shop, "field 'mStatusShop'");
    view = finder.findRequiredView(source, R.id.order_detail_bar_wait_pay_time_tv, "field 'wait_pay_time_tv'");
    target.wait_pay_time_tv = finder.castView(view, R.id.order_detail_bar_wait_pay_time_tv, "field 'wait_pay_time_tv'");
    view = finder.findRequiredView(source, R.id.order_detail_bar_wait_to_shop_time_tv, "field 'wait_to_shop_time_tv'");
    target.wait_to_shop_time_tv = finder.castView(view, R.id.order_detail_bar_wait_to_shop_time_tv, "field 'wait_to_shop_time_tv'");
    view = finder.findRequiredView(source, R.id.order_detail_bar_wait_to_shop_counter_img, "field 'wait_to_shop_counter_img'");
    target.wait_to_shop_counter_img = finder.castView(view, R.id.order_detail_bar_wait_to_shop_counter_img, "field 'wait_to_shop_counter_img'");
    view = finder.findRequiredView(source, R.id.order_detail_bar_wait_pay_counter_img, "field 'wait_pay_counter_img'");
    target.wait_pay_counter_img = finder.castView(view, R.id.order_detail_bar_wait_pay_counter_img, "field 'wait_pay_counter_img'");
    // These four buttons are bound for clicks only and get no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.status_pay_cancel_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.status_pay_pay_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.status_shop_cancel_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.status_shop_pay_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only fields are cleared here, and the listeners stay on their views. Each anonymous listener
   * still captures target, so a view that outlives the activity keeps it reachable.
   */
  @Override
  public void unbind(T target) {
    target.title_tv = null;
    target.mBottomBar = null;
    target.mStatusPayCounterTextView = null;
    target.mStatusShopCounterTextView = null;
    target.mStatusDelivery = null;
    target.mStatusReceipt = null;
    target.mStatusDone = null;
    target.mStatusTimeOut = null;
    target.mStatusShopConfirm = null;
    target.mStatusCancel = null;
    target.mStatusRefunding = null;
    target.mStatusRefunded = null;
    target.mStatusPay = null;
    target.mStatusShop = null;
    target.wait_pay_time_tv = null;
    target.wait_to_shop_time_tv = null;
    target.wait_to_shop_counter_img = null;
    target.wait_pay_counter_img = null;
  }
}
