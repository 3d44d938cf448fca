/*
 * Drives the web screens under Robolectric by handing link URLs straight to each page's
 * WebViewClient and checking what follows: the page loads the link itself, another screen starts
 * with the link in its "url" extra, the dialer or a QQ chat opens, or the screen finishes with a
 * result. The helpers open a screen with a url extra, feed it one link and read the next started
 * intent from the shadow application. The JavaScript bridges registered as "Android" are called
 * directly to set titles, report the login form state and supply share data. One share test runs
 * with no WeChat package; the other installs a package record for it and checks the intents sent
 * to it.
 */
package com.dradelor.yoju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.dradelor.yoju.address.AddressAddActivity;
import com.dradelor.yoju.address.AddressManagerActivity;
import com.dradelor.yoju.address.AddressModifyActivity;
import com.dradelor.yoju.base.YJWebActivity;
import com.dradelor.yoju.exhibition.InviteActivity;
import com.dradelor.yoju.exhibition.YJExhibitionActivity;
import com.dradelor.yoju.one.OneMineActivity;
import com.dradelor.yoju.one.OneStageActivity;
import com.dradelor.yoju.order.OrderComfirmActivity;
import com.dradelor.yoju.order.OrderListActivity;
import com.dradelor.yoju.wechat.AppRegister;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import unnamed.JavaScriptClient;
import unnamed.LoginJavaScriptClient;
import unnamed.TitleJsBridge;

