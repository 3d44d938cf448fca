/*
 * Binds the navigation bar and web view of a YJWebActivity from their layout ids, and clears both
 * fields on unbind.
 */
package com.dradelor.yoju.base;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dradelor.yoju.R;

public class YJWebActivity$$ViewBinder<T extends YJWebActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the id is absent, so the content view
    // must contain both views.
    view = finder.findRequiredView(source, R.id.web_navigation_bar, "field 'navigationBar'");
    target.navigationBar = finder.castView(view, R.id.web_navigation_bar, "field 'navigationBar'");
    view = finder.findRequiredView(source, R.id.general_web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.general_web_view, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.navigationBar = null;
    target.webView = null;
  }
}
