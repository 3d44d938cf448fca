/*
 * Sends the user's feedback text to the server once it is non-empty and no longer than 1024
 * characters. The user is identified by the id and login token taken from the shared YJShareModel
 * instance. A progress dialog covers the request; success shows a toast and closes the screen, and
 * failure is reported through YJHttpError.
 */
package com.dradelor.yoju.mine;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.dradelor.common.model.YJShareModel;
import com.dradelor.common.network.YJHttpClient;
import com.dradelor.common.network.YJHttpCompletion;
import com.dradelor.common.network.YJHttpError;
import com.dradelor.common.network.YJHttpException;
import com.dradelor.common.network.YJHttpResponse;
import com.dradelor.common.ui.YJProgressDialog;
import com.dradelor.common.ui.YJToast;
import com.dradelor.common.utils.YJUtils;
import com.dradelor.yoju.R;
import com.dradelor.yoju.base.YJBaseActivity;

import java.util.HashMap;

public class YJFeedbackActivity extends YJBaseActivity {

    @Bind(R.id.feedback_text_view) EditText mFeedbackTextView;
    @Bind(R.id.submit_btn) Button mSubmitBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_feedback;
    }

    /**
     * Each tap on submit runs the checks in order and stops at the first one that fails, so the
     * request is sent only for text that passes both.
     */
    @OnClick(R.id.submit_btn)
    public void onClick() {
        if(mFeedbackTextView.getText().toString().isEmpty()) {
            Toast.makeText(this, "请填写反馈内容", Toast.LENGTH_SHORT).show();
        }
        else if(mFeedbackTextView.getText().toString().length() > 1024) {
            Toast.makeText(this, "反馈内容过长，无法提交", Toast.LENGTH_SHORT).show();
        }
        else {
            YJUtils.hideSoftKeyBoard(YJFeedbackActivity.this);
            // Declared final so both callbacks can dismiss it; each path dismisses it before
            // showing its own message.
            final YJProgressDialog progressDialog = new YJProgressDialog(this);
            progressDialog.showMessage("正在提交...");
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("userId", YJShareModel.getInstance().getUserId());
            params.put("loginToken", YJShareModel.getInstance().getUserLoginToken());
            params.put("content", mFeedbackTextView.getText().toString());
            YJHttpClient.getInstance().post("/user/feedback/save", params, Object.class, new YJHttpCompletion<Object>() {
                @Override
                public void onSuccess(YJHttpResponse response, Object model) {
                    progressDialog.dismiss();
                    YJToast.show("提交成功");
                    finish();
                }

                @Override
                public void onFailure(YJHttpException e) {
                    progressDialog.dismiss();
                    YJHttpError.showError(e);
                }
            });
        }
    }
}
