package com.dradelor.yoju.group;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Looks up both views by id with findRequiredView, which fails on a missing view. unbind nulls
 * both fields so no stale views stay referenced.
 */
public class GroupFragment$$ViewBinder<T extends GroupFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131492972, "field 'navigationBar'");
    target.navigationBar = finder.castView(view, 2131492972, "field 'navigationBar'");
    view = finder.findRequiredView(source, 2131492973, "field 'webView'");
    target.webView = finder.castView(view, 2131492973, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.navigationBar = null;
    target.webView = null;
  }
}
