/*
 * Drives the home tab and the mall index, both built from modules the server returns. The first
 * test checks the module rows, reuse of a section header view, pull to refresh picking up a new
 * post, a hot post's jump, and a module's more list paged ten at a time up to one of its circles.
 * The second adds a picture module to index_modules and checks that its card opens the post its
 * index_type names. The third opens category 888 in FrameActivity and follows a goods cell, the
 * topic entry and the category entry to their screens.
 */
package com.briviza.mobile.weiquan.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.Screens;
import com.briviza.mobile.weiquan.Taps;
import com.briviza.mobile.weiquan.activity.DetailActivity;
import com.briviza.mobile.weiquan.activity.FrameActivity;
import com.briviza.mobile.weiquan.activity.ListHotActivity;
import com.briviza.mobile.weiquan.activity.MainTabsActivity;
import com.briviza.mobile.weiquan.activity.QuanListActivity;
import com.briviza.mobile.weiquan.adapter.SectionAdapter;
import com.briviza.mobile.weiquan.emall.activity.ClassifyGridActivity;
import com.briviza.mobile.weiquan.emall.activity.DetailsFragmentActivity;
import com.briviza.mobile.weiquan.emall.activity.SpecialMaterialActivity;
import com.briviza.mobile.weiquan.util.IntentLauncher;
import com.briviza.mobile.weiquan.widget.PullToRefreshListView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home tab (IndexFragment): pull to refresh, a module's "more" list, a row's jump; the mall tab (cid 888): goods, topic, category. */
@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {

    @Test
    public void pullReloadsMoreListsTheModuleInPagesAndRowsOpenTheirTargets() {
        Store store = Backend.fresh();
        MainTabsActivity main = Robolectric.buildActivity(MainTabsActivity.class,
                IntentLauncher.buildMainIntent(RuntimeEnvironment.getApplication())).setup().get();
        PullToRefreshListView refresh = (PullToRefreshListView) main.findViewById(R.id.weiquan_listview);
        final ListView list = refresh.getRefreshableView();
        // The last module's row appearing marks the modules as loaded.
        Backend.await(() -> Screens.rows(list).contains("最新帖子"));
        List<String> modules = Screens.rows(list);
        assertTrue(modules.toString(), modules.contains("每日任务") && modules.contains("绑定手机") && modules.contains("圈主推荐"));
        // the first module's header shows its title and 更多, also when its row is bound again
        ListView hots = (ListView) Taps.row(list, "今日热点").findViewById(R.id.weiquan_listview);
        // getView runs twice, the second time with the first result passed back as convertView, so
        // the check covers a reused header.
        View header = hots.getAdapter().getView(0, hots.getAdapter().getView(0, null, hots), hots);
        assertEquals(Arrays.asList("今日热点", "更多"), Screens.texts(header));
        // bound again for a section without a title, it is a bare divider: no grey title background or padding
        ((SectionAdapter) hots.getAdapter()).setSectionHeader(true, "");
        // Rebinding the same header view: a reused view must lose the background and padding it
        // had as a titled header.
        View divider = hots.getAdapter().getView(0, header, hots);
        assertTrue(divider.getBackground() == null && divider.getPaddingTop() == 0);

        // a post written meanwhile shows after a pull
        JsonObject say = store.find("says", "id", "5002").deepCopy();
        say.addProperty("id", "5100");
        say.addProperty("title", "刚发的新帖");
        // Unix seconds, the same unit as seeded times such as 1718200000 further down.
        say.addProperty("add_time", String.valueOf(System.currentTimeMillis() / 1000));
        store.table("says").add(say);
        // Counted before the pull, so the assertion shows it caused exactly one more load.
        int loads = store.requests("GetIndexData").size();
        Taps.pull(refresh);
        Backend.await(() -> Screens.rows(list).contains("刚发的新帖"));
        assertEquals(loads + 1, store.requests("GetIndexData").size());

        // a row of "热门帖子" opens the post its jump names
        ListView hotSays = (ListView) Taps.row(list, "热门帖子").findViewById(R.id.weiquan_listview);
        // Position 0 of these inner lists is the section header, as the getView check above shows,
        // so position 1 is the first post.
        hotSays.performItemClick(hotSays.getChildAt(1), 1, hotSays.getItemIdAtPosition(1));
        Intent detail = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // Any 50xx id or the new 5100 passes, since the test does not fix which post comes first.
        assertTrue(detail.getStringExtra("sayId").matches("50\\d\\d|5100"));

        // "更多" of "推荐圈子" opens its list, 10 a page
        for (int i = 1; i <= 8; i++) {
            JsonObject quan = store.find("quans", "quan_id", "105").deepCopy();
            quan.addProperty("quan_id", String.valueOf(200 + i));
            quan.addProperty("quan_name", "新圈子" + i);
            store.table("quans").add(quan);
        }
        Taps.row(list, "推荐圈子").findViewById(R.id.item_more).performClick();
        Intent more = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ListHotActivity.class.getName(), more.getComponent().getClassName());
        ListHotActivity hot = Robolectric.buildActivity(ListHotActivity.class, more).setup().get();
        final ListView hotList = ((PullToRefreshListView) hot.findViewById(R.id.weiquan_listview)).getRefreshableView();
        Backend.await(() -> Screens.rows(hotList).contains("新圈子5"));
        assertEquals("推荐圈子", hot.getTitle().toString());
        assertTrue(!Screens.rows(hotList).contains("新圈子6"));
        // Reaching the end asks for page 2, which must be the page of the last GetIndexMoreData
        // request.
        Taps.scrollToEnd(hotList);
        Backend.await(() -> Screens.rows(hotList).contains("新圈子8"));
        List<String> rows = Screens.rows(hotList);
        assertTrue(rows.toString(), rows.contains("钢琴圈") && rows.contains("新圈子6"));
        List<server.Request> pages = store.requests("GetIndexMoreData");
        assertEquals("2", pages.get(pages.size() - 1).param("page"));

        // a circle there opens the circle
        Taps.click(Taps.row(hotList, "吉他圈"), "吉他圈");
        Intent circle = Shadows.shadowOf(hot).getNextStartedActivity();
        assertEquals(QuanListActivity.class.getName(), circle.getComponent().getClassName());
        // 102 is that circle's id in the seeded data.
        assertEquals("102", circle.getStringExtra("quanId"));
    }

    @Test
    public void aPictureCardOpensItsPostByItsIndexType() {
        Store store = Backend.fresh();
        JsonObject card = new JsonObject();
        card.addProperty("id", "5003");
        card.addProperty("index_type", "say");
        card.addProperty("title", "吉他和弦C大调指法图");
        card.addProperty("nick_name", "小提琴手");
        card.addProperty("add_time", "1718200000");
        card.addProperty("comment_count", "0");
        // A picture module built by hand with cid 0, which the home tab shows; its one card names
        // the post by id, routed by index_type.
        JsonObject module = new JsonObject();
        module.addProperty("module_id", "20");
        module.addProperty("cid", "0");
        module.addProperty("type", "say_more3_img");
        module.addProperty("title", "多图帖子");
        JsonArray data = new JsonArray();
        data.add(card);
        module.add("data", data);
        store.table("index_modules").add(module);

        MainTabsActivity main = Robolectric.buildActivity(MainTabsActivity.class,
                IntentLauncher.buildMainIntent(RuntimeEnvironment.getApplication())).setup().get();
        final ListView list = ((PullToRefreshListView) main.findViewById(R.id.weiquan_listview)).getRefreshableView();
        Backend.await(() -> Screens.rows(list).contains("多图帖子"));
        Taps.click(Taps.row(list, "多图帖子"), "吉他和弦C大调指法图");
        Intent detail = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5003", detail.getStringExtra("sayId"));
    }

    @Test
    public void mallTabIsTheIndexOfCategory888() {
        Backend.fresh();
        MainTabsActivity main = Robolectric.buildActivity(MainTabsActivity.class,
                IntentLauncher.buildMainIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The intent is only recorded, so the mall is built from it as a FrameActivity.
        IntentLauncher.openCategory(main, 888);
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        FrameActivity mall = Robolectric.buildActivity(FrameActivity.class, intent).setup().get();
        final ListView list = ((PullToRefreshListView) mall.findViewById(R.id.weiquan_listview)).getRefreshableView();
        Backend.await(() -> Screens.rows(list).contains("桶型民谣吉他 40寸"));
        List<String> rows = Screens.rows(list);
        assertTrue(rows.toString(), rows.contains("新手乐器推荐") && rows.contains("尤克里里 23寸") && rows.contains("￥299.00"));
        // The mall's title is found anywhere in the window's views.
        assertTrue(Screens.texts(mall.getWindow().getDecorView()).contains("商城"));

        // a tap on a goods cell opens the goods it shows
        Taps.click(Taps.row(list, "推荐商品"), "尤克里里 23寸");
        Intent goods = Shadows.shadowOf(mall).getNextStartedActivity();
        assertEquals(DetailsFragmentActivity.class.getName(), goods.getComponent().getClassName());
        // The goods id travels as detailsId, 803 for this cell.
        assertEquals("803", goods.getStringExtra("detailsId"));
        // the topic and the category entries open their screens, which load
        GridView entries = (GridView) Taps.row(list, "吉他入门季").findViewById(R.id.weiquan_gridview);
        // Item clicks with a null view: position 0 is the topic entry and position 1 the category
        // entry.
        entries.performItemClick(null, 0, 0);
        final SpecialMaterialActivity topic = Robolectric.buildActivity(SpecialMaterialActivity.class,
                Shadows.shadowOf(mall).getNextStartedActivity()).setup().get();
        // Four goods in the topic's grid.
        Backend.await(() -> ((RecyclerView) topic.findViewById(R.id.spical_recycler)).getAdapter().getItemCount() == 4);
        entries.performItemClick(null, 1, 0);
        final ClassifyGridActivity grid = Robolectric.buildActivity(ClassifyGridActivity.class,
                Shadows.shadowOf(mall).getNextStartedActivity()).setup().get();
        // The category's title shows once its data has loaded.
        Backend.await(() -> "乐器".equals(grid.getTitle().toString()));
    }
}
