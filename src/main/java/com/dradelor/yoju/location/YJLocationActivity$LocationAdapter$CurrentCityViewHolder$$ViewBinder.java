/*
 * Binds the current-city button in the first list row to mCurrentCityBtn; the holder's constructor
 * binds before it attaches its click listener, so the field is set by then. Unbind clears the
 * field.
 */
package com.dradelor.yoju.location;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.dradelor.yoju.R;

public class YJLocationActivity$LocationAdapter$CurrentCityViewHolder$$ViewBinder<T extends com.dradelor.yoju.location.YJLocationActivity.LocationAdapter.CurrentCityViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.current_city_btn, "field 'mCurrentCityBtn'");
        target.mCurrentCityBtn = finder.castView(view, R.id.current_city_btn, "field 'mCurrentCityBtn'");
    }

    @Override public void unbind(T target) {
        target.mCurrentCityBtn = null;
    }
}
