/*
 * Finds YJMapActivity's navigation bar and map view by id and stores them on the target, failing
 * with the field's name if either id is missing; unbind sets both fields back to null.
 */
package com.dradelor.yoju.other;

import android.view.View;

import butterknife.ButterKnife;

import com.dradelor.yoju.R;

public class YJMapActivity$$ViewBinder<T extends YJMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navi_bar, "field 'mNavigationBar'");
    target.mNavigationBar = finder.castView(view, R.id.navi_bar, "field 'mNavigationBar'");
    view = finder.findRequiredView(source, R.id.map_view, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.map_view, "field 'mMapView'");
  }

  @Override public void unbind(T target) {
    target.mNavigationBar = null;
    target.mMapView = null;
  }
}
