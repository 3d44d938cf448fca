/*
 * Builds a paging adapter with two data sections and a trailing loading footer. The tests check
 * that flat positions map to section and row, that view types follow the section, and that clicks
 * reach onPagingItemClick for data rows but not for the footer.
 */
package com.dradelor.common;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradelor.common.ui.YJPagingAdapter;
import com.dradelor.common.ui.YJSectionAdapter.IndexPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YJSectionAdapterTest {

    /** Two data sections of 2 and 3 rows, then the loading footer. */
    static class Adapter extends YJPagingAdapter {
        /**
         * Each click is recorded as "section:row", in click order.
         */
        final List<String> clicks = new ArrayList<>();

        @Override
        public int getPagingSectionCount() {
            return 2;
        }

        @Override
        public int getPagingItemCountInSection(int section) {
            // Section 0 has 2 rows and section 1 has 3, for 5 data rows in all.
            return section == 0 ? 2 : 3;
        }

        @Override
        public RecyclerView.ViewHolder onCreatePagingViewHolderInSection(ViewGroup parent, int section) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindPagingViewHolder(RecyclerView.ViewHolder holder, IndexPath indexPath) {
            ((TextView) holder.itemView).setText(indexPath.section + ":" + indexPath.row);
        }

        @Override
        public void onPagingItemClick(RecyclerView.ViewHolder holder, IndexPath indexPath) {
            clicks.add(indexPath.section + ":" + indexPath.row);
        }
    }

    @Test
    public void positionsMapAcrossSectionsAndFooter() {
        Adapter adapter = new Adapter();
        // 2 + 3 data rows plus one footer row give 6.
        assertEquals(6, adapter.getItemCount());
        // Position 2 is section 1 row 0 because section 0 holds 2 rows; position 5 is the footer,
        // reported as section 2, one past the data sections, row 0.
        int[][] expected = {{0, 0}, {0, 1}, {1, 0}, {1, 1}, {1, 2}, {2, 0}};
        for (int position = 0; position < expected.length; position++) {
            IndexPath indexPath = adapter.indexPathForPosition(position);
            assertEquals(expected[position][0], indexPath.section);
            assertEquals(expected[position][1], indexPath.row);
            // The view type equals the section number, so the footer's type is 2.
            assertEquals(expected[position][0], adapter.getItemViewType(position));
        }
    }

    @Test
    public void clicksReachTheRowAndSkipTheFooter() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        RecyclerView list = new RecyclerView(controller.get());
        list.setLayoutManager(new LinearLayoutManager(controller.get()));
        Adapter adapter = new Adapter();
        list.setAdapter(adapter);
        controller.get().setContentView(list);
        // Measuring and laying out 480 by 800 binds all six rows; without a layout pass
        // findViewHolderForAdapterPosition would have no holders to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        for (int position = 0; position < adapter.getItemCount(); position++) {
            // Clicks every position, the footer at 5 included.
            list.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
        // Five entries in position order; the footer click adds none.
        assertEquals("[0:0, 0:1, 1:0, 1:1, 1:2]", adapter.clicks.toString());
        // Position 4 was bound as section 1 row 2.
        assertEquals("1:2", ((TextView) list.findViewHolderForAdapterPosition(4).itemView).getText());
    }
}
