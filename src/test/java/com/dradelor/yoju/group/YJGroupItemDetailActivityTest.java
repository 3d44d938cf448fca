/*
 * Checks the item detail screen under Robolectric against the stub server: what an item shows, the
 * pull gestures between the summary and the detail tabs, how page load errors are handled, which
 * screen the order button opens, and the share sheet. Each test starts the server with user id 0
 * and a fixed location. open builds the screen for an item id and waits until its name shows or
 * the screen finishes. order taps the button and returns whatever screen the tap started.
 */
package com.dradelor.yoju.group;

import static com.dradelor.yoju.home.YJHomeActivityTest.layout;
import static com.dradelor.yoju.home.YJHomeActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dradelor.common.model.YJShareModel;
import com.dradelor.yoju.R;
import com.dradelor.yoju.TestServer;
import com.dradelor.yoju.login.YJLoginActivity;
import com.dradelor.yoju.order.YJOfflineOrderActivity;
import com.dradelor.yoju.order.YJOnlineOrderActivity;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class YJGroupItemDetailActivityTest {

    @Before
    public void setUp() {
        TestServer.start();
        // With user id 0, the order button opens the login screen; the fixed location gives the
        // store list a stable nearest store.
        YJShareModel.getInstance().setUserId(0);
        YJShareModel.getInstance().setUserLat(39.9f);
        YJShareModel.getInstance().setUserLng(116.4f);
    }

    private static YJGroupItemDetailActivity open(int itemId) {
        Intent intent = new Intent().putExtra("ITEM_ID", itemId);
        YJGroupItemDetailActivity detail = Robolectric.buildActivity(YJGroupItemDetailActivity.class, intent).setup().get();
        // An unknown item closes the screen instead of showing a name, so either outcome ends the
        // wait.
        assertTrue(TestServer.waitFor(() -> ((TextView) detail.findViewById(R.id.item_name_text_view)).length() > 0 || detail.isFinishing()));
        layout();
        return detail;
    }

    private static Intent order(YJGroupItemDetailActivity detail) {
        detail.findViewById(R.id.order_btn).performClick();
        // Returns null when the tap started nothing.
        return shadowOf(detail).getNextStartedActivity();
    }

    @Test
    public void showsPricesDiscountSoldCountAndStoresThatExpandAndCollapse() {
        YJGroupItemDetailActivity detail = open(1001);
        List<String> shown = texts(detail.findViewById(R.id.container_view));
        assertTrue(shown.toString(), shown.containsAll(List.of("双人牛排套餐", "¥199.00", "5折", "¥398.00",
                "已售86", "王品牛排", "免预约", "随时退", "过期退", "适用门店(3)", "立即抢购")));

        // Nearest of its three stores first; the button shows all, then the first again.
        ViewGroup stores = (ViewGroup) detail.findViewById(R.id.item_store_container);
        // Collapsed, the list shows a single store row.
        assertEquals(1, stores.getChildCount());
        assertTrue(texts(stores).contains("西单店"));
        detail.findViewById(R.id.show_address_btn).performClick();
        assertEquals(3, stores.getChildCount());
        detail.findViewById(R.id.show_address_btn).performClick();
        assertEquals(1, stores.getChildCount());
    }

    private static void pull(View view, float fromY, float toY) {
        // Simulates a drag from fromY to toY: a down event, four moves at quarter steps, then an
        // up. For example, 400 to 200 moves through 350, 300, 250 and 200. The second of
        // main-looper time afterwards lets posted work and animations finish.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, i, MotionEvent.ACTION_MOVE, 10, fromY + (toY - fromY) * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_UP, 10, toY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void pullingUpAtTheEndShowsTheDetailTabsAndPullingDownGoesBack() {
        YJGroupItemDetailActivity detail = open(1001);
        ScrollView base = (ScrollView) detail.findViewById(R.id.base_view);
        View detailView = detail.findViewById(R.id.detail_view);
        // Scrolling far past the content clamps to the bottom, where pulling up switches views.
        base.scrollTo(0, 100000);
        pull(base, 400, 200);
        assertEquals(View.VISIBLE, detailView.getVisibility());
        assertEquals(View.INVISIBLE, base.getVisibility());
        WebView description = (WebView) detail.findViewById(R.id.detail_webview1);
        // Once the detail view shows, the first tab loads the item's description page.
        assertEquals("http://img.groupbuy.example/html/youpin/1001/description.html", shadowOf(description).getLastLoadedUrl());

        // The second tab shows its own page in place of the first.
        detail.findViewById(R.id.detail_title2).performClick();
        WebView specification = (WebView) detail.findViewById(R.id.detail_webview2);
        assertEquals("http://img.groupbuy.example/html/youpin/1001/specification.html", shadowOf(specification).getLastLoadedUrl());
        assertEquals(View.GONE, description.getVisibility());
        assertEquals(View.VISIBLE, specification.getVisibility());

        // Pulling down in the detail scroll view returns to the summary.
        pull(detail.findViewById(R.id.detail_scroll_view), 100, 300);
        assertEquals(View.VISIBLE, base.getVisibility());
        assertEquals(View.INVISIBLE, detailView.getVisibility());
    }

    /** A failed load of url in view, reported as newer Android versions do. */
    private static void fails(WebView view, String url, boolean mainFrame) {
        // A GET request for url, for the main frame or not as given.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
        // Calls the screen's WebViewClient directly, as the WebView would on such a failure.
        shadowOf(view).getWebViewClient().onReceivedError(view, request, error);
    }

    @Test
    public void aDetailTabIsBlankedOnlyWhenItsPageFailsNotOneOfItsPictures() {
        YJGroupItemDetailActivity detail = open(1001);
        detail.findViewById(R.id.show_detail_btn).performClick();
        layout();
        WebView description = (WebView) detail.findViewById(R.id.detail_webview1);
        String page = "http://img.groupbuy.example/html/youpin/1001/description.html";
        assertEquals(page, shadowOf(description).getLastLoadedUrl());
        // A failed picture is not a main-frame request, so the loaded page stays.
        fails(description, "http://img.groupbuy.example/pic/gone.jpg", false);
        assertEquals(page, shadowOf(description).getLastLoadedUrl());
        fails(description, page, true);
        // Only a main-frame failure of the page itself replaces it with a blank page.
        assertEquals("about:blank", shadowOf(description).getLastLoadedUrl());
    }

    @Test
    public void aDepositItemShowsTheDepositAndTheBalanceDueAtTheStore() {
        List<String> shown = texts(open(1002).findViewById(R.id.container_view));
        // Item 1002 takes a deposit: 20 paid now, with a balance of 138 shown as due at the store.
        assertTrue(shown.toString(), shown.containsAll(List.of("预付定金:", "¥20.00", "马上预订", "到店确认，支付余额¥138.00")));
    }

    @Test
    public void theOrderButtonAsksForLoginThenOpensTheOrderScreenOfTheItemsKind() {
        YJGroupItemDetailActivity toStore = open(1001);
        // With user id 0, the button opens login instead of an order screen.
        assertEquals(YJLoginActivity.class.getName(), order(toStore).getComponent().getClassName());

        YJShareModel.getInstance().setUserId(1);
        Intent offline = order(toStore);
        assertEquals(YJOfflineOrderActivity.class.getName(), offline.getComponent().getClassName());
        // Item 1001 opens the offline order screen with the item as JSON under model, while item
        // 1017 opens the online one.
        assertEquals("1001", JsonParser.parseString(offline.getStringExtra("model")).getAsJsonObject().get("id").getAsString());
        assertEquals(YJOnlineOrderActivity.class.getName(), order(open(1017)).getComponent().getClassName());
    }

    @Test
    public void theOrderButtonOpensNothingWhenTheItemFailedToLoad() throws Exception {
        YJShareModel.getInstance().setUserId(1);
        // Binding port 0 takes a free port, and closing it releases it again; http.proxyPort is
        // pointed at that port, and the wait below ends when the screen shows a toast.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        YJGroupItemDetailActivity detail = Robolectric.buildActivity(YJGroupItemDetailActivity.class, new Intent().putExtra("ITEM_ID", 1001)).setup().get();
        assertTrue(TestServer.waitFor(() -> ShadowToast.getLatestToast() != null));
        // The server is started again before the tap, so the refusal rests on the failed first
        // load alone.
        TestServer.start();
        assertNull(order(detail));
        assertEquals("商品信息有误，暂时无法下单", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anItemOffSaleCannotBeOrderedAndAnUnknownOneClosesTheScreen() {
        YJGroupItemDetailActivity offSale = open(1024);
        assertTrue(texts(offSale.findViewById(R.id.container_view)).contains("已下架"));
        // Off sale, the label shows and the order button is disabled.
        assertTrue(!offSale.findViewById(R.id.order_btn).isEnabled());

        // The unknown id 9999 closes the screen.
        assertTrue(open(9999).isFinishing());
    }

    @Test
    public void theShareSheetsCopyPutsTheLinkOnTheClipboard() {
        YJGroupItemDetailActivity detail = open(1001);
        ViewGroup container = (ViewGroup) detail.findViewById(R.id.container_view);
        int children = container.getChildCount();
        // The share sheet is added as one more child of the container.
        detail.findViewById(R.id.share_btn).performClick();
        assertEquals(children + 1, container.getChildCount());

        // Copy puts the item's share link on the clipboard and removes the sheet, so the child
        // count returns to what it was.
        container.getChildAt(children).findViewById(R.id.share_clipboard_btn).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://m.groupbuy.example/youpin/detail.html?id=1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(children, container.getChildCount());
    }
}
