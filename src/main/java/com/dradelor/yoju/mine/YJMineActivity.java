/*
 * Shows the user's account screen: avatar, name, order-count badges, a set of feature tiles, the
 * app version, and either login/register or logout controls depending on login state. onCreate
 * wires the order-status and feature tiles by their string tags. onResume calls updateUserInfo
 * each time the screen is shown. That method reads the shared login state from YJShareModel and,
 * when logged in, starts fetchOrderSummary, whose callback feeds updateOrderSummary. Logout asks
 * for confirmation in onClick and posts to the server; on success it clears the shared user id,
 * token and name before refreshing through those two view methods.
 */
package com.dradelor.yoju.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dradelor.common.model.YJShareModel;
import com.dradelor.common.network.YJHttpClient;
import com.dradelor.common.network.YJHttpCompletion;
import com.dradelor.common.network.YJHttpException;
import com.dradelor.common.network.YJHttpResponse;
import com.dradelor.common.ui.YJProgressDialog;
import com.dradelor.common.ui.YJRoundedImageView;
import com.dradelor.common.ui.YJToast;
import com.dradelor.yoju.R;
import com.dradelor.yoju.address.YJAddressManagerActivity;
import com.dradelor.yoju.base.YJBaseActivity;
import com.dradelor.yoju.login.YJLoginActivity;
import com.dradelor.yoju.login.YJRegisterActivity;
import com.dradelor.yoju.exhibition.YJExhibitionActivity;
import com.dradelor.yoju.model.YJAppShareModel;
import com.dradelor.yoju.model.YJLoginModel;
import com.dradelor.yoju.model.YJOrderSummaryModel;
import com.dradelor.yoju.order.YJOrderListActivity;

import java.util.HashMap;

public class YJMineActivity extends YJBaseActivity {

    /**
     * Each annotated field is assigned from the view with the matching id by
     * YJMineActivity$$ViewBinder and set back to null by its unbind.
     */
    @Bind(R.id.avatar_image_view)
    YJRoundedImageView mAvatarImageView;

    @Bind(R.id.order_status_layout)
    LinearLayout mOrderStatusLayout;

    @Bind(R.id.func_layout)
    LinearLayout mFuncLayout;

    @Bind(R.id.order_pay_text_view)
    TextView mOrderPayTextView;

    @Bind(R.id.order_delivery_text_view)
    TextView mOrderDeliveryTextView;

    @Bind(R.id.order_receipt_text_view)
    TextView mOrderReceiptTextView;

    @Bind(R.id.order_shop_text_view)
    TextView mOrderShopTextView;

    @Bind(R.id.app_version_text_view)
    TextView mAppVersionTextView;

    @Bind(R.id.user_name_text_view)
    TextView mUserNameTextView;

    @Bind(R.id.login_layout)
    LinearLayout mLoginLayout;

    @Bind(R.id.navi_bar_right_item)
    Button mLogoutBtn;

