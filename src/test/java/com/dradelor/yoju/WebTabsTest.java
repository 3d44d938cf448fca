/*
 * Exercises the splash screen and the five-tab main screen under Robolectric. The splash is
 * expected to look up the site domain through the stub server and start TabMainActivity with it in
 * a "domain" extra, or with no extra when the lookup cannot connect. Each tab is a pager fragment
 * found by the tag the support FragmentPagerAdapter gives it, holding a YJWebView and a navigation
 * bar. The tests select tabs by clicking their bar items, feed links to each tab's WebViewClient
 * through WebScreensTest's helpers, and check page loads, icons, text colours, the city bridge and
 * logging in and out. Some tests detach, reattach or recreate tab views to check that a tab loads
 * its page again.
 */
package com.dradelor.yoju;

import static com.dradelor.yoju.WebScreensTest.SITE;
import static com.dradelor.yoju.WebScreensTest.app;
import static com.dradelor.yoju.WebScreensTest.inPlace;
import static com.dradelor.yoju.WebScreensTest.link;
import static com.dradelor.yoju.WebScreensTest.opens;
import static com.dradelor.yoju.WebScreensTest.phoneAndQq;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradelor.yoju.base.YJNavigationBar;
import com.dradelor.yoju.base.YJWebView;
import com.dradelor.yoju.exhibition.InviteActivity;
import com.dradelor.yoju.one.OneMineActivity;
import com.dradelor.yoju.one.OneStageActivity;
import com.dradelor.yoju.order.OrderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;
import unnamed.JsBridge;

/** The older version's splash and its five web tabs. */
@RunWith(RobolectricTestRunner.class)
public class WebTabsTest {

    /**
     * Indexed by tab position; each path is appended to the base URL.
     */
    static final String[] PAGES = {"/phone/index", "/phone/group/list", "/phone/zhan/list", "/phone/yiyuanqiang/list", "/phone/pay/order"};
    /**
     * For each tab, the selected drawable comes first and the normal one second.
     */
    static final int[][] ICONS = {{R.drawable.tab_home_selected, R.drawable.tab_home_normal},
            {R.drawable.tab_group_selected, R.drawable.tab_group_normal},
            {R.drawable.tab_exhibition_selected, R.drawable.tab_exhibition_normal},
            {R.drawable.tab_one_selected, R.drawable.tab_one_normal},
            {R.drawable.tab_mine_selected, R.drawable.tab_mine_normal}};

