/*
 * Keeps the order id and order type from the launch intent in fields, and every later step reads
 * them from there. The pay button posts the order to the server, and the signed fields of the
 * answer go into a PayReq. WeChat's verdict comes back through handleIntent, from onCreate or
 * onNewIntent, into onResp. onResp then picks the next screen.
 */
package com.dradelor.yoju.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dradelor.common.model.YJShareModel;
import com.dradelor.common.network.YJHttpClient;
import com.dradelor.common.network.YJHttpCompletion;
import com.dradelor.common.network.YJHttpError;
import com.dradelor.common.network.YJHttpException;
import com.dradelor.common.network.YJHttpResponse;
import com.dradelor.common.utils.YJUtils;
import com.dradelor.yoju.R;
import com.dradelor.yoju.base.YJBaseActivity;
import com.dradelor.yoju.base.YJNavigationBar;
import com.dradelor.yoju.model.YJOrderDetailModel;
import com.dradelor.yoju.order.YJOfflinePayResultActivity;
import com.dradelor.yoju.order.YJOnlinePayResultActivity;
import com.dradelor.yoju.utils.YJAppConstants;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;

/**
 * Payment screen: shows the order and the amount it is given, asks the server for the signed
 * WeChat pay parameters of the order and its pay type (1 full, 2 deposit, 3 balance) and hands
 * them to WeChat. WeChat answers by starting this activity again (singleTop, so onNewIntent).
 * A paid answer opens the pay result screen of the order type (1 to store, else online) and
 * returns RESULT_OK to a caller waiting for it; any other answer is shown and the screen stays.
 */
public class WXPayEntryActivity extends YJBaseActivity implements IWXAPIEventHandler {

    private IWXAPI mWXApi;
    /**
     * From the ORDER_ID extra, 0 when absent; it is sent as orderId and passed on as the result
     * screen's orderId.
     */
    private int mOrderId;
    /**
     * Compared in onResp with YJOrderDetailModel.ORDERTYPE_offline; a missing extra gives 0 and so
     * the online result screen unless that constant is 0.
     */
    private int mOrderType;
    private TextView mStateTextView;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_wx_pay_entry;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here; onNewIntent does not call setIntent, so getIntent() in pay() keeps
        // returning this launch intent and its ORDER_PAY_TYPE.
        mOrderId = getIntent().getIntExtra("ORDER_ID", 0);
        mOrderType = getIntent().getIntExtra("ORDER_TYPE", 0);

        ((YJNavigationBar) findViewById(R.id.navi_bar)).setTitle("订单支付");
        ((TextView) findViewById(R.id.pay_order_text_view)).setText("订单号：" + mOrderId);
        ((TextView) findViewById(R.id.pay_amount_text_view)).setText(YJUtils.formatPrice(getIntent().getFloatExtra("ORDER_PRICE", 0f)));
        mStateTextView = (TextView) findViewById(R.id.pay_state_text_view);
        Button payBtn = (Button) findViewById(R.id.pay_btn);
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });

        mWXApi = WXAPIFactory.createWXAPI(this, getString(R.string.YJWechatAppId));
        // Passes the launch intent too, so a start that carries WeChat's answer still reaches
        // onResp.
        mWXApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // WeChat's reply to sendReq arrives here while the screen is open, and the order fields
        // from onCreate are kept.
        mWXApi.handleIntent(intent, this);
    }

    private void pay() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", YJShareModel.getInstance().getUserId());
        params.put("loginToken", YJShareModel.getInstance().getUserLoginToken());
        params.put("orderId", mOrderId);
        // Falls back to ORDER_PAY_TYPE_ALL when the caller gave no pay type.
        params.put("payType", getIntent().getIntExtra("ORDER_PAY_TYPE", YJAppConstants.ORDER_PAY_TYPE_ALL));
        // Clears the message of an earlier failed attempt before the new one starts.
        mStateTextView.setText("");
        // The answer is decoded as a plain map; its lowercase keys are the server's names for the
        // WeChat pay fields, copied one by one into PayReq below.
        YJHttpClient.getInstance().post("/user/order/wxPay", params, HashMap.class, new YJHttpCompletion<HashMap<String, Object>>() {
            @Override
            public void onSuccess(YJHttpResponse response, HashMap<String, Object> model) {
                PayReq req = new PayReq();
                req.appId = (String) model.get("appid");
                req.partnerId = (String) model.get("partnerid");
                req.prepayId = (String) model.get("prepayid");
                req.packageValue = (String) model.get("package");
                req.nonceStr = (String) model.get("noncestr");
                req.timeStamp = (String) model.get("timestamp");
                req.sign = (String) model.get("sign");
                // false means the request could not be handed to WeChat at all; on true nothing is
                // shown yet, and the outcome arrives later through onResp.
                if (!mWXApi.sendReq(req)) {
                    mStateTextView.setText("无法调起微信支付");
                }
            }

            @Override
            public void onFailure(YJHttpException e) {
                // A failed request is reported by YJHttpError; the state text stays empty and the
                // button can be pressed again.
                YJHttpError.showError(e);
            }
        });
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only ERR_OK counts as paid; a cancel or any error code leaves the screen open with the
        // order unpaid, so pay() can be retried.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            Intent intent = new Intent(this, mOrderType == YJOrderDetailModel.ORDERTYPE_offline ? YJOfflinePayResultActivity.class : YJOnlinePayResultActivity.class);
            intent.putExtra("orderId", mOrderId);
            startActivity(intent);
            // Set before finish() so a caller that started this screen for a result gets
            // RESULT_OK.
            setResult(RESULT_OK);
            finish();
        } else {
            mStateTextView.setText("支付未完成，订单仍待付款");
        }
    }
}
