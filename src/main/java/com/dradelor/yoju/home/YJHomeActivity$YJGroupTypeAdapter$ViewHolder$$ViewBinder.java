/*
 * Fills a group-type row holder's imageView and textView from the views with ids image_view and
 * text_view under the source, casting each to its field's type. A missing id fails with the field
 * named, and unbind sets both fields back to null.
 */
package com.dradelor.yoju.home;

import android.view.View;

import butterknife.ButterKnife;

import com.dradelor.yoju.R;

public class YJHomeActivity$YJGroupTypeAdapter$ViewHolder$$ViewBinder<T extends com.dradelor.yoju.home.YJHomeActivity.YJGroupTypeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_view, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image_view, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.text_view, "field 'textView'");
    target.textView = finder.castView(view, R.id.text_view, "field 'textView'");
  }

  @Override
  public void unbind(T target) {
    target.imageView = null;
    target.textView = null;
  }
}
