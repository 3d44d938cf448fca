package com.dradelor.yoju.base;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class YJWebView$$ViewBinder<T extends YJWebView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131492996, "field 'internalWebView'");
    target.internalWebView = finder.castView(view, 2131492996, "field 'internalWebView'");
    view = finder.findRequiredView(source, 2131492995, "field 'refreshControl'");
    target.refreshControl = finder.castView(view, 2131492995, "field 'refreshControl'");
  }

  @Override public void unbind(T target) {
    target.internalWebView = null;
    target.refreshControl = null;
  }
}
