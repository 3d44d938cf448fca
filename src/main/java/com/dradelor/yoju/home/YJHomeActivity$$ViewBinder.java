package com.dradelor.yoju.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.dradelor.yoju.R;
import com.dradelor.yoju.base.YJNavigationBar;

public class YJHomeActivity$$ViewBinder<T extends com.dradelor.yoju.home.YJHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.navi_bar, "field 'mNavigationBar'");
    target.mNavigationBar = (YJNavigationBar) finder.castView(view, R.id.navi_bar, "field 'mNavigationBar'");
    view = (View) finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = (RecyclerView) finder.castView(view, R.id.list_view, "field 'mListView'");
    view = (View) finder.findRequiredView(source, R.id.go_to_top_btn, "field 'mGoToTopBtn'");
    target.mGoToTopBtn = (ImageButton) finder.castView(view, R.id.go_to_top_btn, "field 'mGoToTopBtn'");
    view = (View) finder.findRequiredView(source, R.id.refresh_control, "field 'mRefreshControl'");
    target.mRefreshControl = (SwipeRefreshLayout) finder.castView(view, R.id.refresh_control, "field 'mRefreshControl'");
  }

  @Override
  public void unbind(T target) {
    target.mNavigationBar = null;
    target.mListView = null;
    target.mGoToTopBtn = null;
    target.mRefreshControl = null;
  }
}
