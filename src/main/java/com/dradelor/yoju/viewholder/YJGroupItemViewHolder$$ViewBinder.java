/*
 * Attaches the eight child views of a group-item row to YJGroupItemViewHolder's fields. bind finds
 * each id in source, casts the view to the field's type and stores it on the target, with no click
 * handling. unbind sets the same eight fields back to null, so the holder stops referring to those
 * views.
 */
package com.dradelor.yoju.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dradelor.common.ui.YJFadeImageView;
import com.dradelor.yoju.R;

public class YJGroupItemViewHolder$$ViewBinder<T extends YJGroupItemViewHolder>
  implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field description when the id is missing, and
    // castView fails if the view is not the field's declared type. The row layout must therefore
    // contain all eight ids, each with a matching type.
    view = finder.findRequiredView(source, R.id.item_image_view, "field 'mItemImageView'");
    target.mItemImageView = finder.castView(view, R.id.item_image_view, "field 'mItemImageView'");
    view = finder.findRequiredView(source, R.id.item_name_text_view, "field 'mItemNameTextView'");
    target.mItemNameTextView = finder.castView(view, R.id.item_name_text_view, "field 'mItemNameTextView'");
    view = finder.findRequiredView(source, R.id.item_brand_text_view, "field 'mItemBrandTextView'");
    target.mItemBrandTextView = finder.castView(view, R.id.item_brand_text_view, "field 'mItemBrandTextView'");
    view = finder.findRequiredView(source, R.id.region_text_view, "field 'mRegionTextView'");
    target.mRegionTextView = finder.castView(view, R.id.region_text_view, "field 'mRegionTextView'");
    view = finder.findRequiredView(source, R.id.item_price_text_view, "field 'mItemPriceTextView'");
    target.mItemPriceTextView = finder.castView(view, R.id.item_price_text_view, "field 'mItemPriceTextView'");
    view = finder.findRequiredView(source, R.id.discount_text_view, "field 'mDiscountTextView'");
    target.mDiscountTextView = finder.castView(view, R.id.discount_text_view, "field 'mDiscountTextView'");
    view = finder.findRequiredView(source, R.id.distance_text_view, "field 'mDistanceTextView'");
    target.mDistanceTextView = finder.castView(view, R.id.distance_text_view, "field 'mDistanceTextView'");
    view = finder.findRequiredView(source, R.id.item_sold_text_view, "field 'mItemSoldTextView'");
    target.mItemSoldTextView = finder.castView(view, R.id.item_sold_text_view, "field 'mItemSoldTextView'");
  }

  /**
   * Clears exactly the fields that bind assigned, so they must be bound again before
   * updateViewHolder uses them.
   */
  @Override public void unbind(T target) {
    target.mItemImageView = null;
    target.mItemNameTextView = null;
    target.mItemBrandTextView = null;
    target.mRegionTextView = null;
    target.mItemPriceTextView = null;
    target.mDiscountTextView = null;
    target.mDistanceTextView = null;
    target.mItemSoldTextView = null;
  }
}
