/*
 * Checks that the Mine screen shows a login prompt while logged out, then, after orders are put in
 * the stub server, shows per-status order badges and the user's mobile, opens the order list at
 * the tapped status, and returns to the logged-out state on logout. The activity is paused and
 * resumed so that it reloads its data, and the test polls with TestServer.waitFor because the
 * screen loads from the stub server asynchronously.
 */
package com.dradelor.yoju.order;

import static com.dradelor.yoju.order.OrderPaymentTest.click;
import static com.dradelor.yoju.order.OrderPaymentTest.text;
import static com.dradelor.yoju.order.OrderPaymentTest.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.dradelor.common.model.YJShareModel;
import com.dradelor.yoju.R;
import com.dradelor.yoju.TestServer;
import com.dradelor.yoju.mine.YJMineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MineActivityTest {

    private static int visibility(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    @Test
    public void loginStateBadgesAndLogout() {
        // Clears the shared session singleton so the screen is built logged out, whatever an
        // earlier test left behind.
        YJShareModel.getInstance().setUserId(0);
        YJShareModel.getInstance().setUserLoginToken(null);
        ActivityController<YJMineActivity> controller = Robolectric.buildActivity(YJMineActivity.class).setup();
        Activity a = controller.get();
        assertEquals(View.VISIBLE, visibility(a, R.id.login_layout));
        assertEquals(View.GONE, visibility(a, R.id.navi_bar_right_item));

        // Orders are created after the screen is set up, so the pause and resume below are what
        // make it load them.
        StubServer.User u = OrderFixtures.login();
        // Badge counts follow from these fixtures: two online orders at status 1 give the pay
        // badge "2", one at status 2 gives delivery "1", and the to-store order at status 5 gives
        // shop "1". No order is at status 3, so the receipt badge stays hidden.
        OrderFixtures.order(u, 2, 1, 129, 129);
        OrderFixtures.order(u, 2, 1, 129, 129);
        OrderFixtures.order(u, 2, 2, 129, 129);
        OrderFixtures.order(u, 1, 5, 158, 20);
        controller.pause().resume();
        assertTrue(TestServer.waitFor(() -> visibility(a, R.id.order_pay_text_view) == View.VISIBLE));
        assertEquals("2", text(a, R.id.order_pay_text_view));
        assertEquals("1", text(a, R.id.order_delivery_text_view));
        assertEquals(View.GONE, visibility(a, R.id.order_receipt_text_view));
        assertEquals("1", text(a, R.id.order_shop_text_view));
        assertEquals(u.mobile, text(a, R.id.user_name_text_view));
        assertEquals(View.GONE, visibility(a, R.id.login_layout));

        // The status button tagged "1" must open the order list with tab index 2.
        a.findViewById(R.id.order_status_layout).findViewWithTag("1").performClick();
        Intent list = waitForStart(a);
        assertEquals(YJOrderListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(2, list.getIntExtra("index", 0));

        // Logout takes the right bar item and then the positive button of its confirm dialog. Both
        // the local user id and the stub user's token must be cleared afterwards.
        click(a, R.id.navi_bar_right_item);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestServer.waitFor(() -> visibility(a, R.id.login_layout) == View.VISIBLE));
        assertEquals(0, YJShareModel.getInstance().getUserId());
        assertNull(u.token);
        assertEquals(View.GONE, visibility(a, R.id.order_pay_text_view));
        assertEquals(View.GONE, visibility(a, R.id.navi_bar_right_item));
    }
}
