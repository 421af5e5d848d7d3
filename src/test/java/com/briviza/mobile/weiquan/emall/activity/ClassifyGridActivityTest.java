/*
 * Drives the category grid that a goods_nav jump for 701 opens, against the in-memory store, and
 * checks how its GetGlist requests page, filter, reset and refresh. The one test runs its steps in
 * a fixed order: first page, load more, the drawer's type, the reset, then pull to refresh. Each
 * step reads the newest recorded GetGlist request through last. The store, the grid and the drawer
 * carry over between steps, so each expected count depends on what the step before it left.
 */
package com.briviza.mobile.weiquan.emall.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.Screens;
import com.briviza.mobile.weiquan.emall.Shop;
import com.briviza.mobile.weiquan.util.IntentLauncher;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import server.Request;
import server.Store;

import static org.junit.Assert.assertEquals;

/** Category grid (jump goods_nav): GetGlist pages, the drawer's sub-type filter and its reset, refresh. */
@RunWith(RobolectricTestRunner.class)
public class ClassifyGridActivityTest {

    /**
     * Returns the newest GetGlist request the store recorded. It fails if none was sent, so it is
     * only called after a load has been awaited.
     */
    private static Request last(Store store) {
        List<Request> sent = store.requests("GetGlist");
        return sent.get(sent.size() - 1);
    }

    /** Scrolls the grid from its top to its end, as a user's fling does. */
    private static void scrollToEnd(Activity screen, RecyclerView list) {
        // Going back to position 0 and laying out first means the large scrollBy always starts
        // from the top, so the grid reaches its end wherever an earlier step left it.
        list.scrollToPosition(0);
        Shop.layout(screen, 800);
        list.scrollBy(0, 20000);
    }

    @Test
    public void gridPagesFiltersByTheDrawerAndRefreshes() {
        Store store = Backend.fresh();
        // 乐器 (701) holds 12 goods: 11 guitars (711) and 1 ukulele (712)
        for (int i = 1; i <= 9; i++) {
            // deepCopy keeps every other field of goods 802, so each copy falls in whatever
            // category and type 802 has; only id and title change.
            JsonObject goods = store.find("goods", "id", "802").deepCopy();
            // "87" + i gives the ids 871 to 879, one per pass.
            goods.addProperty("id", "87" + i);
            goods.addProperty("title", "民谣吉他 第" + i + "款");
            store.table("goods").add(goods);
        }
        Activity host = Shop.host();
        IntentLauncher.handleJump(host, Shop.jump("goods_nav", "701"));
        Intent intent = Shop.next(host);
        ClassifyGridActivity screen = Robolectric.buildActivity(ClassifyGridActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) screen.pullRefreshView.getRefreshView();
        // A first page holds 10 of the 12 goods, so a count of 10 shows page 1 arrived and nothing
        // more.
        Backend.await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("乐器", screen.getTitle().toString());
        assertEquals("12款", ((TextView) screen.findViewById(R.id.title_num)).getText().toString());
        ListView drawer = (ListView) screen.findViewById(R.id.right_drawer);
        List<String> types = Screens.rows(drawer);
        // Only the last two rows are checked; the click further down at position 1 relies on 吉他
        // being the drawer's second row.
        assertEquals(Arrays.asList("吉他", "尤克里里"), types.subList(types.size() - 2, types.size()));

        // load more at the end of the grid
        scrollToEnd(screen, list);
        Backend.await(() -> list.getAdapter().getItemCount() == 12);
        // Page 2 brings the remaining two goods: 10 + 2 = 12.
        assertEquals("2", last(store).param("page"));

        // the drawer's 吉他 shows its first page
        View row = drawer.getAdapter().getView(1, null, drawer);
        // performItemClick with position 1 and id 1 fires the drawer's item listener the way a tap
        // on that row would.
        drawer.performItemClick(row, 1, 1);
        Backend.await(() -> "吉他".equals(screen.getTitle().toString()));
        assertEquals("711", last(store).param("type_id"));
        assertEquals("1", last(store).param("page"));
        // The filter replaces the grid instead of appending to it: 11 guitars give a first page of
        // 10, and the scroll below brings the 11th.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("11款", ((TextView) screen.findViewById(R.id.title_num)).getText().toString());
        scrollToEnd(screen, list);
        Backend.await(() -> list.getAdapter().getItemCount() == 11);

        // the drawer's reset goes back to the whole category's first page
        screen.findViewById(R.id.titlebar_con_text).performClick();
        Backend.await(() -> "乐器".equals(screen.getTitle().toString()));
        assertEquals("701", last(store).param("type_id"));
        assertEquals("1", last(store).param("page"));
        assertEquals(10, list.getAdapter().getItemCount());

        // pull to refresh reloads page 1
        scrollToEnd(screen, list);
        Backend.await(() -> list.getAdapter().getItemCount() == 12);
        // The request count is taken before the refresh so the await below needs a new GetGlist
        // request, not just a count that happens to be 10.
        int sent = store.requests("GetGlist").size();
        screen.onRefresh();
        Backend.await(() -> store.requests("GetGlist").size() > sent && list.getAdapter().getItemCount() == 10);
        assertEquals("1", last(store).param("page"));
    }
}
