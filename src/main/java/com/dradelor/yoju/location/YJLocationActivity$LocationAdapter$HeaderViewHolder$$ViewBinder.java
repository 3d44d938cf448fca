/*
 * Finds header_text_view in a section-header row and assigns it to mHeaderTextView, where
 * onBindViewHolder writes the group key; unbind sets the field to null again.
 */
package com.dradelor.yoju.location;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dradelor.yoju.R;

public class YJLocationActivity$LocationAdapter$HeaderViewHolder$$ViewBinder<T extends com.dradelor.yoju.location.YJLocationActivity.LocationAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.header_text_view, "field 'mHeaderTextView'");
        target.mHeaderTextView = finder.castView(view, R.id.header_text_view, "field 'mHeaderTextView'");
    }

    @Override public void unbind(T target) {
        target.mHeaderTextView = null;
    }
}
