/*
 * Connects the online order detail screen's thirteen views to the activity's fields, and releases
 * them again. bind lets the parent binder fill the inherited fields first. It then looks up each
 * view by its layout id and casts it to the field's declared type. unbind reverses this: it clears
 * the parent's fields first, then the subclass fields. The quoted descriptions appear only in the
 * error raised when a required view is missing or has the wrong type.
 */
package com.dradelor.yoju.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.toolbox.NetworkImageView;
import com.dradelor.yoju.R;

/**
 * Silences all compiler warnings in this binder class.
 */
@SuppressWarnings("all")
public class YJOnlineOrderDetailActivity$$ViewBinder<T extends YJOnlineOrderDetailActivity> extends YJOrderDetailBaseActivity$$ViewBinder<T> {
  /**
   * Called with the activity as target. Every view here is required, so a layout that lacks any of
   * these ids fails binding with an IllegalStateException instead of leaving a field null.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Parent binding runs first, so the base activity's fields are ready before the subclass's.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.online_detail_orderCn_tv, "field 'orderCn_tv'");
    target.orderCn_tv = finder.castView(view, R.id.online_detail_orderCn_tv, "field 'orderCn_tv'");
    view = finder.findRequiredView(source, R.id.online_detail_sendname_tv, "field 'sendname_tv'");
    target.sendname_tv = finder.castView(view, R.id.online_detail_sendname_tv, "field 'sendname_tv'");
    view = finder.findRequiredView(source, R.id.online_detail_sendaddr_tv, "field 'sendaddr_tv'");
    target.sendaddr_tv = finder.castView(view, R.id.online_detail_sendaddr_tv, "field 'sendaddr_tv'");
    // The product image, name, price and amount, and the total below, use generic item_ and total_
    // ids rather than online_detail_ ones. The layout must still contain views with those exact
    // ids.
    view = finder.findRequiredView(source, R.id.item_image_view, "field 'itemImg_img'");
    target.itemImg_img = finder.castView(view, R.id.item_image_view, "field 'itemImg_img'");
    view = finder.findRequiredView(source, R.id.item_name_text_view, "field 'itemName_tv'");
    target.itemName_tv = finder.castView(view, R.id.item_name_text_view, "field 'itemName_tv'");
    view = finder.findRequiredView(source, R.id.item_price_text_view, "field 'price_tv'");
    target.price_tv = finder.castView(view, R.id.item_price_text_view, "field 'price_tv'");
    view = finder.findRequiredView(source, R.id.item_amount_text_view, "field 'amount_tv'");
    target.amount_tv = finder.castView(view, R.id.item_amount_text_view, "field 'amount_tv'");
    view = finder.findRequiredView(source, R.id.online_detail_price_tv, "field 'price_detail_tv'");
    target.price_detail_tv = finder.castView(view, R.id.online_detail_price_tv, "field 'price_detail_tv'");
    view = finder.findRequiredView(source, R.id.online_detail_count_tv, "field 'count_tv'");
    target.count_tv = finder.castView(view, R.id.online_detail_count_tv, "field 'count_tv'");
    view = finder.findRequiredView(source, R.id.online_detail_subtotal_tv, "field 'subtotal_tv'");
    target.subtotal_tv = finder.castView(view, R.id.online_detail_subtotal_tv, "field 'subtotal_tv'");
    view = finder.findRequiredView(source, R.id.total_price_text_view, "field 'total_tv'");
    target.total_tv = finder.castView(view, R.id.total_price_text_view, "field 'total_tv'");
    view = finder.findRequiredView(source, R.id.online_detail_create_time_tv, "field 'create_time_tv'");
    target.create_time_tv = finder.castView(view, R.id.online_detail_create_time_tv, "field 'create_time_tv'");
    view = finder.findRequiredView(source, R.id.order_detail_pay_total_describe_tv, "field 'pay_total_describe_tv'");
    target.pay_total_describe_tv = finder.castView(view, R.id.order_detail_pay_total_describe_tv, "field 'pay_total_describe_tv'");
  }

  @Override public void unbind(T target) {
    // Clearing runs parent first, the same order as bind. After this every field is null and must
    // not be used by the activity.
    super.unbind(target);

    // Nulling each field drops the activity's references to the views in the layout.
    target.orderCn_tv = null;
    target.sendname_tv = null;
    target.sendaddr_tv = null;
    target.itemImg_img = null;
    target.itemName_tv = null;
    target.price_tv = null;
    target.amount_tv = null;
    target.price_detail_tv = null;
    target.count_tv = null;
    target.subtotal_tv = null;
    target.total_tv = null;
    target.create_time_tv = null;
    target.pay_total_describe_tv = null;
  }
}
