/*
 * Each non-null bitmap is first made fully transparent and then animated to opaque over
 * FADE_DURATION milliseconds. A null bitmap, which clears the view, is set without any animation.
 */
package com.dradelor.common.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

/**
 * Network image that fades in when its bitmap arrives.
 */
public class YJFadeImageView extends NetworkImageView {

    private static final int FADE_DURATION = 300;

    public YJFadeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        if (bm != null) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(FADE_DURATION);
        }
    }
}
