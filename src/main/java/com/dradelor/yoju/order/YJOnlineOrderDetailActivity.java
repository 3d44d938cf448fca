/*
 * Shows one online order: its number, the first product's image, title, price and count, and the
 * order total. The total's label depends on balance and payment status; the creation time and the
 * recipient follow. updateOrderDetail stores the model and fills every view through setOrderInfo.
 * getLayoutResourceId names the layout these views come from.
 */
package com.dradelor.yoju.order;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.toolbox.NetworkImageView;
import com.dradelor.common.utils.YJUtils;
import com.dradelor.yoju.R;
import com.dradelor.yoju.model.YJOrderDetailModel;
import com.dradelor.yoju.service.YJAddressService;
import com.dradelor.yoju.service.YJImageLoadService;

public class YJOnlineOrderDetailActivity extends YJOrderDetailBaseActivity {

    @Bind(R.id.online_detail_orderCn_tv)
    TextView orderCn_tv;
    @Bind(R.id.online_detail_sendname_tv)
    TextView sendname_tv;
    @Bind(R.id.online_detail_sendaddr_tv)
    TextView sendaddr_tv;

    @Bind(R.id.item_name_text_view)
    TextView itemName_tv;
    @Bind(R.id.item_price_text_view)
    TextView price_tv;
    @Bind(R.id.item_amount_text_view)
    TextView amount_tv;
    @Bind(R.id.online_detail_price_tv)
    TextView price_detail_tv;
    @Bind(R.id.online_detail_count_tv)
    TextView count_tv;
    @Bind(R.id.online_detail_subtotal_tv)
    TextView subtotal_tv;
    @Bind(R.id.total_price_text_view)
    TextView total_tv;

    @Bind(R.id.order_detail_pay_total_describe_tv)
    TextView pay_total_describe_tv;
    @Bind(R.id.online_detail_create_time_tv)
    TextView create_time_tv;
    @Bind(R.id.item_image_view)
    NetworkImageView itemImg_img;

    private YJOrderDetailModel order;
    private YJAddressService addressService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addressService = new YJAddressService(this);
    }

    /**
     * 必需实现：更新Order数据,更新界面信息
     *
     * @param order
     * @see #order
     */
    @Override
    public void updateOrderDetail(YJOrderDetailModel order) {
        this.order = order;
        // setOrderInfo reads only the first product, so the order must have a non-empty product
        // list; otherwise get(0) throws IndexOutOfBoundsException.
        setOrderInfo(order);
    }

    /**
     * 界面操作
     *
     * @param order
     */
    private void setOrderInfo(YJOrderDetailModel order) {

        //订单编号
        YJOrderDetailModel.ProductList product = order.getProductList().get(0);
        orderCn_tv.setText("订单编号：" + order.getOrderCn());
        //商品图片
        YJImageLoadService.LoadImage(itemImg_img, YJUtils.imageUrlWithoutScale(product.getProductThumb()));

        //标题
        itemName_tv.setText(product.getProductTitle());
        //价格
        price_tv.setText(YJUtils.formatPrice(product.getPrice()));
        //订单数量
        amount_tv.setText("x" + order.getOrderCount());
        // The detail row repeats the first product's unit price. Its count comes from the product,
        // while amount_tv above shows the order-level count.
        price_detail_tv.setText(YJUtils.formatPrice(product.getPrice()));
        // getCount returns an object, so it must be non-null before toString is called.
        count_tv.setText(product.getCount().toString());
        subtotal_tv.setText(YJUtils.formatPrice(product.getTotalPrice()));

        // The total is the whole order's price, the amount the payment screen charges.
        total_tv.setText(YJUtils.formatPrice(order.getOrderPrice()));
        // For example, balance 5 with status STATUS_wait_pay gives the 应付 label. Balance 0, or any
        // other status, gives 合计. Only the label changes; total_tv shows the order price either
        // way.
        if(order.getBalance()>0&&order.getStatus() ==YJOrderDetailModel.STATUS_wait_pay){
//            已使用余额并且未付款时，显示[应付]
            pay_total_describe_tv.setText("应付：");
        }else {
            pay_total_describe_tv.setText("合计：");
        }
        create_time_tv.setText("下单时间：" + order.getCreateTime());

//        获取收货人地址信息
        YJOrderDetailModel.OrderDetail address = order.getOrderDetail();
        // Without order detail data, the recipient name and address views keep whatever text they
        // already had.
        if (address != null) {
            sendname_tv.setText("收货人姓名：" + address.getReceiveName() + " " + address.getReceiveMobile());
            sendaddr_tv.setText("收货人地址：" + address.getReceiveAddress());
        }

    }

    /**
     * Returns the layout used for this screen.
     */
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_online_order_detail;
    }
}
