/*
 * Copies the views of the offline pay result screen into the activity's fields and clears them
 * again. bind looks up each view by its resource id in the given source, casts it to the field's
 * type and assigns it. unbind sets the same thirteen fields back to null, so the two methods must
 * be changed together whenever a field is added or removed.
 */
package com.dradelor.yoju.order;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.toolbox.NetworkImageView;
import com.dradelor.yoju.R;
import com.dradelor.yoju.base.YJNavigationBar;

/**
 * T is bounded to the activity so its fields, which are declared without an access modifier, can
 * be written directly from this class in the same package.
 */
public class YJOfflinePayResultActivity$$ViewBinder<T extends YJOfflinePayResultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found first and then cast. The quoted string names the target field and goes into
   * the finder's error message if the view is missing or of the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navi_bar, "field 'mNavigationBar'");
    target.mNavigationBar = finder.<YJNavigationBar>castView(view, R.id.navi_bar, "field 'mNavigationBar'");
    view = finder.findRequiredView(source, R.id.shop_container_layout, "field 'mShopContainerLayout'");
    target.mShopContainerLayout = finder.<LinearLayout>castView(view, R.id.shop_container_layout, "field 'mShopContainerLayout'");
    // The field is a Volley NetworkImageView, so the layout element with this id must be one or
    // the cast fails.
    view = finder.findRequiredView(source, R.id.item_image_view, "field 'itemImg_img'");
    target.itemImg_img = finder.<NetworkImageView>castView(view, R.id.item_image_view, "field 'itemImg_img'");
    view = finder.findRequiredView(source, R.id.item_name_text_view, "field 'itemName_tv'");
    target.itemName_tv = finder.<TextView>castView(view, R.id.item_name_text_view, "field 'itemName_tv'");
    view = finder.findRequiredView(source, R.id.item_price_text_view, "field 'itemPrice_tv'");
    target.itemPrice_tv = finder.<TextView>castView(view, R.id.item_price_text_view, "field 'itemPrice_tv'");
    view = finder.findRequiredView(source, R.id.item_amount_text_view, "field 'itemCount_tv'");
    target.itemCount_tv = finder.<TextView>castView(view, R.id.item_amount_text_view, "field 'itemCount_tv'");
    view = finder.findRequiredView(source, R.id.item_balance_text_view, "field 'itemBalance_tv'");
    target.itemBalance_tv = finder.<TextView>castView(view, R.id.item_balance_text_view, "field 'itemBalance_tv'");
    view = finder.findRequiredView(source, R.id.offlinepay_gotohome_btn, "field 'gotoHome_btn'");
    target.gotoHome_btn = finder.<Button>castView(view, R.id.offlinepay_gotohome_btn, "field 'gotoHome_btn'");
    view = finder.findRequiredView(source, R.id.offlinepay_orderdetail_btn, "field 'orderDetail_btn'");
    target.orderDetail_btn = finder.<Button>castView(view, R.id.offlinepay_orderdetail_btn, "field 'orderDetail_btn'");
    view = finder.findRequiredView(source, R.id.offline_pay_store_count, "field 'storeCount_tv'");
    target.storeCount_tv = finder.<TextView>castView(view, R.id.offline_pay_store_count, "field 'storeCount_tv'");
    view = finder.findRequiredView(source, R.id.offline_promotion_describe_tv, "field 'promotion_describe_tv'");
    target.promotion_describe_tv = finder.<TextView>castView(view, R.id.offline_promotion_describe_tv, "field 'promotion_describe_tv'");
    view = finder.findRequiredView(source, R.id.show_address_btn, "field 'show_address_btn'");
    target.show_address_btn = finder.<Button>castView(view, R.id.show_address_btn, "field 'show_address_btn'");
    view = finder.findRequiredView(source, R.id.item_balance_describe_tv, "field 'balance_describe_tv'");
    target.balance_describe_tv = finder.<TextView>castView(view, R.id.item_balance_describe_tv, "field 'balance_describe_tv'");
  }

  /**
   * Drops every view reference that bind set, so the target holds no views afterwards. Listeners
   * and the activity's other fields are left as they are.
   */
  @Override public void unbind(T target) {
    target.mNavigationBar = null;
    target.mShopContainerLayout = null;
    target.itemImg_img = null;
    target.itemName_tv = null;
    target.itemPrice_tv = null;
    target.itemCount_tv = null;
    target.itemBalance_tv = null;
    target.gotoHome_btn = null;
    target.orderDetail_btn = null;
    target.storeCount_tv = null;
    target.promotion_describe_tv = null;
    target.show_address_btn = null;
    target.balance_describe_tv = null;
  }
}
