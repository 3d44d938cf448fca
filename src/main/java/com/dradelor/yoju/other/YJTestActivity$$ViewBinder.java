/*
 * Finds YJTestActivity's store address layout by id and stores it on the target, failing with the
 * field's name if the id is absent; unbind sets the field back to null.
 */
package com.dradelor.yoju.other;

import android.view.View;

import butterknife.ButterKnife;

import com.dradelor.yoju.R;

public class YJTestActivity$$ViewBinder<T extends YJTestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.store_address_layout, "field 'mStoreAddressLayout'");
    target.mStoreAddressLayout = finder.castView(view, R.id.store_address_layout, "field 'mStoreAddressLayout'");
  }

  @Override public void unbind(T target) {
    target.mStoreAddressLayout = null;
  }
}
