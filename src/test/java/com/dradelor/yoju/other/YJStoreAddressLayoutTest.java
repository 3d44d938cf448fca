/*
 * Tests the store address row and the map screen in a test host activity: the call and QQ buttons
 * start dial and chat intents after their confirm dialogs, the address opens a map centred on the
 * store with one marker, the map's "TaskRun" threads end when the screen is destroyed, and a store
 * list fetched by product id comes back nearest first, with buttons hidden for empty numbers. The
 * stub server is started before any screen is built. Stores are added to the shared seed only
 * once.
 */
package com.dradelor.yoju.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;
import com.dradelor.common.model.YJShareModel;
import com.dradelor.common.network.YJHttpCompletion;
import com.dradelor.common.network.YJHttpException;
import com.dradelor.common.network.YJHttpResponse;
import com.dradelor.yoju.R;
import com.dradelor.yoju.TestServer;
import com.dradelor.yoju.model.YJStoreModel;
import com.dradelor.yoju.service.YJStoreService;
import com.dradelor.yoju.ui.YJStoreAddressLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class YJStoreAddressLayoutTest {

    /**
     * The stub is started before setup so that any request the screen makes while being built
     * reaches it.
     */
    private YJTestActivity start() {
        TestServer.start();
        return Robolectric.buildActivity(YJTestActivity.class).setup().get();
    }

    /** Taps the button, confirms its dialog and returns what the dialog started. */
    private Intent confirm(YJTestActivity activity, int button) {
        // The tap opens a confirm dialog. Its positive button starts the intent, and idling runs
        // any work posted on the main looper before the intent is read.
        activity.findViewById(button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void callAndQqDialogs() {
        YJTestActivity activity = start();
        assertEquals("2.9km", ((TextView) activity.findViewById(R.id.store_distance_text_view)).getText().toString());

        Intent dial = confirm(activity, R.id.detail_call_btn);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13000000000", dial.getDataString());

        Intent chat = confirm(activity, R.id.detail_qq_btn);
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=123456789", chat.getDataString());
    }

    @Test
    public void addressOpensMapCentredOnStoreWithMarker() {
        YJTestActivity activity = start();
        // The address row starts YJMapActivity. Building that screen from the same intent must
        // centre the map on the store at zoom 16 with a single marker.
        activity.findViewById(R.id.address_layout).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(YJMapActivity.class.getName(), intent.getComponent().getClassName());

        YJMapActivity map = Robolectric.buildActivity(YJMapActivity.class, intent).setup().get();
        AMap aMap = ((MapView) map.findViewById(R.id.map_view)).getMap();
        assertEquals(23.0, aMap.getCameraPosition().target.latitude, 1e-6);
        assertEquals(113.0, aMap.getCameraPosition().target.longitude, 1e-6);
        assertEquals(16f, aMap.getCameraPosition().zoom, 0.01);
        List<Marker> markers = aMap.getMapScreenMarkers();
        assertEquals(1, markers.size());
        assertEquals(23.0, markers.get(0).getPosition().latitude, 1e-6);
        assertEquals("DJI天河体检店", ((TextView) map.findViewById(R.id.navi_bar_title_view)).getText().toString());
    }

    @Test
    public void leavingTheMapStopsItsTileThreads() {
        TestServer.start();
        // Threads that already exist are recorded first, so only tile threads started by this map
        // screen are collected and watched.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<YJMapActivity> map = Robolectric.buildActivity(YJMapActivity.class, new Intent()).setup();
        List<Thread> tiles = new ArrayList<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && thread.getName().startsWith("TaskRun")) {
                tiles.add(thread);
            }
        }
        assertFalse(tiles.isEmpty());
        map.pause().stop().destroy();
        // The threads are polled because they may end some time after destroy returns.
        assertTrue(TestServer.waitFor(() -> tiles.stream().noneMatch(Thread::isAlive)));
    }

    /**
     * Static, so the three stores are added to server.seed only once per JVM, even if this test
     * runs more than once.
     */
    private static boolean seeded;

    /** A store row filled the way the order and item screens fill theirs. */
    private static YJStoreAddressLayout row(YJTestActivity activity, YJStoreModel store) {
        // The setters are called in the same way the order and item screens fill their rows.
        YJStoreAddressLayout row = new YJStoreAddressLayout(activity);
        row.setQQNumber(store.getQq());
        row.setPhoneNumber(store.getTelphone());
        row.setStoreDistance(store.getDistance());
        row.setStoreName(store.getName());
        return row;
    }

    @Test
    public void productStoresNearestFirstAndEmptyNumbersHideButtons() {
        YJTestActivity activity = start();
        StubServer server = TestServer.start();
        if (!seeded) {
            seeded = true;
            // Only "far" and "near" list product 9001, so the query must return two stores, and
            // "other" must be left out.
            JsonArray stores = server.seed.getAsJsonArray("stores");
            stores.add(JsonParser.parseString("{\"name\":\"far\",\"address\":\"a\",\"qq\":\"\",\"telphone\":\"020-1\","
                    + "\"latLng\":\"23.2000,113.2644\",\"productIds\":[9001]}"));
            stores.add(JsonParser.parseString("{\"name\":\"near\",\"address\":\"b\",\"qq\":\"1\",\"telphone\":\"\","
                    + "\"latLng\":\"23.1291,113.2644\",\"productIds\":[9002,9001]}"));
            stores.add(JsonParser.parseString("{\"name\":\"other\",\"address\":\"c\",\"qq\":\"2\",\"telphone\":\"3\","
                    + "\"latLng\":\"23.1291,113.2644\",\"productIds\":[9002]}"));
        }
        // The user stands at the same latitude as "near", 0.01 degrees of longitude east, which is
        // about 1.0 km at this latitude. "far" is about 0.07 degrees of latitude away, so it comes
        // second.
        YJShareModel.getInstance().setUserLat(23.1291f);
        YJShareModel.getInstance().setUserLng(113.2744f);
        // A one-element array holds the callback's list, because the anonymous class can only
        // capture effectively final locals.
        final List<?>[] result = new List<?>[1];
        new YJStoreService(activity).getStoreListByProductId("9001", new YJHttpCompletion<List<YJStoreModel>>() {
            @Override
            public void onSuccess(YJHttpResponse response, List<YJStoreModel> stores) {
                result[0] = stores;
            }

            @Override
            public void onFailure(YJHttpException exception) {
            }
        });
        assertTrue(TestServer.waitFor(() -> result[0] != null));
        List<YJStoreModel> stores = (List<YJStoreModel>) result[0];
        assertEquals(2, stores.size());

        YJStoreAddressLayout near = row(activity, stores.get(0));
        assertEquals("near", ((TextView) near.findViewById(R.id.store_name_text_view)).getText().toString());
        assertEquals("1.0km", ((TextView) near.findViewById(R.id.store_distance_text_view)).getText().toString());
        // "near" has an empty phone number, so its call button is INVISIBLE while the QQ button
        // stays visible.
        assertEquals(View.INVISIBLE, near.findViewById(R.id.detail_call_btn).getVisibility());
        assertEquals(View.VISIBLE, near.findViewById(R.id.detail_qq_btn).getVisibility());

        YJStoreAddressLayout far = row(activity, stores.get(1));
        assertEquals("far", ((TextView) far.findViewById(R.id.store_name_text_view)).getText().toString());
        // "far" has an empty QQ number, which hides the QQ button and also the separator next to
        // it.
        assertEquals(View.VISIBLE, far.findViewById(R.id.detail_call_btn).getVisibility());
        assertEquals(View.INVISIBLE, far.findViewById(R.id.detail_qq_btn).getVisibility());
        assertEquals(View.INVISIBLE, far.findViewById(R.id.separator2).getVisibility());
    }
}
