/*
 * Connects one address row's views to its view holder. The three text views are looked up and
 * cast. The default, modify and delete buttons are each bound and given a debounced listener that
 * passes the clicked view to target.onClick(View). All three buttons share that one handler, which
 * tells them apart by the view's id, so the view must be passed through. unbind nulls the six
 * fields.
 */
package com.dradelor.yoju.address;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradelor.yoju.R;

public class YJAddressManagerActivity$AddressManagerAdapter$AddressViewHolder$$ViewBinder<T extends com.dradelor.yoju.address.YJAddressManagerActivity.AddressManagerAdapter.AddressViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_name_text_view, "field 'mUserNameTextView'");
    target.mUserNameTextView = finder.castView(view, R.id.user_name_text_view, "field 'mUserNameTextView'");
    view = finder.findRequiredView(source, R.id.phone_text_view, "field 'mPhoneTextView'");
    target.mPhoneTextView = finder.castView(view, R.id.phone_text_view, "field 'mPhoneTextView'");
    view = finder.findRequiredView(source, R.id.address_text_view, "field 'mAddressTextView'");
    target.mAddressTextView = finder.castView(view, R.id.address_text_view, "field 'mAddressTextView'");
    // The description names both the field and the click method, so a failed lookup reports every
    // binding that depends on this id.
    view = finder.findRequiredView(source, R.id.default_btn, "field 'mDefaultBtn' and method 'onClick'");
    target.mDefaultBtn = finder.castView(view, R.id.default_btn, "field 'mDefaultBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.modify_btn, "field 'mModifyBtn' and method 'onClick'");
    target.mModifyBtn = finder.castView(view, R.id.modify_btn, "field 'mModifyBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.delete_btn, "field 'mDeleteBtn' and method 'onClick'");
    target.mDeleteBtn = finder.castView(view, R.id.delete_btn, "field 'mDeleteBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared. The listeners stay attached to the row's buttons and still reach
   * target through the captured final variable.
   */
  @Override public void unbind(T target) {
    target.mUserNameTextView = null;
    target.mPhoneTextView = null;
    target.mAddressTextView = null;
    target.mDefaultBtn = null;
    target.mModifyBtn = null;
    target.mDeleteBtn = null;
  }
}
