/*
 * Connects the login screen's views to YJLoginActivity's fields and sends taps on its login and
 * reset-password buttons to the activity's onClick. bind must complete before the activity touches
 * those fields, and unbind sets each of them back to null.
 */
package com.dradelor.yoju.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradelor.yoju.R;

// Generated code from Butter Knife. Do not modify!
public class YJLoginActivity$$ViewBinder<T extends YJLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navi_bar, "field 'mNavigationBar'");
    target.mNavigationBar = finder.castView(view, R.id.navi_bar, "field 'mNavigationBar'");
    view = finder.findRequiredView(source, R.id.user_name_text_view, "field 'mUserNameTextView'");
    target.mUserNameTextView = finder.castView(view, R.id.user_name_text_view, "field 'mUserNameTextView'");
    view = finder.findRequiredView(source, R.id.password_text_view, "field 'mPasswordTextView'");
    target.mPasswordTextView = finder.castView(view, R.id.password_text_view, "field 'mPasswordTextView'");
    // If login_btn is absent, the bind fails, and the text passed here names both the field and
    // the onClick method in that error.
    view = finder.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'onClick'");
    target.mLoginBtn = finder.castView(view, R.id.login_btn, "field 'mLoginBtn'");
    // The debouncing wrapper filters taps that arrive in quick succession before they reach
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reset_password_btn, "field 'mResetPasswordBtn' and method 'onClick'");
    target.mResetPasswordBtn = finder.castView(view, R.id.reset_password_btn, "field 'mResetPasswordBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Drops the references so the activity no longer holds these views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mNavigationBar = null;
    target.mUserNameTextView = null;
    target.mPasswordTextView = null;
    target.mLoginBtn = null;
    target.mResetPasswordBtn = null;
  }
}
