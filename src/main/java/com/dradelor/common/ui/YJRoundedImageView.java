/*
 * Each draw rebuilds a circular path and clips the normal NetworkImageView drawing to it.
 */
package com.dradelor.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

/**
 * Network image drawn inside a circle (avatars).
 */
public class YJRoundedImageView extends NetworkImageView {

    private final Path mClipPath = new Path();

    public YJRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mClipPath.reset();
        // The diameter is the shorter side, centred, so a 120x80 view gets a radius-40 circle at
        // (60, 40) and its sides are cropped.
        mClipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // save and restore keep the clip limited to this image's own drawing.
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
