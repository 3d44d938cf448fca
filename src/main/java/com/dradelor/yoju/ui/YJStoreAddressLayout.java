/*
 * Compact store card that shows a name, distance and address, with buttons to open a map, dial the
 * store or open a chat through the mqqwpa URI. Construction inflates the layout into this view and
 * binds the child fields, and callers then push values in through the setters. Coordinates, phone
 * and QQ number are only kept in fields and read when a click arrives, so the last value set wins.
 * An empty phone or QQ number hides that button and its separator.
 */
package com.dradelor.yoju.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradelor.common.utils.YJUtils;
import com.dradelor.yoju.R;
import com.dradelor.yoju.other.YJMapActivity;

public class YJStoreAddressLayout extends LinearLayout {


  @Bind(R.id.store_address_text_view)
  TextView mStoreAddressTextView;

  @Bind(R.id.store_name_text_view)
  TextView mStoreNameTextView;

  @Bind(R.id.store_distance_text_view)
  TextView mStoreDistanceTextView;

  @Bind(R.id.detail_qq_btn)
  ImageButton mDetailQqBtn;

  @Bind(R.id.detail_call_btn)
  ImageButton mDetailCallBtn;

  @Bind(R.id.address_layout)
  RelativeLayout mAddressLayout;

  @Bind(R.id.separator2)
  View separator2_qq_v;

  @Bind(R.id.separator1)
  View separator1_call_v;

  private String mPhoneNumber;
  private String mQQNumber;
  private double mLat;
  private double mLng;

  public YJStoreAddressLayout(Context context) {
    super(context);
    setup(context);
  }

  public YJStoreAddressLayout(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    setup(context);
  }

  private void setup(Context context) {
    View rootView = View.inflate(context, R.layout.layout_item_detail_base_address, this);

    ButterKnife.bind(rootView, this);
  }

  @OnClick({R.id.address_layout, R.id.detail_call_btn, R.id.detail_qq_btn})
  public void onClick(View view) {
    // Switches on the clicked view's id, and any id other than the three below falls through
    // without action.
    switch (view.getId()) {
      case R.id.address_layout: {
        // Passes the stored coordinates (0.0 each if never set) plus the currently shown name and
        // address to the map screen.
        Intent intent = new Intent(getContext(), YJMapActivity.class);
        intent.putExtra("lat", mLat);
        intent.putExtra("lng", mLng);
        intent.putExtra("title", mStoreNameTextView.getText());
        intent.putExtra("address", mStoreAddressTextView.getText());
        getContext().startActivity(intent);
        break;
      }
      case R.id.detail_call_btn: {
        // Asks for confirmation first, and the negative button has no listener, so it only
        // dismisses. ACTION_DIAL opens the dialer with the number filled in rather than placing
        // the call, and mPhoneNumber is read at the moment of confirmation.
        new AlertDialog.Builder(getContext()).setTitle("是否要拨打电话:" + mPhoneNumber + "？")
                                             .setNegativeButton("取消", null)
                                             .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                               @Override
                                               public void onClick(
                                                 DialogInterface dialog,
                                                 int which
                                               ) {
                                                 getContext().startActivity(
                                                   new Intent(Intent.ACTION_DIAL, Uri.parse(
                                                     "tel:" + mPhoneNumber
                                                   ))
                                                 );
                                               }
                                             })
                                             .show();
        break;
      }
      case R.id.detail_qq_btn: {
        // Uses the same confirm pattern, and the confirmed action opens a VIEW intent on a chat
        // URI ending with mQQNumber.
        new AlertDialog.Builder(getContext()).setTitle("是否要咨询腾讯优居QQ客服？")
                                             .setNegativeButton("取消", null)
                                             .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                               @Override
                                               public void onClick(
                                                 DialogInterface dialog,
                                                 int which
                                               ) {
                                                 Intent intent = new Intent(
                                                   Intent.ACTION_VIEW,
                                                   Uri.parse(
                                                     "mqqwpa://im/chat?chat_type=wpa&uin=" + mQQNumber
                                                   )
                                                 );
                                                 getContext().startActivity(intent);
                                               }
                                             })
                                             .show();
        break;
      }
    }
  }

  public void setStoreName(String name) {
    mStoreNameTextView.setText(name);
  }

  /**
   * Takes the raw distance and shows it in the format that YJUtils.formatDistance produces.
   */
  public void setStoreDistance(float distance) {
    mStoreDistanceTextView.setText(YJUtils.formatDistance(distance));
  }

  public void setStoreAddress(String address) {
    mStoreAddressTextView.setText(address);
  }

  public void setLat(double lat) {
    this.mLat = lat;
  }

  public void setLng(double lng) {
    this.mLng = lng;
  }

  /**
   * A null or empty number hides the call button and its separator while keeping their space,
   * since INVISIBLE views still take part in layout. Nothing here makes them visible again when a
   * later number is non-empty.
   */
  public void setPhoneNumber(String phoneNumber) {
    if (TextUtils.isEmpty(phoneNumber)) {
      separator1_call_v.setVisibility(INVISIBLE);
      mDetailCallBtn.setVisibility(INVISIBLE);
    }

    this.mPhoneNumber = phoneNumber;
  }

  /**
   * Applies the same hiding rule to the QQ button and its separator.
   */
  public void setQQNumber(String qQNumber) {
    if (TextUtils.isEmpty(qQNumber)) {
      separator2_qq_v.setVisibility(INVISIBLE);
      mDetailQqBtn.setVisibility(INVISIBLE);
    }

    this.mQQNumber = qQNumber;
  }
}
