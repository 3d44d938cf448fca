/*
 * Binds the ten annotated view fields of YJExhibitionCell to views in its layout and clears them
 * again. bind looks each view up by resource id through the finder and then casts it to the
 * field's type. The finder stops with an error naming the field when a required view is missing.
 * unbind sets the same ten fields back to null, so the cell no longer holds those views.
 */
package com.dradelor.yoju.ui;

import android.view.View;

import com.dradelor.yoju.R;

/**
 * The target's fields are assigned directly, so they must not be private.
 */
public class YJExhibitionCell$$ViewBinder<T extends com.dradelor.yoju.ui.YJExhibitionCell> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override 
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // The last argument is the description used in the error raised when this id is not found.
    view = finder.findRequiredView(source, R.id.image_view, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.image_view, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.address_text_view, "field 'mAddressTextView'");
    target.mAddressTextView = finder.castView(view, R.id.address_text_view, "field 'mAddressTextView'");
    view = finder.findRequiredView(source, R.id.day_text_view, "field 'mDayTextView'");
    target.mDayTextView = finder.castView(view, R.id.day_text_view, "field 'mDayTextView'");
    view = finder.findRequiredView(source, R.id.day_text_view2, "field 'mDayTextView2'");
    target.mDayTextView2 = finder.castView(view, R.id.day_text_view2, "field 'mDayTextView2'");
    view = finder.findRequiredView(source, R.id.hour_text_view, "field 'mHourTextView'");
    target.mHourTextView = finder.castView(view, R.id.hour_text_view, "field 'mHourTextView'");
    view = finder.findRequiredView(source, R.id.hour_text_view2, "field 'mHourTextView2'");
    target.mHourTextView2 = finder.castView(view, R.id.hour_text_view2, "field 'mHourTextView2'");
    view = finder.findRequiredView(source, R.id.minute_text_view, "field 'mMinuteTextView'");
    target.mMinuteTextView = finder.castView(view, R.id.minute_text_view, "field 'mMinuteTextView'");
    view = finder.findRequiredView(source, R.id.minute_text_view2, "field 'mMinuteTextView2'");
    target.mMinuteTextView2 = finder.castView(view, R.id.minute_text_view2, "field 'mMinuteTextView2'");
    view = finder.findRequiredView(source, R.id.enroll_text_view, "field 'mEnrollTextView'");
    target.mEnrollTextView = finder.castView(view, R.id.enroll_text_view, "field 'mEnrollTextView'");
    view = finder.findRequiredView(source, R.id.exhibition_address_iv, "field 'address_iv'");
    target.address_iv = finder.castView(view, R.id.exhibition_address_iv, "field 'address_iv'");
  }

  /**
   * Clears every field that bind assigned, so each view reference is dropped.
   */
  @Override public void unbind(T target) {
    target.mImageView = null;
    target.mAddressTextView = null;
    target.mDayTextView = null;
    target.mDayTextView2 = null;
    target.mHourTextView = null;
    target.mHourTextView2 = null;
    target.mMinuteTextView = null;
    target.mMinuteTextView2 = null;
    target.mEnrollTextView = null;
    target.address_iv = null;
  }
}
