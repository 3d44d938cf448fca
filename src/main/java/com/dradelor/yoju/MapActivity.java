/*
 * A web screen that only sets its page title; all other behaviour comes from YJWebActivity.
 */
package com.dradelor.yoju;

import android.os.Bundle;

import com.dradelor.yoju.base.YJWebActivity;

public class MapActivity extends YJWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("百度地图");
    }
}
