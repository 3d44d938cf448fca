/*
 * Looks up the home screen's navigation bar, list, go-to-top button and refresh control by id
 * under the source. Each view is stored in the matching YJHomeActivity field, cast to that field's
 * type. findRequiredView fails with a message naming the field when an id is absent. unbind clears
 * all four fields so the activity no longer holds the views.
 */
package com.dradelor.yoju.home;

import android.view.View;

import butterknife.ButterKnife;

import com.dradelor.yoju.R;

public class YJHomeActivity$$ViewBinder<T extends com.dradelor.yoju.home.YJHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navi_bar, "field 'mNavigationBar'");
    target.mNavigationBar = finder.castView(view, R.id.navi_bar, "field 'mNavigationBar'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.go_to_top_btn, "field 'mGoToTopBtn'");
    target.mGoToTopBtn = finder.castView(view, R.id.go_to_top_btn, "field 'mGoToTopBtn'");
    view = finder.findRequiredView(source, R.id.refresh_control, "field 'mRefreshControl'");
    target.mRefreshControl = finder.castView(view, R.id.refresh_control, "field 'mRefreshControl'");
  }

  @Override
  public void unbind(T target) {
    target.mNavigationBar = null;
    target.mListView = null;
    target.mGoToTopBtn = null;
    target.mRefreshControl = null;
  }
}
