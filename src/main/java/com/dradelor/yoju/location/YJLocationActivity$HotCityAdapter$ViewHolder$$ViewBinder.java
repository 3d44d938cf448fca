/*
 * Binds the view with id text_view inside one hot-city grid cell to the holder's textView field,
 * and unbind sets it back to null; the holder calls ButterKnife.bind from its constructor.
 */
package com.dradelor.yoju.location;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dradelor.yoju.R;

public class YJLocationActivity$HotCityAdapter$ViewHolder$$ViewBinder<T extends com.dradelor.yoju.location.YJLocationActivity.HotCityAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_view, "field 'textView'");
        target.textView = finder.castView(view, R.id.text_view, "field 'textView'");
    }

    @Override public void unbind(T target) {
        target.textView = null;
    }
}
