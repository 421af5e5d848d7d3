/*
 * Tests MarketGridActivity, opened by IntentLauncher.openMarketGrid with a title and a category id
 * and read through its pull-to-refresh list. The first test seeds eight items copied from item
 * 3009 and checks that the first page holds the sub-category cells and the newest items. It then
 * scrolls to the end for page 2, adds a newer item and pulls to refresh, and finally taps a
 * sub-category cell. The second test checks that an empty second page keeps the loaded rows and
 * leaves the empty view hidden.
 */
package com.briviza.mobile.weiquan.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.Taps;
import com.briviza.mobile.weiquan.Screens;
import com.briviza.mobile.weiquan.bean.MarketWord;
import com.briviza.mobile.weiquan.util.IntentLauncher;
import com.briviza.mobile.weiquan.widget.PullToRefreshListView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A category's grid: its sub-categories and its items, paged, refreshed by a pull; a sub-category opens its list. */
@RunWith(RobolectricTestRunner.class)
public class MarketGridActivityTest {

    @Test
    public void gridShowsTheCategoryLoadsMoreRefreshesAndOpensASubCategory() {
        Store store = Backend.fresh();
        // Items 3041 to 3048 are named 钢琴配件1 to 8, with add_time rising by one day each, so 8 is
        // the newest and 1 the oldest. The first page shows 6 but not 1, so the page ends
        // somewhere between them.
        for (int i = 1; i <= 8; i++) {
            store.table("market_items").add(item(store, "30" + (40 + i), "钢琴配件" + i, "2024-11-0" + i + " 08:00:00"));
        }
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IntentLauncher.openMarketGrid(from, "钢琴", "301");
        MarketGridActivity grid = Robolectric.buildActivity(MarketGridActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        PullToRefreshListView pull = (PullToRefreshListView) grid.findViewById(R.id.weiquan_listview);
        final ListView list = pull.getRefreshableView();
        Backend.await(() -> Screens.rows(list).contains("雅马哈入门电钢琴 88键"));
        List<String> rows = Screens.rows(list);
        assertTrue(rows.toString(), rows.contains("电钢琴") && rows.contains("立式钢琴") && rows.contains("钢琴配件6"));
        assertFalse(rows.toString(), rows.contains("钢琴配件1") || rows.contains("单板民谣吉他 41寸"));

        Taps.scrollToEnd(list);
        Backend.await(() -> Screens.rows(list).contains("钢琴配件1"));
        assertTrue(Screens.rows(list).contains("钢琴配件6"));
        // Exactly two list requests are expected: the first page, then the one scrolling sent with
        // page 2.
        Backend.await(() -> store.requests("shiji_items_list").size() == 2);
        assertEquals("2", store.requests("shiji_items_list").get(1).param("page"));

        // The newer item is added after loading, so it shows only if the pull asks for the first
        // page again. Row 钢琴配件1 from page 2 must vanish, which shows the refresh replaces the rows
        // instead of appending.
        store.table("market_items").add(item(store, "3099", "施坦威三角钢琴", "2025-01-01 10:00:00"));
        Taps.scrollToTop(list);
        Taps.pull(pull);
        Backend.await(() -> Screens.rows(list).contains("施坦威三角钢琴"));
        rows = Screens.rows(list);
        assertFalse(rows.toString(), rows.contains("钢琴配件1"));

        // Cells carry their MarketWord as a tag, and that is how the 立式钢琴 sub-category cell is
        // found among the adapter's rows.
        View nav = null;
        for (int i = 0; nav == null; i++) {
            View row = list.getAdapter().getView(i, null, list);
            View cell = row.findViewById(R.id.item_layout2);
            if (cell != null && cell.getTag() instanceof MarketWord && "立式钢琴".equals(((MarketWord) cell.getTag()).getText())) nav = cell;
        }
        nav.performClick();
        // The sub-category opens MarketListActivity with its text as title, its own nav id 312 and
        // the normal type.
        Intent next = shadowOf(grid).getNextStartedActivity();
        assertEquals(MarketListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("立式钢琴", next.getStringExtra("title"));
        assertEquals("312", next.getStringExtra("market_list_navid"));
        assertEquals("market_type_normal", next.getStringExtra("market_list_type"));
    }

    @Test
    public void anEmptyLastPageKeepsTheItemsShown() {
        Store store = Backend.fresh();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IntentLauncher.openMarketGrid(from, "电钢琴", "311");
        MarketGridActivity grid = Robolectric.buildActivity(MarketGridActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        final ListView list = ((PullToRefreshListView) grid.findViewById(R.id.weiquan_listview)).getRefreshableView();
        final View empty = grid.findViewById(R.id.weiquan_empty_view);
        Backend.await(() -> Screens.rows(list).contains("卡西欧便携电钢琴"));

        Taps.scrollToEnd(list);
        // The last row is the footer holding the loading view. The wait ends once it hides or the
        // empty view shows, and only then do the assertions tell a kept list apart from an emptied
        // one.
        final View loading = list.getAdapter().getView(list.getCount() - 1, null, list).findViewById(R.id.weiquan_loading_view);
        Backend.await(() -> loading.getVisibility() == View.GONE || empty.getVisibility() == View.VISIBLE);
        assertEquals("2", store.requests("shiji_items_list").get(1).param("page"));
        assertEquals(View.GONE, empty.getVisibility());
        assertTrue(Screens.rows(list).toString(), Screens.rows(list).contains("卡西欧便携电钢琴"));
    }

    private static JsonObject item(Store store, String id, String title, String time) {
        // A deep copy of item 3009, so each seeded item keeps the other fields while its id, title
        // and time change, and changing one copy never alters item 3009 or the other copies.
        JsonObject item = store.find("market_items", "id", "3009").deepCopy();
        item.addProperty("id", id);
        item.addProperty("title", title);
        item.addProperty("add_time", time);
        return item;
    }
}
