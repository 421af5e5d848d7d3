/*
 * Checks the liked-goods grid: likes for goods 803 and 805 are seeded for the logged-in user
 * 10001, the screen is built from the intent Navigator.openCollect starts, and once the grid holds
 * both items their texts must include both titles.
 */
package com.briviza.mobile.weiquan.emall.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.Screens;
import com.briviza.mobile.weiquan.Taps;
import com.briviza.mobile.weiquan.emall.Shop;
import com.briviza.mobile.weiquan.emall.util.Navigator;
import com.briviza.mobile.weiquan.emall.widget.pullrecyclerview.PullRefreshRecyclerView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.Store;

import static org.junit.Assert.assertTrue;

/** My liked goods (no caller; started by its intent): GetGlistByUserLike. */
@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {

    @Test
    public void likedGoodsAreListed() {
        Store store = Backend.fresh();
        Taps.login(store, "10001");
        // Each like row links user_id 10001 to one g_id; these two are the only rows the test adds
        // to goods_likes.
        for (String id : new String[] {"803", "805"}) {
            JsonObject like = new JsonObject();
            like.addProperty("user_id", "10001");
            like.addProperty("g_id", id);
            store.table("goods_likes").add(like);
        }
        Activity host = Shop.host();
        Navigator.openCollect(host);
        CollectActivity screen = Robolectric.buildActivity(CollectActivity.class, Shop.next(host)).setup().get();
        final RecyclerView grid = (RecyclerView) ((PullRefreshRecyclerView) screen.findViewById(R.id.collect_recyclerview)).getRefreshView();
        // The item count is awaited before layout, so rows exist for both loaded goods when their
        // texts are gathered.
        Backend.await(() -> grid.getAdapter().getItemCount() == 2);
        Shop.layout(screen);
        List<String> texts = Screens.texts(grid);
        // The message prints every text found, which shows what the grid held when a title is
        // missing.
        assertTrue(texts.toString(), texts.contains("尤克里里 23寸") && texts.contains("夹式调音器"));
    }
}
