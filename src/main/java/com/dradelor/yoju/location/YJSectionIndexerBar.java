/*
 * Draws a vertical column of section labels and turns touches on it into section-index callbacks.
 * setSectionIndexes supplies the labels and triggers a new measure and draw. onDraw and
 * selectSectionAt both split mContentHeight into length + 1 equal segments, so drawn labels and
 * hit areas line up. onTouchEvent passes each down and move position to selectSectionAt, which
 * reports an index only when it differs from mLastIndex; release or cancel resets mLastIndex and
 * notifies the listener.
 */
package com.dradelor.yoju.location;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dradelor.common.utils.YJLog;
import com.dradelor.common.utils.YJUtils;
import com.dradelor.yoju.R;

/** 侧边快速定位View */
public class YJSectionIndexerBar extends View {
    private static final String TAG = "sample_dev";
    private String[] mSectionIndexes;
    private Paint mPaint;
    /**
     * Index last reported in the current gesture; -1 means none yet, so on a non-empty bar the
     * first touch of a gesture always counts as a change.
     */
    private int mLastIndex = -1;
    private OnSectionIndexChangeListener mSectionIndexChangeListener;
    private float mMarginTop;
    private float mContentHeight;

    public YJSectionIndexerBar(Context context) {
        this(context, null);
    }

    public YJSectionIndexerBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YJSectionIndexerBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.mPaint = new Paint();
        this.mPaint.setAntiAlias(true);
        this.mPaint.setColor(getResources().getColor(R.color.indexer_bar));
        this.mPaint.setTextSize(35);
        this.mPaint.setStrokeWidth(1);
        this.mPaint.setTextAlign(Paint.Align.CENTER);
        this.mPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        this.mMarginTop = getResources().getDimensionPixelSize(R.dimen.sectionIndexerBarMarginTop);
        // Fixed height used both for measuring and for spacing labels: the full screen height less
        // the margin at top and bottom, e.g. a 1920 px screen with a 100 px margin gives 1720.
        this.mContentHeight = YJUtils.screenHeight() - this.mMarginTop * 2;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        if (action == MotionEvent.ACTION_DOWN) {
            this.setPressed(true);
            selectSectionAt(y);
        }
        else if (action == MotionEvent.ACTION_MOVE) {
            selectSectionAt(y);
        }
        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL){
            setPressed(false);
            mLastIndex = -1;
            if (mSectionIndexChangeListener != null) {
                mSectionIndexChangeListener.onTouchUp();
            }
        }
        // Returning true for every action keeps this view receiving the move and up events of a
        // gesture that began here.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (this.mSectionIndexes != null && this.mSectionIndexes.length > 0) {
            int length = this.mSectionIndexes.length;
            float x =  getWidth();
            // Label i sits on baseline (i + 1) * segment; with a height of 1000 and four labels,
            // segment is 200 and baselines fall at 200, 400, 600 and 800.
            float segment = this.mContentHeight / (length + 1);
            for (int i = 0; i < length; i++) {
                float y = segment + segment * i;
                canvas.drawText(this.mSectionIndexes[i], x / 2, y, this.mPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mSectionIndexes != null) {
            setMeasuredDimension(getMeasuredWidth(), (int) this.mContentHeight);
        }
        else {
            // Without labels the bar takes no space; with labels its height is mContentHeight,
            // matching the coordinates selectSectionAt expects.
            setMeasuredDimension(0, 0);
        }
    }

    public void selectSectionAt(float y) {
        if (this.mSectionIndexes != null) {
            int length = this.mSectionIndexes.length;
            float segment = this.mContentHeight / (length + 1);
            int index;
            // Hit boundaries lie half a segment either side of each baseline. With segment 200 and
            // four labels: y 250 is below 300, giving 0; y 450 gives (450 - 100) / 200 = 1; y 720
            // is above 700, giving 3.
            float margin = segment / 2;
            if (y < segment + margin) {
                index = 0;
            }
            else if (y > (length - 1) * segment + margin) {
                index = length - 1;
            }
            else {
                index = (int)((y - margin) / segment);
            }

            if (index != this.mLastIndex) {
                if (mSectionIndexChangeListener != null) {
                    // An empty array yields index 0 or -1 here, so this range check keeps the
                    // listener from being called for a position with no label.
                    if (index >= 0 && index < mSectionIndexes.length) {
                        mSectionIndexChangeListener.onSectionIndexSelected(index);
                        YJLog.i(index + " >>> " + mSectionIndexes[index]);
                    }
                }
                this.mLastIndex = index;
            }
        }
    }

    public void setSectionIndexes(@NonNull String[] sectionIndexes) {
        this.mSectionIndexes = sectionIndexes;
        invalidate();
        requestLayout();
    }

    public void setSectionIndexChangeListener(OnSectionIndexChangeListener listener) {
        this.mSectionIndexChangeListener = listener;
    }

    public interface OnSectionIndexChangeListener {
        void onSectionIndexSelected(int index);
        void onTouchUp();
    }
}
