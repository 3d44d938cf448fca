/*
 * Finds the tab strip and view pager in the activity's layout by id and stores them in the
 * activity's two bound fields. If either view is absent or of the wrong type, binding fails with
 * an exception.
 */
package com.dradelor.yoju.order;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.dradelor.common.ui.YJSlidingTabLayout;
import com.dradelor.yoju.R;

public class YJOrderListActivity$$ViewBinder<T extends YJOrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_strip, "field 'mTabStrip'");
    target.mTabStrip = finder.castView(view, R.id.tab_strip, "field 'mTabStrip'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
  }

  /**
   * Clears both fields so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.mTabStrip = null;
    target.mViewPager = null;
  }
}
