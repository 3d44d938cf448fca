package com.dradelor.common.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class YJViewPager extends ViewPager {

    private int offset = 17;

    private int currentPosition;

    public YJViewPager(Context context) {
        super(context);
    }

    public YJViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemCount(int itemCount) {
        // Starts at offset times count. For example, 3 items gives 51, and 51 % 3 = 0, so the
        // indicator shows the first item.
        this.currentPosition = offset * itemCount;
        setCurrentItem(currentPosition);
    }

    public void scrollToNextItem() {
        // Advances one past the page shown now (a swipe moves it too), without wrapping.
        setCurrentItem(currentPosition = getCurrentItem() + 1, true);
    }
}
