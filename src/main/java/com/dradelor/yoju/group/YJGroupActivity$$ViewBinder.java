/*
 * Looks up the group activity's navigation bar, tab strip and view pager in the source view by
 * their ids, then casts each one to its field's type and assigns it. unbind sets the same three
 * fields back to null.
 */
package com.dradelor.yoju.group;

import android.view.View;

import butterknife.ButterKnife;

import com.dradelor.yoju.R;

public class YJGroupActivity$$ViewBinder<T extends com.dradelor.yoju.group.YJGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when no view has this id, and the quoted field name goes into that
    // failure message.
    view = finder.findRequiredView(source, R.id.navi_bar, "field 'mNavigationBar'");
    target.mNavigationBar = finder.castView(view, R.id.navi_bar, "field 'mNavigationBar'");
    view = finder.findRequiredView(source, R.id.tab_strip, "field 'mTabStrip'");
    target.mTabStrip = finder.castView(view, R.id.tab_strip, "field 'mTabStrip'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.mNavigationBar = null;
    target.mTabStrip = null;
    target.mViewPager = null;
  }
}
