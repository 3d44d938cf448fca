/*
 * Connects a ViewPager to a strip of tabs. setViewPager clears the strip, registers a listener on
 * the pager and builds one tab per adapter page from the custom tab layout. A tab click moves the
 * pager, and the pager's onPageSelected calls selectTab, which updates each tab's selected state,
 * the underline position and the scroll. setCustomTabView and setDistributeEvenly only affect tabs
 * built afterwards, so they are called before setViewPager. Pager events are also passed on to the
 * listener given to setOnPageChangeListener.
 */
package com.dradelor.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradelor.common.R;

/**
 * Scrollable row of tab titles for a ViewPager: one tab per page title, a tap selects its page,
 * and the selected tab is marked (selected state and an underline) as the pager moves.
 */
public class YJSlidingTabLayout extends HorizontalScrollView {

    private final TabStrip mTabStrip;
    /**
     * These ids are zero until setCustomTabView is called, and populateTabStrip inflates each tab
     * with them.
     */
    private int mTabViewLayoutId;
    private int mTabViewTextViewId;
    private boolean mDistributeEvenly;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mViewPagerPageChangeListener;

    public YJSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the strip to at least this view's width, which the equal weights
        // of setDistributeEvenly need in order to share it.
        setFillViewport(true);
        mTabStrip = new TabStrip(context);
        addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /** Each tab is inflated from layoutResId, its title shown in the TextView textViewId. */
    public void setCustomTabView(int layoutResId, int textViewId) {
        mTabViewLayoutId = layoutResId;
        mTabViewTextViewId = textViewId;
    }

    /** Tabs share the width equally instead of taking their own width. */
    public void setDistributeEvenly(boolean distributeEvenly) {
        mDistributeEvenly = distributeEvenly;
    }

    /** Page changes are passed on to this listener too. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mViewPagerPageChangeListener = listener;
    }

    public void setViewPager(ViewPager viewPager) {
        mTabStrip.removeAllViews();
        mViewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new InternalViewPagerListener());
            populateTabStrip();
        }
    }

    /** Selects the tab and its page. */
    public void setCurrentItem(int position) {
        if (mViewPager != null) {
            // Jumps without animation; selectTab is also called directly so the tabs are marked
            // even when no pager is set.
            mViewPager.setCurrentItem(position, false);
        }
        selectTab(position);
    }

    private void populateTabStrip() {
        final PagerAdapter adapter = mViewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // The tab is inflated against the strip without attaching, so it gets LinearLayout
            // params, which the cast below relies on.
            View tabView = LayoutInflater.from(getContext()).inflate(mTabViewLayoutId, mTabStrip, false);
            TextView tabTitleView = (TextView) tabView.findViewById(mTabViewTextViewId);
            if (mDistributeEvenly) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                // Zero width with weight 1 splits the strip equally, so four tabs in a 360 px
                // strip get 90 px each.
                lp.width = 0;
                lp.weight = 1;
            }
            tabTitleView.setText(adapter.getPageTitle(i));
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is an animated change, and the pager's resulting onPageSelected marks
                    // the tab.
                    mViewPager.setCurrentItem(position);
                }
            });
            mTabStrip.addView(tabView);
        }
        selectTab(mViewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            mTabStrip.getChildAt(i).setSelected(i == position);
        }
        // TabStrip.onDraw reads this position, and invalidate makes the underline redraw under the
        // new tab.
        mTabStrip.mSelectedPosition = position;
        mTabStrip.invalidate();
        View selected = mTabStrip.getChildAt(position);
        if (selected != null) {
            // Centres the tab: in a 360 px wide view, a 100 px tab at left 400 scrolls to 270, so
            // it spans 130 to 230 on screen. HorizontalScrollView clamps out-of-range targets to
            // its scroll range.
            smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
        }
    }

    private class InternalViewPagerListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (mViewPagerPageChangeListener != null) {
                mViewPagerPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // The tab is marked before the outside listener hears of the change.
            selectTab(position);
            if (mViewPagerPageChangeListener != null) {
                mViewPagerPageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mViewPagerPageChangeListener != null) {
                mViewPagerPageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }

    /** The row of tabs, drawing an underline below the selected one. */
    private static class TabStrip extends LinearLayout {

        private final Paint mIndicatorPaint = new Paint();
        private final int mIndicatorHeight;
        int mSelectedPosition;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw unless this flag is cleared, so without this line the
            // underline would never be drawn.
            setWillNotDraw(false);
            // This is 2 dp in pixels, truncated, so density 3 gives 6 px.
            mIndicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
            mIndicatorPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // A position with no matching child returns null here, so no underline is drawn.
            View selected = getChildAt(mSelectedPosition);
            if (selected != null) {
                canvas.drawRect(selected.getLeft(), getHeight() - mIndicatorHeight, selected.getRight(), getHeight(),
                        mIndicatorPaint);
            }
        }
    }
}
