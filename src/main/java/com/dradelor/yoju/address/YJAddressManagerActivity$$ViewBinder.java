/*
 * Connects the address manager screen's views to the activity. bind looks up each required view by
 * id in source, casts it to the field's type and stores it on target, so a missing id or a wrong
 * view type fails during binding. unbind clears the same five fields so the activity stops holding
 * its views.
 */
package com.dradelor.yoju.address;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradelor.yoju.R;

public class YJAddressManagerActivity$$ViewBinder<T extends com.dradelor.yoju.address.YJAddressManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navi_bar, "field 'mNavigationBar'");
    target.mNavigationBar = finder.castView(view, R.id.navi_bar, "field 'mNavigationBar'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.add_btn, "field 'mAddBtn' and method 'onClick'");
    target.mAddBtn = finder.castView(view, R.id.add_btn, "field 'mAddBtn'");
    // Only the add button gets a listener. DebouncingOnClickListener drops a click that follows
    // another too closely, so a quick double tap calls target.onClick() once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.empty_view, "field 'mEmptyView'");
    view = finder.findRequiredView(source, R.id.refresh_control, "field 'mRefreshControl'");
    target.mRefreshControl = finder.castView(view, R.id.refresh_control, "field 'mRefreshControl'");
  }

  @Override public void unbind(T target) {
    target.mNavigationBar = null;
    target.mListView = null;
    target.mAddBtn = null;
    target.mEmptyView = null;
    target.mRefreshControl = null;
  }
}
