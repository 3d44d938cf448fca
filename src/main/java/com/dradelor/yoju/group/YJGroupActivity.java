/*
 * Shows one list page per group type, with a sliding tab strip above a view pager. onCreate reads
 * the type list from the shared app model and closes the activity if that list is null or empty.
 * Otherwise it reads the starting tab from the "index" intent extra and connects the pager to the
 * strip. The inner adapter reads the same type list by position for the page count, the titles and
 * the fragments. Every page fragment is told the starting tab, so it can tell whether it is the
 * page shown first.
 */
package com.dradelor.yoju.group;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.dradelor.common.model.YJShareModel;
import com.dradelor.common.ui.YJSlidingTabLayout;
import com.dradelor.common.utils.YJLog;
import com.dradelor.yoju.R;
import com.dradelor.yoju.base.YJBaseActivity;
import com.dradelor.yoju.base.YJNavigationBar;
import com.dradelor.yoju.model.YJAppShareModel;
import com.dradelor.yoju.model.YJGroupTypeModel;
import com.dradelor.yoju.model.YJLocationModel;

import java.util.List;

public class YJGroupActivity extends YJBaseActivity {

    @Bind(R.id.navi_bar)
    YJNavigationBar mNavigationBar;
    @Bind(R.id.tab_strip)
    YJSlidingTabLayout mTabStrip;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Index of the tab shown first, 0 when the intent has no "index" extra, and passed unchanged
     * to every page.
     */
    private int mSelectedPosition;
    private List<YJGroupTypeModel> mGroupTypeModels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mGroupTypeModels = YJAppShareModel.getInstance().getGroupTypeModels();
        // With no types there are no pages, so the activity finishes before any pager setup runs.
        if (mGroupTypeModels == null || mGroupTypeModels.size() == 0) {
            finish();
            return;
        }

        mSelectedPosition = getIntent().getIntExtra("index",0);

        mViewPager.setAdapter(new GroupListFragmentAdapter(getSupportFragmentManager()));
        // Keeps every page's fragment alive, so a page swiped away keeps its view and loaded list;
        // with 5 types the limit is 5.
        mViewPager.setOffscreenPageLimit(mGroupTypeModels.size());
        mTabStrip.setCustomTabView(R.layout.layout_tab_title, R.id.title_text_view);
        mTabStrip.setDistributeEvenly(true);
        mTabStrip.setViewPager(mViewPager);
        mTabStrip.setCurrentItem(mSelectedPosition);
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

        // Logs the group types, the user's city id and the stored coordinates.
        YJLog.i(YJAppShareModel.getInstance().getGroupTypeModels());
        YJLog.i(YJShareModel.getInstance().getUserCityId());
        YJLog.i(YJLocationModel.getInstance().getLat(),YJLocationModel.getInstance().getLng());

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_group;
    }

    /**
     * getItem is called only when the FragmentPagerAdapter has no fragment yet for a position, so
     * each page's fragment is normally built once.
     */
    public class GroupListFragmentAdapter extends FragmentPagerAdapter {


        public GroupListFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            YJGroupTypeModel model = mGroupTypeModels.get(position);
            // Each page gets its own index, the starting tab, and the type id, which the fragment
            // uses as its category filter.
            return YJGroupListFragment.newInstance(position,mSelectedPosition,model.getId());
        }

        @Override
        public int getCount() {
            return mGroupTypeModels.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            YJGroupTypeModel model = mGroupTypeModels.get(position);
            return model.getName();
        }
    }

}
