/*
 * A row of dot views marking which page of a ViewPager is selected. Each size, margin, drawable or
 * count setter rebuilds all dots from the current fields. setViewPager adds a page listener that
 * turns the pager position into a dot index with modulo, so a pager whose positions go far past
 * the dot count still maps onto the dots.
 */
package com.dradelor.common.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dradelor.common.R;

public class YJViewPagerIndicator extends LinearLayout {

    private ViewPager mViewPager;
    private Context mContext;
    private int selectedRes;
    private int deselectedRes;
    private int itemWidth;
    private int itemHeight;
    private int itemMargin;
    private int currentItem;
    private int itemCount;

    /**
     * The dots start at 8dp square with a margin of half the width. At density 2 that is 16px dots
     * with 8px margins on each side. No dots exist until setItemCount gives a count above zero.
     */
    public YJViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        float density = mContext.getResources().getDisplayMetrics().density;
        this.itemWidth = this.itemHeight = (int) (8 * density);
        this.itemMargin = itemWidth / 2;
        // These calls rebuild the row while itemCount is still 0, so they create no views yet.
        this.setSelectedRes(R.drawable.default_indicator_selected_shape);
        this.setDeselectedRes(R.drawable.default_indicator_deselected_shape);
    }

    public void setSelectedRes(int selectedRes) {
        this.selectedRes = selectedRes;
        this.reloadItems();
    }

    public void setDeselectedRes(int deselectedRes) {
        this.deselectedRes = deselectedRes;
        this.reloadItems();
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
        this.reloadItems();
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
        this.reloadItems();
    }

    public void setItemMargin(int itemMargin) {
        this.itemMargin = itemMargin;
        this.reloadItems();
    }

    public void setItemCount(int count) {
        this.itemCount = count;
        this.reloadItems();
    }

    /**
     * Only the backgrounds of existing dots change, with no rebuild. An index outside 0 to count-1
     * leaves every dot deselected, but it is kept for later rebuilds.
     */
    public void setCurrentItem(int index) {
        this.currentItem = index;

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View item = getChildAt(i);
            item.setBackgroundResource(i == currentItem ? selectedRes : deselectedRes);
        }
    }

    /**
     *  创建子控件
     */
    private void reloadItems() {
        // Every rebuild discards all dots and creates itemCount new ones, so values set earlier,
        // such as width or drawables, apply to all of them.
        removeAllViews();

        for (int i = 0; i < itemCount; i++) {
            View item = new View(mContext);
            // A rebuild keeps the current item highlighted.
            item.setBackgroundResource(i == currentItem ? selectedRes : deselectedRes);
            LayoutParams params = new LayoutParams(itemWidth, itemHeight);
            params.setMargins(itemMargin, itemMargin, itemMargin, itemMargin);
            addView(item, params);
        }
    }

    /**
     *  设置 ViewPager
     *
     *  @param viewPager ViewPager
     */
    public void setViewPager(ViewPager viewPager) {
        // A null pager is ignored. Each call adds one more listener, and a pager set earlier keeps
        // its listener.
        if (viewPager != null) {
            this.mViewPager = viewPager;
            this.mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The check skips the modulo when there are no dots, which would divide by
                    // zero. With 5 dots, position 87 selects dot 2.
                    if (itemCount > 0) {
                        setCurrentItem(position % itemCount);
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }
}
