/*
 * Butter Knife binder that fills YJBaseListActivity's three @Bind fields from the inflated layout
 * and clears them again on unbind.
 */
package com.dradelor.yoju.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dradelor.yoju.R;

// Generated code from Butter Knife. Do not modify!
public class YJBaseListActivity$$ViewBinder<T extends com.dradelor.yoju.base.YJBaseListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing, and castView throws when the view's type does
   * not match the field. The bound layout must therefore contain navi_bar, list_view and
   * refresh_control with matching types.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navi_bar, "field 'mNavigationBar'");
    target.mNavigationBar = finder.castView(view, R.id.navi_bar, "field 'mNavigationBar'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.refresh_control, "field 'mRefreshControl'");
    target.mRefreshControl = finder.castView(view, R.id.refresh_control, "field 'mRefreshControl'");
  }

  /**
   * Nulling the fields drops the target's references to the views.
   */
  @Override public void unbind(T target) {
    target.mNavigationBar = null;
    target.mListView = null;
    target.mRefreshControl = null;
  }
}
