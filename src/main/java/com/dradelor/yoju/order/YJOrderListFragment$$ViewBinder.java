/*
 * Finds the list, the pull-to-refresh container and the empty view in the fragment's layout by id
 * and stores them in the fragment's bound fields. A missing or mistyped view ends binding with an
 * exception.
 */
package com.dradelor.yoju.order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dradelor.common.ui.YJEmptyView;
import com.dradelor.yoju.R;

public class YJOrderListFragment$$ViewBinder<T extends YJOrderListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.refresh_control, "field 'mRefreshControl'");
    target.mRefreshControl = finder.castView(view, R.id.refresh_control, "field 'mRefreshControl'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.empty_view, "field 'mEmptyView'");
  }

  /**
   * Nulls the three fields when the fragment unbinds in onDestroyView; a later onCreateView binds
   * them again.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.mRefreshControl = null;
    target.mEmptyView = null;
  }
}
