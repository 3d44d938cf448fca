/*
 * Binds the inner WebView and the swipe refresh layout of a YJWebView from their layout ids, and
 * clears both fields on unbind.
 */
package com.dradelor.yoju.base;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dradelor.yoju.R;

public class YJWebView$$ViewBinder<T extends YJWebView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Both views are required: binding fails and names the field if layout_web_view lacks either
    // id.
    view = finder.findRequiredView(source, R.id.internal_web_view, "field 'internalWebView'");
    target.internalWebView = finder.castView(view, R.id.internal_web_view, "field 'internalWebView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_control, "field 'refreshControl'");
    target.refreshControl = finder.castView(view, R.id.swipe_refresh_control, "field 'refreshControl'");
  }

  @Override public void unbind(T target) {
    target.internalWebView = null;
    target.refreshControl = null;
  }
}
