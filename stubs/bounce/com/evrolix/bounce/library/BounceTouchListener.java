/*
 * Stand-in for com.evrolix.bounce.library.BounceTouchListener (the bounce library is not served):
 * an OnTouchListener that lets a scroll view be pulled past its top or bottom edge. While pulled,
 * the view's content follows the finger at half its travel, the translation is reported to the
 * OnTranslateListener, and on release the content springs back to 0 (reporting as it goes).
 */
package com.evrolix.bounce.library;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class BounceTouchListener implements View.OnTouchListener {

    public interface OnTranslateListener {
        void onTranslate(float translation);
    }

    private static final long SPRING_BACK_DURATION = 300;

    private final View mMainView;
    private OnTranslateListener mOnTranslateListener;
    private float mLastY;
    private float mPullStartY;
    private boolean mPulling;
    private boolean mPullingDown;

    public BounceTouchListener(View mainView) {
        mMainView = mainView;
    }

    public void setOnTranslateListener(OnTranslateListener onTranslateListener) {
        mOnTranslateListener = onTranslateListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = y;
                mPulling = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!mPulling) {
                    float dy = y - mLastY;
                    mLastY = y;
                    // A pull starts when the finger moves towards an edge the view cannot scroll past.
                    if ((dy > 0 && !mMainView.canScrollVertically(-1)) || (dy < 0 && !mMainView.canScrollVertically(1))) {
                        mPulling = true;
                        mPullingDown = dy > 0;
                        mPullStartY = y - dy;
                    } else {
                        return false;
                    }
                }
                // Moving back past the start ends the pull and leaves the scrolling to the view.
                float translation = mPullingDown ? Math.max(0, (y - mPullStartY) / 2) : Math.min(0, (y - mPullStartY) / 2);
                translate(translation);
                if (translation == 0) {
                    mPulling = false;
                    mLastY = y;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mPulling) {
                    return false;
                }
                mPulling = false;
                ValueAnimator animator = ValueAnimator.ofFloat(content().getTranslationY(), 0);
                animator.setDuration(SPRING_BACK_DURATION);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        translate((Float) animation.getAnimatedValue());
                    }
                });
                animator.start();
                return true;
            default:
                return false;
        }
    }

    private void translate(float translation) {
        content().setTranslationY(translation);
        if (mOnTranslateListener != null) {
            mOnTranslateListener.onTranslate(translation);
        }
    }

    /** The scroll view's content (its first child), or the view itself when it has none. */
    private View content() {
        if (mMainView instanceof ViewGroup && ((ViewGroup) mMainView).getChildCount() > 0) {
            return ((ViewGroup) mMainView).getChildAt(0);
        }
        return mMainView;
    }
}
