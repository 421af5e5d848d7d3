/*
 * Checks the my-likes screen. A like of market kind is added to the store, the user logs in, and
 * the screen is opened through IntentLauncher. The rows of the post list are read first, then
 * those of the market list after switching tabs. A row tap must open DetailActivity with the
 * post's id, and the market list must be requested for the logged-in user.
 */
package com.briviza.mobile.weiquan.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.Screens;
import com.briviza.mobile.weiquan.Taps;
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

/** My likes (UserLikeActivity): the liked posts (UserLikeFragment) and the liked market items (UserMarketFragment). */
@RunWith(RobolectricTestRunner.class)
public class UserLikeActivityTest {

    /**
     * Both tabs put their list under the same id inside R.id.container, so this one lookup reads
     * whichever tab is showing.
     */
    private static ListView list(UserLikeActivity likes) {
        return ((PullToRefreshListView) likes.findViewById(R.id.container).findViewById(R.id.weiquan_listview))
                .getRefreshableView();
    }

    @Test
    public void likedPostsThenLikedMarketItems() {
        Store store = Backend.fresh();
        // This like is marked market kind, so it belongs only under the market tab and must not
        // appear among liked posts.
        JsonObject like = new JsonObject();
        like.addProperty("kind", "market");
        like.addProperty("say_id", "3002");
        like.addProperty("user_id", "10001");
        like.addProperty("add_time", "1719000000");
        store.table("say_likes").add(like);
        Taps.login(store, "10001");

        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        IntentLauncher.openUserLike(mine);
        Intent intent = shadowOf(mine).getNextStartedActivity();
        final UserLikeActivity likes = Robolectric.buildActivity(UserLikeActivity.class, intent).setup().get();
        Backend.await(() -> Screens.rows(list(likes)).contains("钢琴十级考试经验分享"));
        List<String> rows = Screens.rows(list(likes));
        assertTrue(rows.toString(), rows.contains("吉他和弦C大调指法图"));
        assertFalse(rows.contains("钢琴入门第一课：坐姿与手型"));

        // A row opens the post.
        ListView posts = list(likes);
        // Item positions include header views, so passing getHeaderViewsCount() selects the first
        // data row.
        posts.performItemClick(null, posts.getHeaderViewsCount(), 0);
        Intent detail = shadowOf(likes).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5007", detail.getStringExtra("sayId"));

        likes.findViewById(R.id.item_market_view).performClick();
        Backend.await(() -> Screens.rows(list(likes)).contains("珠江立式钢琴 二手"));
        assertFalse(Screens.rows(list(likes)).contains("雅马哈入门电钢琴 88键"));
        // The market list is fetched with shiji_like_list, carrying the logged-in user's id.
        assertEquals("10001", store.requests("shiji_like_list").get(0).param("user_id"));
    }
}
