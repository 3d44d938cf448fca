/*
 * Runs the ordering flow end to end against the stub server: the item detail is fetched through
 * the app's HTTP client, the online or to-store order screen places the order, and the WeChat
 * payment screen is driven through an unpaid answer and then a paid one. Afterwards the result
 * screens are checked. text, click and waitForStart are package-visible and shared with the other
 * order tests. Assertions read the orders that the stub server stores.
 */
package com.dradelor.yoju.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dradelor.common.network.YJHttpClient;
import com.dradelor.common.network.YJHttpCompletion;
import com.dradelor.common.network.YJHttpException;
import com.dradelor.common.network.YJHttpResponse;
import com.dradelor.yoju.R;
import com.dradelor.yoju.TestServer;
import com.dradelor.yoju.model.YJGroupItemDetailModel;
import com.dradelor.yoju.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import stubserver.OrderApi;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OrderPaymentTest {

    /**
     * Fails with a ClassCastException if the view is not a TextView.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks, then lets Butter Knife's debouncing listener take the next click. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls until the activity has started something, then takes that intent out of the queue, so
     * the next call sees the following start.
     */
    static Intent waitForStart(Activity a) {
        assertTrue(TestServer.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null));
        return shadowOf(a).getNextStartedActivity();
    }

    /** What the item detail screen hands to the order screen: the item as it loaded it. */
    private static Intent orderIntent(Class<?> screen, int itemId) {
        // Loads the item through the app's own HTTP client and waits for the callback. A failure
        // leaves the list empty, and the wait then fails.
        HashMap<String, Object> params = new HashMap<>();
        params.put("productId", itemId);
        List<YJGroupItemDetailModel> item = new ArrayList<>();
        YJHttpClient.getInstance().get("/youpin/viewYoupinProduct", params, YJGroupItemDetailModel.class,
                new YJHttpCompletion<YJGroupItemDetailModel>() {
                    @Override
                    public void onSuccess(YJHttpResponse response, YJGroupItemDetailModel model) {
                        item.add(model);
                    }

                    @Override
                    public void onFailure(YJHttpException e) {
                    }
                });
        assertTrue(TestServer.waitFor(() -> item.size() > 0));
        // The order screens expect the item as a Gson JSON string under "model".
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("model", new Gson().toJson(item.get(0)));
    }

    /** Pays on the payment screen: WeChat answers unpaid, then a test-only paid answer arrives. */
    private static Intent payUnpaidThenPaid(Intent pay, String amount, OrderApi.Order order) {
        ActivityController<WXPayEntryActivity> screen = Robolectric.buildActivity(WXPayEntryActivity.class, pay).setup();
        assertEquals(amount, text(screen.get(), R.id.pay_amount_text_view));
        // The pay button starts the WeChat request. That same intent, sent back with no success
        // code, stands for an unpaid answer: the screen must stay open and the order must stay at
        // status 1.
        screen.get().findViewById(R.id.pay_btn).performClick();
        Intent answer = waitForStart(screen.get());
        screen.newIntent(answer);
        assertEquals("支付未完成，订单仍待付款", text(screen.get(), R.id.pay_state_text_view));
        assertFalse(screen.get().isFinishing());
        assertEquals(1, order.status);

        // Adding ERR_OK to the answer makes the screen finish with RESULT_OK and start the result
        // screen for the paid order.
        screen.newIntent(new Intent(answer).putExtra(IWXAPI.EXTRA_ANSWER_CODE, BaseResp.ErrCode.ERR_OK));
        assertTrue(screen.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).getResultCode());
        Intent result = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(order.id, result.getIntExtra("orderId", 0));
        return result;
    }

    @Test
    public void onlineOrderWithAddressAndCountTwo() {
        StubServer.User u = OrderFixtures.login();
        // The screen is ready once the default address from the fixture shows its receiver.
        Activity screen = Robolectric.buildActivity(YJOnlineOrderActivity.class, orderIntent(YJOnlineOrderActivity.class, 1017)).setup().get();
        assertTrue(TestServer.waitFor(() -> text(screen, R.id.user_name_text_view).equals("张三")));
        // The count starts at 1, so one tap makes 2 × 129 = 258.
        click(screen, R.id.add_btn);
        assertEquals("¥258.00", text(screen, R.id.order_price_text_view));
        click(screen, R.id.order_btn);

        Intent pay = waitForStart(screen);
        // ORDER_TYPE 2 marks an online order. The new order is then read from the stub by the id
        // the payment screen received.
        assertEquals(2, pay.getIntExtra("ORDER_TYPE", 0));
        OrderApi.Order order = TestServer.start().orderApi.orders.get(pay.getIntExtra("ORDER_ID", 0));
        assertEquals(u.id, order.userId);
        assertEquals(2, order.orderCount);
        assertEquals(258f, order.orderPrice, 0.001);
        assertEquals("张三", order.orderDetail.receiveName);

        Intent result = payUnpaidThenPaid(pay, "¥258.00", order);
        assertEquals(YJOnlinePayResultActivity.class.getName(), result.getComponent().getClassName());
        Activity resultScreen = Robolectric.buildActivity(YJOnlinePayResultActivity.class, result).setup().get();
        assertTrue(TestServer.waitFor(() -> text(resultScreen, R.id.onlinepay_send_name).contains("张三")));
    }

    @Test
    public void toStoreOrderWithoutDepositPaysItsPrice() {
        OrderFixtures.login();
        // One tap gives two units, so the ¥398.00 charged is twice the item's price. With no
        // deposit, nothing is left to pay at the store.
        Activity screen = Robolectric.buildActivity(YJOfflineOrderActivity.class, orderIntent(YJOfflineOrderActivity.class, 1001)).setup().get();
        click(screen, R.id.add_btn);
        click(screen, R.id.order_btn);

        Intent pay = waitForStart(screen);
        OrderApi.Order order = TestServer.start().orderApi.orders.get(pay.getIntExtra("ORDER_ID", 0));
        assertEquals(0f, order.balance, 0.001);
        payUnpaidThenPaid(pay, "¥398.00", order);
    }

    @Test
    public void toStoreOrderWithoutItemOrItsShareInfo() {
        OrderFixtures.login();
        // Opened without an item, the screen stays with ordering and counting off.
        Activity none = Robolectric.buildActivity(YJOfflineOrderActivity.class).setup().get();
        // Without a "model" extra, both ordering and changing the count stay disabled.
        assertFalse(none.findViewById(R.id.order_btn).isEnabled());
        assertFalse(none.findViewById(R.id.add_btn).isEnabled());

        // An item that came without share info is still ordered.
        Intent intent = orderIntent(YJOfflineOrderActivity.class, 1001);
        // Dropping shareInfo from the item JSON must not stop the order from reaching the payment
        // screen.
        JsonObject item = new Gson().fromJson(intent.getStringExtra("model"), JsonObject.class);
        item.remove("shareInfo");
        Activity screen = Robolectric.buildActivity(YJOfflineOrderActivity.class, intent.putExtra("model", item.toString())).setup().get();
        click(screen, R.id.order_btn);
        assertEquals(WXPayEntryActivity.class.getName(), waitForStart(screen).getComponent().getClassName());
    }

    @Test
    public void toStorePrepayOrderWithinTheLimit() {
        OrderFixtures.login();
        Activity screen = Robolectric.buildActivity(YJOfflineOrderActivity.class, orderIntent(YJOfflineOrderActivity.class, 1002)).setup().get();
        // Item 1002 takes a 20 deposit now and leaves 138 for the store.
        assertEquals("¥20.00", text(screen, R.id.order_price_text_view));
        assertEquals("¥138.00", text(screen, R.id.item_shop_pay_text_view));
        // Four taps from a count of 1 would make 5. The count stops at 4, and a toast says so.
        for (int i = 0; i < 4; i++) {
            click(screen, R.id.add_btn);
        }
        assertEquals("4", text(screen, R.id.item_amount_text_view2));
        assertEquals("特价商品最多允许购买4件", ShadowToast.getTextOfLatestToast());
        // Two taps back leave 2 units: a deposit of 2 × 20 = 40 and 2 × 138 = 276 due at the
        // store.
        click(screen, R.id.minus_btn);
        click(screen, R.id.minus_btn);
        assertEquals("¥40.00", text(screen, R.id.order_price_text_view));
        assertEquals("¥276.00", text(screen, R.id.item_shop_pay_text_view));
        click(screen, R.id.order_btn);

        Intent pay = waitForStart(screen);
        // Pay type 2 pays only the deposit, so the payment screen charges ¥40.00.
        assertEquals(2, pay.getIntExtra("ORDER_PAY_TYPE", 0));
        OrderApi.Order order = TestServer.start().orderApi.orders.get(pay.getIntExtra("ORDER_ID", 0));
        assertEquals(40f, order.deposit, 0.001);
        assertEquals(276f, order.balance, 0.001);

        Intent result = payUnpaidThenPaid(pay, "¥40.00", order);
        assertEquals(YJOfflinePayResultActivity.class.getName(), result.getComponent().getClassName());
        Activity resultScreen = Robolectric.buildActivity(YJOfflinePayResultActivity.class, result).setup().get();
        // The result screen loads its store list asynchronously. The count is the sign that
        // loading has finished.
        assertTrue(TestServer.waitFor(() -> text(resultScreen, R.id.offline_pay_store_count).equals("服务门店 (2)")));
        assertEquals("您还需到店支付余额", text(resultScreen, R.id.item_balance_describe_tv));
        assertEquals("¥276.00", text(resultScreen, R.id.item_balance_text_view));
    }
}
