/*
 * Base screen for the app's activities. onCreate picks a layout from getLayoutResourceId, binds
 * the annotated views, and wires any view with id navi_bar_left_item to onBaseBackAction. onResume
 * and onPause report to the MobclickAgent analytics SDK. Subclasses override getLayoutResourceId
 * to supply their own layout, and onBaseBackAction to replace the default of finishing the
 * activity.
 */
package com.dradelor.yoju.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.dradelor.yoju.R;

abstract public class YJBaseActivity extends FragmentActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A zero id falls back to activity_base and skips ButterKnife binding, so a subclass that
        // returns 0 gets none of its @Bind fields filled.
        int layoutResId = getLayoutResourceId();
        if (layoutResId == 0) {
            setContentView(R.layout.activity_base);
        } else {
            setContentView(layoutResId);
            ButterKnife.bind(this);
        }

        // The left item may be a Button or an ImageButton. ImageButton is not a Button subclass,
        // so both types are checked, and any other view type gets no listener.
        View backItem = findViewById(R.id.navi_bar_left_item);
        if (backItem != null) {
            if(backItem instanceof Button){
                Button navigationLeftItem = (Button) findViewById(R.id.navi_bar_left_item);
                navigationLeftItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBaseBackAction(v);
                    }
                });
            }
            else  if(backItem instanceof ImageButton){
                ImageButton navigationLeftItem = (ImageButton) findViewById(R.id.navi_bar_left_item);
                navigationLeftItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBaseBackAction(v);
                    }
                });
            }
        }
    }

    /**
     * This id is non-zero, so by default onCreate takes the binding branch.
     */
    protected int getLayoutResourceId() {
        return R.layout.activity_base;
    }

    protected void onBaseBackAction(View v) {
        this.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each onResume is paired with the onPause below, and both must be called for the
        // analytics SDK to track the session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
