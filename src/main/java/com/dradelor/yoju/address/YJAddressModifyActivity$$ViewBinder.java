/*
 * Connects the view fields of YJAddressModifyActivity to the views of an inflated layout, and
 * later releases them. bind looks up each view by id in source through the Finder, casts it to the
 * field's type and stores it on target. For the region row, the default button and the submit
 * button, bind also installs a debouncing click listener that forwards to target.onClick. unbind
 * clears the same nine fields so that target no longer holds the views.
 */
package com.dradelor.yoju.address;

import android.view.View;

import butterknife.ButterKnife;

import com.dradelor.yoju.R;

public class YJAddressModifyActivity$$ViewBinder<T extends com.dradelor.yoju.address.YJAddressModifyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are assigned in layout-id order; any id missing from source stops binding at that point
   * with an error naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field when the id is absent from source, so
    // every view listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.navi_bar, "field 'mNavigationBar'");
    target.mNavigationBar = finder.castView(view, R.id.navi_bar, "field 'mNavigationBar'");
    view = finder.findRequiredView(source, R.id.user_name_text_view, "field 'mUserNameTextView'");
    target.mUserNameTextView = finder.castView(view, R.id.user_name_text_view, "field 'mUserNameTextView'");
    view = finder.findRequiredView(source, R.id.phone_text_view, "field 'mPhoneTextView'");
    target.mPhoneTextView = finder.castView(view, R.id.phone_text_view, "field 'mPhoneTextView'");
    view = finder.findRequiredView(source, R.id.region_text_view, "field 'mRegionTextView'");
    target.mRegionTextView = finder.castView(view, R.id.region_text_view, "field 'mRegionTextView'");
    // The message names both the field and the click method because this one lookup serves the
    // field assignment and the listener that follows.
    view = finder.findRequiredView(source, R.id.region_layout, "field 'mRegionLayout' and method 'onClick'");
    target.mRegionLayout = finder.castView(view, R.id.region_layout, "field 'mRegionLayout'");
    // Rapid repeated clicks are debounced, then the clicked view goes to target.onClick, which
    // tells the three views apart by id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_address_text_view, "field 'mUserAddressTextView'");
    target.mUserAddressTextView = finder.castView(view, R.id.user_address_text_view, "field 'mUserAddressTextView'");
    view = finder.findRequiredView(source, R.id.postcode_text_view, "field 'mPostcodeTextView'");
    target.mPostcodeTextView = finder.castView(view, R.id.postcode_text_view, "field 'mPostcodeTextView'");
    view = finder.findRequiredView(source, R.id.default_btn, "field 'mDefaultBtn' and method 'onClick'");
    target.mDefaultBtn = finder.castView(view, R.id.default_btn, "field 'mDefaultBtn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onClick'");
    target.mSubmitBtn = finder.castView(view, R.id.submit_btn, "field 'mSubmitBtn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * After unbind, target's view fields are null and must not be used until bind runs again.
   */
  @Override public void unbind(T target) {
    // Clears exactly the fields that bind assigned, so target drops its references to the views.
    target.mNavigationBar = null;
    target.mUserNameTextView = null;
    target.mPhoneTextView = null;
    target.mRegionTextView = null;
    target.mRegionLayout = null;
    target.mUserAddressTextView = null;
    target.mPostcodeTextView = null;
    target.mDefaultBtn = null;
    target.mSubmitBtn = null;
  }
}
