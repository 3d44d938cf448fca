/*
 * Registration screen: validates the phone number, SMS code and password, requests an SMS code on
 * demand and posts the registration. On success it saves the returned user id, token and phone
 * number into YJShareModel and closes. Tapping the code button starts a 61-second countdown that
 * disables the button whether or not the code request succeeds, and onDestroy cancels that timer.
 * The bound views are assigned directly by the binder in the same package and must be ready when
 * onCreate's body runs; the navigation bar's right item swaps this screen for the login screen.
 */
package com.dradelor.yoju.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.dradelor.common.model.YJShareModel;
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

public class YJRegisterActivity extends YJBaseActivity {


    @Bind(R.id.navi_bar)
    YJNavigationBar mNavigationBar;
    @Bind(R.id.user_name_text_view)
    YJEditText mUserNameTextView;
    @Bind(R.id.password_text_view)
    YJEditText mPasswordTextView;
    @Bind(R.id.register_btn)
    Button mRegisterBtn;
    @Bind(R.id.code_text_view)
    YJEditText mCodeTextView;
    @Bind(R.id.code_btn)
    Button mCodeBtn;
    /**
     * Kept so onDestroy can cancel a running countdown; null when none has been started, and again
     * after destroy.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mNavigationBar.naviBarRightItem.setTextColor(ContextCompat.getColor(this, R.color.app_main_color));
        mNavigationBar.setRightItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing first removes this screen from the back stack before the login screen
                // opens.
                YJRegisterActivity.this.finish();
                Intent intent = new Intent(YJRegisterActivity.this, YJLoginActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_register;
    }

    @OnClick({R.id.register_btn, R.id.code_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_btn:
                if (mUserNameTextView.getText().isEmpty()) {
                    Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
                } else if (mUserNameTextView.getText().length() != 11 || !mUserNameTextView.getText().startsWith("1")) {
                    Toast.makeText(this, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
                } else if (mCodeTextView.getText().isEmpty()) {
                    Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                } else if (mPasswordTextView.getText().isEmpty()) {
                    Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    register();
                }
                break;

            case R.id.code_btn:
                if (mUserNameTextView.getText().isEmpty()) {
                    Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
                } else if (mUserNameTextView.getText().length() != 11 || !mUserNameTextView.getText().startsWith("1")) {
                    Toast.makeText(this, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
                } else {
                    // The countdown starts before the request is sent and is not stopped on
                    // failure, so the button stays disabled for the full period either way.
                    startCountDown();
                    fetchCode();
                }
                break;
            default:
                break;
        }
    }

    private void fetchCode() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mUserNameTextView.getText());
        params.put("smsType", "register");
        YJHttpClient.getInstance().post("/user/info/smsCode"
                , params
                , Object.class
                , new YJHttpCompletion<Object>() {
                    @Override
                    public void onSuccess(YJHttpResponse response, Object model) {
                        Toast.makeText(YJRegisterActivity.this, "短信验证码已发送，请注意查收", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(YJHttpException e) {
                        YJHttpError.showError(e);
                    }
                });
    }

    private void startCountDown() {
        mCodeBtn.setEnabled(false);
        // Moves focus to the inner edit field of the code input.
        mCodeTextView.mEditText.requestFocus();
        // Runs 61 000 ms in 1 000 ms steps; the label shows the remaining whole seconds by
        // truncating division, e.g. 60 998 ms left reads 60.
        mCountDownTimer = new CountDownTimer(61 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mCodeBtn.setText("" + millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                // Re-enables the button and restores its label when the period ends; cancelling in
                // onDestroy skips this.
                mCodeBtn.setEnabled(true);
                mCodeBtn.setText("获取验证码");
            }
        };
        mCountDownTimer.start();
    }

    private void register() {
        YJUtils.hideSoftKeyBoard(this);
        final YJProgressDialog progressDialog = new YJProgressDialog(this);
        progressDialog.showMessage("正在注册...");
        HashMap<String, Object> params = new HashMap<>();
        // The phone number is sent both as userName and as mobile.
        params.put("userName", mUserNameTextView.getText());
        params.put("mobile", mUserNameTextView.getText());
        params.put("password", mPasswordTextView.getText());
        params.put("smsCode", mCodeTextView.getText());
        YJHttpClient.getInstance().post("/user/info/register"
                , params
                , YJRegisterModel.class
                , new YJHttpCompletion<YJRegisterModel>() {
                    @Override
                    public void onSuccess(YJHttpResponse response, YJRegisterModel model) {
                        // The progress dialog is dismissed in both the success and failure
                        // callbacks.
                        progressDialog.dismiss();
                        YJToast.show("注册成功");
                        // Unlike login, the id is stored as returned, without an intValue
                        // conversion.
                        YJShareModel.getInstance().setUserId(model.getUserId());
                        YJShareModel.getInstance().setUserLoginToken(model.getLoginToken());
                        YJShareModel.getInstance().setUserName(mUserNameTextView.getText());

                        YJRegisterActivity.this.finish();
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
        // mCodeBtn after the screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }
}
