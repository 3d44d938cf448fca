/*
 * Binds the payment result screen's navigation bar, two buttons and two recipient text views to
 * the activity's fields, and clears them on unbind. This binder has no parent binder to call, so
 * it handles every field itself. Each view is required and must be castable to its field's type.
 */
package com.dradelor.yoju.order;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dradelor.yoju.R;
import com.dradelor.yoju.base.YJNavigationBar;

public class YJOnlinePayResultActivity$$ViewBinder<T extends YJOnlinePayResultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a wrong view type makes findRequiredView or castView throw
   * IllegalStateException, with the field named in the message.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navi_bar, "field 'mNavigationBar'");
    target.mNavigationBar = finder.castView(view, R.id.navi_bar, "field 'mNavigationBar'");
    view = finder.findRequiredView(source, R.id.onlinepay_gotohome_btn, "field 'gotoHome_btn'");
    target.gotoHome_btn = finder.castView(view, R.id.onlinepay_gotohome_btn, "field 'gotoHome_btn'");
    view = finder.findRequiredView(source, R.id.onlinepay_orderdetail_btn, "field 'orderDetail_btn'");
    target.orderDetail_btn = finder.castView(view, R.id.onlinepay_orderdetail_btn, "field 'orderDetail_btn'");
    view = finder.findRequiredView(source, R.id.onlinepay_send_name, "field 'sendName_tv'");
    target.sendName_tv = finder.castView(view, R.id.onlinepay_send_name, "field 'sendName_tv'");
    view = finder.findRequiredView(source, R.id.onlinepay_send_addr, "field 'sendAddr_tv'");
    target.sendAddr_tv = finder.castView(view, R.id.onlinepay_send_addr, "field 'sendAddr_tv'");
  }

  @Override public void unbind(T target) {
    target.mNavigationBar = null;
    target.gotoHome_btn = null;
    target.orderDetail_btn = null;
    target.sendName_tv = null;
    target.sendAddr_tv = null;
  }
}
