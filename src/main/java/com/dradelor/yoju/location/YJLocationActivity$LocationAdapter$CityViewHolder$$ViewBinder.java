/*
 * Finds city_text_view in a city row and stores it in the holder's mCityTextView, which later
 * carries the row's name and its city id as a tag; unbind nulls the field so the holder drops its
 * view reference.
 */
package com.dradelor.yoju.location;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dradelor.yoju.R;

public class YJLocationActivity$LocationAdapter$CityViewHolder$$ViewBinder<T extends com.dradelor.yoju.location.YJLocationActivity.LocationAdapter.CityViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.city_text_view, "field 'mCityTextView'");
        target.mCityTextView = finder.castView(view, R.id.city_text_view, "field 'mCityTextView'");
    }

    @Override public void unbind(T target) {
        target.mCityTextView = null;
    }
}
