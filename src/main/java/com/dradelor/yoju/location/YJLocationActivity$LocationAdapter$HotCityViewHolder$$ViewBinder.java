/*
 * Binds the grid_view in the hot-city row to mGridView; the holder constructor needs it to install
 * its HotCityAdapter, and onBindViewHolder resizes the grid through the same field. Unbind clears
 * it.
 */
package com.dradelor.yoju.location;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.dradelor.yoju.R;

public class YJLocationActivity$LocationAdapter$HotCityViewHolder$$ViewBinder<T extends com.dradelor.yoju.location.YJLocationActivity.LocationAdapter.HotCityViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.grid_view, "field 'mGridView'");
        target.mGridView = finder.castView(view, R.id.grid_view, "field 'mGridView'");
    }

    @Override public void unbind(T target) {
        target.mGridView = null;
    }
}
