package com.dradelor.yoju.base;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class YJWebActivity$$ViewBinder<T extends YJWebActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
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
