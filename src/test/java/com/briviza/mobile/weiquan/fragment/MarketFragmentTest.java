/*
 * Opens the main screen's market tab and checks its first page, an item tap, the recommend grid
 * and a pull, all against the Store from Backend.fresh(). The list shows ten items a page. So an
 * item added later must appear after a pull while the number of price rows stays at ten.
 */
package com.briviza.mobile.weiquan.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.Taps;
import com.briviza.mobile.weiquan.Screens;
import com.briviza.mobile.weiquan.activity.MainTabsActivity;
import com.briviza.mobile.weiquan.activity.MarketDetailActivity;
import com.briviza.mobile.weiquan.activity.MarketListActivity;
import com.briviza.mobile.weiquan.activity.MarketViewActivity;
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

/** The market tab (sale) of the main screen: the index with its recommends, refresh, and what a tap opens. */
@RunWith(RobolectricTestRunner.class)
public class MarketFragmentTest {

    @Test
    public void saleTabShowsTheIndexRefreshesAndOpensItemsAndRecommends() {
        Store store = Backend.fresh();
        // Child 4 of the tab group is the market tab. The click adds a MarketFragment, which the
        // loop picks out of the support fragments.
        MainTabsActivity main = Robolectric.buildActivity(MainTabsActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.weiquan_maintab_view)).getChildAt(4).performClick();
        MarketFragment market = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MarketFragment) market = (MarketFragment) fragment;
        }
        final PullToRefreshListView pull = (PullToRefreshListView) market.getView().findViewById(R.id.weiquan_listview);
        final ListView list = pull.getRefreshableView();
        Backend.await(() -> Screens.rows(list).contains("雅马哈入门电钢琴 88键"));
        List<String> rows = Screens.rows(list);
        assertTrue(rows.toString(), rows.contains("￥6500") && rows.contains("基本乐理教程"));
        assertFalse(rows.toString(), rows.contains("钢琴防尘罩")); // 11th newest: page 2

        // an item's picture opens its detail
        View row = list.getAdapter().getView(1, null, list);
        row.findViewById(R.id.item_image).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(MarketDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3001", detail.getStringExtra("market_detail_id"));

        // the recommends: item -> detail, list -> topic list, h5 -> market web view
        GridView grid = (GridView) market.getView().findViewById(R.id.weiquan_gridview);
        // Four recommends. Positions 1 to 3 each test a different jump: a topic list with navid
        // 501, an h5 page, and item 3005.
        assertEquals(4, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        Intent topic = shadowOf(main).getNextStartedActivity();
        assertEquals(MarketListActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("501", topic.getStringExtra("market_list_navid"));
        assertEquals("market_type_topic", topic.getStringExtra("market_list_type"));
        grid.performItemClick(null, 2, 2);
        Intent h5 = shadowOf(main).getNextStartedActivity();
        assertEquals(MarketViewActivity.class.getName(), h5.getComponent().getClassName());
        assertEquals("http://server.example/market/h5/guide", h5.getStringExtra("uri"));
        grid.performItemClick(null, 3, 3);
        assertEquals("3005", shadowOf(main).getNextStartedActivity().getStringExtra("market_detail_id"));

        // a new item shows after a pull to refresh, first in the list
        JsonObject item = store.find("market_items", "id", "3008").deepCopy();
        item.addProperty("id", "3099");
        item.addProperty("title", "二手架子鼓");
        item.addProperty("add_time", "2025-01-01 10:00:00");
        store.table("market_items").add(item);
        Taps.pull(pull);
        Backend.await(() -> Screens.rows(list).contains("二手架子鼓"));
        rows = Screens.rows(list);
        // Exactly ten rows start with ￥ after the pull, so the refresh brought in the new item
        // without growing the first page past ten.
        assertEquals(rows.toString(), 10, rows.stream().filter(t -> t.startsWith("￥")).count());
    }
}
