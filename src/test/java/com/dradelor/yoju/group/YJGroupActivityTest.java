/*
 * Opens the category screen under Robolectric against the stub server and checks each tab's list.
 * A category with items lists them, followed by a loading row, and an empty category shows a
 * notice with recommended items. A tab whose page view the pager destroyed loads its items again
 * in the rebuilt view.
 */
package com.dradelor.yoju.group;

import static com.dradelor.yoju.home.YJHomeActivityTest.layout;
import static com.dradelor.yoju.home.YJHomeActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.dradelor.common.model.YJShareModel;
import com.dradelor.yoju.R;
import com.dradelor.yoju.TestServer;
import com.dradelor.yoju.home.YJHomeActivity;
import com.dradelor.yoju.model.YJAppShareModel;
import com.dradelor.yoju.model.YJGroupTypeModel;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class YJGroupActivityTest {

    /**
     * Finds the page fragment by the tag FragmentPagerAdapter gives it, made of the pager id and
     * the position, and returns its list. This works only while that page has a view.
     */
    private static RecyclerView tabList(YJGroupActivity group, int tab) {
        View page = group.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + tab).getView();
        return (RecyclerView) page.findViewById(R.id.list_view);
    }

    @Test
    public void aCategoryTabListsItsItemsAndAnEmptyOneFallsBackToRecommendedItems() {
        TestServer.start();
        YJShareModel.getInstance().setUserCityId(1);
        YJHomeActivity home = Robolectric.buildActivity(YJHomeActivity.class).setup().get();
        RecyclerView homeList = (RecyclerView) home.findViewById(R.id.list_view);
        // The home list must load more than five rows before its category grid, in row 1, can be
        // tapped.
        assertTrue(TestServer.waitFor(() -> homeList.getAdapter().getItemCount() > 5));
        layout();
        GridView grid = (GridView) homeList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.grid_view);
        // Taps the second category cell, which starts the category screen; its started intent is
        // used to build that screen.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent intent = shadowOf(home).getNextStartedActivity();
        YJGroupActivity group = Robolectric.buildActivity(YJGroupActivity.class, intent).setup().get();

        // 丽人 (the tapped one) has 5 items in city 1; the list ends with the loading row.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) group.findViewById(R.id.tab_strip)).getChildAt(0);
        // Six tabs, with the tapped category's tab selected.
        assertEquals(6, tabs.getChildCount());
        assertTrue(tabs.getChildAt(1).isSelected());
        RecyclerView list = tabList(group, 1);
        // Five items plus the loading row.
        assertTrue(TestServer.waitFor(() -> list.getAdapter().getItemCount() == 5 + 1));
        layout();
        assertTrue(texts(list).containsAll(List.of("精致美甲", "美甲工坊", "¥68.00", "4折", "已售156", "西城区")));

        // 运动健身 has none: its tab shows the notice and the 7 recommended items of every city.
        tabs.getChildAt(5).performClick();
        layout();
        RecyclerView empty = tabList(group, 5);
        // The empty tab's adapter may not be set yet, hence the null check. The count is 1 notice
        // + 7 items + 1 loading row = 9.
        assertTrue(TestServer.waitFor(() -> empty.getAdapter() != null && empty.getAdapter().getItemCount() == 1 + 7 + 1));
        layout();
        List<String> shown = texts(empty);
        assertTrue(shown.toString(), shown.containsAll(List.of(group.getString(R.string.home_group_no_item), "双人牛排套餐")));
    }

    @Test
    public void aTabShowsItsItemsAgainInTheViewThePagerRebuildsForIt() {
        StubServer server = TestServer.start();
        YJShareModel.getInstance().setUserCityId(1);
        // No home screen runs in this test, so the categories that the tabs come from are seeded
        // from the server's data into the shared model.
        YJAppShareModel.getInstance().setGroupTypeModels(Arrays.asList(new Gson().fromJson(server.seed.getAsJsonArray("categories"), YJGroupTypeModel[].class)));
        YJGroupActivity group = Robolectric.buildActivity(YJGroupActivity.class, new Intent().putExtra("index", 0)).setup().get();
        layout();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) group.findViewById(R.id.tab_strip)).getChildAt(0);
        // Keeping one page on each side, the pager drops the views of tabs it leaves and builds new
        // ones for tabs coming next to the shown one.
        group.mViewPager.setOffscreenPageLimit(1);
        tabs.getChildAt(1).performClick();
        RecyclerView first = tabList(group, 1);
        assertTrue(TestServer.waitFor(() -> first.getAdapter().getItemCount() == 5 + 1));
        // Visiting 2, 3, 2 and then 1 moves tab 1 out of the kept range and back again.
        for (int tab : new int[]{2, 3, 2, 1}) {
            tabs.getChildAt(tab).performClick();
            layout();
        }
        RecyclerView again = tabList(group, 1);
        // A different list instance shows the view was rebuilt, and it must fetch its items again.
        assertNotSame(first, again);
        assertTrue(TestServer.waitFor(() -> again.getAdapter() != null && again.getAdapter().getItemCount() == 5 + 1));
    }
}
