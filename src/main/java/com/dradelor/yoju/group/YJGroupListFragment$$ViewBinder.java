/*
 * Finds the group list fragment's list, refresh layout and empty view by id in its inflated view
 * and assigns them to its fields. unbind nulls them, so the fragment holds no views after its view
 * is destroyed.
 */
package com.dradelor.yoju.group;

import android.view.View;

import butterknife.ButterKnife;

import com.dradelor.yoju.R;

public class YJGroupListFragment$$ViewBinder<T extends com.dradelor.yoju.group.YJGroupListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks this id, naming the field in the message.
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.refresh_control, "field 'mRefreshControl'");
    target.mRefreshControl = finder.castView(view, R.id.refresh_control, "field 'mRefreshControl'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.empty_view, "field 'mEmptyView'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.mRefreshControl = null;
    target.mEmptyView = null;
  }
}
