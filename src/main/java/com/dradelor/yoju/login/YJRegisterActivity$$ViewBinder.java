/*
 * Connects the register screen's views to YJRegisterActivity's fields and sends taps on its code
 * and register buttons to the activity. Each lookup is followed at once by its cast, and bind must
 * complete before the activity reads any of these fields.
 */
package com.dradelor.yoju.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradelor.yoju.R;

// Generated code from Butter Knife. Do not modify!
public class YJRegisterActivity$$ViewBinder<T extends YJRegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Binds each view by id, and any missing id fails the bind. Field mRegisterBtn holds the
   * register_btn view. code_btn and register_btn both call the same onClick, which tells them
   * apart by id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navi_bar, "field 'mNavigationBar'");
    target.mNavigationBar = finder.castView(view, R.id.navi_bar, "field 'mNavigationBar'");
    view = finder.findRequiredView(source, R.id.user_name_text_view, "field 'mUserNameTextView'");
    target.mUserNameTextView = finder.castView(view, R.id.user_name_text_view, "field 'mUserNameTextView'");
    view = finder.findRequiredView(source, R.id.code_text_view, "field 'mCodeTextView'");
    target.mCodeTextView = finder.castView(view, R.id.code_text_view, "field 'mCodeTextView'");
    // If code_btn is absent, the text passed here names both the field and the onClick method in
    // the resulting error.
    view = finder.findRequiredView(source, R.id.code_btn, "field 'mCodeBtn' and method 'onClick'");
    target.mCodeBtn = finder.castView(view, R.id.code_btn, "field 'mCodeBtn'");
    // The listener is attached to the same view just cast into mCodeBtn; the debouncing wrapper
    // filters taps arriving in quick succession before onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.password_text_view, "field 'mPasswordTextView'");
    target.mPasswordTextView = finder.castView(view, R.id.password_text_view, "field 'mPasswordTextView'");
    view = finder.findRequiredView(source, R.id.register_btn, "field 'mRegisterBtn' and method 'onClick'");
    target.mRegisterBtn = finder.castView(view, R.id.register_btn, "field 'mRegisterBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets every field assigned in bind back to null, so the activity no longer references these
   * views.
   */
  @Override public void unbind(T target) {
    target.mNavigationBar = null;
    target.mUserNameTextView = null;
    target.mCodeTextView = null;
    target.mCodeBtn = null;
    target.mPasswordTextView = null;
    target.mRegisterBtn = null;
  }
}
