/*
 * Shows a form that either creates a new delivery address or edits an existing one; the integer
 * extra addr_action selects the mode, with 0 meaning add. In edit mode onCreate fills the form
 * from a JSON-encoded model, and in both modes it then snapshots the form as notEditAddress;
 * getEditAddress rebuilds a model from the inputs whenever one is needed. Choosing a region is
 * handed to YJAddressRegionActivity, whose result sets the three region ids and the region label.
 * Submitting validates the inputs and posts them to /user/address/save. finish is intercepted so
 * that unsaved changes prompt a save-or-discard dialog, with the status field deciding whether
 * closing goes straight through.
 */
package com.dradelor.yoju.address;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dradelor.common.model.YJShareModel;
import com.dradelor.common.network.YJHttpClient;
import com.dradelor.common.network.YJHttpCompletion;
import com.dradelor.common.network.YJHttpError;
import com.dradelor.common.network.YJHttpException;
import com.dradelor.common.network.YJHttpResponse;
import com.dradelor.common.ui.YJEditText;
import com.dradelor.common.ui.YJProgressDialog;
import com.dradelor.common.ui.YJToast;
import com.dradelor.common.utils.YJLog;
import com.dradelor.common.utils.YJUtils;
import com.dradelor.yoju.R;
import com.dradelor.yoju.base.YJBaseActivity;
import com.dradelor.yoju.base.YJNavigationBar;
import com.dradelor.yoju.model.YJAddressModel;

import java.util.HashMap;

public class YJAddressModifyActivity extends YJBaseActivity {
    @Bind(R.id.navi_bar)
    YJNavigationBar mNavigationBar;

    @Bind(R.id.user_name_text_view)
    YJEditText mUserNameTextView;
    @Bind(R.id.phone_text_view)
    YJEditText mPhoneTextView;
    @Bind(R.id.region_text_view)
    TextView mRegionTextView;
    @Bind(R.id.region_layout)
    RelativeLayout mRegionLayout;
    @Bind(R.id.user_address_text_view)
    YJEditText mUserAddressTextView;
    @Bind(R.id.postcode_text_view)
    YJEditText mPostcodeTextView;
    @Bind(R.id.default_btn)
    Button mDefaultBtn;
    @Bind(R.id.submit_btn)
    Button mSubmitBtn;

    /**
     * Request code shared by the picker launch in onClick and the check in onActivityResult.
     */
    private static final int REQ_CODE = 17;

    /**
     * Values for status: add and update keep the unsaved-changes prompt active in checkFinish,
     * while success, or the initial 0, lets finish close at once.
     */
    private static final int STATUS_add = 1;
    private static final int STATUS_update = 2;
    private static final int STATUS_success = 3;

    private int status = 0;

    private int mAction;

    /**
     * Parsed from the addr_model extra in edit mode and null in add mode; whether it is null
     * switches getEditAddress, addAddress and isAddressChange between their two behaviours.
     */
    private YJAddressModel mAddressModel;
    /**
     * Region ids sent with the address: loaded from the model in edit mode, replaced by picker
     * results, and left at 0 in add mode until a region is picked.
     */
    private int mProvinceId;
    private int mCityId;
    private int mRegionId;

