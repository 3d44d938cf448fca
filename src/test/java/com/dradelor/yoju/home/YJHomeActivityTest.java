/*
 * Drives the home screen under Robolectric against the local stub server and checks what a user
 * sees and can do there: the stored city, the header rows, item paging, the city picker round
 * trip, banner auto-advance and taps, retrying a failed page, and the exhibition countdown. Most
 * tests build the activity, wait with TestServer.waitFor until the adapter holds FIXED_ROWS plus
 * the expected items, then idle the main looper with layout() before reading views by adapter
 * position. setUp restarts the server, clears state that the shared image loader keeps across
 * tests and stores city 1 (Beijing), so every count assumes city 1's data unless a test stores
 * another city. The last two tests bind one exhibition cell and one item row directly, to check
 * that a second bind resets what the first one set.
 */
package com.dradelor.yoju.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.dradelor.common.model.YJShareModel;
import com.dradelor.common.network.YJHttpClient;
import com.dradelor.yoju.R;
import com.dradelor.yoju.TestServer;
import com.dradelor.yoju.base.YJNavigationBar;
import com.dradelor.yoju.exhibition.YJExhibitionActivity;
import com.dradelor.yoju.group.YJGroupItemDetailActivity;
import com.dradelor.yoju.location.YJLocationActivity;
import com.dradelor.yoju.mine.YJMineActivity;
import com.dradelor.yoju.model.YJExhibitionModel;
import com.dradelor.yoju.model.YJGroupItemModel;
import com.dradelor.yoju.ui.YJExhibitionCell;
import com.dradelor.yoju.viewholder.YJGroupItemViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Native graphics mode is needed because the first test asserts that a downloaded picture ends up
 * as a BitmapDrawable with a non-null bitmap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes pictures for real
public class YJHomeActivityTest {

    /** Banner, category grid, exhibitions and promo rows come before the items, the loading row after. */
    private static final int FIXED_ROWS = 4 + 1;

    @Before
    public void setUp() throws Exception {
        // The home screen starts requesting as soon as setup() runs, so the server is started
        // before any activity is built.
        TestServer.start();
        // The main looper is emptied between tests, so a picture batch or answer an earlier test
        // left on it would hold the shared image loader for good: each test starts without them.
        ImageLoader loader = YJHttpClient.getInstance().getImageLoader();
        // In Volley's ImageLoader, mRunnable is the pending batch delivery, and a new batch is
        // only scheduled while it is null, so a stale non-null value would stop every later
        // delivery.
        Field batch = ImageLoader.class.getDeclaredField("mRunnable");
        batch.setAccessible(true);
        batch.set(loader, null);
        // A request whose cache key is already in flight joins that entry instead of being sent,
        // so stale entries whose answers will never come are removed too.
        Field inFlight = ImageLoader.class.getDeclaredField("mInFlightRequests");
        inFlight.setAccessible(true);
        ((Map<?, ?>) inFlight.get(loader)).clear();
        // City 1 is what the counts below assume: 24 items (pages of 20 and 4), 3 banners and 3
        // exhibitions; a latitude and longitude are stored with it.
        YJShareModel.getInstance().setUserCityId(1);
        YJShareModel.getInstance().setUserCityName("北京");
        YJShareModel.getInstance().setUserLat(39.9f);
        YJShareModel.getInstance().setUserLng(116.4f);
    }

