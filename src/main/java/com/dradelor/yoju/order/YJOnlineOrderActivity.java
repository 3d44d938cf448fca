/*
 * Shows an order-confirmation screen for one item passed in as JSON, lets the user change the
 * quantity and the delivery address, and submits the order. onCreate starts an asynchronous fetch
 * of the user's saved addresses and then fills the item views. When the fetch returns, it picks a
 * default address through updateAddressInfo. Quantity taps change mItemCount and redraw every
 * price through updateItemPriceWithCount. The submit button stays inactive until mAddressId is
 * positive. Submitting posts the order and, on success, opens the payment screen and closes this
 * one.
 */
package com.dradelor.yoju.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dradelor.yoju.address.YJAddressSelectionActivity;
import com.dradelor.yoju.base.YJBaseActivity;
import com.dradelor.yoju.base.YJNavigationBar;
import com.dradelor.yoju.model.YJAddressModel;
import com.dradelor.yoju.model.YJGroupItemDetailModel;
import com.dradelor.yoju.model.YJOrderComfirmModel;
import com.dradelor.yoju.model.YJOrderDetailModel;
import com.dradelor.yoju.service.YJImageLoadService;
import com.dradelor.yoju.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
* 功能：订单确认页
*
**/
public class YJOnlineOrderActivity extends YJBaseActivity {

    /**
     * Request code for the address picker; onActivityResult ignores results carrying any other
     * code.
     */
    private static final int REQ_CODE=17;

    @Bind(R.id.order_btn)
    Button mOrderBtn;

    @Bind(R.id.navi_bar)YJNavigationBar mNavigationBar;

    @Bind(R.id.hint_text_view)TextView mHintTextView;
    @Bind(R.id.order_price_text_view)TextView mOrderPriceTextView;

    @Bind(R.id.address_layout)RelativeLayout mAddressLayout;
    @Bind(R.id.counter_layout)LinearLayout mCounterLayout;

    @Bind(R.id.no_addrees_text_view)TextView mNoAddreesTextView;
    @Bind(R.id.user_name_text_view)TextView mUserNameTextView;
    @Bind(R.id.phone_text_view)TextView mPhoneTextView;
    @Bind(R.id.address_text_view)TextView mAddressTextView;

    @Bind(R.id.item_image_view)NetworkImageView mItemImageView;
    @Bind(R.id.item_name_text_view)TextView mItemNameTextView;
    @Bind(R.id.item_price_text_view)TextView mItemPriceTextView;
    @Bind(R.id.item_amount_text_view)TextView mItemAmountTextView;

    @Bind(R.id.item_price_text_view2)TextView mItemPriceTextView2;
    @Bind(R.id.minus_btn)Button mMinusBtn;
    @Bind(R.id.item_amount_text_view2)TextView mItemAmountTextView2;
    @Bind(R.id.add_btn)Button mAddBtn;
    @Bind(R.id.item_total_price_text_view)TextView mItemTotalPriceTextView;
    @Bind(R.id.item_total_price_text_view2)TextView mItemTotalPriceTextView2;

    @Bind(R.id.counter_image_view)ImageView mCounterImageView;
    @Bind(R.id.counter_text_view)TextView mCounterTextView;

    @Bind(R.id.bottom_bar_content)
    LinearLayout mBottomBarContent;

    @Bind(R.id.message_edit_text) EditText mMessageEditText;

    /**
     * mGson decodes both the item passed in the intent and the address returned by the picker.
     */
    private Gson mGson;
    private YJGroupItemDetailModel mGroupItemDetailModel;
    /**
     * mItemCount is the quantity shown and sent; mAddressId is the selected address, with 0
     * meaning none, which blocks submission.
     */
    private int mItemCount;
    private int mAddressId;

    private List<YJAddressModel> mAddressModels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mGson = new Gson();
        mAddressModels = new ArrayList<>();

        // The fetch is asynchronous, so setupOrderView normally runs first. Both calls need the
        // @Bind fields to be set already when super.onCreate returns.
        fetchAddress();

