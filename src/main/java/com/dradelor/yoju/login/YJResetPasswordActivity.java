/*
 * Lets a user reset a forgotten password with an SMS code. A tap on the code button checks the
 * phone field, disables the button, starts a visible countdown and asks the server to send a code.
 * A tap on the reset button checks the phone, code and both password fields, then posts the new
 * password with a progress dialog and closes the screen on success. mCountDownTimer is the only
 * state kept between calls, and onDestroy cancels it so the timer stops touching the button.
 */
package com.dradelor.yoju.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.dradelor.common.network.YJHttpClient;
import com.dradelor.common.network.YJHttpCompletion;
import com.dradelor.common.network.YJHttpError;
import com.dradelor.common.network.YJHttpException;
import com.dradelor.common.network.YJHttpResponse;
import com.dradelor.common.ui.YJEditText;
import com.dradelor.common.ui.YJProgressDialog;
import com.dradelor.common.ui.YJToast;
import com.dradelor.common.utils.YJUtils;
import com.dradelor.yoju.R;
import com.dradelor.yoju.base.YJBaseActivity;
import com.dradelor.yoju.base.YJNavigationBar;
import com.dradelor.yoju.model.YJRegisterModel;

import java.util.HashMap;

public class YJResetPasswordActivity extends YJBaseActivity {

    @Bind(R.id.navi_bar) YJNavigationBar mNavigationBar;
    @Bind(R.id.user_name_text_view) YJEditText mUserNameTextView;
    @Bind(R.id.code_text_view) YJEditText mCodeTextView;
    @Bind(R.id.code_btn) Button mCodeBtn;
    @Bind(R.id.password_text_view) YJEditText mPasswordTextView;
    @Bind(R.id.password_text_view2) YJEditText mPasswordTextView2;
    @Bind(R.id.reset_btn) Button mResetBtn;
    /**
     * Set by the first valid code request; onDestroy cancels it and sets it back to null.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_reset_passwrod;
    }

    /**
     * Shared handler for both buttons. Each branch runs its checks in order and stops at the first
     * failure with a toast, so only a form that passes every check reaches the network.
     */
    @OnClick({R.id.code_btn, R.id.reset_btn})
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.code_btn:
            if(mUserNameTextView.getText().isEmpty()) {
                Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
            }
            else if(mUserNameTextView.getText().length() != 11 || !mUserNameTextView.getText().startsWith("1")) {
                Toast.makeText(this, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
            }
            else {
                // The button is disabled and the countdown started before the request goes out, so
                // no second request can be sent while the timer runs.
                startCountDown();
                fetchCode();

            }
            break;
        case R.id.reset_btn:
            if(mUserNameTextView.getText().isEmpty()) {
                Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
            }
            else if(mUserNameTextView.getText().length() != 11 || !mUserNameTextView.getText().startsWith("1")) {
                Toast.makeText(this, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
            }
            else if(mCodeTextView.getText().isEmpty()) {
                Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
            }
            else if(mPasswordTextView.getText().isEmpty() && mPasswordTextView2.getText().isEmpty()) {
                Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
            }
            else if(!mPasswordTextView.getText().equals(mPasswordTextView2.getText())) {
                Toast.makeText(this, "两次输入的密码不相同", Toast.LENGTH_SHORT).show();
            }
            else {
                reset();
            }
            break;
        }
    }

    private void fetchCode() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The phone number is sent as entered. Success only shows a toast and failure is reported
        // through YJHttpError; neither callback touches the countdown.
        params.put("mobile", mUserNameTextView.getText());
        params.put("smsType", "password");
        YJHttpClient.getInstance().post("/user/info/smsCode", params, Object.class, new YJHttpCompletion<Object>() {
            @Override
            public void onSuccess(YJHttpResponse response, Object model) {
                Toast.makeText(YJResetPasswordActivity.this, "短信验证码已发送，请注意查收", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(YJHttpException e) {
                YJHttpError.showError(e);
            }
        });
    }

    private void startCountDown() {
        mCodeBtn.setEnabled(false);
        mCodeTextView.mEditText.requestFocus();
        // The timer runs 61000 ms with 1000 ms ticks. The first tick arrives at once with about
        // 60998 ms left, shown as 60 because integer division truncates. The label counts down
        // from there until onFinish re-enables the button and restores its text.
        mCountDownTimer = new CountDownTimer(61000, 1000) {

            public void onTick(long millisUntilFinished) {
                mCodeBtn.setText(millisUntilFinished / 1000 + "秒");
            }

            public void onFinish() {
                mCodeBtn.setEnabled(true);
                mCodeBtn.setText("获取验证码");
            }
        }.start();
    }

    private void reset() {
        // The keyboard is hidden and a progress dialog is shown before posting. Both callbacks
        // dismiss the dialog, and only success closes the activity.
        YJUtils.hideSoftKeyBoard(this);
        final YJProgressDialog progressDialog = new YJProgressDialog(this);
        progressDialog.showMessage("正在重置密码...");
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userName", mUserNameTextView.getText());
        params.put("type", 2);
        params.put("newPassword", mPasswordTextView.getText());
        params.put("smsCode", mCodeTextView.getText());
        YJHttpClient.getInstance().post("/user/info/modifyPassword", params, YJRegisterModel.class, new YJHttpCompletion<YJRegisterModel>() {
            @Override
            public void onSuccess(YJHttpResponse response, YJRegisterModel model) {
                progressDialog.dismiss();
                YJToast.show("密码重置成功，请重新登录");
                finish();
            }

            @Override
            public void onFailure(YJHttpException e) {
                progressDialog.dismiss();
                YJHttpError.showError(e);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls, which would otherwise keep updating
        // mCodeBtn after the activity is gone.
        if(mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

}