    /** Texts of the views under view that are laid out and shown. */
    public static List<String> texts(View view) {
        // Walks depth first, parent before children, so texts come out in view-tree order; Buttons
        // and other TextView subclasses count as well.
        List<String> texts = new ArrayList<>();
        // isShown also checks every ancestor, so nothing under a hidden parent is collected even
        // though the loop below still visits it.
        if (view.isShown() && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        // The type test sits in the loop condition, so a plain View adds no children and the
        // recursion ends there.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** Lets the screen lay out (and its scroll listeners run). */
    public static void layout() {
        // Advances the paused main looper's clock by 100 ms and runs whatever falls due. It does
        // not wait for network answers, which is why callers pair it with TestServer.waitFor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void showsStoredCityBannersCategoriesExhibitionsAndPagesItemsByTwenty() {
        YJHomeActivity home = Robolectric.buildActivity(YJHomeActivity.class).setup().get();
        RecyclerView list = (RecyclerView) home.findViewById(R.id.list_view);
        // Page 1 brings 20 items, so the adapter holds 5 + 20 = 25 rows before anything is read.
        assertTrue(TestServer.waitFor(() -> list.getAdapter().getItemCount() == FIXED_ROWS + 20));
        layout();

        assertEquals("北京", ((YJNavigationBar) home.findViewById(R.id.navi_bar)).naviBarLeftItem.getText().toString());
        // Rows 0, 1 and 2 are the banners, the category grid and the exhibitions. Their indicators
        // hold one dot per page, three for city 1.
        View banners = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(3, ((ViewGroup) banners.findViewById(R.id.view_pager_indicator)).getChildCount());
        GridView grid = (GridView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.grid_view);
        assertEquals(6, grid.getAdapter().getCount());
        // Only grid cells that are laid out and shown give texts, so these three must be on
        // screen.
        assertTrue(texts(grid).containsAll(List.of("美食", "丽人", "运动健身")));
        View exhibitions = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(3, ((ViewGroup) exhibitions.findViewById(R.id.view_pager_indicator)).getChildCount());
        assertTrue(texts(exhibitions).contains("中国国际展览中心"));

        // The end of the list loads page 2: the last 4 of city 1's 24 items.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Reaching the last row, the loading row, is what asks for the next page.
        layout();
        // After page 2 the adapter holds 5 + 24 = 29 rows.
        assertTrue(TestServer.waitFor(() -> list.getAdapter().getItemCount() == FIXED_ROWS + 24));
        // The last adapter row is the loading row, so the last item sits at count - 2, position 27
        // here.
        list.scrollToPosition(list.getAdapter().getItemCount() - 2);
        layout();
        View lastRow = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 2).itemView;
        List<String> last = texts(lastRow);
        // The collected texts are the failure message, so a mismatch shows what the row did show.
        assertTrue(last.toString(), last.containsAll(List.of("收纳箱三件套(包邮)", "天马", "¥99.00", "6.2折", "已售210")));
        // Its picture comes from the file host through the app's image loader, which delivers in batches.
        ImageView picture = (ImageView) lastRow.findViewById(R.id.item_image_view);
        // Each poll idles the looper, because the loader posts its batched delivery there and it
        // only runs when the looper is idled.
        assertTrue(TestServer.waitFor(() -> {
            layout();
            return picture.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) picture.getDrawable()).getBitmap() != null;
        }));

