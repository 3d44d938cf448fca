/*
 * Assigns the row text view of a region cell to RegionViewHolder; binding throws with the field
 * named if the cell layout lacks that id, and unbind clears the reference.
 */
package com.dradelor.yoju.address;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dradelor.yoju.R;

public class YJAddressRegionActivity$RegionAdapter$RegionViewHolder$$ViewBinder<T extends YJAddressRegionActivity.RegionAdapter.RegionViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.region_text_view, "field 'mRegionTextView'");
    target.mRegionTextView = finder.castView(view, R.id.region_text_view, "field 'mRegionTextView'");
  }

  @Override public void unbind(T target) {
    target.mRegionTextView = null;
  }
}
