/*
 * Hosts the order list screen: a view pager with one YJOrderListFragment per order status, and a
 * tab strip driven by that pager. The launching intent's "index" extra picks the starting tab and
 * is passed to every page. Each fragment uses it to tell whether it is the one shown first and
 * should load at once.
 */
package com.dradelor.yoju.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.dradelor.common.ui.YJSlidingTabLayout;
import com.dradelor.yoju.R;
import com.dradelor.yoju.base.YJBaseActivity;

public class YJOrderListActivity extends YJBaseActivity {
    private int                  mInitialPosition;
    @Bind(R.id.tab_strip)
    YJSlidingTabLayout mTabStrip;

    @Bind(R.id.view_pager)
    ViewPager    mViewPager;

    /**
     * Tab titles. Their count sets the page count, and each index is also sent as the order type
     * that page requests.
     */
    private String[] mOrderStatusTitles = new String[]{"全部", "待付款", "待发货", "待收货", "待到店"};

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to the first tab when the extra is missing.
        mInitialPosition = getIntent().getIntExtra("index", 0);

        // A limit of 5 on each side, with 5 pages, keeps every page's fragment alive while
        // swiping.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setAdapter(new OrderListAdapter(getSupportFragmentManager()));

        mTabStrip.setCustomTabView(R.layout.layout_tab_title, R.id.title_text_view);
        mTabStrip.setDistributeEvenly(true);
        mTabStrip.setViewPager(mViewPager);
        mTabStrip.setCurrentItem(mInitialPosition);
        mTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public class OrderListAdapter extends FragmentPagerAdapter {
        public OrderListAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its own position plus the starting one.
            return YJOrderListFragment.newInstance(mInitialPosition, position);
        }

        @Override
        public int getCount() {
            return mOrderStatusTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mOrderStatusTitles[position];
        }
    }
}