        // Far down the bar is opaque and the go-to-top button shows; it takes the list back up.
        YJNavigationBar bar = (YJNavigationBar) home.findViewById(R.id.navi_bar);
        // At the far end the bar's background is fully opaque (alpha 255). The button's click
        // scrolls back to the top, where alpha returns to 0 and the button is INVISIBLE, not GONE.
        assertEquals(255, bar.getBackground().getAlpha());
        assertEquals(View.VISIBLE, home.mGoToTopBtn.getVisibility());
        home.mGoToTopBtn.performClick();
        layout();
        assertEquals(0, bar.getBackground().getAlpha());
        assertEquals(View.INVISIBLE, home.mGoToTopBtn.getVisibility());
    }

    @Test
    public void theBarOpensTheCityPickerWhosePickReloadsHomeAndTheAccountPage() {
        ActivityController<YJHomeActivity> controller = Robolectric.buildActivity(YJHomeActivity.class).setup();
        YJHomeActivity home = controller.get();
        RecyclerView list = (RecyclerView) home.findViewById(R.id.list_view);
        assertTrue(TestServer.waitFor(() -> list.getAdapter().getItemCount() == FIXED_ROWS + 20));
        YJNavigationBar bar = (YJNavigationBar) home.findViewById(R.id.navi_bar);

        bar.naviBarRightItem.performClick();
        // getNextStartedActivity removes the intent it returns, so the next call sees the picker's
        // intent rather than this one.
        assertEquals(YJMineActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        bar.naviBarLeftItem.performClick();
        Intent picker = shadowOf(home).getNextStartedActivity();
        assertEquals(YJLocationActivity.class.getName(), picker.getComponent().getClassName());

        // The picker stores the city and answers OK: home shows Guangzhou's 3 items.
        YJShareModel.getInstance().setUserCityId(316);
        YJShareModel.getInstance().setUserCityName("广州");
        // The result carries null data, so the new city can only come from the shared model, where
        // the picker would have stored it.
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, null);
        assertEquals("广州", bar.naviBarLeftItem.getText().toString());
        // Guangzhou has 3 items: 5 + 3 = 8 rows.
        assertTrue(TestServer.waitFor(() -> list.getAdapter().getItemCount() == FIXED_ROWS + 3));
    }

    @Test
    public void bannersAdvanceFromThePageSwipedToAndStopWhenHomeIsDestroyed() {
        // The controller is kept so the activity can be paused, stopped and destroyed later in the
        // test.
        ActivityController<YJHomeActivity> controller = Robolectric.buildActivity(YJHomeActivity.class).setup();
        RecyclerView list = (RecyclerView) controller.get().findViewById(R.id.list_view);
        assertTrue(TestServer.waitFor(() -> list.getAdapter().getItemCount() == FIXED_ROWS + 20));
        layout();
        ViewPager pager = (ViewPager) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_pager);
        // the user swipes two banners on; the next tick moves one past that
        int swiped = pager.getCurrentItem() + 2;
        pager.setCurrentItem(swiped);
        // Idling one second per poll until the page changes means the test need not know the
        // advance interval. If the pager stood at 0, the swipe puts it on 2 and the tick must put
        // it on 3, not 1.
        assertTrue(TestServer.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return pager.getCurrentItem() != swiped;
        }));
        assertEquals(swiped + 1, pager.getCurrentItem());

        // Twelve idled seconds after destroy would let any still-scheduled advance run, so an
        // unchanged page shows the ticking stopped with the activity.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals(swiped + 1, pager.getCurrentItem());
    }

    @Test
    public void urlBannersOpenTheExhibitionPageAndItemBannersTheItem() {
        YJHomeActivity home = Robolectric.buildActivity(YJHomeActivity.class).setup().get();
        RecyclerView list = (RecyclerView) home.findViewById(R.id.list_view);
        assertTrue(TestServer.waitFor(() -> list.getAdapter().getItemCount() == FIXED_ROWS + 20));
        layout();

        // The pager holds the current banner and its neighbours; walking it reaches all three of city 1.
        ViewPager pager = (ViewPager) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_pager);
        // A set, because a page is laid out as a neighbour and as the current page, and so is
        // clicked more than once.
        Set<String> opened = new HashSet<>();
        for (int page = 0; page < 3; page++) {
            // Without smooth scrolling, one layout() is enough to settle the pager on the page.
            pager.setCurrentItem(page, false);
            layout();
            for (int i = 0; i < pager.getChildCount(); i++) {
                pager.getChildAt(i).findViewById(R.id.image_view).performClick();
                // Intents are read from the application's record, since the click may start the
                // activity from a context other than home.
                Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (intent.getComponent().getClassName().equals(YJExhibitionActivity.class.getName())) {
                    opened.add(intent.getStringExtra("title") + " " + intent.getStringExtra("url"));
                } else {
                    assertEquals(YJGroupItemDetailActivity.class.getName(), intent.getComponent().getClassName());
                    // getIntExtra falls back to 0, so a missing ITEM_ID fails the comparison
                    // instead of throwing.
                    opened.add("item " + intent.getIntExtra("ITEM_ID", 0));
                }
            }
        }
        // Two banners carry a title and a url and open the exhibition page; the third opens item
        // 1005.
        assertEquals(Set.of("春季美食节 http://m.groupbuy.example/zhanhui/spring.html",
                "亲子季 http://m.groupbuy.example/zhanhui/kids.html", "item 1005"), opened);
    }

    /** Scrolls the list to its top and back to its end, as a user going back to the end would. */
    private static void toEnd(RecyclerView list) {
        // Going to the top first makes reaching the end a fresh scroll that the list's scroll
        // listener sees. Scrolling again to an end already on screen might not move the list.
        list.scrollToPosition(0);
        layout();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout();
    }

    @Test
    public void aFailedPageIsAskedForAgainAndNoPageAfterTheLast() throws Exception {
        // Pages of home items asked for, and pages answered (or failed).
        List<Integer> asked = new CopyOnWriteArrayList<>();
        // Copy-on-write lists, because the listener may be called from request threads while
        // waitFor's checks read the lists from the test thread.
        List<Integer> answered = new CopyOnWriteArrayList<>();
        RequestQueue.RequestEventListener pages = (request, event) -> {
            // For /home/youpinProductList?city=1&page=2 the group is "2". The word boundary stops
            // a longer parameter name that ends in "page" from matching.
            Matcher page = Pattern.compile("/home/youpinProductList\\?.*\\bpage=(\\d+)").matcher(request.getUrl());
            // Requests for anything other than home item pages are ignored.
            if (!page.find()) {
                return;
            }
            // A failed request also reaches REQUEST_FINISHED, so answered records failures as well
            // as answers.
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                asked.add(Integer.valueOf(page.group(1)));
            } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                answered.add(Integer.valueOf(page.group(1)));
            }
        };
        RequestQueue queue = YJHttpClient.getInstance().getRequestQueue();
        queue.addRequestEventListener(pages);
        try {
            YJHomeActivity home = Robolectric.buildActivity(YJHomeActivity.class).setup().get();
            RecyclerView list = (RecyclerView) home.findViewById(R.id.list_view);
            assertTrue(TestServer.waitFor(() -> list.getAdapter().getItemCount() == FIXED_ROWS + 20));
            layout();

            // Binding port 0 takes a free port, and the port is closed again as the try block
            // ends, so nothing listens there. Pointing http.proxyPort at it makes the page 2
            // request fail.
            try (ServerSocket closed = new ServerSocket(0)) {
                System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
            }
            toEnd(list);
            // The wait is on the finished event rather than the adapter, because a failed page
            // adds no rows.
            assertTrue(TestServer.waitFor(() -> answered.contains(2)));
            // Restarting the server lets the retry through. The second toEnd must ask for page 2
            // again, since only the failed request was made so far.
            TestServer.start();
            toEnd(list);
            assertTrue(TestServer.waitFor(() -> list.getAdapter().getItemCount() == FIXED_ROWS + 24));

            // City 1 has no more: the end of the list asks for nothing.
            toEnd(list);
            // The expected list is [1, 2, 2]: page 1 on opening, the failed page 2, then page 2
            // again. There is no page 3, because 24 items fill two pages of 20.
            assertEquals(List.of(1, 2, 2), asked);
        } finally {
            // The listener is removed from the shared queue, and the server is started again even
            // when an assertion failed, so later tests don't inherit the failing port.
            queue.removeRequestEventListener(pages);
            TestServer.start();
        }
    }

    @Test
    public void aCityPickedWhileAPageLoadsShowsOnlyTheNewCitysItems() {
        YJHomeActivity home = Robolectric.buildActivity(YJHomeActivity.class).setup().get();
        RecyclerView list = (RecyclerView) home.findViewById(R.id.list_view);
        assertTrue(TestServer.waitFor(() -> list.getAdapter().getItemCount() == FIXED_ROWS + 20));
        layout();
        ((YJNavigationBar) home.findViewById(R.id.navi_bar)).naviBarLeftItem.performClick();
        Intent picker = shadowOf(home).getNextStartedActivity();

        // Page 2 of city 1 is asked for, and Guangzhou picked before it comes.
        list.scrollBy(0, 100000);
        YJShareModel.getInstance().setUserCityId(316);
        YJShareModel.getInstance().setUserCityName("广州");
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, null);
        // Guangzhou's 3 items give 5 + 3 = 8 rows.
        assertTrue(TestServer.waitFor(() -> list.getAdapter().getItemCount() == FIXED_ROWS + 3));
        layout();
        // The check is repeated after another layout: a late answer for city 1's page 2 must not
        // add rows to the new city's list.
        assertEquals(FIXED_ROWS + 3, list.getAdapter().getItemCount());
    }

    /** The minutes the exhibition cells of the row at position 2 count down. */
    private static List<String> minutes(RecyclerView list) {
        // findViewByPosition returns null for a row that isn't laid out, so callers must have the
        // exhibitions row on screen first. The pager's children are the current cell and its
        // neighbours.
        ViewGroup pager = (ViewGroup) list.getLayoutManager().findViewByPosition(2).findViewById(R.id.view_pager);
        List<String> minutes = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            minutes.add(((TextView) pager.getChildAt(i).findViewById(R.id.minute_text_view)).getText().toString());
        }
        return minutes;
    }

    @Test
    public void theExhibitionCountdownGoesOnWhileShownAndStopsWithHome() {
        ActivityController<YJHomeActivity> controller = Robolectric.buildActivity(YJHomeActivity.class).setup();
        RecyclerView list = (RecyclerView) controller.get().findViewById(R.id.list_view);
        assertTrue(TestServer.waitFor(() -> list.getAdapter().getItemCount() == FIXED_ROWS + 20));
        layout();
        List<String> shown = minutes(list);

        // The row leaves the screen and comes back: its countdown has gone on by a minute.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout();
        list.scrollToPosition(0);
        layout();
        // Sixty-one seconds is more than a minute, so at least one shown minute value must differ.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        List<String> later = minutes(list);
        assertNotEquals(shown, later);

        // Two idled minutes after destroy leave every value as it was, which shows the countdown
        // stops with the activity.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals(later, minutes(list));
    }

    @Test
    public void anExhibitionCellReboundToOneWithAnAddressShowsIt() {
        // TestServer.start() returns the server whose seed holds the same exhibitions the home
        // screen loads.
        JsonArray exhibitions = TestServer.start().seed.getAsJsonArray("exhibitions");
        YJExhibitionCell cell = new YJExhibitionCell(Robolectric.buildActivity(Activity.class).get());
        // Binding a different exhibition first means the second bind must set the address text and
        // both views' visibility itself, rather than keep what the first bind left.
        cell.updateCell(new Gson().fromJson(exhibitions.get(2), YJExhibitionModel.class));
        cell.updateCell(new Gson().fromJson(exhibitions.get(0), YJExhibitionModel.class));
        TextView address = (TextView) cell.findViewById(R.id.address_text_view);
        assertEquals("中国国际展览中心", address.getText().toString());
        assertEquals(View.VISIBLE, address.getVisibility());
        assertEquals(View.VISIBLE, cell.findViewById(R.id.exhibition_address_iv).getVisibility());
    }

    @Test
    public void aRowReboundToAnItemWithoutStoresShowsNoRegionOrDistance() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // Inflating with a null parent gives the row without layout params from a RecyclerView,
        // which is enough to bind it.
        YJGroupItemViewHolder row = new YJGroupItemViewHolder(LayoutInflater.from(activity).inflate(R.layout.cell_group_item, null));
        Gson gson = new Gson();
        // Gson's fromJson(String) parses leniently, so unquoted keys and single-quoted strings are
        // accepted.
        row.updateViewHolder(gson.fromJson("{title: '精致美甲', thumbImg: '/images/1.jpg', stores: [{distance: 1500, region: '西城区'}]}", YJGroupItemModel.class));
        // The second item's stores list is empty, so the region and distance from the first bind
        // must be cleared to empty text.
        row.updateViewHolder(gson.fromJson("{title: '收纳箱', thumbImg: '/images/2.jpg', stores: []}", YJGroupItemModel.class));
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.region_text_view)).getText().toString());
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.distance_text_view)).getText().toString());
    }
}
