/*
 * Finds the navigation bar and web view by id in source and casts them into the fragment's public
 * fields; unbind sets both fields back to null.
 */
package com.dradelor.yoju.group;

import android.view.View;

import butterknife.ButterKnife;

import com.dradelor.yoju.R;

public class GroupFragment$$ViewBinder<T extends GroupFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails when the id is missing, so the layout must contain both views.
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
