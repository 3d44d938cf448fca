/*
 * Shows an order confirmation screen for one item passed in as JSON, lets the user change the
 * quantity, and then submits the order and hands over to payment. onCreate decodes the item and,
 * if there is one, setupOrderView fills in the fixed fields and sets the count to 1.
 * updateItemPriceWithCount redraws every count and price view whenever the count changes. The item
 * model and mItemCount are shared: onClick changes the count, and orderAction reads both to build
 * the request and the payment intent.
 */
package com.dradelor.yoju.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;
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
import com.dradelor.yoju.base.YJNavigationBar;
import com.dradelor.yoju.model.YJGroupItemDetailModel;
import com.dradelor.yoju.model.YJOrderComfirmModel;
import com.dradelor.yoju.model.YJOrderDetailModel;
import com.dradelor.yoju.service.YJImageLoadService;
import com.dradelor.yoju.wxapi.WXPayEntryActivity;

import java.util.HashMap;

public class YJOfflineOrderActivity extends YJBaseActivity {

    @Bind(R.id.navi_bar)
    YJNavigationBar mNavigationBar;

    @Bind(R.id.order_btn)
    Button mOrderBtn;

    @Bind(R.id.hint_text_view)
    TextView mHintTextView;
    @Bind(R.id.order_price_text_view)
    TextView mOrderPriceTextView;

    @Bind(R.id.item_image_view)
    NetworkImageView mItemImageView;
    @Bind(R.id.message_edit_text)
    EditText mMessageEditText;
    @Bind(R.id.item_name_text_view)
    TextView mItemNameTextView;
    @Bind(R.id.item_price_text_view)
    TextView mItemPriceTextView;
    @Bind(R.id.item_amount_text_view)
    TextView mItemAmountTextView;
    @Bind(R.id.item_price_text_view2)
    TextView mItemPriceTextView2;
    @Bind(R.id.minus_btn)
    Button mMinusBtn;
    @Bind(R.id.item_amount_text_view2)
    TextView mItemAmountTextView2;
    @Bind(R.id.add_btn)
    Button mAddBtn;
    @Bind(R.id.item_total_price_text_view)
    TextView mItemTotalPriceTextView;
    @Bind(R.id.item_total_price_text_view2)
    TextView mItemTotalPriceTextView2;
    @Bind(R.id.item_preorder_text_view)
    TextView mItemPreorderTextView;
    @Bind(R.id.item_shop_pay_text_view)
    TextView mItemShopPayTextView;
    @Bind(R.id.item_preorder_relative_layout)
    RelativeLayout preorder_relative_layout;
    @Bind(R.id.item_shop_pay_relative_layout)
    RelativeLayout shop_pay_relative_layout;


