/*
 * Exercises the order list screen's tabbed pages against the stub server: 20 orders a page with a
 * footer row, network failures during paging and pull-to-refresh, the row action buttons,
 * reloading after a detail returns RESULT_OK, and the empty view. Network failures are made by
 * pointing the http.proxyPort system property at a closed port, and TestServer.start() in a
 * finally block comes before the next load so later requests reach the stub again. Helpers find
 * each tab's fragment by the ViewPager's fragment tag. The shared field is set by each test before
 * any helper runs.
 */
package com.dradelor.yoju.order;

import static com.dradelor.yoju.order.OrderPaymentTest.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.dradelor.common.ui.YJPagingAdapter;
import com.dradelor.yoju.R;
import com.dradelor.yoju.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.net.ServerSocket;

import stubserver.StubServer;

/**
 * The tall screen qualifier lets the list lay out enough rows for findViewHolderForAdapterPosition
 * to find the ones the tests tap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class OrderListTest {

    /**
     * Holds the list activity that the helpers search. Each test assigns it before calling any
     * helper.
     */
    private FragmentActivity screen;

    /**
     * FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<position>". A
     * page that has not been created yet has no fragment, so this fails with a null fragment.
     */
    private View page(int position) {
        return screen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position).getView();
    }

    private RecyclerView list(int position) {
        return (RecyclerView) page(position).findViewById(R.id.list_view);
    }

    /**
     * Looks only in the first tab, and only rows that are currently laid out have a view holder.
     */
    private Button actionButton(int row) {
        return (Button) list(0).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.action_btn);
    }

    /** Ends a pull on the page: its refresh listener runs (the host runs no spinner animation to its end). */
    private void pullToRefresh(int position) throws Exception {
        // Reflection reads SwipeRefreshLayout's private listener so the refresh can be triggered
        // directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(page(position).findViewById(R.id.refresh_control))).onRefresh();
    }

    @Test
    public void failedPageLoadsAgainAndRefreshReplacesEmptyView() throws Exception {
        StubServer.User u = OrderFixtures.login();
        // With 21 orders the first page holds 20 rows plus the footer, which gives 21 items.
        for (int i = 0; i < 21; i++) {
            OrderFixtures.order(u, 2, 2, 129, 129);
        }
        screen = Robolectric.buildActivity(YJOrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), YJOrderListActivity.class)).setup().get();
        assertTrue(TestServer.waitFor(() -> list(0).getAdapter().getItemCount() == 21));

        // Page 2 fails on the network; the next scroll asks for it again.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            list(0).scrollToPosition(20);
            shadowOf(Looper.getMainLooper()).idle();
            // The failed load must end with the adapter no longer loading, without adding rows.
            assertTrue(TestServer.waitFor(() -> !((YJPagingAdapter) list(0).getAdapter()).isLoading()));
        } finally {
            TestServer.start();
        }
        // Scrolling to the top and back to the end asks for page 2 again. Its one order plus 20
        // rows and the footer gives 22 items.
        list(0).scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        list(0).scrollToPosition(20);
        assertTrue(TestServer.waitFor(() -> list(0).getAdapter().getItemCount() == 22));

        // A failed pull-to-refresh leaves page 1 to the next scroll, which then replaces the rows
        // shown instead of adding page 2 to them again.
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) page(0).findViewById(R.id.refresh_control);
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            // Refreshing is set by hand because the listener is called directly rather than
            // through a finished pull gesture.
            refresh.setRefreshing(true);
            pullToRefresh(0);
            assertTrue(TestServer.waitFor(() -> !refresh.isRefreshing()));
        } finally {
            TestServer.start();
        }
        YJPagingAdapter adapter = (YJPagingAdapter) list(0).getAdapter();
        // Scrolling is repeated until the adapter reports no more pages. The count staying at 22
        // shows that page 1 replaced the shown rows instead of being added a second time.
        assertTrue(TestServer.waitFor(() -> {
            list(0).scrollToPosition(0);
            shadowOf(Looper.getMainLooper()).idle();
            list(0).scrollToPosition(adapter.getItemCount() - 1);
            return adapter.isLoadCompleted() && !adapter.isLoading();
        }));
        assertEquals(22, adapter.getItemCount());

        // An empty tab refreshed after an order came in shows the order, not the empty view.
        ((ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(1);
        assertTrue(TestServer.waitFor(() -> page(1).findViewById(R.id.empty_view).getVisibility() == View.VISIBLE));
        OrderFixtures.order(u, 2, 1, 129, 129);
        pullToRefresh(1);
        assertTrue(TestServer.waitFor(() -> list(1).getAdapter().getItemCount() == 2));
        assertEquals(View.GONE, page(1).findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void tabsPagingAndPayButtons() {
        StubServer.User u = OrderFixtures.login();
        // That makes 23 orders: 20 on page 1 with the footer (21 items), then 3 more with the
        // footer (24 items).
        for (int i = 0; i < 19; i++) {
            OrderFixtures.order(u, 2, 1, 129, 129);
        }
        OrderFixtures.order(u, 2, 2, 129, 129);
        OrderFixtures.order(u, 2, 2, 129, 129);
        OrderFixtures.order(u, 2, 1, 129, 129);
        OrderFixtures.order(u, 1, 5, 158, 20);
        screen = Robolectric.buildActivity(YJOrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), YJOrderListActivity.class)).setup().get();

        // All orders, newest first, 20 a page (the footer row comes after them).
        assertTrue(TestServer.waitFor(() -> list(0).getAdapter().getItemCount() == 21));
        list(0).scrollToPosition(20);
        assertTrue(TestServer.waitFor(() -> list(0).getAdapter().getItemCount() == 24));
        list(0).scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();

        // The balance due at the store is paid as pay type 3, an order to pay in full as type 1.
        assertEquals("付余额", actionButton(0).getText().toString());
        assertEquals(View.GONE, actionButton(2).getVisibility());
        actionButton(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pay = waitForStart(screen);
        assertEquals(3, pay.getIntExtra("ORDER_PAY_TYPE", 0));
        // The balance of 158 minus a deposit of 20 is 138.
        assertEquals(138f, pay.getFloatExtra("ORDER_PRICE", 0), 0.001);
        assertEquals("去支付", actionButton(1).getText().toString());
        actionButton(1).performClick();
        pay = waitForStart(screen);
        assertEquals(1, pay.getIntExtra("ORDER_PAY_TYPE", 0));
        assertEquals(129f, pay.getFloatExtra("ORDER_PRICE", 0), 0.001);

        // Back from an order detail that changed the order, page 1 reloads and paging goes on.
        list(0).findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(screen).receiveResult(waitForStart(screen), Activity.RESULT_OK, null);
        assertTrue(TestServer.waitFor(() -> list(0).getAdapter().getItemCount() == 21));
        list(0).scrollToPosition(20);
        assertTrue(TestServer.waitFor(() -> list(0).getAdapter().getItemCount() == 24));

        // A tab loads its own status when it is first shown; an empty one shows the empty view.
        ((ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(2);
        // Tab 2 holds the two status-2 orders plus the footer. Its adapter may still be null until
        // the tab loads.
        assertTrue(TestServer.waitFor(() -> list(2).getAdapter() != null && list(2).getAdapter().getItemCount() == 3));
        ((ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(3);
        assertTrue(TestServer.waitFor(() -> page(3).findViewById(R.id.empty_view).getVisibility() == View.VISIBLE));
    }
}
