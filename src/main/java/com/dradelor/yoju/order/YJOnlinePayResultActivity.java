/*
 * Confirms a successful online payment. It sets the title, loads the paid order by the id passed
 * in the launching intent, and shows the recipient's name, phone and address. The loaded order is
 * kept so the order detail button can pass its type on; until the request succeeds, that button
 * does nothing. The home button returns to the home screen at any time.
 */
package com.dradelor.yoju.order;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.dradelor.common.network.YJHttpCompletion;
import com.dradelor.common.network.YJHttpError;
import com.dradelor.common.network.YJHttpException;
import com.dradelor.common.network.YJHttpResponse;
import com.dradelor.yoju.R;
import com.dradelor.yoju.base.YJBaseActivity;
import com.dradelor.yoju.base.YJNavigationBar;
import com.dradelor.yoju.model.YJOrderDetailModel;
import com.dradelor.yoju.service.YJAddressService;
import com.dradelor.yoju.service.YJOrderDetailService;
import com.dradelor.yoju.ui.YJUIHelper;

public class YJOnlinePayResultActivity extends YJBaseActivity implements View.OnClickListener {
    @Bind(R.id.navi_bar)
    YJNavigationBar mNavigationBar;
//    支付结果信息
    @Bind(R.id.onlinepay_gotohome_btn)
    Button gotoHome_btn;
    @Bind(R.id.onlinepay_orderdetail_btn)
    Button orderDetail_btn;

    @Bind(R.id.onlinepay_send_name)
    TextView sendName_tv;
    @Bind(R.id.onlinepay_send_addr)
    TextView sendAddr_tv;

    private YJAddressService addressService;
    private YJOrderDetailModel order;
    private YJOrderDetailService orderService;
    private int orderId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The bound buttons are used right after super.onCreate, so that call must already have
        // set up the layout and bound the fields, or these calls hit null.
        gotoHome_btn.setOnClickListener(this);
        orderDetail_btn.setOnClickListener(this);

        orderService = new YJOrderDetailService(this);
        addressService = new YJAddressService(this);

        mNavigationBar.setTitle("支付成功");

        // Loading starts only after both services exist, since initData uses orderService.
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // The default is the field's current value, which is still 0 here, so a missing extra
        // requests order 0.
        orderId = intent.getIntExtra("orderId",orderId);


        orderService.getOrderById(orderId, new YJHttpCompletion<YJOrderDetailModel>() {
            @Override
            public void onSuccess(YJHttpResponse response, YJOrderDetailModel data) {
                // Keeping the model enables the detail button in onClick.
                order = data;

                YJOrderDetailModel.OrderDetail address = data.getOrderDetail();
                // The recipient views are filled only when the order has detail data; otherwise
                // they keep their current text.
                if (address != null) {
                    sendName_tv.setText("收货人姓名："+address.getReceiveName()+" "+address.getReceiveMobile());
                    sendAddr_tv.setText("收货人地址："+address.getReceiveAddress());
                }
            }

            @Override
            public void onFailure(YJHttpException exception) {
                // On failure order stays null, so the detail button stays inert for the rest of
                // this screen; the user is told why.
                Log.e("zouqile", exception.getMessage().toString());
                YJHttpError.showError(exception);
            }
        });


    }
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_online_pay_result;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onlinepay_gotohome_btn:
                YJUIHelper.popToHomeActivity(this);
                break;
            case R.id.onlinepay_orderdetail_btn:
//                order == null 时有问题
                if(order != null){
                    // Passes the id taken from the intent together with the loaded order's type.
                    YJUIHelper.popToOrderDetailActivity(this,orderId,order.getOrderType());
                }
                break;
        }
    }

}
