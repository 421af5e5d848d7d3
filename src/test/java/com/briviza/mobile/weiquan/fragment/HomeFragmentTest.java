/*
 * Tests for the topics tab of MainTabsActivity: the circle categories become tabs of a
 * TabPageIndicator and each one is a PlanetFragment, found by its typeId argument among the
 * HomeFragment's child fragments. The first test adds ten circles to the 学习 category, waits for
 * its first page, scrolls to the end for the second and opens a circle by its row. The second
 * empties the categories, waits for the retry text and checks that clicking it asks GetMquanTag
 * once more.
 */
package com.briviza.mobile.weiquan.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.Screens;
import com.briviza.mobile.weiquan.Taps;
import com.briviza.mobile.weiquan.activity.MainTabsActivity;
import com.briviza.mobile.weiquan.activity.QuanListActivity;
import com.briviza.mobile.weiquan.util.IntentLauncher;
import com.briviza.mobile.weiquan.widget.PullToRefreshListView;
import com.briviza.mobile.weiquan.widget.TabPageIndicator;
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

/** The topics tab (HomeFragment): circle categories as tabs, each a PlanetFragment of its circles. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void categoriesAreTabsListingTheirCirclesAndACircleOpens() {
        Store store = Backend.fresh();
        // Ten copies of circle 104 get ids 201 to 210, names 学习圈1 to 学习圈10, and the group 新开圈子
        // except the tenth, which goes to 更多圈子.
        for (int i = 1; i <= 10; i++) {
            // The copies keep 104's other fields, so they join the same category as 考级交流, the
            // circle with id 104.
            JsonObject quan = store.find("quans", "quan_id", "104").deepCopy();
            quan.addProperty("quan_id", String.valueOf(200 + i));
            quan.addProperty("quan_name", "学习圈" + i);
            quan.addProperty("group_name", i < 10 ? "新开圈子" : "更多圈子");
            store.table("quans").add(quan);
        }
        MainTabsActivity main = Robolectric.buildActivity(MainTabsActivity.class,
                IntentLauncher.buildMainIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Opens the topics tab by its label in the main tab bar.
        Taps.text(main.findViewById(R.id.weiquan_maintab_view), "话题").performClick();
        final TabPageIndicator tabs = (TabPageIndicator) main.findViewById(R.id.weiquan_tab_widget);
        // The titles must match the three categories exactly, in order, before any tab is clicked.
        Backend.await(() -> Screens.texts(tabs).equals(Arrays.asList("乐器", "学习", "生活")));

        Taps.click(tabs, "学习");
        // Category "2" is the page shown under the 学习 tab.
        final ListView list = planetList(main, "2");
        Backend.await(() -> Screens.rows(list).contains("考级交流"));
        List<String> rows = Screens.rows(list);
        // 钢琴圈 is absent, so only the chosen category's circles are listed.
        assertTrue(rows.toString(), rows.contains("乐理课堂") && !rows.contains("钢琴圈"));
        assertTrue(store.requests("GetQuanList").stream().anyMatch(r -> "2".equals(r.param("tag_id"))));
        // its 12 circles come in two pages, the second appended under its group when scrolled to the end
        assertTrue(rows.toString(), rows.contains("学习圈8") && !rows.contains("学习圈9"));
        Taps.scrollToEnd(list);
        // The second page brings 学习圈9 and 学习圈10.
        Backend.await(() -> Screens.rows(list).contains("学习圈10"));
        rows = Screens.rows(list);
        assertEquals(rows.toString(), "学习圈10", rows.get(rows.size() - 1));
        // 学习圈9 stays with 新开圈子 above the 更多圈子 heading, and 学习圈10 comes last under it.
        assertTrue(rows.toString(), rows.contains("乐理课堂") && rows.indexOf("学习圈9") < rows.indexOf("更多圈子"));

        // Taps.row finds the row holding 考级交流, and the click goes to that text inside it.
        Taps.click(Taps.row(list, "考级交流"), "考级交流");
        Intent circle = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(QuanListActivity.class.getName(), circle.getComponent().getClassName());
        // The circle opens with its id in the quanId extra.
        assertEquals("104", circle.getStringExtra("quanId"));
    }

    @Test
    public void withNoCategoriesTheTabOffersARetry() {
        Store store = Backend.fresh();
        // An empty quan_types table leaves the tab with no categories to show.
        store.table("quan_types").clear();
        MainTabsActivity main = Robolectric.buildActivity(MainTabsActivity.class,
                IntentLauncher.buildMainIntent(RuntimeEnvironment.getApplication())).setup().get();
        Taps.text(main.findViewById(R.id.weiquan_maintab_view), "话题").performClick();
        HomeFragment topics = null;
        // The last HomeFragment among the activity's fragments is the topics tab.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof HomeFragment) topics = (HomeFragment) tab;
        }
        final View page = topics.getView();
        // The tab shows its retry text once loading has failed.
        Backend.await(() -> Taps.text(page, "加载失败，点击重试") != null);

        // The count before the click, so the retry shows up as exactly one more GetMquanTag
        // request.
        int asked = store.requests("GetMquanTag").size();
        Taps.click(page, "加载失败，点击重试");
        Backend.await(() -> store.requests("GetMquanTag").size() == asked + 1);
    }

    /** The list of the topics tab's page for the category. */
    private static ListView planetList(MainTabsActivity main, String typeId) {
        // Each category page is a child fragment of HomeFragment, told apart by its typeId
        // argument.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof HomeFragment) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (page instanceof PlanetFragment && typeId.equals(page.getArguments().getString("typeId"))) {
                        return ((PullToRefreshListView) page.getView().findViewById(R.id.weiquan_listview)).getRefreshableView();
                    }
                }
            }
        }
        // No matching page fails the test with the category's id.
        throw new AssertionError("no page for category " + typeId);
    }
}
