/*
 * Drives the online and to-store order detail screens against stub-server orders, checking which
 * bottom panel each order status shows and which status each confirmed action leaves on the
 * server. It also covers a timed-out order that leads back to its item, the balance still due at
 * the store, loading dialogs shown twice, and reloading after the payment screen returns. The
 * helpers open a detail screen and wait for a panel, and they click, confirm and wait again.
 * Assertions read the status straight from the stub's order object, which the server updates in
 * place.
 */
package com.dradelor.yoju.order;

import static com.dradelor.yoju.order.OrderPaymentTest.click;
import static com.dradelor.yoju.order.OrderPaymentTest.text;
import static com.dradelor.yoju.order.OrderPaymentTest.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dradelor.common.ui.YJLoadingDialog;
import com.dradelor.yoju.R;
import com.dradelor.yoju.TestServer;
import com.dradelor.yoju.group.YJGroupItemDetailActivity;
import com.dradelor.yoju.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.OrderApi;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    /** The detail screen of the order, once its bottom panel shows the view panel. */
    private static Activity detail(OrderApi.Order o, int panel) {
        // Order type 1 is a to-store order and gets the offline detail screen. Every other type
        // gets the online one.
        Class<? extends Activity> screen = o.orderType == 1 ? YJOfflineOrderDetailActivity.class : YJOnlineOrderDetailActivity.class;
        Activity a = Robolectric.buildActivity(screen,
                new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("ORDER_ID", o.id)).setup().get();
        // The detail loads asynchronously, so the panel that matches the order's status is the
        // sign that loading has finished.
        assertTrue(TestServer.waitFor(() -> a.findViewById(panel).getVisibility() == View.VISIBLE));
        return a;
    }

    /** Clicks the panel's button, confirms its dialog and waits for the panel of the new status. */
    private static void confirm(Activity a, int button, int panel) {
        // The click helper idles the main looper, so the confirm dialog already exists when it is
        // fetched next.
        click(a, button);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestServer.waitFor(() -> a.findViewById(panel).getVisibility() == View.VISIBLE));
    }

    @Test
    public void cancelRefundReceiptAndPickupMoveTheStatus() {
        StubServer.User u = OrderFixtures.login();
        OrderApi.Order toPay = OrderFixtures.order(u, 2, 1, 129, 129);
        Activity a = detail(toPay, R.id.status_pay);
        // A fresh order's countdown reads in hours, minutes and seconds, starting at 23 or 24
        // hours depending on how the seconds fall.
        assertTrue(text(a, R.id.status_pay_counter_text_view).matches("2[34]时\\d\\d分\\d\\d秒"));
        confirm(a, R.id.status_pay_cancel_btn, R.id.status_cancel);
        // Cancelling an unpaid order sets the stub's status to 12.
        assertEquals(12, toPay.status);
        assertEquals("已取消", text(a, R.id.navi_bar_title_view));
        // Leaving the screen after a change must report RESULT_OK to its opener.
        a.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

        OrderApi.Order toShip = OrderFixtures.order(u, 2, 2, 129, 129);
        // Tapping the waiting-for-delivery panel and confirming asks for a refund, which moves
        // status 2 to 8.
        confirm(detail(toShip, R.id.status_delivery), R.id.status_delivery, R.id.status_refunding);
        assertEquals(8, toShip.status);

        OrderApi.Order toReceive = OrderFixtures.order(u, 2, 3, 129, 129);
        a = detail(toReceive, R.id.status_receipt);
        // The same screen is reused: confirming receipt moves status 3 to 6, and from the done
        // panel a refund request moves it to 7.
        confirm(a, R.id.status_receipt, R.id.status_done);
        assertEquals(6, toReceive.status);
        confirm(a, R.id.status_done, R.id.status_refunding);
        assertEquals(7, toReceive.status);

        OrderApi.Order toVisit = OrderFixtures.order(u, 1, 4, 158, 158);
        // A to-store order at status 4 becomes 6 once the store visit is confirmed.
        confirm(detail(toVisit, R.id.status_shop_confirm), R.id.status_shop_confirm, R.id.status_done);
        assertEquals(6, toVisit.status);
    }

    @Test
    public void timedOutOrderBuysAgainAndBalanceDuePays() {
        StubServer.User u = OrderFixtures.login();
        OrderApi.Order late = OrderFixtures.order(u, 2, 1, 129, 129);
        // A creation time far in the past makes the order expired. Loading its detail must leave
        // the stub's status at 13 and show the time-out panel.
        late.createTime = "2020-01-01 10:00:00";
        Activity a = detail(late, R.id.status_time_out);
        assertEquals(13, late.status);
        click(a, R.id.status_time_out);
        Intent item = waitForStart(a);
        assertEquals(YJGroupItemDetailActivity.class.getName(), item.getComponent().getClassName());
        // Buying again opens the item detail for the order's only product, 1017, and finishes the
        // detail screen.
        assertEquals(1017, item.getIntExtra("ITEM_ID", 0));
        assertTrue(a.isFinishing());

        // A to-store order of 158 with a deposit of 20 leaves 138 due at the store, which is paid
        // as pay type 3.
        a = detail(OrderFixtures.order(u, 1, 5, 158, 20), R.id.status_shop);
        assertEquals("您还需要到店支付余额", text(a, R.id.offline_balance_describe));
        click(a, R.id.status_shop_pay_btn);
        Intent pay = waitForStart(a);
        assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(3, pay.getIntExtra("ORDER_PAY_TYPE", 0));
        assertEquals(138f, pay.getFloatExtra("ORDER_PRICE", 0), 0.001);
    }

    @Test
    public void overlappingRequestsLeaveNoLoadingDialogBehind() {
        Activity a = detail(OrderFixtures.order(OrderFixtures.login(), 2, 1, 129, 129), R.id.status_pay);
        // Two shows followed by two dismisses must leave no dialog showing. The loop checks every
        // dialog shown so far.
        YJLoadingDialog.yj_show(a);
        YJLoadingDialog.yj_show(a);
        YJLoadingDialog.yj_dismiss();
        YJLoadingDialog.yj_dismiss();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d.isShowing());
        }
    }

    @Test
    public void twoProductOrderTotalsBothAndReloadsWhenPaid() {
        StubServer.User u = OrderFixtures.login();
        OrderApi.Order o = OrderFixtures.order(u, 2, 1, 129, 129);
        OrderApi.Product second = new OrderApi.Product();
        second.productId = 1022;
        second.productTitle = "item 1022";
        second.count = 1;
        second.price = 168;
        second.totalPrice = 168;
        o.productList.add(second);
        o.orderCount = 2;
        // Both totals become 129 + 168 = 297, and the detail must show that total rather than the
        // first product's price.
        o.orderPrice = o.deposit = 297;
        Activity a = detail(o, R.id.status_pay);
        assertEquals("¥297.00", text(a, R.id.total_price_text_view));

        // Paid: the detail shows the new status, and the countdown of the unpaid order ends.
        click(a, R.id.status_pay_pay_btn);
        Intent pay = waitForStart(a);
        // The stub status is set to paid before the result comes back, so the reload that
        // RESULT_OK triggers finds status 2 and shows the delivery panel.
        o.status = 2;
        shadowOf(a).receiveResult(pay, Activity.RESULT_OK, null);
        assertTrue(TestServer.waitFor(() -> a.findViewById(R.id.status_delivery).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, a.findViewById(R.id.status_pay).getVisibility());
        // Advancing 25 hours takes the clock past any countdown from the unpaid panel. The screen
        // must not finish, so that countdown can no longer act once the status has changed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(25));
        assertFalse(a.isFinishing());
    }
}
