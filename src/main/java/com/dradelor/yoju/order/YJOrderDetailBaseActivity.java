/*
 * Shows one order's status, title and bottom action bar, and leaves the rest of the detail screen
 * to subclasses through updateOrderDetail. onCreate reads the order id from the intent and calls
 * refreshOrderDetail, which fetches the order. On success it stores the model and derives
 * orderStatus, the amount to pay and the pay type in setOrderStatus, then redraws the bottom bar
 * and title before handing the model to the subclass. Each button reaches onClick and leads to a
 * confirm dialog followed by a service call, to the payment screen, or to the item page. Every
 * successful change sets needsRefreshOrderList and reloads, so leaving the screen later reports
 * RESULT_OK. An order awaiting payment also runs a countdown, which is cancelled on each reload
 * and in onDestroy.
 */
package com.dradelor.yoju.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.dradelor.common.network.YJHttpClient;
import com.dradelor.common.network.YJHttpCompletion;
import com.dradelor.common.network.YJHttpError;
import com.dradelor.common.network.YJHttpException;
import com.dradelor.common.network.YJHttpResponse;
import com.dradelor.common.ui.YJLoadingDialog;
import com.dradelor.common.ui.YJToast;
import com.dradelor.yoju.R;
import com.dradelor.yoju.base.YJBaseActivity;
import com.dradelor.yoju.group.YJGroupItemDetailActivity;
import com.dradelor.yoju.model.YJOrderDetailModel;
import com.dradelor.yoju.model.YJOrderStatus;
import com.dradelor.yoju.service.YJOrderDetailService;
import com.dradelor.yoju.wxapi.WXPayEntryActivity;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

/**
 * Subclasses implement updateOrderDetail, which runs after the bottom bar and title are refreshed
 * on every successful load.
 */
public abstract class YJOrderDetailBaseActivity extends YJBaseActivity {

    private YJOrderDetailService mOrderDetailService;
    /**
     * Stays null until the first load succeeds, and each reload replaces it. payOrder and buyAgain
     * read it.
     */
    public YJOrderDetailModel mOrderDetailModel;
    /**
     * Defaults to 0 when the intent carries no ORDER_ID extra, and it is sent with every request
     * this screen makes.
     */
    public int mOrderId;
    public int mOrderType;
    /**
     * Set by setOrderStatus: 1 for online or full-price orders, 2 when a deposit-form order is
     * still in STATUS_PAY, and 3 when such an order is past that status with a balance left.
     */
    public int mOrderPayType;

    /**
     * At most one timer runs at a time, because updateBottomBar cancels the old one before it can
     * start another.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Set after any successful change and never cleared, so one change is enough to make the back
     * actions report RESULT_OK.
     */
    private boolean needsRefreshOrderList;

    /**
     * Derived in setOrderStatus, and updateBottomBar can rewrite it before picking which views to
     * show.
     */
    protected int orderStatus;
    /**
     * The amount handed to the payment screen. It stays at 0 until setOrderStatus assigns a value.
     */
    private Float mOrderPrice = 0.00f;

    @Bind(R.id.navi_bar_title_view) TextView title_tv;
    @Bind(R.id.bottom_bar) LinearLayout mBottomBar;

    @Bind(R.id.status_pay_counter_text_view) TextView mStatusPayCounterTextView;
    @Bind(R.id.status_shop_counter_text_view) TextView mStatusShopCounterTextView;
    @Bind(R.id.status_delivery) Button mStatusDelivery;
    @Bind(R.id.status_receipt) Button mStatusReceipt;
    @Bind(R.id.status_done) Button mStatusDone;
    @Bind(R.id.status_time_out) Button mStatusTimeOut;

    @Bind(R.id.status_shop_confirm) Button mStatusShopConfirm;
    @Bind(R.id.status_cancel) TextView mStatusCancel;
    @Bind(R.id.status_refunding) TextView mStatusRefunding;
    @Bind(R.id.status_refunded) TextView mStatusRefunded;
    @Bind(R.id.status_pay) RelativeLayout mStatusPay;
    @Bind(R.id.status_shop) RelativeLayout mStatusShop;