/** The older version's web screens: their link routing, JS bridges and the WeChat share. */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    /**
     * The site host most links are built on; the screens route a link by its path under this host.
     */
    static final String SITE = "http://m.groupbuy.example";

    /**
     * Also used by WebTabsTest through a static import.
     */
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static <T extends YJWebActivity> T open(Class<T> screen, String url) {
        // setup() runs create, start and resume, so the screen's web view has loaded its url and
        // set its WebViewClient before the test touches it.
        return Robolectric.buildActivity(screen, new Intent(app(), screen).putExtra("url", url)).setup().get();
    }

    /** Hands a link to the WebViewClient the page set; returns the screen started for it (or null). */
    static Intent link(WebView view, String url, boolean handled) {
        // Clearing first makes a null from the peek mean this link started nothing; without it, an
        // intent left by an earlier link would be returned. The url is the assertion message, so a
        // failure names the link.
        shadowOf(app()).clearNextStartedActivities();
        // true means the client dealt with the link itself (started a screen, dialled or finished)
        // and the WebView will not load it; false means the WebView loads it in place.
        assertEquals(url, handled, shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url));
        return shadowOf(app()).peekNextStartedActivity();
    }

    /** The link opens the screen with the link as its url; returns the request code (-1 when no result is awaited). */
    static int opens(WebView view, String url, Class<?> screen) {
        Intent next = link(view, url, true);
        assertEquals(url, screen.getName(), next.getComponent().getClassName());
        assertEquals(url, next.getStringExtra("url"));
        // Request codes are masked to their low 16 bits because a support-library fragment's
        // startActivityForResult puts the fragment's index in the upper bits; a tab fragment's
        // 10001 comes out as 10001 again. The result is -1 when there is no start for a result to
        // peek.
        return shadowOf(app()).peekNextStartedActivityForResult() == null ? -1
                : shadowOf(app()).peekNextStartedActivityForResult().requestCode & 0xffff;
    }

    static void inPlace(WebView view, String url) {
        // In place means the client returns false and starts nothing.
        assertNull(url, link(view, url, false));
    }

    /** Phone and QQ links: dial, and a QQ chat with the link's number. */
    static void phoneAndQq(WebView view) {
        // A tel: link opens the dialer with the same number, through ACTION_DIAL rather than a
        // direct call.
        Intent dial = link(view, "tel:4008001234", true);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
        // The uin query value, 800123, is carried into an mqqwpa chat URI; the other query values
        // are dropped.
        Intent qq = link(view, "http://wpa.qq.com/msgrd?v=3&uin=800123&site=qq", true);
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800123", qq.getDataString());
    }

    static WebView web(YJWebActivity a) {
        // The Android WebView inside the app's YJWebView wrapper, which is what the shadow can
        // inspect.
        return a.webView.internalWebView;
    }

    @Test
    public void baseScreenLoadsPageAndRoutesPhoneQqAndMap() {
        YJWebActivity a = open(YJWebActivity.class, "http://www.homestore.example/phone/help");
        WebView view = web(a);
        // The page is loaded with "?app=1" added to the url it was given.
        assertEquals("http://www.homestore.example/phone/help?app=1", shadowOf(view).getLastLoadedUrl());

        // A page start shows the refresh spinner and a finish stops it; the finish also runs a
        // script that hides the page footer, sent through loadUrl, so it shows as the last loaded
        // URL.
        shadowOf(view).getWebViewClient().onPageStarted(view, "http://www.homestore.example/x", null);
        assertTrue(a.webView.refreshControl.isRefreshing());
        shadowOf(view).getWebViewClient().onPageFinished(view, "http://www.homestore.example/x");
        assertFalse(a.webView.refreshControl.isRefreshing());
        assertEquals("javascript:$('footer').hide();", shadowOf(view).getLastLoadedUrl());

        phoneAndQq(view);
        // Baidu map links open the in-app map screen, with the link as its url.
        opens(view, "http://map.baidu.com/?latlng=31.2,121.4", MapActivity.class);
        inPlace(view, "http://www.homestore.example/phone/help/2");

        // The left bar item closes the screen.
        a.navigationBar.naviBarLeftItem.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void itemOrderAndPayScreensRouteTheirLinks() {
        WebView item = web(open(ItemDetailActivity.class, SITE + "/phone/group/detail?id=1"));
        // Both the group buy and the pay buy paths lead to order confirmation, and another item's
        // detail opens a new detail screen rather than loading in place.
        opens(item, SITE + "/phone/group/buy?id=1", OrderComfirmActivity.class);
        opens(item, SITE + "/phone/pay/buy?id=1", OrderComfirmActivity.class);
        opens(item, SITE + "/phone/group/pay?order=7", PayActivity.class);
        opens(item, SITE + "/phone/group/detail?id=2", ItemDetailActivity.class);
        inPlace(item, SITE + "/phone/group/comment?id=1");
        phoneAndQq(item);

        OrderComfirmActivity confirm = open(OrderComfirmActivity.class, SITE + "/phone/group/buy?id=1");
        opens(web(confirm), SITE + "/phone/group/pay?order=7", PayActivity.class);
        opens(web(confirm), SITE + "/phone/address/list", AddressManagerActivity.class);
        // The address list link leaves the confirm screen open, while a login link (next lines)
        // also finishes it.
        assertFalse(confirm.isFinishing());
        opens(web(confirm), "http://pay.store.example/phone/login", LoginActivity.class);
        assertTrue(confirm.isFinishing());

        PayActivity pay = open(PayActivity.class, SITE + "/phone/group/pay?order=7");
        // The pay screen sets its own title instead of taking one from the page.
        assertEquals("支付宝支付", pay.navigationBar.naviBarTitleView.getText().toString());
        // The payment gateway page loads inside the pay screen.
        inPlace(web(pay), "https://mapi.alipay.com/gateway.do");
        opens(web(pay), "http://pay.store.example/phone/login", LoginActivity.class);
        assertTrue(pay.isFinishing());

        OrderListActivity orders = open(OrderListActivity.class, SITE + "/phone/pay/order");
        // The order list awaits results with two codes: 10001 for login and 10002 for a pending
        // payment; the detail link after them awaits none.
        assertEquals(10001, opens(web(orders), "http://pay.store.example/phone/login", LoginActivity.class));
        assertEquals(10002, opens(web(orders), SITE + "/phone/pay/doing?order=7", PayActivity.class));
        opens(web(orders), SITE + "/phone/group/detail?id=2", ItemDetailActivity.class);
        inPlace(web(orders), SITE + "/phone/pay/order?page=2");
        // A successful login reloads the list's own url, without the "?page=2" it last routed, and
        // a cancelled login finishes the list.
        shadowOf(orders).callOnActivityResult(10001, Activity.RESULT_OK, null);
        assertEquals(SITE + "/phone/pay/order", shadowOf(web(orders)).getLastLoadedUrl());
        shadowOf(orders).callOnActivityResult(10001, Activity.RESULT_CANCELED, null);
        assertTrue(orders.isFinishing());
    }

    @Test
    public void addressScreensReturnTheirResult() {
        AddressManagerActivity manager = open(AddressManagerActivity.class, SITE + "/phone/address/list");
        // Add and modify both await request code 10001.
        assertEquals(10001, opens(web(manager), SITE + "/phone/address/add?backurl=x", AddressAddActivity.class));
        assertEquals(10001, opens(web(manager), SITE + "/phone/address/modify?id=3&backurl=x", AddressModifyActivity.class));
        inPlace(web(manager), SITE + "/phone/address/list?page=2");
        // Once a child screen returns OK, the manager has set RESULT_OK for its own caller;
        // finishing it here makes that visible.
        shadowOf(manager).callOnActivityResult(10001, Activity.RESULT_OK, null);
        manager.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(manager).getResultCode());

        AddressAddActivity add = open(AddressAddActivity.class, SITE + "/phone/address/add?backurl=x");
        // With a backurl in its url, the add screen takes a link back to the address list, starts
        // nothing and finishes with RESULT_OK.
        assertTrue(link(web(add), SITE + "/phone/address/list", true) == null && add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // Without a backurl, the same link loads in place, so this routing depends on that query
        // value.
        inPlace(web(open(AddressAddActivity.class, SITE + "/phone/address/add")), SITE + "/phone/address/list");

        AddressModifyActivity modify = open(AddressModifyActivity.class, SITE + "/phone/address/modify?id=3&backurl=x");
        // Deleting loads in place on the modify screen; only the list link finishes it with
        // RESULT_OK.
        inPlace(web(modify), SITE + "/phone/address/delete?id=3");
        link(web(modify), SITE + "/phone/address/list", true);
        assertTrue(modify.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
    }

    @Test
    public void oneYuanScreensAndTitleBridges() {
        OneStageActivity stage = open(OneStageActivity.class, SITE + "/phone/yiyuanqiang/index?id=5");
        opens(web(stage), SITE + "/phone/yiyuanqiang/detail?id=5", ItemDetailActivity.class);
        opens(web(stage), SITE + "/phone/yiyuanqiang/myprd", OneMineActivity.class);
        opens(web(stage), SITE + "/phone/yiyuanqiang/listmyprd", OneMineActivity.class);
        // The stage's own page with another id stays in place, while detail and the "my" pages
        // open screens.
        inPlace(web(stage), SITE + "/phone/yiyuanqiang/index?id=6");
        ((TitleJsBridge) shadowOf(web(stage)).getJavascriptInterface("Android")).callBack("第5期");
        // The bridge is called the way a page script would call it; idling the main looper lets
        // any work it posted to the UI thread run before the title is read.
        ShadowLooper.idleMainLooper();
        assertEquals("第5期", stage.navigationBar.naviBarTitleView.getText().toString());

        OneMineActivity mine = open(OneMineActivity.class, SITE + "/phone/yiyuanqiang/myprd");
        // After a successful login, the "my" screen reloads its own url without the page query,
        // and a link back to the stage index finishes it.
        assertEquals(10001, opens(web(mine), "http://pay.store.example/phone/login", LoginActivity.class));
        opens(web(mine), SITE + "/phone/yiyuanqiang/detail?id=5", ItemDetailActivity.class);
        inPlace(web(mine), SITE + "/phone/yiyuanqiang/myprd?page=2");
        shadowOf(mine).callOnActivityResult(10001, Activity.RESULT_OK, null);
        assertEquals(SITE + "/phone/yiyuanqiang/myprd", shadowOf(web(mine)).getLastLoadedUrl());
        link(web(mine), SITE + "/phone/yiyuanqiang/index", true);
        assertTrue(mine.isFinishing());

        InviteActivity invite = open(InviteActivity.class, SITE + "/phone/zhan/invite");
        ((TitleJsBridge) shadowOf(web(invite)).getJavascriptInterface("Android")).callBack("邀请好礼");
        ShadowLooper.idleMainLooper();
        assertEquals("邀请好礼", invite.navigationBar.naviBarTitleView.getText().toString());

        // The exhibition screen takes its title from the "title" extra and loads the url exactly
        // as given.
        Intent intent = new Intent(app(), YJExhibitionActivity.class).putExtra("url", SITE + "/phone/zhan/1").putExtra("title", "家博会");
        YJExhibitionActivity exhibition = Robolectric.buildActivity(YJExhibitionActivity.class, intent).setup().get();
        assertEquals("家博会", exhibition.navigationBar.naviBarTitleView.getText().toString());
        assertEquals(SITE + "/phone/zhan/1", shadowOf(web(exhibition)).getLastLoadedUrl());
    }

    @Test
    public void loginAndLogoutPagesAnswerOk() {
        LoginActivity login = open(LoginActivity.class, "http://pay.store.example/phone/login");
        WebView view = web(login);
        shadowOf(view).getWebViewClient().onPageFinished(view, "http://pay.store.example/phone/login");
        // The query about the form is sent only after the looper advances by 200 ms, so it is
        // posted with a delay no longer than that; it asks the page whether the #logsub element is
        // visible and answers through the bridge.
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("javascript:Android.callBack($('#logsub').is(':visible'));", shadowOf(view).getLastLoadedUrl());
        LoginJavaScriptClient bridge = (LoginJavaScriptClient) shadowOf(view).getJavascriptInterface("Android");
        // The bridge's answer decides which form button the right bar item clicks: "#resub" after
        // false, "#logsub" after true.
        bridge.callBack(false);
        ShadowLooper.idleMainLooper();
        login.navigationBar.naviBarRightItem.performClick();
        assertEquals("javascript:$('#resub').click();", shadowOf(view).getLastLoadedUrl());
        bridge.callBack(true);
        ShadowLooper.idleMainLooper();
        login.navigationBar.naviBarRightItem.performClick();
        assertEquals("javascript:$('#logsub').click();", shadowOf(view).getLastLoadedUrl());

        // Reaching the member page counts as logged in: the screen finishes with RESULT_OK and
        // shows a toast.
        link(view, SITE + "/phone/member", true);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());

        LogoutActivity logout = open(LogoutActivity.class, SITE + "/phone/logout");
        // On the logout screen, the index link is not taken over (false), yet the screen still
        // finishes with RESULT_OK and a toast.
        link(web(logout), SITE + "/phone/index", false);
        assertTrue(logout.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(logout).getResultCode());
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Share data in the order the bridge is handed it: title, description, link and image address.
     */
    static final String[] SHARE = {"沙发团购", "全场五折", SITE + "/phone/group/detail?id=1", "http://img.groupbuy.example/1.png"};

    static ItemDetailActivity itemWithShareData() {
        ItemDetailActivity item = open(ItemDetailActivity.class, SITE + "/phone/group/detail?id=1");
        WebView view = web(item);
        // A finished page load injects a script ending in "Android.callBack(data);"; the test then
        // calls the bridge itself with SHARE instead of running that script.
        shadowOf(view).getWebViewClient().onPageFinished(view, SITE + "/phone/group/detail?id=1");
        assertTrue(shadowOf(view).getLastLoadedUrl().endsWith("Android.callBack(data);"));
        ((JavaScriptClient) shadowOf(view).getJavascriptInterface("Android")).callBack(SHARE);
        return item;
    }

    @Test
    public void shareSaysSoWithoutWeChat() {
        // With no WeChat package installed, the share button only shows a toast.
        itemWithShareData().navigationBar.naviBarRightItem.performClick();
        assertEquals("你还没有安装微信App，无法分享到微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareHandsChatAndTimelineMessagesToWeChat() {
        // Points the app's HTTP at the stub server before sharing.
        TestServer.start();
        // A bare package record is enough for the package manager to report WeChat as installed.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app().getPackageManager()).installPackage(weChat);

        // Runs the AppRegister receiver directly with an empty intent, in place of the system
        // delivering a broadcast.
        new AppRegister().onReceive(app(), new Intent());

        ItemDetailActivity item = itemWithShareData();
        // Each row holds the menu label, the expected "scene" extra, the subject and the
        // description. Chat sends the title with the description; the timeline sends the
        // description as the subject, with an empty description.
        String[][] expected = {{"微信好友", "0", SHARE[0], SHARE[1]}, {"朋友圈", "1", SHARE[1], ""}};
        for (String[] row : expected) {
            item.navigationBar.naviBarRightItem.performClick();
            ListView list = findList(shadowOf(app()).getLatestPopupWindow().getContentView());
            // The test does not fix the menu order, so each row's position is found by its label.
            int pos = row[0].equals(list.getAdapter().getItem(0).toString()) ? 0 : 1;
            assertEquals(row[0], list.getAdapter().getItem(pos).toString());
            shadowOf(app()).clearNextStartedActivities();
            list.performItemClick(list.getChildAt(pos), pos, pos);
            // The start to WeChat comes later, not during the click; waitFor runs the main looper
            // until the start appears, for up to ten seconds.
            assertTrue(TestServer.waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null));
            // get, unlike peek, removes the intent, so the next row's wait looks only for a new
            // start.
            Intent sent = shadowOf(app()).getNextStartedActivity();
            assertEquals("com.tencent.mm", sent.getPackage());
            assertEquals(Integer.parseInt(row[1]), sent.getIntExtra("scene", -1));
            assertEquals(row[2], sent.getStringExtra(Intent.EXTRA_SUBJECT));
            assertEquals(row[3], sent.getStringExtra("description"));
            assertEquals(SHARE[2], sent.getStringExtra(Intent.EXTRA_TEXT));
            assertTrue(sent.getByteArrayExtra("thumbnail").length > 0);
        }
    }

    /**
     * Depth-first search of the popup's content for the first ListView; null when there is none.
     */
    static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
