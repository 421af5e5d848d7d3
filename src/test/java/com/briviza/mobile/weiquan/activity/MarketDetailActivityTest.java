/*
 * Exercises MarketDetailActivity, always opened through IntentLauncher.openMarketDetail from a
 * built activity and rebuilt from the recorded intent. A missing id must show the retry error. A
 * full item must show its fields, seeded comments, recommendations and shop link, and its like,
 * share and buy must work. A logged-out like must ask for a login and then count only once. The
 * buy web page must hand a TAOBAO link to the app when installed and otherwise to a plain view
 * intent. Tests that log a user in set AppContext's user back to null at the end, so the next test
 * does not start logged in.
 */
package com.briviza.mobile.weiquan.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.Screens;
import com.briviza.mobile.weiquan.Taps;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.util.IntentLauncher;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An item's detail: what it shows, its comments with "more", like, share and buy; a Taobao page goes to the Taobao app. */
@RunWith(RobolectricTestRunner.class)
public class MarketDetailActivityTest {

    @Test
    public void aMissingItemShowsTheRetryError() {
        Backend.fresh();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IntentLauncher.openMarketDetail(from, "3999");
        final MarketDetailActivity detail = Robolectric.buildActivity(MarketDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        final View error = detail.findViewById(R.id.viewError);
        // The error view appears only after the failed load is handled, so it is polled; the item
        // layout must stay hidden.
        Backend.await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.item_layout).getVisibility());
    }

    @Test
    public void detailShowsTheItemAndItsCommentsLikeShareAndBuyWork() {
        Store store = Backend.fresh();
        // Seeds five comments on item 3001 from user 10001, ids 761 to 765, whose add_time differs
        // only in the day, so comment 5 is the newest. The first page shows 5 and 3 but not 2, and
        // 1 appears only after "more".
        for (int i = 1; i <= 5; i++) {
            JsonObject comment = new JsonObject();
            comment.addProperty("id", "76" + i);
            comment.addProperty("kind", "market");
            comment.addProperty("say_id", "3001");
            comment.addProperty("user_id", "10001");
            comment.addProperty("pid", "0");
            comment.addProperty("text", "请问还在吗" + i);
            comment.addProperty("add_time", "2024-12-1" + i + " 09:00:00");
            store.table("say_comments").add(comment);
        }
        // User 10002 is logged in, so the like and share below are sent as that user and the like
        // row is counted for 10002.
        Taps.login(store, "10002");
        MainTabsActivity main = Robolectric.buildActivity(MainTabsActivity.class).setup().get();
        IntentLauncher.openMarketDetail(main, "3001");
        final MarketDetailActivity detail = Robolectric.buildActivity(MarketDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        final View root = detail.findViewById(R.id.item_layout);
        Backend.await(() -> root.getVisibility() == View.VISIBLE);
        List<String> texts = Screens.texts(root);
        // Screens.texts gathers every text under the item layout. "12" here is the like count that
        // becomes "13" after the like below.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("雅马哈入门电钢琴 88键", "￥2800", "原价：3999.0",
                "所在地：上海", "来自：钢琴圈", "琴心琴行", "8件宝贝", "36人关注", "12", "5")));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("请问还在吗5", "请问还在吗3", "查看更多评论")));
        assertFalse(texts.toString(), texts.contains("请问还在吗2"));
        // The image pager has two pages and the indicator is visible.
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.item_pager)).getAdapter().getCount());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.item_indicator).getVisibility());
        RecyclerView recycler = (RecyclerView) detail.findViewById(R.id.item_recyclerview);
        // recommends binds every adapter position itself instead of reading the recycler's child
        // views, so items that are not on screen are included too.
        assertEquals(Arrays.asList("卡西欧便携电钢琴", "￥900", "珠江立式钢琴 二手", "￥6500", "钢琴防尘罩", "￥88"),
                recommends(recycler));
        // Position 1 is the second recommendation, which opens the detail of item 3002.
        recommend(recycler, 1).performClick();
        assertEquals("3002", shadowOf(detail).getNextStartedActivity().getStringExtra("market_detail_id"));
        // The sale view opens MarketListActivity for the shop with nav id 401 and the all-items
        // type.
        detail.findViewById(R.id.item_sale_view).performClick();
        Intent shop = shadowOf(detail).getNextStartedActivity();
        assertEquals(MarketListActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("401", shop.getStringExtra("market_list_navid"));
        assertEquals("market_type_all", shop.getStringExtra("market_list_type"));

        detail.findViewById(R.id.item_more_comment).performClick();
        // "More" loads the remaining comments, and the link is gone once comment 1 is shown.
        Backend.await(() -> Screens.texts(root).contains("请问还在吗1"));
        assertFalse(Screens.texts(root).contains("查看更多评论"));

        final TextView like = (TextView) detail.findViewById(R.id.item_like_num);
        // The like is checked in three places: 12 becomes 13 on screen, like_count becomes 13 in
        // the market_items row, and exactly one say_likes row of kind market links 10002 to 3001.
        like.performClick();
        Backend.await(() -> "13".equals(like.getText().toString()));
        assertEquals("已喜欢", ShadowToast.getTextOfLatestToast());
        assertEquals("13", store.find("market_items", "id", "3001").get("like_count").getAsString());
        assertEquals(1, likedBy(store, "10002", "3001"));

        detail.findViewById(R.id.item_share_sns).performClick();
        // The share is confirmed by the ShareIntegral request the click sends, polled because the
        // request goes out after the click returns.
        Backend.await(() -> !store.requests("ShareIntegral").isEmpty());
        assertEquals("Share_Weixin", store.requests("ShareIntegral").get(0).param("share_type"));

        detail.findViewById(R.id.item_now_buy).performClick();
        Intent buy = shadowOf(detail).getNextStartedActivity();
        assertEquals(MarketViewActivity.class.getName(), buy.getComponent().getClassName());
        // Buy opens MarketViewActivity with the item's buy URL and title as extras.
        assertEquals("http://server.example/market/buy/3001", buy.getStringExtra("uri"));
        assertEquals("雅马哈入门电钢琴 88键", buy.getStringExtra("title"));
        AppContext.getInstance().setUser(null);
    }

    @Test
    public void likeAsksForLoginAndIsSentOnce() {
        final Store store = Backend.fresh();
        // Starts logged out on purpose, so the first like must open LoginActivity instead of
        // sending anything.
        AppContext.getInstance().setUser(null);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IntentLauncher.openMarketDetail(from, "3002");
        final MarketDetailActivity detail = Robolectric.buildActivity(MarketDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        Backend.await(() -> detail.findViewById(R.id.item_layout).getVisibility() == View.VISIBLE);
        final TextView like = (TextView) detail.findViewById(R.id.item_like_num);
        like.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // After login the like count goes from 5 to 6. The second tap raises the second toast but
        // sends no second SetLike, so only one like row exists.
        Taps.login(store, "10001");
        like.performClick();
        Backend.await(() -> "6".equals(like.getText().toString()));
        like.performClick();
        Backend.await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(1, store.requests("SetLike").size());
        assertEquals(1, likedBy(store, "10001", "3002"));
        AppContext.getInstance().setUser(null);
    }

    private static final String TAOBAO = "https://item.taobao.com/item.htm?id=3001";

    /** The buy page of item 3001 with a browser and (when asked) the Taobao app on the device; the page then goes to a Taobao item. */
    private static Intent buyPageGoesToTaobao(boolean taobaoApp) {
        // checkActivities(true) makes startActivity fail for intents that no registered activity
        // resolves. The resolve infos added below therefore decide which intents the page can
        // start.
        shadowOf(RuntimeEnvironment.application).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Browser";
        shadowOf(RuntimeEnvironment.application.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(TAOBAO)), browser);
        // The app entry is registered for the view intent with TAOBAO_APP set, so it resolves only
        // when the page names that component explicitly.
        if (taobaoApp) {
            ResolveInfo app = new ResolveInfo();
            app.activityInfo = new ActivityInfo();
            app.activityInfo.packageName = TAOBAO_APP.getPackageName();
            app.activityInfo.name = TAOBAO_APP.getClassName();
            shadowOf(RuntimeEnvironment.application.getPackageManager())
                    .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(TAOBAO)).setComponent(TAOBAO_APP), app);
        }
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IntentLauncher.openMarketView(from, "雅马哈入门电钢琴 88键", "http://server.example/market/buy/3001");
        MarketViewActivity web = Robolectric.buildActivity(MarketViewActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        WebView webView = (WebView) web.findViewById(R.id.webview);
        assertEquals("http://server.example/market/buy/3001", shadowOf(webView).getLastLoadedUrl());
        // True means the page handled the link itself instead of loading it. It then finishes, and
        // the intent it started is what the caller inspects.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, TAOBAO));
        assertTrue(web.isFinishing());
        return shadowOf(web).getNextStartedActivity();
    }

    /**
     * Read by buyPageGoesToTaobao above; as a static final it is set during class initialisation,
     * before any test runs, so its place in the file does not matter.
     */
    private static final ComponentName TAOBAO_APP = new ComponentName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");

    @Test
    public void aTaobaoItemGoesToTheTaobaoApp() {
        Intent next = buyPageGoesToTaobao(true);
        assertEquals(TAOBAO_APP, next.getComponent());
        assertEquals(TAOBAO, next.getDataString());
    }

    @Test
    public void aTaobaoItemGoesToTheWebWithoutTheTaobaoApp() {
        Intent next = buyPageGoesToTaobao(false);
        // Without the app the page starts a plain ACTION_VIEW of the same URL with no component,
        // which the browser entry resolves.
        assertNull(next.getComponent());
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(TAOBAO, next.getDataString());
    }

    /** The recommend card at the position, as the list binds it. */
    private static View recommend(RecyclerView recycler, int position) {
        RecyclerView.Adapter adapter = recycler.getAdapter();
        // Creates a fresh holder for the position's view type and binds it the way the adapter
        // would for display. The holder is never attached to the recycler.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static List<String> recommends(RecyclerView recycler) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            out.addAll(Screens.texts(recommend(recycler, i)));
        }
        return out;
    }

    private static int likedBy(Store store, String userId, String itemId) {
        int count = 0;
        // Rows without kind are skipped by the has check, since get would return null there and
        // getAsString would throw. user_id and say_id are read only from rows of kind market.
        for (JsonObject like : store.table("say_likes")) {
            if (like.has("kind") && "market".equals(like.get("kind").getAsString()) && userId.equals(like.get("user_id").getAsString())
                    && itemId.equals(like.get("say_id").getAsString())) {
                count++;
            }
        }
        return count;
    }
}
