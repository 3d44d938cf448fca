package com.dradelor.yoju.login;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradelor.common.ui.YJEditText;
import com.dradelor.yoju.R;
import com.dradelor.yoju.base.YJNavigationBar;

public class YJResetPasswordActivity$$ViewBinder<T extends YJResetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no view with this id. A layout without any of
    // these views therefore fails at bind time.
    view = (View) finder.findRequiredView(source, R.id.navi_bar, "field 'mNavigationBar'");
    target.mNavigationBar = (YJNavigationBar) finder.castView(view, R.id.navi_bar, "field 'mNavigationBar'");
    view = (View) finder.findRequiredView(source, R.id.user_name_text_view, "field 'mUserNameTextView'");
    target.mUserNameTextView = (YJEditText) finder.castView(view, R.id.user_name_text_view, "field 'mUserNameTextView'");
    view = (View) finder.findRequiredView(source, R.id.code_text_view, "field 'mCodeTextView'");
    target.mCodeTextView = (YJEditText) finder.castView(view, R.id.code_text_view, "field 'mCodeTextView'");
    view = (View) finder.findRequiredView(source, R.id.code_btn, "field 'mCodeBtn' and method 'onClick'");
    target.mCodeBtn = (Button) finder.castView(view, R.id.code_btn, "field 'mCodeBtn'");
    // The debouncing listener drops repeat clicks that come in quickly. A double tap therefore
    // sends only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.password_text_view, "field 'mPasswordTextView'");
    target.mPasswordTextView = (YJEditText) finder.castView(view, R.id.password_text_view, "field 'mPasswordTextView'");
    view = (View) finder.findRequiredView(source, R.id.password_text_view2, "field 'mPasswordTextView2'");
    target.mPasswordTextView2 = (YJEditText) finder.castView(view, R.id.password_text_view2, "field 'mPasswordTextView2'");
    view = (View) finder.findRequiredView(source, R.id.reset_btn, "field 'mResetBtn' and method 'onClick'");
    target.mResetBtn = (Button) finder.castView(view, R.id.reset_btn, "field 'mResetBtn'");
    // Both buttons go to the same onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the field references. The click listeners stay set on the views.
   */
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
