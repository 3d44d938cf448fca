/*
 * Shows the about layout and fills its version line from the installed package's versionName,
 * formatted through the about_version string.
 */
package com.dradelor.yoju.mine;

import android.os.Bundle;
import android.widget.TextView;

import com.dradelor.yoju.R;
import com.dradelor.yoju.base.YJBaseActivity;

/**
 * About page: the app's name and version. Opened from the account page without login.
 */
public class YJAboutActivity extends YJBaseActivity {

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_about;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView versionTextView = (TextView) findViewById(R.id.about_version_text_view);
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            versionTextView.setText(getString(R.string.about_version, version));
        } catch (Exception e) {
            // Any failure reading the package info leaves the version line empty instead of
            // crashing the page.
            versionTextView.setText("");
        }
    }
}
