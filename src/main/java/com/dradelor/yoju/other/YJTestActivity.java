/*
 * An activity that fills one YJStoreAddressLayout with fixed values in onCreate: coordinates, a
 * phone number, a QQ number, a distance, an address and a store name.
 */
package com.dradelor.yoju.other;

import android.os.Bundle;

import butterknife.Bind;

import com.dradelor.yoju.R;
import com.dradelor.yoju.base.YJBaseActivity;
import com.dradelor.yoju.ui.YJStoreAddressLayout;

public class YJTestActivity extends YJBaseActivity {

    @Bind(R.id.store_address_layout)
    YJStoreAddressLayout mStoreAddressLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mStoreAddressLayout must already be bound when this runs, since it is used straight
        // after super.onCreate.
        mStoreAddressLayout.setLat(23.00);
        mStoreAddressLayout.setLng(113.00);
        mStoreAddressLayout.setPhoneNumber("13000000000");
        mStoreAddressLayout.setQQNumber("123456789");
        // The distance is passed as a plain integer, 2932.
        mStoreAddressLayout.setStoreDistance(2932);
        mStoreAddressLayout.setStoreAddress("天河体验中心");
        mStoreAddressLayout.setStoreName("DJI天河体检店");

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_test;
    }
}
