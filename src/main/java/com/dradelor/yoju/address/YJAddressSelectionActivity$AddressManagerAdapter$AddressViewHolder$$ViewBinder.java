/*
 * Binds the six views of one address row to AddressViewHolder and hooks the edit button to the
 * holder's onClick(View); unbind nulls the same six fields. Every lookup is required, so the row
 * layout must define each id, or binding throws with the field named.
 */
package com.dradelor.yoju.address;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradelor.yoju.R;

public class YJAddressSelectionActivity$AddressManagerAdapter$AddressViewHolder$$ViewBinder<T extends YJAddressSelectionActivity.AddressManagerAdapter.AddressViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_name_text_view, "field 'mUserNameTextView'");
    target.mUserNameTextView = finder.castView(view, R.id.user_name_text_view, "field 'mUserNameTextView'");
    view = finder.findRequiredView(source, R.id.phone_text_view, "field 'mPhoneTextView'");
    target.mPhoneTextView = finder.castView(view, R.id.phone_text_view, "field 'mPhoneTextView'");
    view = finder.findRequiredView(source, R.id.address_text_view, "field 'mAddressTextView'");
    target.mAddressTextView = finder.castView(view, R.id.address_text_view, "field 'mAddressTextView'");
    view = finder.findRequiredView(source, R.id.modify_btn, "field 'mModifyBtn' and method 'onClick'");
    target.mModifyBtn = finder.castView(view, R.id.modify_btn, "field 'mModifyBtn'");
    // The tapped view itself is passed on, so the holder can read the IndexPath tag that
    // onBindViewHolder stored on it and switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.selection_image_view, "field 'mSelectionImageView'");
    target.mSelectionImageView = finder.castView(view, R.id.selection_image_view, "field 'mSelectionImageView'");
    view = finder.findRequiredView(source, R.id.default_text_view, "field 'mDefaultTextView'");
    target.mDefaultTextView = finder.castView(view, R.id.default_text_view, "field 'mDefaultTextView'");
  }

  /**
   * Only the fields are cleared; the click listener set on the edit button stays on the view.
   */
  @Override public void unbind(T target) {
    target.mUserNameTextView = null;
    target.mPhoneTextView = null;
    target.mAddressTextView = null;
    target.mModifyBtn = null;
    target.mSelectionImageView = null;
    target.mDefaultTextView = null;
  }
}
