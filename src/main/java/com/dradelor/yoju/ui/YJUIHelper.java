/*
 * Static helpers that build a filled-in store card from a store model and that start the home or
 * order-detail screen with FLAG_ACTIVITY_CLEAR_TOP. With that flag, an existing instance of the
 * target in the task has the activities above it removed.
 */
package com.dradelor.yoju.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dradelor.yoju.home.YJHomeActivity;
import com.dradelor.yoju.model.YJOrderDetailModel;
import com.dradelor.yoju.model.YJStoreModel;
import com.dradelor.yoju.order.YJOfflineOrderDetailActivity;
import com.dradelor.yoju.order.YJOnlineOrderDetailActivity;

public class YJUIHelper {

  public static YJStoreAddressLayout getStoreAddressLayout(Context context, YJStoreModel store) {
    YJStoreAddressLayout storeAddressLayout = new YJStoreAddressLayout(context);
    storeAddressLayout.setQQNumber(store.getQq());
    storeAddressLayout.setPhoneNumber(store.getTelphone());
    storeAddressLayout.setStoreDistance(store.getDistance());
    storeAddressLayout.setStoreAddress(store.getAddress());
    storeAddressLayout.setStoreName(store.getName());

    // Coordinates arrive as one "lat,lng" string, so "30.5,120.1" splits into 30.5 and 120.1. A
    // null or empty string, or any other part count, leaves both at 0.0, and a non-numeric part
    // makes Double.valueOf throw NumberFormatException.
    String latlngValue = store.getLatLng();
    if (null != latlngValue && !latlngValue.isEmpty()) {
      String[] latlngs = latlngValue.split(",");
      if (latlngs.length == 2) {
        storeAddressLayout.setLat(Double.valueOf(latlngs[0]));
        storeAddressLayout.setLng(Double.valueOf(latlngs[1]));
      }
    }
    return storeAddressLayout;
  }

  public static void popToHomeActivity(Activity currentActivity) {
    Intent intent = new Intent(currentActivity, YJHomeActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    currentActivity.startActivity(intent);
  }

  public static void popToOrderDetailActivity(Context context, int orderId, int orderType) {
    Intent intent;
    // Only ORDERTYPE_offline picks the offline screen, and every other type goes to the online
    // one.
    if (YJOrderDetailModel.ORDERTYPE_offline == orderType) {
      intent = new Intent(context, YJOfflineOrderDetailActivity.class);
    } else {
      intent = new Intent(context, YJOnlineOrderDetailActivity.class);
    }

    // This key matches YJIntentConstants.ORDER_ID.
    intent.putExtra("ORDER_ID", orderId);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    context.startActivity(intent);
  }
}