    @Bind(R.id.order_detail_bar_wait_pay_time_tv) TextView wait_pay_time_tv;         //待支付
    @Bind(R.id.order_detail_bar_wait_to_shop_time_tv) TextView wait_to_shop_time_tv; //待到店
    @Bind(R.id.order_detail_bar_wait_to_shop_counter_img) ImageView wait_to_shop_counter_img;
    @Bind(R.id.order_detail_bar_wait_pay_counter_img) ImageView wait_pay_counter_img;

    /**
     * Request code for the payment screen, matched in onActivityResult.
     */
    private static final int ORDER_PAY_REQ = 0x11;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mOrderId = getIntent().getIntExtra("ORDER_ID", 0);
        mOrderType = getIntent().getIntExtra("ORDER_TYPE", 0);

        // Created before the first refresh because the action handlers call it and reuse it for
        // every request.
        mOrderDetailService = new YJOrderDetailService(this);

        refreshOrderDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling stops further ticks and the onFinish callback, which would otherwise update
        // views and call finish on a destroyed activity.
        if (mCountDownTimer != null)
            mCountDownTimer.cancel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a confirmed payment marks the list as stale and reloads the detail; a cancelled
        // payment screen leaves both unchanged.
        if (requestCode == ORDER_PAY_REQ && resultCode == RESULT_OK) {
            needsRefreshOrderList = true; //!< 支付成功后需要刷新订单列表
            refreshOrderDetail();
        }
    }

    @Override
    public void onBackPressed() {

        // Without setResult the caller receives Android's default RESULT_CANCELED, so only screens
        // where something changed ask the list to reload.
        if (needsRefreshOrderList) {

            setResult(RESULT_OK);
        }

        finish();
    }

    @Override
    protected void onBaseBackAction(View v) {

        // The navigation-bar back action mirrors onBackPressed, so both exits report the same
        // result.
        if (needsRefreshOrderList) {

            setResult(RESULT_OK);
        }

        finish();
    }

    //更新底部UI
    private void updateBottomBar(YJOrderDetailModel model){
        // 已完成但不能再申请售后时按已关闭处理
        if ((orderStatus == YJOrderStatus.STATUS_DONE) && !model.isCanRequireService())
            orderStatus = YJOrderStatus.STATUS_TIME_OUT;
        // A reload replaces the countdown of the previous load.
        if (mCountDownTimer != null)
            mCountDownTimer.cancel();
        // Shows the one status view that matches orderStatus and hides the others. Only STATUS_PAY
        // goes on to start a countdown.
        try {

            mStatusPay.setVisibility(orderStatus == YJOrderStatus.STATUS_PAY ? View.VISIBLE : View.GONE);
            mStatusDelivery.setVisibility(orderStatus == YJOrderStatus.STATUS_DELIVERY ? View.VISIBLE : View.GONE);
            mStatusReceipt.setVisibility(orderStatus == YJOrderStatus.STATUS_RECEIPT ? View.VISIBLE : View.GONE);
            mStatusShopConfirm.setVisibility(orderStatus == YJOrderStatus.STATUS_SHOP_CONFIRM ? View.VISIBLE : View.GONE);
            mStatusShop.setVisibility(orderStatus == YJOrderStatus.STATUS_SHOP ? View.VISIBLE : View.GONE);
            mStatusDone.setVisibility(orderStatus == YJOrderStatus.STATUS_DONE ? View.VISIBLE : View.GONE);
            mStatusCancel.setVisibility(orderStatus == YJOrderStatus.STATUS_CANCEL ? View.VISIBLE : View.GONE);
            mStatusRefunding.setVisibility(orderStatus == YJOrderStatus.STATUS_REFUNDING ? View.VISIBLE : View.GONE);
            mStatusRefunded.setVisibility(orderStatus == YJOrderStatus.STATUS_REFUNDED ? View.VISIBLE : View.GONE);
            mStatusTimeOut.setVisibility(orderStatus == YJOrderStatus.STATUS_TIME_OUT ? View.VISIBLE : View.GONE);

            // The bar is hidden only for STATUS_UNKNOWN. A status that matches none of the checks
            // above leaves the bar visible with every child hidden.
            mBottomBar.setVisibility(orderStatus == YJOrderStatus.STATUS_UNKNOWN ? View.GONE : View.VISIBLE);

            // Returning here means no timer runs for these statuses, since the old one was already
            // cancelled above.
            if (orderStatus != YJOrderStatus.STATUS_PAY) {
                wait_pay_time_tv.setVisibility(View.GONE);
                wait_to_shop_time_tv.setVisibility(View.GONE);
                wait_to_shop_counter_img.setVisibility(View.GONE);
                wait_pay_counter_img.setVisibility(View.GONE);
                return;
            }

            TextView view = orderStatus == YJOrderStatus.STATUS_PAY ? mStatusPayCounterTextView : mStatusShopCounterTextView;

            // Twenty-four hours in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
            long order_expired_time = 24 * 60 * 60 * 1000; //order expired time
            // createTime must match this pattern. A ParseException goes to the catch below, which
            // leaves the counter without a timer.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            long create_time = sdf.parse(model.getCreateTime()).getTime();
            long now_time = System.currentTimeMillis();
            // Example: an order created ten hours ago gives 86,400,000 − 36,000,000 + 10,000 =
            // 50,410,000 ms of countdown.
            long countDownInterval = order_expired_time - (now_time - create_time) + 10000; // plus 10s

            // The order is already past its window, so the counter and its labels are hidden and
            // no timer starts.
            if (countDownInterval < 0) {

                view.setVisibility(View.GONE);
                wait_pay_time_tv.setVisibility(View.GONE);
                wait_to_shop_time_tv.setVisibility(View.GONE);
                wait_to_shop_counter_img.setVisibility(View.GONE);
                wait_pay_counter_img.setVisibility(View.GONE);
                return;
            }


            // The timer ticks once a second and runs for the computed remaining time.
            mCountDownTimer = new CountDownTimer(countDownInterval, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    // Example: 50,410,000 ms is 50,410 s, which gives 14 hours, (50,410 % 3600) /
                    // 60 = 0 minutes and 10 seconds, shown as 14时00分10秒.
                    long secondsUntilFinished = millisUntilFinished / 1000;
                    long hours = secondsUntilFinished / 3600;
                    long minutes = (secondsUntilFinished % 3600) / 60;
                    long seconds = (secondsUntilFinished % 3600) % 60;
                    view.setText(String.format(Locale.CHINA, "%02d时%02d分%02d秒", hours, minutes, seconds));
                }

                @Override
                public void onFinish() {

                    // When the countdown ends, the screen closes and a short toast reports that
                    // the order was cancelled for a payment timeout.
                    finish();
                    view.setText("00时00分00秒");
                    Toast.makeText(YJOrderDetailBaseActivity.this, "支付超时，系统已自动取消该订单", Toast.LENGTH_SHORT).show();
                }
            };

            mCountDownTimer.start();
        }
        catch (Exception e) {

            // Parse or view errors are only logged. Any visibility set before the failure stays as
            // it was.
            e.printStackTrace();
        }
    }

    /**
     * One handler serves every bound button and dispatches on the clicked view's id.
     */
    @OnClick({R.id.status_delivery, R.id.status_receipt, R.id.status_done, R.id.status_time_out,
            R.id.status_shop_confirm, R.id.status_pay_cancel_btn, R.id.status_pay_pay_btn,
            R.id.status_shop_cancel_btn, R.id.status_shop_pay_btn})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.status_pay_cancel_btn:

                cancelOrder();

                break;

            // The done, shop-cancel and delivery buttons all lead to the same refund request.
            case R.id.status_done:
            case R.id.status_shop_cancel_btn:
            case R.id.status_delivery:

                applyRefund();

                break;

            case R.id.status_shop_confirm:

                takeDelivery();

                break;

            case R.id.status_pay_pay_btn:
            case R.id.status_shop_pay_btn:


                payOrder();

                break;
            // receipt and takeDelivery call the same enterByUser service and differ only in their
            // dialog and toast text.
            case R.id.status_receipt:

                receipt();

                break;

            case R.id.status_time_out:

                buyAgain();

                break;
        }
    }

    private void applyRefund(){
        // Nothing is sent until the positive button is pressed. The negative button has a null
        // listener, so it only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle("确认申请退款？")
                .setNegativeButton("否", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        mOrderDetailService.applyRefund(mOrderId, new YJHttpCompletion<Object>() {

                            @Override
                            public void onSuccess(YJHttpResponse yjHttpResponse, Object o) {

                                // Boolean.valueOf returns true only for the text "true", ignoring
                                // case, so any other reply counts as failure.
                                Boolean success = Boolean.valueOf(o.toString());
                                if (success){

                                    // The flag is set before the reload, so the back actions
                                    // report the change even if the reload then fails.
                                    needsRefreshOrderList = true;
                                    refreshOrderDetail();
                                    YJToast.success("申请退款成功");

                                } else {

                                    YJToast.fail("申请退款失败");
                                }
                            }

                            @Override
                            public void onFailure(YJHttpException e) {

                                // A request error shows a message and does not reload, so the
                                // screen keeps its previous state.
                                YJHttpError.showError(e);
                            }
                        });
                    }
                })
                .show();
    }

    /**
     * 确认收货
     */
    private void receipt(){
        new AlertDialog.Builder(this)
                .setTitle("确认收货？")
                .setNegativeButton("否", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // Same confirm, call and reload sequence as applyRefund, but using the
                        // enterByUser service.
                        mOrderDetailService.enterByUser(mOrderId, new YJHttpCompletion<Object>() {

                            @Override
                            public void onSuccess(YJHttpResponse yjHttpResponse, Object o) {

                                Boolean success = Boolean.valueOf(o.toString());
                                if (success) {
                                    needsRefreshOrderList = true;
                                    refreshOrderDetail();
                                    YJToast.success("确认收货成功");
                                } else {
                                    YJToast.fail("确认收货失败");
                                }
                            }

                            @Override
                            public void onFailure(YJHttpException e) {

                                YJHttpError.showError(e);
                            }
                        });
                    }
                })
                .show();
    }

    private void takeDelivery() {

        new AlertDialog.Builder(this)
                .setTitle("确认提货？")
                .setNegativeButton("否", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // Same service call as receipt.
                        mOrderDetailService.enterByUser(mOrderId, new YJHttpCompletion<Object>() {

                            @Override
                            public void onSuccess(YJHttpResponse yjHttpResponse, Object o) {

                                Boolean success = Boolean.valueOf(o.toString());
                                if (success) {
                                    needsRefreshOrderList = true;
                                    refreshOrderDetail();
                                    YJToast.success("确认提货成功");
                                } else {

                                    YJToast.fail("确认提货失败");
                                }
                            }

                            @Override
                            public void onFailure(YJHttpException e) {

                                YJHttpError.showError(e);
                            }
                        });
                    }
                })
                .show();
    }

    private void buyAgain() {

        try {
            // Uses the first product of the order. An empty list or a missing model throws, the
            // catch below only logs it, and the screen stays open.
            int itemId = mOrderDetailModel.getProductList().get(0).getProductId();
            Intent intent = new Intent(this, YJGroupItemDetailActivity.class);
            intent.putExtra("ITEM_ID", itemId);
            startActivity(intent);
            // This screen closes once the item page has been started.
            finish();

        }
        catch (Exception e) {

            e.printStackTrace();
        }
    }

    private void cancelOrder() {

        new AlertDialog.Builder(this)
                .setTitle("是否确定取消该订单？")
                .setNegativeButton("否", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // Same confirm, call and reload sequence as applyRefund, but using the
                        // cancelByUser service.
                        mOrderDetailService.cancelByUser(mOrderId, new YJHttpCompletion<Object>() {

                            @Override
                            public void onSuccess(YJHttpResponse yjHttpResponse, Object o) {

                                Boolean success = Boolean.valueOf(o.toString());
                                if (success) {
                                    needsRefreshOrderList = true;
                                    refreshOrderDetail();
                                    YJToast.success("订单取消成功");
                                } else {
                                    YJToast.fail("订单取消失败");
                                }
                            }

                            @Override
                            public void onFailure(YJHttpException e) {

                                YJHttpError.showError(e);
                            }
                        });
                    }
                })
                .show();
    }

    private void payOrder() {

        // The amount and pay type come from the most recent setOrderStatus. The outcome returns
        // through onActivityResult with ORDER_PAY_REQ.
        Intent intent = new Intent(this, WXPayEntryActivity.class);

        intent.putExtra("ORDER_ID", mOrderId);
        intent.putExtra("ORDER_TYPE", mOrderDetailModel.getOrderType());
        intent.putExtra("ORDER_PAY_TYPE", mOrderPayType);
        intent.putExtra("ORDER_PRICE", mOrderPrice);
        intent.putExtra("ORDER_EXPIRE_TIME", mOrderDetailModel.getCreateTime());
        intent.putExtra("ORDER_FROME_LIST", true);

        startActivityForResult(intent, ORDER_PAY_REQ);
    }

    private void refreshOrderDetail() {

        // The loading dialog is dismissed on both success and failure.
        YJLoadingDialog.yj_show(this);

        HashMap<String, Object> params = new HashMap<>();
        params.put("id", mOrderId);
        YJHttpClient.getInstance().get("/user/order/get", params, YJOrderDetailModel.class, new YJHttpCompletion<YJOrderDetailModel>() {
            @Override
            public void onSuccess(YJHttpResponse yjHttpResponse, YJOrderDetailModel model) {

                YJLoadingDialog.yj_dismiss();

                // The model is stored first because setOrderStatus reads this field.
                // setOrderStatus must run before updateBottomBar, which reads orderStatus.
                mOrderDetailModel = model;
                setOrderStatus();
                updateBottomBar(model);
                title_tv.setText(model.getMyStatusStr());
                updateOrderDetail(model);
            }

            @Override
            public void onFailure(YJHttpException e) {

                YJLoadingDialog.yj_dismiss();
                YJHttpError.showError(e);
            }
        });
    }

    /**
     * Called on the response callback after every successful load, including reloads that follow a
     * user action.
     */
    public abstract void updateOrderDetail(YJOrderDetailModel model);


    private void setOrderStatus() {
        // The display status is derived from both the raw status and the remaining balance.
        orderStatus = YJOrderStatus.getOrderStatus(mOrderDetailModel.getStatus(), mOrderDetailModel.getBalance());

        // Online orders always pay the full order price as type 1.
        if (mOrderDetailModel.getOrderType() == YJOrderDetailModel.ORDERTYPE_online){
            mOrderPayType = 1;
            mOrderPrice = mOrderDetailModel.getOrderPrice();
        } else {
            boolean isDeposit = false;
            // The order counts as a deposit order whenever its price and deposit differ by any
            // amount.
            if (Math.abs(mOrderDetailModel.getOrderPrice() - mOrderDetailModel.getDeposit()) > 0) isDeposit = true;

            // Example: with price 100 and balance 70, STATUS_PAY gives 100 − 70 = 30 as type 2,
            // and any other status gives 70 as type 3.
            if (mOrderDetailModel.getPayForm() != YJOrderDetailModel.PAYFORM_all && isDeposit){
                // If the balance is 0 or less, neither field is assigned, so they keep their
                // earlier values (0 on the first load).
                if (mOrderDetailModel.getBalance() > 0){
                    if (orderStatus == YJOrderStatus.STATUS_PAY){
                        mOrderPrice = mOrderDetailModel.getOrderPrice() - mOrderDetailModel.getBalance();
                        mOrderPayType = 2;
                    }else{
                        mOrderPrice = mOrderDetailModel.getBalance();
                        mOrderPayType = 3;
                    }
                }
            }else{
                mOrderPayType = 1;
                mOrderPrice = mOrderDetailModel.getOrderPrice();
            }
        }
    }
}