        setupOrderView();
    }

    void setupOrderView() {
        // The caller must supply the item as JSON under "model". Every later price and stock check
        // reads mGroupItemDetailModel, so it must decode to a non-null object.
        String modelJson = getIntent().getStringExtra("model");
        mGroupItemDetailModel = mGson.fromJson(modelJson, YJGroupItemDetailModel.class);

        mNavigationBar.setTitle("订单确认");
        mHintTextView.setText("应付金额:");
        mOrderBtn.setText("提交订单");

        mItemNameTextView.setText(mGroupItemDetailModel.getTitle());



        if(mGroupItemDetailModel.getShareInfo()!=null) {
            YJImageLoadService.LoadImage(mItemImageView, YJUtils.imageUrlWithoutScale(mGroupItemDetailModel.getShareInfo().getThumbImg()));
        }
        mItemPriceTextView.setText(YJUtils.formatPrice(mGroupItemDetailModel.getPrivilegePrice()));
        mItemPriceTextView2.setText(YJUtils.formatPrice(mGroupItemDetailModel.getPrivilegePrice()));

        // Quantity always starts at 1, so the first totals equal the unit price.
        mItemCount = 1;
        updateItemPriceWithCount(mItemCount);

        mOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking mAddressId here also covers the time before the address fetch returns,
                // when it is still 0.
                if(mAddressId>0) {
                    orderAction();
                } else  {
                    Toast.makeText(YJOnlineOrderActivity.this,"请先选择收货地址",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * All three totals are the unit price times count, each formatted by YJUtils.formatPrice; for
     * example, a price of 25 and a count of 3 shows 75 in all three. The count shows as "x3" in
     * one view and "3" in the other.
     */
    private void updateItemPriceWithCount(int count) {
        mItemAmountTextView.setText("x" + count);
        mItemAmountTextView2.setText("" + count);

        mItemTotalPriceTextView.setText(YJUtils.formatPrice(mGroupItemDetailModel.getPrivilegePrice() * count));
        mItemTotalPriceTextView2.setText(YJUtils.formatPrice(mGroupItemDetailModel.getPrivilegePrice() * count));
        mOrderPriceTextView.setText(YJUtils.formatPrice(mGroupItemDetailModel.getPrivilegePrice() * count));
    }

    /**
     * A null model switches to the "no address" text and resets mAddressId to 0. A non-null model
     * hides that text and stores the model's id, which the submit check and the picker both read.
     */
    private void updateAddressInfo(YJAddressModel model) {
        mNoAddreesTextView.setVisibility(model == null ? View.VISIBLE : View.GONE);
        mUserNameTextView.setVisibility(model == null ? View.GONE : View.VISIBLE);
        mPhoneTextView.setVisibility(model == null ? View.GONE : View.VISIBLE);
        mAddressTextView.setVisibility(model == null ? View.GONE : View.VISIBLE);

        if (model!=null) {
            mAddressId=model.getId();
            mUserNameTextView.setText(model.getReceiverName());
            mPhoneTextView.setText(model.getReceiverMobile());
            mAddressTextView.setText(model.getAddress());
        } else {
            mAddressId=0;
        }
    }


    /**
     * The request sends user credentials and city from YJShareModel, plus the item id, quantity,
     * buyer message and address id.
     */
    private void orderAction() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", YJShareModel.getInstance().getUserId());//用户id
        params.put("loginToken", YJShareModel.getInstance().getUserLoginToken());//用户token
        params.put("productId", mGroupItemDetailModel.getId());//商品id
        params.put("siteModule", YJOrderDetailModel.SITEMODULE_you);
        params.put("description",mMessageEditText.getText().toString()==null? "":mMessageEditText.getText().toString());//订单留言
        params.put("actionId", YJShareModel.getInstance().getUserCityId());//城市ID
        params.put("addressId", mAddressId);//客户住址ID
        // Only the first store is sent, and storeId is left out entirely when the item lists no
        // stores.
        if (mGroupItemDetailModel.getStores()!=null && mGroupItemDetailModel.getStores().size()>0) {
            params.put("storeId", mGroupItemDetailModel.getStores().get(0).getId());//商户id
        }

        params.put("count", mItemCount);//购买数量

        final YJProgressDialog progressDialog = new YJProgressDialog(YJOnlineOrderActivity.this);
        progressDialog.showMessage("正在提交订单...");
        YJHttpClient.getInstance().post("/user/order/logisticsSave", params, YJOrderComfirmModel.class, new YJHttpCompletion<YJOrderComfirmModel>() {

            @Override
            public void onSuccess(YJHttpResponse httpResponse, YJOrderComfirmModel orderComfirmModel) {
                progressDialog.dismiss();
                // The payment screen gets the server's order id and a price recomputed here as
                // unit price times mItemCount, not an amount from the response.
                Intent intent = new Intent(YJOnlineOrderActivity.this, WXPayEntryActivity.class);
                intent.putExtra("ORDER_ID", orderComfirmModel.getOrderId());//订单id
                intent.putExtra("ORDER_TYPE", YJOrderDetailModel.ORDERTYPE_online);//订单类型
                intent.putExtra("ORDER_PAY_TYPE",1);//支付类型
                intent.putExtra("ORDER_PRICE",mGroupItemDetailModel.getPrivilegePrice() * mItemCount);//订单金额
                intent.putExtra("ORDER_FROME_LIST", false);//是否来自订单列表
                startActivity(intent);
                // finish() removes this page, so pressing back from payment does not return to a
                // confirmation that was already submitted.
                finish();
            }

            @Override
            public void onFailure(YJHttpException e) {
                progressDialog.dismiss();
                YJToast.fail("订单提交失败");
                YJHttpError.showError(e);
            }
        });

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_online_order;
    }

    /**
     * One handler serves all three bound views and branches on the tapped view's ID.
     */
    @OnClick({R.id.add_btn, R.id.minus_btn, R.id.address_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_btn:
                // Stock is checked before the purchase limit. With stock 5, limit 2 and count 2,
                // the limit message shows; with count 5 and stock 5, the stock message shows and
                // the count stays the same.
                if (mItemCount>=mGroupItemDetailModel.getStock()) {
                    Toast.makeText(YJOnlineOrderActivity.this,"超出库存",Toast.LENGTH_SHORT).show();
                } else if (mItemCount==mGroupItemDetailModel.getLimitBuyNum()) {
                    Toast.makeText(YJOnlineOrderActivity.this,"特价商品最多允许购买"+mItemCount+"件",Toast.LENGTH_SHORT).show();
                } else  {
                    mItemCount++;
                    if (mItemCount > 1) {
                        mMinusBtn.setEnabled(true);
                    }
                    updateItemPriceWithCount(mItemCount);
                }

                break;
            case R.id.minus_btn:
                // The minus button is disabled once the count reaches 1, which is how this branch
                // keeps the count from going below 1.
                mItemCount--;
                if (mItemCount == 1) {
                    mMinusBtn.setEnabled(false);
                }
                updateItemPriceWithCount(mItemCount);
                break;
            case R.id.address_layout:
                Intent intent=new Intent(this,YJAddressSelectionActivity.class);
                // The current address id is passed along so the picker knows which entry is
                // selected now.
                intent.putExtra("addressId",mAddressId);
                startActivityForResult(intent,REQ_CODE);
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. An address is applied whenever the picker returns a non-null
        // "model" extra, and a result without one keeps the current address.
        if (requestCode==REQ_CODE) {
            if (data!=null) {
                if (data.getStringExtra("model") != null) {
                    YJAddressModel model = mGson.fromJson(data.getStringExtra("model"), YJAddressModel.class);
                    updateAddressInfo(model);
                }
            }
        }

    }

    private void fetchAddress() {
        HashMap<String,Object> params=new HashMap<>();
        params.put("userId", YJShareModel.getInstance().getUserId());
        params.put("loginToken", YJShareModel.getInstance().getUserLoginToken());
        YJHttpClient.getInstance().get("/user/address/userAddress", params, YJAddressModel.class, new YJHttpCompletion<List<YJAddressModel>>() {
            @Override
            public void onSuccess(YJHttpResponse httpResponse, List<YJAddressModel> models) {
                // mAddressModels is created fresh in onCreate and this fetch is only started
                // there, so after addAll its first entry is also models' first entry.
                mAddressModels.addAll(models);
                // The first address marked default wins, and without one the first in the list is
                // used. An empty list shows the no-address state with mAddressId 0.
                if (models.size()>0) {
                    YJAddressModel theAddrModel=null;
                    for (YJAddressModel addressModel : models) {
                        if (addressModel.getDefault()) {
                            theAddrModel=addressModel;
                            break;
                        }
                    }
                    if (theAddrModel!=null) {
                        updateAddressInfo(theAddrModel);
                    } else {
                        updateAddressInfo(mAddressModels.get(0));
                    }
                } else {
                    updateAddressInfo(null);
                }
            }

            @Override
            public void onFailure(YJHttpException e) {
                // On failure the address stays unset, so submission remains blocked until an
                // address is picked.
                YJHttpError.showError(e);
            }
        });
    }
}