    /**
     * Item being ordered, decoded once in onCreate. Every price shown or sent is derived from its
     * privilege and preorder prices.
     */
    private YJGroupItemDetailModel mGroupItemDetailModel;
    /**
     * Quantity on order, starting at 0 until setupOrderView sets it to 1. onClick raises it only
     * while it is below the stock and not equal to the purchase limit.
     */
    private int mItemCount;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_offline_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views must be usable once this call returns, since the lines below already use
        // mOrderBtn and mAddBtn.
        super.onCreate(savedInstanceState);
        Gson gson = new Gson();
        String modelJson = getIntent().getStringExtra("model");
        // Gson returns null when the "model" extra is absent, which is the case the check below
        // handles: with no item to show, ordering and counting stay off.
        mGroupItemDetailModel = gson.fromJson(modelJson, YJGroupItemDetailModel.class);
        // On this early return setupOrderView never runs, so the count stays 0, no price text is
        // filled in and the order button gets no listener.
        if(mGroupItemDetailModel == null)
        {
            mOrderBtn.setEnabled(false);
            mAddBtn.setEnabled(false);
            return;
        }
        setupOrderView();
    }

    void setupOrderView() {
        mNavigationBar.setTitle("订单确认");

        mHintTextView.setText("应付订金:");
        mOrderBtn.setText("提交订单");
        mItemNameTextView.setText(mGroupItemDetailModel.getTitle());
        // The thumbnail is optional, and without share info the image view is left as the layout
        // defines it.
        if(mGroupItemDetailModel.getShareInfo() != null) {
            YJImageLoadService.LoadImage(mItemImageView,
                    YJUtils.imageUrlWithoutScale(mGroupItemDetailModel.getShareInfo().getThumbImg()));
        }

        mItemPriceTextView.setText(YJUtils.formatPrice(mGroupItemDetailModel.getPrivilegePrice()));
        mItemPriceTextView2.setText(YJUtils.formatPrice(mGroupItemDetailModel.getPrivilegePrice()));

        mItemCount = 1;
        //总价的更新
        updateItemPriceWithCount(mItemCount);

        // The order button's listener is set here rather than through binding, so it is attached
        // only when an item model exists.
        mOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderAction();
            }
        });
    }

    private void updateItemPriceWithCount(int count) {
        mItemAmountTextView.setText("x" + count);
        mItemAmountTextView2.setText("" + count);

        // With prepay, a deposit is paid now and the rest in store. For example, with privilege
        // 100, preorder 20 and count 3, the totals read 300 and 60, the deposit 60, the store
        // remainder (100 − 20) × 3 = 240, and the amount due 60.
        if(mGroupItemDetailModel.getPrepay()) {

            mItemTotalPriceTextView.setText(YJUtils.formatPrice(mGroupItemDetailModel.getPrivilegePrice() * count));
            mItemTotalPriceTextView2.setText(YJUtils.formatPrice(mGroupItemDetailModel.getPreorderPrice() * count));

            mItemPreorderTextView.setText(YJUtils.formatPrice(mGroupItemDetailModel.getPreorderPrice() * count));
            mItemShopPayTextView.setText(YJUtils.formatPrice((mGroupItemDetailModel.getPrivilegePrice() - mGroupItemDetailModel.getPreorderPrice()) * count));

            mOrderPriceTextView.setText(YJUtils.formatPrice(mGroupItemDetailModel.getPreorderPrice() * count));
        } else {
            // Without prepay, the deposit and store rows are hidden but their texts are still set.
            // With privilege 100 and count 3, every total and the amount due read 300, and the
            // store part reads 0.
            preorder_relative_layout.setVisibility(View.GONE);
            shop_pay_relative_layout.setVisibility(View.GONE);
            mItemTotalPriceTextView.setText(YJUtils.formatPrice(mGroupItemDetailModel.getPrivilegePrice() * count));
            mItemTotalPriceTextView2.setText(YJUtils.formatPrice(mGroupItemDetailModel.getPrivilegePrice() * count));

            mItemPreorderTextView.setText(YJUtils.formatPrice(mGroupItemDetailModel.getPrivilegePrice() * count));
            mItemShopPayTextView.setText(YJUtils.formatPrice(0.0F));

            mOrderPriceTextView.setText(YJUtils.formatPrice(mGroupItemDetailModel.getPrivilegePrice() * count));
        }
    }

    /**
     * Sends the session user, item, message, quantity and optional image and store. A progress
     * dialog stays up until one of the callbacks dismisses it.
     */
    private void orderAction() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userId", YJShareModel.getInstance().getUserId());
        params.put("loginToken", YJShareModel.getInstance().getUserLoginToken());
        params.put("productId", mGroupItemDetailModel.getId());
        params.put("siteModule", YJOrderDetailModel.SITEMODULE_you);
        params.put("description", mMessageEditText.getText().toString() == null? "" : mMessageEditText.getText().toString());
        if (mGroupItemDetailModel.getShareInfo() != null) {
            params.put("thumbImage", mGroupItemDetailModel.getShareInfo().getThumbImg());
        }
        params.put("actionId", YJShareModel.getInstance().getUserCityId());
        // Only the first listed store is sent when the item has several.
        if (mGroupItemDetailModel.getStores() != null && mGroupItemDetailModel.getStores().size() > 0) {
            params.put("storeId", mGroupItemDetailModel.getStores().get(0).getId());
        }
        params.put("count", mItemCount);

        final YJProgressDialog progressDialog = new YJProgressDialog(this);
        progressDialog.showMessage("正在提交订单...");

        YJHttpClient.getInstance().post("/user/order/lineSave", params, YJOrderComfirmModel.class, new YJHttpCompletion<YJOrderComfirmModel>() {
            @Override
            public void onSuccess(YJHttpResponse response, YJOrderComfirmModel orderComfirmModel) {
                progressDialog.dismiss();
                // The amount passed to payment matches the amount due shown on screen: 20 × 3 = 60
                // with prepay in the example above, otherwise 100 × 3 = 300.
                Intent wxPayIntent = new Intent(YJOfflineOrderActivity.this, WXPayEntryActivity.class);
                wxPayIntent.putExtra("ORDER_ID", orderComfirmModel.getOrderId());
                wxPayIntent.putExtra("ORDER_TYPE", YJOrderDetailModel.ORDERTYPE_offline);
                wxPayIntent.putExtra("ORDER_PAY_TYPE", 2);
                if(mGroupItemDetailModel.getPrepay()) { //是否支持订金支付
                    wxPayIntent.putExtra("ORDER_PRICE", mGroupItemDetailModel.getPreorderPrice() * mItemCount);
                } else {
                    wxPayIntent.putExtra("ORDER_PRICE", mGroupItemDetailModel.getPrivilegePrice() * mItemCount);
                }
                wxPayIntent.putExtra("ORDER_FROME_LIST", false);
                startActivity(wxPayIntent);
                // Finishing removes this screen, so pressing back from payment does not return to
                // the submitted form.
                finish();
            }

            @Override
            public void onFailure(YJHttpException e) {
                // On failure the screen stays open with the same count and message, so the user
                // can submit again.
                progressDialog.dismiss();
                YJToast.fail("订单提交失败");
                YJHttpError.showError(e);
            }
        });
    }

    /**
     * Increases or decreases the quantity and redraws prices. For example, with stock 5 and limit
     * 3, adding goes 1 → 2 → 3, and the next add finds 3 below stock but equal to the limit, so it
     * shows the limit message. With stock 2, the count stops at 2 with the stock message instead.
     */
    @OnClick({R.id.minus_btn, R.id.add_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.minus_btn: //订单数量的加减
                mItemCount--;
                // Minus is disabled when the count drops to 1, and the add branch turns it back on
                // once the count is above 1.
                if (mItemCount == 1) {
                    mMinusBtn.setEnabled(false);
                }
                updateItemPriceWithCount(mItemCount);
                break;
            case R.id.add_btn:
                // The count never rises past the stock, even when the stock is 0.
                // Stock is checked before the purchase limit, so when both are reached the stock
                // message wins.
                if(mItemCount >= mGroupItemDetailModel.getStock()) {
                    Toast.makeText(YJOfflineOrderActivity.this,"超出库存", Toast.LENGTH_SHORT).show();
                } else if (mItemCount == mGroupItemDetailModel.getLimitBuyNum()) {
                    Toast.makeText(YJOfflineOrderActivity.this,"特价商品最多允许购买"+mItemCount+"件", Toast.LENGTH_SHORT).show();
                } else {
                    mItemCount++;
                    if (mItemCount > 1) {
                        mMinusBtn.setEnabled(true);
                    }
                    updateItemPriceWithCount(mItemCount);
                }
                break;
            default:
                break;

        }
    }

}
