/*
 * Attaches YJStoreAddressLayout's child views to its fields and wires three of them to its
 * onClick. bind looks up each id in source, casts the view to the field's type and stores it on
 * the target. The call, QQ and address views also get a debouncing listener that passes the
 * clicked view to target.onClick, which tells them apart by id. unbind clears the same eight
 * fields, so bind must run before any field is used.
 */
package com.dradelor.yoju.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradelor.yoju.R;

public class YJStoreAddressLayout$$ViewBinder<T extends YJStoreAddressLayout>
  implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description when the id is absent from source, so every
    // listed view must exist in the inflated layout. castView likewise fails if the view is not
    // the field's declared type.
    view = finder.findRequiredView(source, R.id.store_name_text_view, "field 'mStoreNameTextView'");
    target.mStoreNameTextView = finder.castView(view, R.id.store_name_text_view, "field 'mStoreNameTextView'");
    view = finder.findRequiredView(source, R.id.store_distance_text_view, "field 'mStoreDistanceTextView'");
    target.mStoreDistanceTextView = finder.castView(view, R.id.store_distance_text_view, "field 'mStoreDistanceTextView'");
    view = finder.findRequiredView(source, R.id.detail_call_btn, "field 'mDetailCallBtn' and method 'onClick'");
    target.mDetailCallBtn = finder.castView(view, R.id.detail_call_btn, "field 'mDetailCallBtn'");
    // The listener goes on the view just found in the reused local, so it must be set before view
    // is reassigned below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_qq_btn, "field 'mDetailQqBtn' and method 'onClick'");
    target.mDetailQqBtn = finder.castView(view, R.id.detail_qq_btn, "field 'mDetailQqBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.store_address_text_view, "field 'mStoreAddressTextView'");
    target.mStoreAddressTextView = finder.castView(view, R.id.store_address_text_view, "field 'mStoreAddressTextView'");
    view = finder.findRequiredView(source, R.id.address_layout, "field 'mAddressLayout' and method 'onClick'");
    target.mAddressLayout = finder.castView(view, R.id.address_layout, "field 'mAddressLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The separators are plain View fields, so they are stored without a cast.
    view = finder.findRequiredView(source, R.id.separator1, "field 'separator1_call_v'");
    target.separator1_call_v = view;
    view = finder.findRequiredView(source, R.id.separator2, "field 'separator2_qq_v'");
    target.separator2_qq_v = view;
  }

  @Override public void unbind(T target) {
    target.mStoreNameTextView = null;
    target.mStoreDistanceTextView = null;
    target.mDetailCallBtn = null;
    target.mDetailQqBtn = null;
    target.mStoreAddressTextView = null;
    target.mAddressLayout = null;
    target.separator1_call_v = null;
    target.separator2_qq_v = null;
  }
}
