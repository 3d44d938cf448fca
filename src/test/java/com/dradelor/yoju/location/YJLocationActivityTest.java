/*
 * Drives the city picker under Robolectric against the stub server. A simulated location fills the
 * current-city button, and tapping it, a hot city or a row of the letter-grouped list stores that
 * city in the shared model and finishes with RESULT_OK. setUp grants location permissions, clears
 * the stored city, builds the activity and waits for the loaded list, so each test starts from a
 * full screen. The side index bar is driven with raw touch events at heights computed from its
 * size.
 */
package com.dradelor.yoju.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.dradelor.common.model.YJShareModel;
import com.dradelor.yoju.R;
import com.dradelor.yoju.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YJLocationActivityTest {

    private YJLocationActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestServer.start();
        // Permissions are granted before the activity is built, so it can start locating at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // City 0 is cleared so that a pick shows up as a change in the shared model.
        YJShareModel.getInstance().setUserCityId(0);
        activity = Robolectric.buildActivity(YJLocationActivity.class).setup().get();
        list = activity.findViewById(R.id.list_view);
        // the hot-city grid and the cities by letter (2 fixed rows + 7 letters + 10 cities)
        assertTrue(TestServer.waitFor(() -> list.getAdapter().getItemCount() == 19
                && grid() != null && grid().getChildCount() == 5));
    }

    private GridView grid() {
        // Row 1 holds the hot-city grid. It is null until laid out, which setUp's wait tolerates
        // by polling.
        View row = list.getLayoutManager().findViewByPosition(1);
        return row == null ? null : (GridView) row.findViewById(R.id.grid_view);
    }

    private void assertPicked(int cityId, String name) {
        assertEquals(cityId, YJShareModel.getInstance().getUserCityId());
        assertEquals(name, YJShareModel.getInstance().getUserCityName());
        // A pick must store both id and name, set RESULT_OK and finish the picker.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void simulatedLocationFillsCurrentCityAndTapSavesIt() {
        // The fix carries the current wall-clock and elapsed-realtime times, so it reads as a
        // fresh location.
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(23.13);
        here.setLongitude(113.32);
        here.setTime(System.currentTimeMillis());
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // simulateLocation hands the fix to listeners registered with this LocationManager.
        shadowOf(lm).simulateLocation(here);

        Button current = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.current_city_btn);
        // The name arrives asynchronously, after the coordinates are resolved through the server;
        // the latitude is stored as well.
        assertTrue(TestServer.waitFor(() -> current.getText().toString().equals("广州")));
        assertEquals(23.13f, YJShareModel.getInstance().getUserLat(), 0.001);
        current.performClick();
        assertPicked(316, "广州");
    }

    @Test
    public void tapWhileLocatingDoesNothing() {
        // No location was simulated here, so the button is still in its locating state and a tap
        // must not finish the picker.
        Button current = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.current_city_btn);
        current.performClick();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pickHotCity() {
        // The hot grid is in server order: child 1 is Shanghai, city id 2.
        TextView shanghai = (TextView) grid().getChildAt(1);
        assertEquals("上海", shanghai.getText().toString());
        shanghai.performClick();
        assertPicked(2, "上海");
    }

    @Test
    public void pickCityFromList() {
        // rows: 0 current, 1 hot, 2 "B", 3 北京, 4 "C", 5 成都 ...
        View row = list.getLayoutManager().findViewByPosition(5);
        // Position 5 is the first city under the "C" header.
        assertEquals("成都", ((TextView) row.findViewById(R.id.city_text_view)).getText().toString());
        row.performClick();
        assertPicked(5, "成都");
    }

    @Test
    public void sideIndexScrollsToLetter() {
        YJSectionIndexerBar bar = activity.findViewById(R.id.section_indexer_bar);
        // sections "#", B, C, G, H, S, W, X drawn in 9 slots; the third entry ("C") sits at slot 3
        float segment = bar.getHeight() / 9f;
        LinearLayoutManager lm = (LinearLayoutManager) list.getLayoutManager();
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 3 * segment, 0));
        // The list scrolls so that the "C" header, position 4, is the first visible row.
        assertTrue(TestServer.waitFor(() -> lm.findFirstVisibleItemPosition() == 4));
        TextView header = lm.findViewByPosition(4).findViewById(R.id.header_text_view);
        assertEquals("C", header.getText().toString());

        // Moving up to y = one slot height and lifting there brings the list back to row 0.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, segment, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, segment, 0));
        assertTrue(TestServer.waitFor(() -> lm.findFirstVisibleItemPosition() == 0));
    }
}
