package com.dradelor.common.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager of views built by instantiateItemAtPosition. Positions run far past the number of items
 * (so the pager can keep scrolling forward, see YJViewPager); subclasses wrap them onto their
 * lists.
 */
public abstract class YJPagerAdapter extends PagerAdapter {

    public abstract View instantiateItemAtPosition(ViewGroup container, int position);

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = instantiateItemAtPosition(container, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Pages are rebuilt from the data on notifyDataSetChanged.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
