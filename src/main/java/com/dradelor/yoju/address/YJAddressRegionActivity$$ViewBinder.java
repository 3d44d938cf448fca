/*
 * Looks up the navigation bar, region header text view and list view of YJAddressRegionActivity in
 * the given source by id and assigns them to its fields; unbind clears the same three fields.
 * findRequiredView throws an exception naming the field when an id is absent, so the layout must
 * contain all three ids.
 */
package com.dradelor.yoju.address;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dradelor.yoju.R;
import com.dradelor.yoju.base.YJNavigationBar;

public class YJAddressRegionActivity$$ViewBinder<T extends YJAddressRegionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navi_bar, "field 'mNaviBar'");
    target.mNaviBar = finder.castView(view, R.id.navi_bar, "field 'mNaviBar'");
    view = finder.findRequiredView(source, R.id.region_text_view, "field 'mRegionTextView'");
    target.mRegionTextView = finder.castView(view, R.id.region_text_view, "field 'mRegionTextView'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mNaviBar = null;
    target.mRegionTextView = null;
    target.mListView = null;
  }
}