    @Override
    protected int getLayoutResourceId() {
        // The layout must contain every id bound above, plus the tagged tiles looked up in
        // onCreate.
        return R.layout.activity_mine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAvatarImageView.setDefaultImageResId(R.drawable.ic_avatar_shade);

        // 设置订单状态区域按钮
        for (int i=0;i<4;i++) {
            // Tiles are found by the string tags "0" to "3"; findViewWithTag returns null for a
            // missing tag, and the next call would then throw, so the layout must carry all four.
            View view = mOrderStatusLayout.findViewWithTag(""+i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the user is not logged in, the click does nothing.
                    if (YJAppShareModel.isLogined(YJMineActivity.this)) {
                        Intent intent = new Intent(YJMineActivity.this, YJOrderListActivity.class);
                        // The extra is the tag plus one, so tile "0" opens the list with index 1
                        // and tile "3" with index 4; index 0 is sent by the all-orders feature
                        // tile below.
                        intent.putExtra("index", Integer.valueOf(v.getTag().toString()) + 1);
                        startActivity(intent);
                    }
                }
            });
        }

        // 设置功能区域按钮
        for (int i=0;i<5;i++) {
            // Same tag lookup, here for the tags "0" to "4".
            View view = mFuncLayout.findViewWithTag(""+i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Integer index = Integer.valueOf(v.getTag().toString());

                    // Tag 3 skips the login check; every other tag needs a login, and a tag with
                    // no matching branch below opens nothing.
                    if (index != 3) {
                        if (YJAppShareModel.isLogined(YJMineActivity.this)) {
                            // 全部订单
                            if (index == 0) {
                                Intent intent = new Intent(YJMineActivity.this, YJOrderListActivity.class);
                                intent.putExtra("index", 0);
                                startActivity(intent);
                            }
                            // 我的展会
                            else if (index == 1) {
                                Intent intent = new Intent(YJMineActivity.this, YJExhibitionActivity.class);
                                intent.putExtra("title", "我的展会");
                                // The query carries the shared user name, which is read only after
                                // the login check has passed.
                                intent.putExtra("url", "http://group.app.example/phone/zhan/myact?phone=" + YJShareModel.getInstance().getUserName());
                                intent.putExtra("hideShareWidget", true);
                                startActivity(intent);
                            }
                            // 地址管理
                            else if (index == 2) {
                                Intent intent = new Intent(YJMineActivity.this, YJAddressManagerActivity.class);
                                startActivity(intent);
                            }
                            // 意见反馈
                            else if (index == 4) {
                                Intent intent = new Intent(YJMineActivity.this, YJFeedbackActivity.class);
                                startActivity(intent);
                            }
                        }
                    }
                    // 关于页面，无需登录
                    else {
                        Intent intent = new Intent(YJMineActivity.this, YJAboutActivity.class);
                        startActivity(intent);
                    }
                }
            });
        }

        // 版本号
        try {
            // getPackageInfo can throw when the package name is not found; the catch below then
            // leaves the label empty instead of failing onCreate.
            String version = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionName;
            // The version name is shown with a "v" prefix.
            mAppVersionTextView.setText("v" + version);
        }
        catch (Exception e) {
            mAppVersionTextView.setText("");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 获取用户信息、订单摘要
        updateUserInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void updateUserInfo() {
        // Logged-in needs both a nonzero id and a non-null token; logout resets both, so either
        // one alone is enough to show the logged-out layout.
        if (YJShareModel.getInstance().getUserId() != 0 && YJShareModel.getInstance().getUserLoginToken() != null) {
            mLoginLayout.setVisibility(View.GONE);
            mUserNameTextView.setVisibility(View.VISIBLE);
            mLogoutBtn.setVisibility(View.VISIBLE);
            mUserNameTextView.setText(YJShareModel.getInstance().getUserName());

            // 获取订单摘要
            fetchOrderSummary();
        } else {
            mLoginLayout.setVisibility(View.VISIBLE);
            mUserNameTextView.setVisibility(View.GONE);
            mLogoutBtn.setVisibility(View.GONE);
            // The badges are hidden while logged out because no summary is fetched in this branch.
            mOrderPayTextView.setVisibility(View.GONE);
            mOrderDeliveryTextView.setVisibility(View.GONE);
            mOrderReceiptTextView.setVisibility(View.GONE);
            mOrderShopTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Each count shows as a badge only when it is nonzero: for example, noPay 2 shows "2" and
     * noPay 0 hides the badge. A null model hides all four.
     */
    private void updateOrderSummary(YJOrderSummaryModel orderModel) {
        if (orderModel != null) {
            if (orderModel.getNoPay() != 0) {
                mOrderPayTextView.setVisibility(View.VISIBLE);
                mOrderPayTextView.setText("" + orderModel.getNoPay());
            }
            else {
                mOrderPayTextView.setVisibility(View.GONE);
            }

            if (orderModel.getNoShip() != 0) {
                mOrderDeliveryTextView.setVisibility(View.VISIBLE);
                mOrderDeliveryTextView.setText("" + orderModel.getNoShip());
            }
            else {
                mOrderDeliveryTextView.setVisibility(View.GONE);
            }

            if (orderModel.getNoReceive() != 0) {
                mOrderReceiptTextView.setVisibility(View.VISIBLE);
                mOrderReceiptTextView.setText("" + orderModel.getNoReceive());
            }
            else {
                mOrderReceiptTextView.setVisibility(View.GONE);
            }

            if (orderModel.getNoCome() != 0) {
                mOrderShopTextView.setVisibility(View.VISIBLE);
                mOrderShopTextView.setText("" + orderModel.getNoCome());
            }
            else {
                mOrderShopTextView.setVisibility(View.GONE);
            }
        }
        else {
            mOrderPayTextView.setVisibility(View.GONE);
            mOrderDeliveryTextView.setVisibility(View.GONE);
            mOrderReceiptTextView.setVisibility(View.GONE);
            mOrderShopTextView.setVisibility(View.GONE);
        }
    }

    private void fetchOrderSummary() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The shared user id and login token identify the user to the server; the login and logout
        // requests below send the same pair.
        params.put("userId", YJShareModel.getInstance().getUserId());
        params.put("loginToken", YJShareModel.getInstance().getUserLoginToken());

        // The response is parsed into YJOrderSummaryModel and passed to updateOrderSummary. On
        // failure nothing is updated, so the badges keep whatever state they had.
        YJHttpClient.getInstance().get("/user/order/summary", params, YJOrderSummaryModel.class, new YJHttpCompletion<YJOrderSummaryModel>() {
            @Override
            public void onSuccess(YJHttpResponse response, YJOrderSummaryModel orderModel) {
                updateOrderSummary(orderModel);
            }

            @Override
            public void onFailure(YJHttpException e) {

            }
        });
    }

    private void logout() {
        // The dialog is shown before the request and dismissed in both callbacks.
        final YJProgressDialog progressDialog = new YJProgressDialog(this);
        progressDialog.showMessage("正在退出...");

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userId", YJShareModel.getInstance().getUserId());
        params.put("loginToken", YJShareModel.getInstance().getUserLoginToken());

        YJHttpClient.getInstance().post("/user/info/logout", params, YJLoginModel.class, new YJHttpCompletion<YJLoginModel>() {
            @Override
            public void onSuccess(YJHttpResponse response, YJLoginModel loginModel) {
                progressDialog.dismiss();

                YJToast.show("退出成功");

                // 更新全局状态
                YJShareModel.getInstance().setUserId(0L);
                YJShareModel.getInstance().setUserLoginToken(null);
                YJShareModel.getInstance().setUserName(null);

                // 更新界面
                updateUserInfo();
                updateOrderSummary(null);
            }

            @Override
            public void onFailure(YJHttpException e) {
                progressDialog.dismiss();

                // For these three codes the screen is redrawn from whatever the shared model
                // holds, since nothing is cleared here; for any other code the dialog is dismissed
                // and the screen is left as it was.
                if (e.getErrorCode() == 85009 || e.getErrorCode() == 85010 || e.getErrorCode() == 80516) {
                    // 更新界面
                    updateUserInfo();
                    updateOrderSummary(null);
                }
            }
        });
    }

    /**
     * The binder routes clicks on these three ids to this method, which tells them apart by view
     * id.
     */
    @OnClick({R.id.login_btn, R.id.register_btn, R.id.navi_bar_right_item})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                Intent loginIntent = new Intent(this, YJLoginActivity.class);
                startActivity(loginIntent);
                break;
            case R.id.register_btn:
                Intent registerIntent = new Intent(this, YJRegisterActivity.class);
                startActivity(registerIntent);
                break;
            case R.id.navi_bar_right_item:
                // The negative button has a null listener, so it only closes the dialog; only the
                // positive button calls logout.
                new AlertDialog.Builder(this).setTitle("确定要退出登录？").setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logout();
                    }
                }).show();
                break;
            default:
                break;
        }
    }
}
