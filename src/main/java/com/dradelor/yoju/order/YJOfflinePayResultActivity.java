/*
 * Shows the outcome of an offline payment for one order. The order id comes from the launching
 * intent; the order is fetched, and its first product and the paid or outstanding amount are
 * filled in. The stores for that product are then fetched and listed. The store request starts
 * only inside the order's success callback, so stores never load when the order request fails. The
 * callbacks keep order and storeList in fields that the click handlers read later, so the order
 * detail button does nothing until the order has arrived.
 */
package com.dradelor.yoju.order;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.toolbox.NetworkImageView;
import com.dradelor.common.network.YJHttpCompletion;
import com.dradelor.common.network.YJHttpError;
import com.dradelor.common.network.YJHttpException;
import com.dradelor.common.network.YJHttpResponse;
import com.dradelor.common.utils.YJUtils;
import com.dradelor.yoju.R;
import com.dradelor.yoju.base.YJBaseActivity;
import com.dradelor.yoju.base.YJNavigationBar;
import com.dradelor.yoju.model.YJOrderDetailModel;
import com.dradelor.yoju.model.YJStoreModel;
import com.dradelor.yoju.service.YJImageLoadService;
import com.dradelor.yoju.service.YJOrderDetailService;
import com.dradelor.yoju.service.YJStoreService;
import com.dradelor.yoju.ui.YJUIHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class YJOfflinePayResultActivity extends YJBaseActivity implements View.OnClickListener {

    @Bind(R.id.navi_bar)
    YJNavigationBar mNavigationBar;

    @Bind(R.id.shop_container_layout)
    LinearLayout mShopContainerLayout;

    @Bind(R.id.item_image_view)
    NetworkImageView itemImg_img;
    @Bind(R.id.item_name_text_view)
    TextView itemName_tv;
    @Bind(R.id.item_price_text_view)
    TextView itemPrice_tv;
    @Bind(R.id.item_amount_text_view)
    TextView itemCount_tv;
    @Bind(R.id.item_balance_text_view)
    TextView itemBalance_tv;

    @Bind(R.id.offlinepay_gotohome_btn)
    Button gotoHome_btn;
    @Bind(R.id.offlinepay_orderdetail_btn)
    Button orderDetail_btn;

    @Bind(R.id.offline_pay_store_count)
    TextView storeCount_tv;

    @Bind(R.id.offline_promotion_describe_tv)
    TextView promotion_describe_tv;

    @Bind(R.id.show_address_btn)
    Button show_address_btn;

    @Bind(R.id.item_balance_describe_tv)
    TextView balance_describe_tv;

    /**
     * Both services are created in onCreate before initData runs, because initData needs them.
     */
    private YJOrderDetailService orderService;
    private YJStoreService storeService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound view fields used just below must already be set when the base class's onCreate
        // returns, or these calls hit null.
        super.onCreate(savedInstanceState);
        orderService = new YJOrderDetailService(this);
        storeService = new YJStoreService(this);

        gotoHome_btn.setOnClickListener(this);
        orderDetail_btn.setOnClickListener(this);
        mNavigationBar.setTitle("支付结果");

        initData();
    }

    private int orderId;
    private YJOrderDetailModel order;
    private List<YJStoreModel> storeList;

    private void initData()
    {
        Intent intent = this.getIntent();
        // The default is the field's current value, which is 0 on a new instance, so a missing
        // extra requests order 0.
        orderId = intent.getIntExtra("orderId", orderId);
        orderService.getOrderById(orderId, new YJHttpCompletion<YJOrderDetailModel>() {
            @Override
            public void onSuccess(YJHttpResponse response, YJOrderDetailModel order_) {
                order = order_;
                // Only the first product is shown, and its id is later used to select the stores.
                YJOrderDetailModel.ProductList product = order_.getProductList().get(0);

                // The promotion text is set only when getCanToStoreDate returns a non-empty value;
                // otherwise the view keeps whatever the layout gave it.
                if(!TextUtils.isEmpty(order_.getCanToStoreDate()))
                {
                    Date date = YJUtils.toDate(order_.getCanToStoreDate());
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    // Calendar.MONTH counts from zero, hence the plus one: a date in March gives 2
                    // and is shown as 3.
                    promotion_describe_tv.setText("促销商品价格只保留至"+(cal.get(Calendar.MONTH)+1)+"月"+cal.get(Calendar.DAY_OF_MONTH)+"日" +
                            "，请尽快到以下门店确认");
                }

                YJImageLoadService.LoadImage(itemImg_img, YJUtils.imageUrlWithoutScale(product.getProductThumb()));
                itemName_tv.setText(product.getProductTitle());
                itemPrice_tv.setText(YJUtils.formatPrice(product.getPrice()));
                itemCount_tv.setText("x" + product.getCount().toString());

                // Part payment splits two ways. A positive balance is shown as still owed at the
                // store. Zero or less shows the settled remainder as order price minus deposit: a
                // price of 500 with a deposit of 100 shows 400. Any other pay form shows the whole
                // order price as paid.
                if(order_.getPayForm() == YJOrderDetailModel.PAYFORM_part)
                {
                    if(order_.getBalance() > 0)
                    {
                        // 没有付完
                        itemBalance_tv.setText(YJUtils.formatPrice(order_.getBalance()));
                        balance_describe_tv.setText("您还需到店支付余额");
                    }
                    else
                    {
                        // 付完了
                        balance_describe_tv.setText("已付余款");
                        itemBalance_tv.setText(YJUtils.formatPrice(order_.getOrderPrice() - order_.getDeposit()));
                    }
                }
                else
                {
                    balance_describe_tv.setText("已付款");
                    itemBalance_tv.setText(YJUtils.formatPrice(order_.getOrderPrice()));
                }

                storeService.getStoreListByProductId(product.getProductId().toString(), new YJHttpCompletion<List<YJStoreModel>>() {
                    @Override
                    public void onSuccess(YJHttpResponse response, List<YJStoreModel> storeList_) {
                        storeList = storeList_;
                        // A null or empty list shows a count of 0 and adds no address.
                        if (storeList_ != null && storeList_.size() > 0) {
                            storeCount_tv.setText("服务门店 (" + storeList_.size() + ")");
                            // With several stores the selected flag is cleared first, so
                            // showAddress takes its expand branch and lists them all. A single
                            // store is added here directly, because showAddress ignores lists of
                            // one.
                            if(storeList_.size() > 1)
                            {
                                show_address_btn.setSelected(false);
                                showAddress();
                            }
                            else
                            {
                                mShopContainerLayout.addView(YJUIHelper.getStoreAddressLayout(YJOfflinePayResultActivity.this,storeList_.get(0)));
                            }
                        } else {
                            storeCount_tv.setText("服务门店 (0)");
                        }
                    }

                    @Override
                    public void onFailure(YJHttpException exception) {
                        // A failed store request is only logged; the count text and the address
                        // area stay as the layout left them.
                        Log.e("zouqile", exception.getMessage().toString());
                    }
                });
            }

            @Override
            public void onFailure(YJHttpException exception) {
                Log.e("zouqile", exception.getMessage().toString());
                // An order failure is reported through YJHttpError, and nothing else on the screen
                // is filled in.
                YJHttpError.showError(exception);
            }
        });

        // The address button has its own listener, so the activity's onClick never receives its
        // id.
        show_address_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddress();
            }
        });
    }

    // Toggles between showing only the first store and the full store list
    private void showAddress()
    {
        // Acts only when there is more than one store. The selected flag means the full list is
        // showing, so a click while selected collapses to the first store and turns the arrow from
        // 180 to 360 degrees. Otherwise it expands the list and turns the arrow from 0 to 180.
        if (storeList != null && storeList.size() > 1) {
            mShopContainerLayout.removeAllViews();

            if (show_address_btn.isSelected()) {
                mShopContainerLayout.addView(YJUIHelper.getStoreAddressLayout(YJOfflinePayResultActivity.this, storeList.get(0)));
                setStoreDownIcon(true);
            } else {
                for (YJStoreModel store : storeList) {
                    mShopContainerLayout.addView(YJUIHelper.getStoreAddressLayout(YJOfflinePayResultActivity.this, store));
                }
                setStoreDownIcon(false);
            }

            // The flag is flipped after the rebuild, so it describes the list that was just drawn.
            show_address_btn.setSelected(!show_address_btn.isSelected());
        }
    }

    private void setStoreDownIcon(boolean is_show)
    {
        // Each animation lasts 200 ms, and the two together turn the button through a full circle,
        // ending where the cycle began.
        ObjectAnimator anim = is_show ?
                ObjectAnimator.ofFloat(show_address_btn, "rotation", 180, 360).setDuration(200) :
                ObjectAnimator.ofFloat(show_address_btn, "rotation", 0, 180).setDuration(200);
        anim.start();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_offline_pay_result;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId())
        {
            case R.id.offlinepay_gotohome_btn:
                YJUIHelper.popToHomeActivity(this);
                break;
            case R.id.offlinepay_orderdetail_btn:
                // Skipped until the order has loaded, because the order type is needed alongside
                // the id.
                if(order != null)
                    YJUIHelper.popToOrderDetailActivity(this, orderId, order.getOrderType());
                break;
        }
    }
}
