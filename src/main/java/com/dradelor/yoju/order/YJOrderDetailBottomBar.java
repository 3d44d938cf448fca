/*
 * Provides the order detail bottom bar, a LinearLayout that inflates its own layout. It holds the
 * status buttons, text views, counters and two containers as bound fields. Clicks on the nine ids
 * in the @OnClick list reach onClick, which branches on the clicked view's id.
 */
package com.dradelor.yoju.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dradelor.yoju.R;

public class YJOrderDetailBottomBar extends LinearLayout {

    @Bind(R.id.status_delivery)
    Button mStatusDelivery;
    @Bind(R.id.status_receipt)
    Button mStatusReceipt;
    @Bind(R.id.status_done)
    Button mStatusDone;
    @Bind(R.id.status_time_out)
    Button mStatusTimeOut;
    @Bind(R.id.status_shop_confirm)
    Button mStatusShopConfirm;
    @Bind(R.id.status_cancel)
    TextView mStatusCancel;
    @Bind(R.id.status_refunding)
    TextView mStatusRefunding;
    @Bind(R.id.status_refunded)
    TextView mStatusRefunded;
    @Bind(R.id.status_pay_counter_text_view)
    TextView mStatusPayCounterTextView;
    @Bind(R.id.status_pay_cancel_btn)
    Button mStatusPayCancelBtn;
    @Bind(R.id.status_pay_pay_btn)
    Button mStatusPayPayBtn;
    @Bind(R.id.status_pay)
    RelativeLayout mStatusPay;
    @Bind(R.id.status_shop_counter_text_view)
    TextView mStatusShopCounterTextView;
    @Bind(R.id.status_shop_cancel_btn)
    Button mStatusShopCancelBtn;
    @Bind(R.id.status_shop_pay_btn)
    Button mStatusShopPayBtn;
    @Bind(R.id.status_shop)
    RelativeLayout mStatusShop;

    /**
     * Android's layout inflater calls this two-argument constructor when the bar is declared in
     * XML, so the bar can be placed directly in layouts.
     */
    public YJOrderDetailBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as root attaches the inflated content as children of the bar, so the status
        // views exist inside it before any binding.
        View.inflate(context, R.layout.layout_order_detail_bottom_bar, this);

    }

    /**
     * These nine ids are the ones the binder attaches listeners to; a new clickable button needs
     * its id listed here.
     */
    @OnClick({R.id.status_delivery, R.id.status_receipt, R.id.status_done, R.id.status_time_out, R.id.status_shop_confirm, R.id.status_pay_cancel_btn, R.id.status_pay_pay_btn, R.id.status_shop_cancel_btn, R.id.status_shop_pay_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            //发货
            case R.id.status_delivery:
                break;
            //确认收货
            case R.id.status_receipt:
                break;
            //来去再购
            case R.id.status_done:
                break;
            case R.id.status_time_out:
                break;
            //商家确认
            case R.id.status_shop_confirm:
                break;
            //未支付取消
            case R.id.status_pay_cancel_btn:
                break;
            //支付
            case R.id.status_pay_pay_btn:
                break;
            //确认退货
            case R.id.status_shop_cancel_btn:
                break;
            //拒绝退货
            case R.id.status_shop_pay_btn:
                break;
            // Any other id reaches default and does nothing.
            default:
                break;
        }
    }
}
