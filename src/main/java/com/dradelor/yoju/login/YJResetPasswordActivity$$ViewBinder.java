/*
 * Binds the reset-password screen's views to the activity's fields by resource id. Taps on the
 * code button and the reset button both go to the activity's single onClick, which tells them
 * apart by view id. unbind sets the seven fields that bind filled back to null, so the activity no
 * longer holds its view references.
 */
package com.dradelor.yoju.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradelor.yoju.R;

public class YJResetPasswordActivity$$ViewBinder<T extends YJResetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks this id, so a
    // renamed layout id breaks binding here rather than leaving a null field to fail later.
    view = finder.findRequiredView(source, R.id.navi_bar, "field 'mNavigationBar'");
    target.mNavigationBar = finder.castView(view, R.id.navi_bar, "field 'mNavigationBar'");
    view = finder.findRequiredView(source, R.id.user_name_text_view, "field 'mUserNameTextView'");
    target.mUserNameTextView = finder.castView(view, R.id.user_name_text_view, "field 'mUserNameTextView'");
    view = finder.findRequiredView(source, R.id.code_text_view, "field 'mCodeTextView'");
    target.mCodeTextView = finder.castView(view, R.id.code_text_view, "field 'mCodeTextView'");
    view = finder.findRequiredView(source, R.id.code_btn, "field 'mCodeBtn' and method 'onClick'");
    target.mCodeBtn = finder.castView(view, R.id.code_btn, "field 'mCodeBtn'");
    // ButterKnife's debouncing listener drops a tap that arrives before the previous one has been
    // dispatched, so a burst of taps on the code button produces one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.password_text_view, "field 'mPasswordTextView'");
    target.mPasswordTextView = finder.castView(view, R.id.password_text_view, "field 'mPasswordTextView'");
    view = finder.findRequiredView(source, R.id.password_text_view2, "field 'mPasswordTextView2'");
    target.mPasswordTextView2 = finder.castView(view, R.id.password_text_view2, "field 'mPasswordTextView2'");
    view = finder.findRequiredView(source, R.id.reset_btn, "field 'mResetBtn' and method 'onClick'");
    target.mResetBtn = finder.castView(view, R.id.reset_btn, "field 'mResetBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mNavigationBar = null;
    target.mUserNameTextView = null;
    target.mCodeTextView = null;
    target.mCodeBtn = null;
    target.mPasswordTextView = null;
    target.mPasswordTextView2 = null;
    target.mResetBtn = null;
  }
}
