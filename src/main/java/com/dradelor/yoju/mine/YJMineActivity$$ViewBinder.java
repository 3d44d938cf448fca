/*
 * Connects YJMineActivity's view fields and click handling to the inflated layout. bind looks up
 * each id in source, casts the view to the field's type and stores it on target. The logout, login
 * and register views also get a debouncing listener that forwards to target.onClick, so that one
 * method dispatches all three by view id. unbind nulls the same eleven fields again.
 */
package com.dradelor.yoju.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradelor.yoju.R;

public class YJMineActivity$$ViewBinder<T extends YJMineActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the quoted description when the id is absent from source, so
     * every id listed here must exist in the layout; castView then converts the view to the
     * field's declared type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar_image_view, "field 'mAvatarImageView'");
    target.mAvatarImageView = finder.castView(view, R.id.avatar_image_view, "field 'mAvatarImageView'");
    view = finder.findRequiredView(source, R.id.order_status_layout, "field 'mOrderStatusLayout'");
    target.mOrderStatusLayout = finder.castView(view, R.id.order_status_layout, "field 'mOrderStatusLayout'");
    view = finder.findRequiredView(source, R.id.func_layout, "field 'mFuncLayout'");
    target.mFuncLayout = finder.castView(view, R.id.func_layout, "field 'mFuncLayout'");
    view = finder.findRequiredView(source, R.id.order_pay_text_view, "field 'mOrderPayTextView'");
    target.mOrderPayTextView = finder.castView(view, R.id.order_pay_text_view, "field 'mOrderPayTextView'");
    view = finder.findRequiredView(source, R.id.order_delivery_text_view, "field 'mOrderDeliveryTextView'");
    target.mOrderDeliveryTextView = finder.castView(view, R.id.order_delivery_text_view, "field 'mOrderDeliveryTextView'");
    view = finder.findRequiredView(source, R.id.order_receipt_text_view, "field 'mOrderReceiptTextView'");
    target.mOrderReceiptTextView = finder.castView(view, R.id.order_receipt_text_view, "field 'mOrderReceiptTextView'");
    view = finder.findRequiredView(source, R.id.order_shop_text_view, "field 'mOrderShopTextView'");
    target.mOrderShopTextView = finder.castView(view, R.id.order_shop_text_view, "field 'mOrderShopTextView'");
    view = finder.findRequiredView(source, R.id.app_version_text_view, "field 'mAppVersionTextView'");
    target.mAppVersionTextView = finder.castView(view, R.id.app_version_text_view, "field 'mAppVersionTextView'");
    view = finder.findRequiredView(source, R.id.user_name_text_view, "field 'mUserNameTextView'");
    target.mUserNameTextView = finder.castView(view, R.id.user_name_text_view, "field 'mUserNameTextView'");
    view = finder.findRequiredView(source, R.id.login_layout, "field 'mLoginLayout'");
    target.mLoginLayout = finder.castView(view, R.id.login_layout, "field 'mLoginLayout'");
    // The logout view is both a field and a click target, so one lookup serves both, and its
    // description names both uses.
    view = finder.findRequiredView(source, R.id.navi_bar_right_item, "field 'mLogoutBtn' and method 'onClick'");
    target.mLogoutBtn = finder.castView(view, R.id.navi_bar_right_item, "field 'mLogoutBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // login_btn and register_btn are looked up only to attach listeners; no field keeps a
    // reference to them.
    view = finder.findRequiredView(source, R.id.login_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the field references; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mAvatarImageView = null;
    target.mOrderStatusLayout = null;
    target.mFuncLayout = null;
    target.mOrderPayTextView = null;
    target.mOrderDeliveryTextView = null;
    target.mOrderReceiptTextView = null;
    target.mOrderShopTextView = null;
    target.mAppVersionTextView = null;
    target.mUserNameTextView = null;
    target.mLoginLayout = null;
    target.mLogoutBtn = null;
  }
}