    /**
     * Snapshot of the form taken at the end of onCreate; isAddressChange compares against it only
     * in add mode.
     */
    private YJAddressModel notEditAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views are used right after super.onCreate, so they must already be inflated
        // and bound by then.
        mAction = getIntent().getIntExtra("addr_action", 0);
        int addressCount = getIntent().getIntExtra("addr_count", 0);
        if (mAction == 0) {
            status = STATUS_add;
            mNavigationBar.setTitle("增加地址");
            mSubmitBtn.setText("确认提交");
            // With no existing addresses, the new one is forced to be the default: the button
            // starts selected and is disabled, so a click cannot clear it.
            mDefaultBtn.setSelected(addressCount == 0);
            if (addressCount == 0) {
                mDefaultBtn.setEnabled(false);
            }
        } else {
            status = STATUS_update;
            mNavigationBar.setTitle("修改地址");
            mSubmitBtn.setText("确认修改");
            // Malformed JSON is caught and only printed, leaving an empty form that still behaves
            // as update mode.
            try {
                Gson gson = new Gson();
                String addrJson = getIntent().getStringExtra("addr_model");
                mAddressModel = gson.fromJson(addrJson, YJAddressModel.class);
                if (mAddressModel != null) {
                    mUserNameTextView.setText(mAddressModel.getReceiverName());
                    mPhoneTextView.setText(mAddressModel.getReceiverMobile());
                    if (mAddressModel.getAddress() != null)
                        mRegionTextView.setText(mAddressModel.getAddress().replace(mAddressModel.getStreet(), ""));
                    mUserAddressTextView.setText(mAddressModel.getStreet());
                    mPostcodeTextView.setText(mAddressModel.getPostalCode());
                    mDefaultBtn.setSelected(mAddressModel.getDefault());
                    mProvinceId = mAddressModel.getProvinceId();
                    mCityId = mAddressModel.getCityId();
                    mRegionId = mAddressModel.getRegionId();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Taken after the fields are filled, so in add mode an untouched form compares equal on
        // exit.
        notEditAddress = getEditAddress();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_address_modify;
    }

    //region View Events

    @OnClick({R.id.region_layout, R.id.default_btn, R.id.submit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.region_layout:
                // The picker is started with region_parent_id 1, and its selection returns through
                // onActivityResult, matched by REQ_CODE.
                Intent intent = new Intent(this, YJAddressRegionActivity.class);
                intent.putExtra("region_parent_id", 1);
                startActivityForResult(intent, REQ_CODE);
                mUserAddressTextView.mEditText.requestFocus();
                break;
            case R.id.default_btn:
                mDefaultBtn.setSelected(!mDefaultBtn.isSelected());
                break;
            case R.id.submit_btn:
                addAddress();
                break;
        }
    }

    /**
     * In edit mode the rebuild starts from a clone of the loaded model, so fields the form does
     * not show are kept; if cloning fails it falls back to an empty model. Every form-backed field
     * is then overwritten, so the result reflects the screen rather than the loaded values.
     */
    private YJAddressModel getEditAddress() {
        YJAddressModel newAddr;
        //增加修改都检测 所以先new model 这样就都能从输入框拿取数据
        if (mAddressModel != null) {
            try {
                newAddr = (YJAddressModel) mAddressModel.clone();
            } catch (CloneNotSupportedException e) {
                Log.e("zouqile", e.getMessage(), e);
                newAddr = new YJAddressModel();
            }
        } else {
            newAddr = new YJAddressModel();

        }
        newAddr.setUserId((int) YJShareModel.getInstance().getUserId());
        newAddr.setAddressType(0);
        newAddr.setProvinceId(mProvinceId);
        newAddr.setCityId(mCityId);
        newAddr.setRegionId(mRegionId);
        // The stored address is the region label with carriage returns removed, followed directly
        // by the street with no separator.
        newAddr.setAddress(mRegionTextView.getText().toString().replaceAll("\r", "") + mUserAddressTextView.getText());
        newAddr.setStreet(mUserAddressTextView.getText());
        newAddr.setReceiverName(mUserNameTextView.getText());
        newAddr.setReceiverMobile(mPhoneTextView.getText());
        newAddr.setDefault(mDefaultBtn.isSelected());
        if (mAddressModel != null)
            newAddr.setId(mAddressModel.getId());
        // An empty postcode is stored as null, not as an empty string.
        if (!mPostcodeTextView.getText().isEmpty())
            newAddr.setPostalCode(mPostcodeTextView.getText());
        else
            newAddr.setPostalCode(null);
        return newAddr;
    }

    //endregion

    //region Private Methods


    private boolean validate() {
        // Checks run in a fixed order and only the first failure is shown as a toast. The postcode
        // is checked only when something was entered, and a phone number must both pass
        // YJUtils.isPhoneNumber and be exactly 11 characters long.
        boolean valid = false;
        if (mUserNameTextView.getText().isEmpty()) {
            Toast.makeText(this, "请输入收货人姓名", Toast.LENGTH_SHORT).show();
        } else if (mPhoneTextView.getText().isEmpty()) {
            Toast.makeText(this, "请输入收货人电话", Toast.LENGTH_SHORT).show();
        } else if (mRegionTextView.getText().toString().isEmpty()) {
            Toast.makeText(this, "请选择所在地区", Toast.LENGTH_SHORT).show();
        } else if (mUserAddressTextView.getText().isEmpty()) {
            Toast.makeText(this, "请输入详情地址", Toast.LENGTH_SHORT).show();
        } else if (!YJUtils.isPhoneNumber(mPhoneTextView.getText())) {
            Toast.makeText(this, "收货人电话不正确", Toast.LENGTH_SHORT).show();
        } else if (mPhoneTextView.getText().length() != 11) {
            Toast.makeText(this, "收货人电话不正确", Toast.LENGTH_SHORT).show();
        } else if (!mPostcodeTextView.getText().isEmpty() && !YJUtils.checkPostcode(mPostcodeTextView.getText())) {
            Toast.makeText(this, "邮政编码不正确", Toast.LENGTH_SHORT).show();
        } else {
            valid = true;
        }

        return valid;
    }

    /**
     * Hides the keyboard, validates, then sends a model rebuilt from the inputs; nothing is sent
     * when validation fails.
     */
    private void addAddress() {
        YJUtils.hideSoftKeyBoard(this);

        if (validate()) {
            YJProgressDialog progressDialog = new YJProgressDialog(this);
            progressDialog.showMessage(mAction == 0 ? "正在提交..." : "正在修改");

            YJAddressModel newAddr = getEditAddress();

            //增加修改都检测 所以先new model 这样就都能从输入框拿取数据


            HashMap<String, Object> params = new HashMap<>();
            // The user id and login token come from the YJShareModel session, not from the edited
            // model.
            params.put("userId", YJShareModel.getInstance().getUserId());
            params.put("loginToken", YJShareModel.getInstance().getUserLoginToken());
            params.put("addressType", newAddr.getAddressType());
            params.put("provinceId", newAddr.getProvinceId());
            params.put("cityId", newAddr.getCityId());
            params.put("regionId", newAddr.getRegionId());
            params.put("address", newAddr.getAddress());
            params.put("street", newAddr.getStreet());
            params.put("receiverName", newAddr.getReceiverName());
            params.put("receiverMobile", newAddr.getReceiverMobile());
            params.put("isDefault", newAddr.getDefault() ? 1 : 0);
            // addressId is sent only in edit mode, taken from the loaded model.
            if (mAddressModel != null)
                params.put("addressId", mAddressModel.getId());
            // The request carries "0" for an empty postcode, while the model itself holds null.
            if (!mPostcodeTextView.getText().isEmpty())
                params.put("postalCode", newAddr.getPostalCode());
            else
                params.put("postalCode", "0");
            YJHttpClient.getInstance().post("/user/address/save", params, Object.class, new YJHttpCompletion<Object>() {
                @Override
                public void onSuccess(YJHttpResponse response, Object model) {
                    progressDialog.dismiss();
                    YJToast.show(mAction == 0 ? "添加成功" : "修改成功");
                    // status becomes success before finish, so checkFinish skips the change check
                    // and closes at once.
                    setResult(RESULT_OK);
                    status = STATUS_success;
                    finish();
                }

                @Override
                public void onFailure(YJHttpException e) {
                    // On failure status stays unchanged, so the form stays open and the
                    // unsaved-changes prompt stays active.
                    progressDialog.dismiss();
                    YJHttpError.showError(e);
                }
            });

        }
    }


    /**
     * Every finish call, including those from the dialog and from a successful save, goes through
     * checkFinish, and only checkFinish calls super.finish.
     */
    @Override
    public void finish() {

        checkFinish();
    }

    /**
     * In add or update mode with unsaved changes it asks whether to save. "No" sets status to
     * success and calls finish again, so the second pass closes directly; "Yes" runs addAddress,
     * which closes only after a successful save, and a failed validation leaves the form open.
     */
    private void checkFinish() {
        if (status == STATUS_update || status == STATUS_add) {
            if (isAddressChange()) {
                new AlertDialog.Builder(this)
                        .setTitle("是否保存？")
                        .setNegativeButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                status = STATUS_success;
                                finish();
                            }
                        })
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                addAddress();
                            }
                        })
                        .show();
            } else {
                super.finish();
            }
        } else {
            super.finish();
        }
    }

    /**
     * Detects edits by comparing Gson JSON strings: in add mode the onCreate snapshot against a
     * fresh rebuild, in edit mode the loaded model against a rebuild.
     */
    private boolean isAddressChange() {
        boolean isChange = false;
        if (mAddressModel == null) {
            String notEditJson = new Gson().toJson(notEditAddress);
            String editJson = new Gson().toJson(getEditAddress());
            if (!notEditJson.equals(editJson)) {
                isChange = true;
            }
        } else {
            // getEditAddress also sets userId, addressType and the other non-form fields, so a
            // difference in those from the loaded model counts as a change too.
            YJAddressModel newAddr = getEditAddress();
            Gson gson = new Gson();
            String oldAddr = gson.toJson(mAddressModel);
            String newAdd = gson.toJson(newAddr);
            if (!oldAddr.equals(newAdd)) {
                isChange = true;
            }
        }

        return isChange;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result is handled; cancelling leaves the ids and the label
        // unchanged.
        if (requestCode == REQ_CODE && resultCode == RESULT_OK) {
            YJLog.i(data.getExtras().size());
            String level1Name = data.getStringExtra("level_1_name");
            String level2Name = data.getStringExtra("level_2_name");
            String level3Name = data.getStringExtra("level_3_name");
            // Ids missing from the result default to -1 and would be sent as -1.
            mProvinceId = data.getIntExtra("level_1_id", -1);
            mCityId = data.getIntExtra("level_2_id", -1);
            mRegionId = data.getIntExtra("level_3_id", -1);

            // The label joins the names with no separator; when there is no third level, only the
            // first two names are joined.
            if (level3Name != null) {
                mRegionTextView.setText(level1Name + level2Name + level3Name);
            } else {
                mRegionTextView.setText(level1Name + level2Name);
            }
        }
    }

    //endregion
}
