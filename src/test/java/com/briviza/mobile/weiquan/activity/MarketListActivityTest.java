/*
 * Checks the market item list screen against the fake backend. Each test opens the screen through
 * IntentLauncher the way the app does, then waits on Backend.await for rows to load. It then
 * asserts on item titles, the sort bar, paging and the requests the store recorded. The
 * sort-and-page test seeds extra cheap items so that a full first page exists. A query word, a
 * topic type or a shop type each choose a different item set. An empty second page must leave the
 * loaded rows shown.
 */
package com.briviza.mobile.weiquan.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.Taps;
import com.briviza.mobile.weiquan.Screens;
import com.briviza.mobile.weiquan.util.IntentLauncher;
import com.briviza.mobile.weiquan.widget.PullToRefreshListView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The item list: a sub-category's items sorted as chosen and paged; a word, a topic or a shop picks the items. */
@RunWith(RobolectricTestRunner.class)
public class MarketListActivityTest {

    /**
     * Builds a plain host activity and lets IntentLauncher start the list from it. The captured
     * intent then builds MarketListActivity, so the extras are exactly what the launcher puts in.
     * setup() runs create, start and resume, which starts the first load.
     */
    private static MarketListActivity open(String title, String id, String word, String type) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IntentLauncher.openMarketList(from, title, id, word, type);
        return Robolectric.buildActivity(MarketListActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /**
     * The screen's list is wrapped by PullToRefreshListView; rows, adapter and headers live on the
     * inner refreshable ListView.
     */
    private static ListView list(MarketListActivity screen) {
        return ((PullToRefreshListView) screen.findViewById(R.id.weiquan_listview)).getRefreshableView();
    }

    /** The titles the list shows, in order. */
    private static List<String> titles(ListView list, Store store) {
        // Screens.rows yields every text on the list, prices included. Only texts equal to some
        // market_items title are kept, so the result is just the item titles, in display order.
        List<String> titles = new java.util.ArrayList<>();
        for (String text : Screens.rows(list)) {
            if (store.find("market_items", "title", text) != null) titles.add(text);
        }
        return titles;
    }

    @Test
    public void subCategoryItemsAreSortedAndPaged() {
        final Store store = Backend.fresh();
        // Adds nine copies of item 3009 with ids 3051 to 3059 and prices 101 to 109. Being cheaper
        // than the seeded items, they fill the top of a price_asc list. Nine copies plus the
        // seeded items in sub-category 311 exceed one page of ten.
        for (int i = 1; i <= 9; i++) {
            JsonObject item = store.find("market_items", "id", "3009").deepCopy();
            item.addProperty("id", "305" + i);
            item.addProperty("title", "电钢琴琴包" + i);
            item.addProperty("c_price", String.valueOf(100 + i));
            store.table("market_items").add(item);
        }
        MarketListActivity screen = open("电钢琴", "311", "", "market_type_normal");
        final ListView list = list(screen);
        // Loading is asynchronous; the first assertions wait until at least one title has arrived.
        Backend.await(() -> !titles(list, store).isEmpty());
        List<String> titles = titles(list, store);
        // Page one holds ten items: the nine copies first, then the cheapest seeded item at index
        // 9.
        assertEquals(10, titles.size());
        assertEquals(Arrays.asList("电钢琴琴包1", "电钢琴琴包2"), titles.subList(0, 2)); // price_asc
        assertEquals("卡西欧便携电钢琴", titles.get(9));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.market_group).getVisibility());

        // Reaching the end requests page two, which brings exactly one more item, giving eleven in
        // total.
        Taps.scrollToEnd(list);
        Backend.await(() -> titles(list, store).size() == 11);
        assertEquals("雅马哈入门电钢琴 88键", titles(list, store).get(10));

        // The price button flips the order and reloads from page one, so the list drops back to
        // ten rows with the dearest item first. The third recorded request is that reload, with
        // order=price_desc.
        screen.findViewById(R.id.btn_price).performClick();
        Backend.await(() -> titles(list, store).size() == 10);
        assertEquals("雅马哈入门电钢琴 88键", titles(list, store).get(0));
        assertEquals("price_desc", store.requests("shiji_items_imglist").get(2).param("order"));
    }

    @Test
    public void aWordATopicAndAShopChooseTheItems() {
        final Store store = Backend.fresh();
        // The word 考级 narrows sub-category 341 to a single matching item.
        final ListView books = list(open("考级教材", "341", "考级", "market_type_normal"));
        Backend.await(() -> !titles(books, store).isEmpty());
        assertEquals(Arrays.asList("钢琴考级教材 1-10级全套"), titles(books, store));

        MarketListActivity topic = open("市集专题", "501", "", "market_type_topic");
        final ListView topicList = list(topic);
        Backend.await(() -> !titles(topicList, store).isEmpty());
        assertEquals(Arrays.asList("雅马哈入门电钢琴 88键", "单板民谣吉他 41寸", "手工小提琴 4/4"), titles(topicList, store));
        // A topic list hides the market_group sort bar.
        assertEquals(View.GONE, topic.findViewById(R.id.market_group).getVisibility());

        // market_type_all with id 402 lists the items of that shop rather than of a sub-category.
        final ListView shop = list(open("二手乐器站", "402", "", "market_type_all"));
        Backend.await(() -> !titles(shop, store).isEmpty());
        assertEquals(Arrays.asList("基本乐理教程", "尤克里里 23寸", "单板民谣吉他 41寸", "入门电吉他套装"), titles(shop, store));
    }

    @Test
    public void anEmptyLastPageKeepsTheItemsShown() {
        final Store store = Backend.fresh();
        MarketListActivity screen = open("电钢琴", "311", "", "market_type_normal");
        final ListView list = list(screen);
        // Without seeded copies, sub-category 311 has only two items, so page one is already the
        // last.
        Backend.await(() -> titles(list, store).size() == 2);

        Taps.scrollToEnd(list);
        // The loading footer is the adapter's last position; its view is rendered directly to
        // watch it hide once page two returns.
        final View loading = list.getAdapter().getView(list.getCount() - 1, null, list).findViewById(R.id.weiquan_loading_view);
        Backend.await(() -> loading.getVisibility() == View.GONE);
        // The second request asked for page 2 and came back empty. Neither the empty view nor the
        // loss of the two rows may follow from it.
        assertEquals("2", store.requests("shiji_items_imglist").get(1).param("page"));
        assertEquals(View.GONE, screen.findViewById(R.id.weiquan_empty_view).getVisibility());
        assertEquals(2, titles(list, store).size());
    }
}
