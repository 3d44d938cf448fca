/*
 * Fills the address list screen's navigation bar, list, add button, refresh control and empty view
 * from the source by id, and wires the add button to YJAddressSelectionActivity.onClick(). unbind
 * sets all five fields back to null.
 */
package com.dradelor.yoju.address;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradelor.common.ui.YJEmptyView;
import com.dradelor.yoju.R;
import com.dradelor.yoju.base.YJNavigationBar;

public class YJAddressSelectionActivity$$ViewBinder<T extends YJAddressSelectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navi_bar, "field 'mNavigationBar'");
    target.mNavigationBar = finder.castView(view, R.id.navi_bar, "field 'mNavigationBar'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    // The description names both the field and the click method, so a layout without add_btn
    // reports both in the exception.
    view = finder.findRequiredView(source, R.id.add_btn, "field 'mAddBtn' and method 'onClick'");
    target.mAddBtn = finder.castView(view, R.id.add_btn, "field 'mAddBtn'");
    // DebouncingOnClickListener drops repeat taps that arrive in quick succession, so a double tap
    // opens the add screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.refresh_control, "field 'mRefreshControl'");
    target.mRefreshControl = finder.castView(view, R.id.refresh_control, "field 'mRefreshControl'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.empty_view, "field 'mEmptyView'");
  }

  @Override public void unbind(T target) {
    target.mNavigationBar = null;
    target.mListView = null;
    target.mAddBtn = null;
    target.mRefreshControl = null;
    target.mEmptyView = null;
  }
}
