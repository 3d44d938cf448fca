/*
 * An activity whose onCreate runs only the base setup and whose layout id is the one
 * YJBaseActivity returns.
 */
package com.dradelor.yoju.other;

import android.os.Bundle;

import com.dradelor.yoju.base.YJBaseActivity;

public class YJWebActivity extends YJBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    protected int getLayoutResourceId() {
        return super.getLayoutResourceId();
    }
}
