/*
 * Login screen: checks the entered phone number and password, posts them to the login endpoint,
 * and on success saves the returned user id, token and phone number into the shared YJShareModel
 * before closing. The binder in the same package assigns the bound fields directly, so they cannot
 * be private. They must already be bound when onCreate's body runs, because it uses mNavigationBar
 * straight away. The navigation bar's right item and the reset-password button lead to the
 * register and reset-password screens.
 */
package com.dradelor.yoju.login;

import android.content.Intent;
import android.os.Bundle;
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
import com.dradelor.yoju.model.YJLoginModel;

import java.util.HashMap;

public class YJLoginActivity extends YJBaseActivity {


    @Bind(R.id.navi_bar)
    YJNavigationBar mNavigationBar;
    @Bind(R.id.user_name_text_view)
    YJEditText mUserNameTextView;
    @Bind(R.id.password_text_view)
    YJEditText mPasswordTextView;
    @Bind(R.id.login_btn)
    Button mLoginBtn;
    @Bind(R.id.reset_password_btn)
    Button mResetPasswordBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mNavigationBar.naviBarRightItem.setTextColor(ContextCompat.getColor(this, R.color.app_main_color));
        mNavigationBar.setRightItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing first removes this screen from the back stack, so leaving registration
                // does not return to it.
                YJLoginActivity.this.finish();
                Intent intent = new Intent(YJLoginActivity.this, YJRegisterActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_login;
    }

    @OnClick({R.id.login_btn, R.id.reset_password_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                if (mUserNameTextView.getText().isEmpty()) {
                    Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
                } else if (mUserNameTextView.getText().length() != 11 || !mUserNameTextView.getText().startsWith("1")) {
                    Toast.makeText(this, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
                } else if (mPasswordTextView.getText().isEmpty()) {
                    Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    login();
                }
                break;

            case R.id.reset_password_btn:
                // Unlike the register link, this leaves the login screen in place beneath the
                // reset-password screen.
                Intent intent = new Intent(this, YJResetPasswordActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void login() {
        YJUtils.hideSoftKeyBoard(this);
        final YJProgressDialog progressDialog = new YJProgressDialog(this);
        progressDialog.showMessage("正在登录...");
        HashMap<String, Object> params = new HashMap<>();
        params.put("userName", mUserNameTextView.getText());
        params.put("password", mPasswordTextView.getText());
        params.put("type", 1);
        YJHttpClient.getInstance().post("/user/info/login"
                , params
                , YJLoginModel.class
                , new YJHttpCompletion<YJLoginModel>() {
                    @Override
                    public void onSuccess(YJHttpResponse response, YJLoginModel model) {
                        // The progress dialog is dismissed in both the success and failure
                        // callbacks.
                        progressDialog.dismiss();
                        YJToast.show("登录成功");
                        // intValue converts the model's id to an int before it is stored.
                        YJShareModel.getInstance().setUserId(model.getUserId().intValue());
                        YJShareModel.getInstance().setUserLoginToken(model.getLoginToken());
                        // The stored user name is the phone number read from the input field, not
                        // a value from the response.
                        YJShareModel.getInstance().setUserName(mUserNameTextView.getText());
                        YJLoginActivity.this.finish();
                    }

                    @Override
                    public void onFailure(YJHttpException e) {
                        progressDialog.dismiss();
                        YJHttpError.showError(e);
                    }
                });
    }
}
