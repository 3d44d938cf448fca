package com.dradelor.yoju.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.toolbox.NetworkImageView;
import com.dradelor.yoju.R;

public class YJHomeActivity$YJGroupTypeAdapter$ViewHolder$$ViewBinder<T extends com.dradelor.yoju.home.YJHomeActivity.YJGroupTypeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.image_view, "field 'imageView'");
    target.imageView = (NetworkImageView) finder.castView(view, R.id.image_view, "field 'imageView'");
    view = (View) finder.findRequiredView(source, R.id.text_view, "field 'textView'");
    target.textView = (TextView) finder.castView(view, R.id.text_view, "field 'textView'");
  }

  @Override
  public void unbind(T target) {
    target.imageView = null;
    target.textView = null;
  }
}