    /** Starts the splash and returns the intent it leaves with. */
    static Intent splash() {
        Activity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The condition itself advances the main looper one second at a time, so the splash's
        // delayed steps run; it holds once the splash has started something.
        assertTrue(TestServer.waitFor(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return shadowOf(app()).peekNextStartedActivity() != null;
        }));
        assertTrue(splash.isFinishing());
        // get, unlike peek, removes the intent, so a second splash() call in the same test waits
        // for a new start.
        Intent tabs = shadowOf(app()).getNextStartedActivity();
        assertEquals(TabMainActivity.class.getName(), tabs.getComponent().getClassName());
        return tabs;
    }

    static TabMainActivity tabs(Intent intent) {
        return Robolectric.buildActivity(TabMainActivity.class, intent).setup().get();
    }

    static Fragment tab(TabMainActivity main, int i) {
        // The tag follows "android:switcher:<pager id>:<position>", and the result is null until
        // the adapter has made that page, which is why tests select a tab before reading it.
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i);
    }

    static WebView web(Fragment f) {
        return ((YJWebView) f.getView().findViewById(R.id.general_web_view)).internalWebView;
    }

    static YJNavigationBar bar(Fragment f) {
        return (YJNavigationBar) f.getView().findViewById(R.id.web_navigation_bar);
    }

    static ImageView icon(TabMainActivity main, int i) {
        // Tab i's icon id is taken as tabbar_item_image1 + 2*i (and its text at tabbar_item_text1
        // + 2*i), which holds only while the generated ids of these views stay two apart.
        return (ImageView) main.findViewById(R.id.tabbar_item_image1 + 2 * i);
    }

    /**
     * The click goes to the icon's parent, the tab item, not to the icon itself.
     */
    static void select(TabMainActivity main, int i) {
        ((View) icon(main, i).getParent()).performClick();
    }

    static void switches(TabMainActivity main, WebView view, String url, int tab) {
        // The link is taken over, starts no screen and moves the pager to the given tab.
        assertNull(link(view, url, true));
        assertEquals(url, tab, main.viewpager.getCurrentItem());
    }

    @Test
    public void splashOpensTabsOnLookedUpDomainOrWithoutWhenLookupFails() throws Exception {
        StubServer server = TestServer.start();
        Intent ok = splash();
        // The domain the stub server returns becomes the base URL, and tab 0 loads it followed by
        // "/phone/index".
        assertEquals(server.domainApi.siteUrl, ok.getStringExtra("domain"));
        TabMainActivity main = tabs(ok);
        assertEquals(server.domainApi.siteUrl, TabMainActivity.getBaseUrl());
        assertEquals(server.domainApi.siteUrl + PAGES[0], shadowOf(web(tab(main, 0))).getLastLoadedUrl());

        // Binding a port and closing it again leaves a port with nothing listening; routing the
        // HTTP proxy there makes the domain lookup fail to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            assertNull(splash().getStringExtra("domain"));
        } finally {
            // Restores the proxy to the stub server for later tests in the same JVM, even when the
            // assertion fails.
            TestServer.start();
        }
    }

    @Test
    public void tabBarShowsEachPageWithItsIconAndColour() {
        // Passing the domain directly skips the splash.
        TabMainActivity main = tabs(new Intent().putExtra("domain", SITE));
        for (int t = 4; t >= 0; t--) {
            select(main, t);
            assertEquals(t, main.viewpager.getCurrentItem());
            assertEquals(SITE + PAGES[t], shadowOf(web(tab(main, t))).getLastLoadedUrl());
            for (int i = 0; i < 5; i++) {
                // Only the selected tab's icon is created from its selected drawable, and only its
                // text uses the selected colour.
                assertEquals(ICONS[i][i == t ? 0 : 1], shadowOf(icon(main, i).getDrawable()).getCreatedFromResId());
                TextView text = (TextView) main.findViewById(R.id.tabbar_item_text1 + 2 * i);
                int colour = i == t ? R.color.tab_text_selected : R.color.tab_text_normal;
                assertEquals(ContextCompat.getColor(main, colour), text.getCurrentTextColor());
            }
        }
        // The back key is consumed, and one press does not finish the screen.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(main.isFinishing());
    }

    @Test
    public void eachTabRoutesItsLinksAndTakesTheCityFromItsPage() {
        TabMainActivity main = tabs(new Intent().putExtra("domain", SITE));
        // Selecting tabs 1 to 3 makes the pager create their fragments so that tab() finds them;
        // tab 0 exists from the start.
        for (int t = 1; t < 4; t++) {
            select(main, t);
        }
        WebView home = web(tab(main, 0));
        opens(home, SITE + "/phone/group/detail?id=1", ItemDetailActivity.class);
        opens(home, SITE + "/phone/pay/order?id=1", OrderListActivity.class);
        // Home links to the one-yuan and exhibition lists switch tabs instead of opening screens.
        switches(main, home, SITE + "/phone/yiyuanqiang/list?c=2", 3);
        switches(main, home, SITE + "/phone/zhan/list?c=2", 2);
        inPlace(home, SITE + "/phone/index?page=2");
        inPlace(home, SITE + "/phone/news/1");

        WebView group = web(tab(main, 1));
        opens(group, SITE + "/phone/group/detail?id=1", ItemDetailActivity.class);
        opens(group, SITE + "/phone/pay/order?id=1", OrderListActivity.class);
        phoneAndQq(group);
        inPlace(group, SITE + "/phone/group/list?page=2");

        WebView exhibition = web(tab(main, 2));
        opens(exhibition, SITE + "/phone/zhan/invite", InviteActivity.class);
        switches(main, exhibition, SITE + "/phone/group/list?c=2", 1);
        inPlace(exhibition, SITE + "/phone/zhan/list?page=2");

        WebView one = web(tab(main, 3));
        opens(one, SITE + "/phone/yiyuanqiang/index?id=5", OneStageActivity.class);
        opens(one, SITE + "/phone/yiyuanqiang/detail?id=5", ItemDetailActivity.class);
        opens(one, SITE + "/phone/yiyuanqiang/listmyprd", OneMineActivity.class);
        phoneAndQq(one);
        inPlace(one, SITE + "/phone/yiyuanqiang/list?page=2");
        inPlace(one, SITE + "/phone/news/1");

        for (int t = 0; t < 4; t++) {
            Fragment f = tab(main, t);
            ((JsBridge) shadowOf(web(f)).getJavascriptInterface("Android")).callBack("上海" + t);
            ShadowLooper.idleMainLooper();
            assertEquals("上海" + t, bar(f).naviBarLeftItem.getText().toString());
            bar(f).naviBarLeftItem.performClick();
            assertEquals("javascript:document.getElementById('citySelect').click();", shadowOf(web(f)).getLastLoadedUrl());
        }
    }

    @Test
    public void tabsSetUpTheirPageAgainOnAViewMadeAnew() {
        TabMainActivity main = tabs(new Intent().putExtra("domain", SITE));
        select(main, 3);
        select(main, 4);
        String[] titles = {"一元购", "我的"};
        for (int t = 3; t < 5; t++) {
            // as the pager does with a page it drops and shows again: visible before its view is back
            Fragment f = tab(main, t);
            // Detaching and attaching again builds a new view; the hint set in between meets a
            // fragment with no view, and the one after the attach must still load the page and set
            // the title.
            main.getSupportFragmentManager().beginTransaction().detach(f).commitNow();
            f.setUserVisibleHint(true);
            main.getSupportFragmentManager().beginTransaction().attach(f).commitNow();
            f.setUserVisibleHint(true);
            assertEquals(SITE + PAGES[t], shadowOf(web(f)).getLastLoadedUrl());
            assertEquals(titles[t - 3], bar(f).naviBarTitleView.getText().toString());
        }
    }

    @Test
    public void accountTabLogsInAndOut() {
        TabMainActivity main = tabs(new Intent().putExtra("domain", SITE));
        // Tab 2 is selected before the account tab, and the cancelled login at the end leaves the
        // pager on tab 2.
        select(main, 2);
        select(main, 4);
        Fragment mine = tab(main, 4);
        WebView view = web(mine);
        View logout = bar(mine).naviBarRightItem;
        // The logout button stays hidden until a login succeeds.
        assertEquals(View.INVISIBLE, logout.getVisibility());
        opens(view, SITE + "/phone/group/detail?id=1", ItemDetailActivity.class);
        opens(view, SITE + "/phone/pay/doing?order=7", PayActivity.class);

        assertEquals(10001, opens(view, "http://pay.store.example/phone/login", LoginActivity.class));
        // The result goes to the activity, which hands it to the tab that asked; OK reloads the
        // account page and shows the logout button.
        shadowOf(main).receiveResult(shadowOf(app()).peekNextStartedActivity(), Activity.RESULT_OK, null);
        assertEquals(SITE + PAGES[4], shadowOf(view).getLastLoadedUrl());
        assertEquals(View.VISIBLE, logout.getVisibility());

        // Logout opens LogoutActivity on the site's logout url, and its OK result hides the button
        // and reloads the account page.
        logout.performClick();
        Intent logoutPage = shadowOf(app()).peekNextStartedActivity();
        assertEquals(LogoutActivity.class.getName(), logoutPage.getComponent().getClassName());
        assertEquals(SITE + "/phone/logout", logoutPage.getStringExtra("url"));
        shadowOf(main).receiveResult(logoutPage, Activity.RESULT_OK, null);
        assertEquals(View.INVISIBLE, logout.getVisibility());
        assertEquals(SITE + PAGES[4], shadowOf(view).getLastLoadedUrl());

        // A finished load of an order page shows the button again, so its visibility is also set
        // from page loads, not only from results.
        shadowOf(view).getWebViewClient().onPageFinished(view, SITE + "/phone/pay/order?page=1");
        assertEquals(View.VISIBLE, logout.getVisibility());

        opens(view, "http://pay.store.example/phone/login", LoginActivity.class);
        // A cancelled login blanks the account tab's web view and moves the pager to tab 2.
        shadowOf(main).receiveResult(shadowOf(app()).peekNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals("about:blank", shadowOf(view).getLastLoadedUrl());
        assertEquals(2, main.viewpager.getCurrentItem());
    }

    @Test
    public void webTabsLoadWhenThePagerStartsOnThem() {
        for (int t = 1; t < 5; t++) {
            ActivityController<TabMainActivity> controller = Robolectric.buildActivity(TabMainActivity.class, new Intent().putExtra("domain", SITE)).create();
            // The pager's item is set after create but before start, so tab t is the first page
            // shown and must load without a tab click.
            controller.get().viewpager.setCurrentItem(t, false);
            TabMainActivity main = controller.start().resume().visible().get();
            assertEquals(SITE + PAGES[t], shadowOf(web(tab(main, t))).getLastLoadedUrl());
        }
    }

    @Test
    public void theGroupAndExhibitionTabsLoadAgainInViewsThePagerRecreates() {
        TabMainActivity main = tabs(new Intent().putExtra("domain", SITE));
        select(main, 1);
        select(main, 2);
        // Keeps the first views of tabs 1 and 2 to compare with the ones rebuilt later.
        WebView[] first = {web(tab(main, 1)), web(tab(main, 2))};
        select(main, 0);
        // Keeping one page on each side, the pager drops the views of tabs it leaves and builds new
        // ones for tabs coming next to the shown one.
        main.viewpager.setOffscreenPageLimit(1);
        // Going out to tab 3 and back to 1 drops the views of tabs 1 and 2 and builds new ones as
        // they come next to the shown page again.
        for (int t : new int[]{1, 2, 3, 2, 1}) {
            select(main, t);
        }
        for (int t = 1; t <= 2; t++) {
            // A new WebView, loaded again with its tab's page.
            assertNotSame(first[t - 1], web(tab(main, t)));
            assertEquals(SITE + PAGES[t], shadowOf(web(tab(main, t))).getLastLoadedUrl());
        }
    }
}
