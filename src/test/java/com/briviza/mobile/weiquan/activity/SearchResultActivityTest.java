/*
 * Checks SearchResultActivity for one word. One list mixes a circles section and a posts section,
 * each with a header and a footer row whose more text opens SearchMoreActivity for that kind, and
 * the screen reports the search with an sg_click request. addMatches grows the Store so both kinds
 * exceed one page and is shared with SearchMoreActivityTest. Rows are located by the type of item
 * the adapter returns rather than fixed indices, since headers and footers sit between the items.
 * The second test types in the title search field, picks a suggestion, and expects a new search
 * and a second report.
 */
package com.briviza.mobile.weiquan.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.Screens;
import com.briviza.mobile.weiquan.bean.QuanItemModel;
import com.briviza.mobile.weiquan.bean.QuanModel;
import com.briviza.mobile.weiquan.util.IntentLauncher;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.util.List;

import server.Request;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search results: matching circles and posts, each opening its screen, "more" per kind, and sg_click. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

    /** Ten more posts and circles with the word, so each kind has a second page. */
    static void addMatches(Store store) {
        // Each copy clones an existing row so it keeps every field, then gets a fresh id from the
        // Store and a title or name containing the word.
        for (int i = 1; i <= 10; i++) {
            JsonObject say = store.find("says", "id", "5002").deepCopy();
            say.addProperty("id", store.nextId());
            say.addProperty("title", "钢琴练习曲第" + i + "首");
            // Times count down with i: i = 1 gives 1709999999 and i = 10 gives 1709999990, so the
            // copies keep the order of i when sorted newest first.
            say.addProperty("add_time", String.valueOf(1710000000 - i));
            store.table("says").add(say);
            JsonObject quan = store.find("quans", "quan_id", "101").deepCopy();
            quan.addProperty("quan_id", store.nextId());
            quan.addProperty("quan_name", "钢琴圈" + i);
            store.table("quans").add(quan);
        }
    }

    private static SearchResultActivity openResults(String word) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentLauncher.openSearchResult(host, word);
        return Robolectric.buildActivity(SearchResultActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /**
     * Returns the index of the nth row, counting from 0, whose item is of the given type; nth-- ==
     * 0 compares before decrementing, so nth 0 picks the first match and nth 1 the second.
     */
    private static int position(ListView list, Class<?> type, int nth) {
        for (int i = 0; i < list.getCount(); i++) {
            if (type.isInstance(list.getItemAtPosition(i)) && nth-- == 0) return i;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Clicks the "more" text of the nth footer row. */
    private static Intent clickMore(SearchResultActivity results, ListView list, int nth) {
        // A footer row is recognised by having both a text1 view and an item_divide view.
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            View more = row.findViewById(android.R.id.text1);
            if (more != null && row.findViewById(R.id.item_divide) != null && nth-- == 0) {
                // The more text must be visible, so the click is one a user could make.
                assertEquals(View.VISIBLE, more.getVisibility());
                more.performClick();
                return shadowOf(results).getNextStartedActivity();
            }
        }
        throw new AssertionError("no footer");
    }

    @Test
    public void showsCirclesAndPostsThatOpenAndMoreOfEach() {
        Store store = Backend.fresh();
        addMatches(store);
        SearchResultActivity results = openResults("钢琴");
        final ListView list = (ListView) results.findViewById(R.id.weiquan_listview);
        // Results arrive asynchronously, so both the adapter and its first rows are awaited.
        Backend.await(() -> list.getAdapter() != null && list.getCount() > 0);

        List<String> rows = Screens.rows(list);
        assertEquals("相关圈子", rows.get(0));
        assertTrue(rows.toString(), rows.contains("钢琴圈") && rows.contains("相关文章")
                && rows.contains("钢琴入门第一课：坐姿与手型") && rows.contains("钢琴十级考试经验分享"));
        // 11 circles and 12 posts found: the word is reported with that count.
        Backend.await(() -> !store.requests("sg_click").isEmpty());
        Request click = store.requests("sg_click").get(0);
        assertEquals("钢琴", click.param("word"));
        // 23 is 11 + 12, the matches of both kinds together.
        assertEquals("23", click.param("match"));

        // The first circle row must be the original circle 101, not one of the added copies.
        list.performItemClick(null, position(list, QuanModel.class, 0), 0);
        Intent quan = shadowOf(results).getNextStartedActivity();
        assertEquals(QuanListActivity.class.getName(), quan.getComponent().getClassName());
        assertEquals("101", quan.getStringExtra("quanId"));

        int post = position(list, QuanItemModel.class, 0);
        list.performItemClick(null, post, post);
        Intent detail = shadowOf(results).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The sayId extra must equal the id of the clicked post item itself.
        assertEquals(((QuanItemModel) list.getItemAtPosition(post)).getId(), detail.getStringExtra("sayId"));

        // Footers follow the section order: footer 0 belongs to circles and sends stp 2, footer 1
        // to posts and sends stp 1.
        Intent moreCircles = clickMore(results, list, 0);
        assertEquals(SearchMoreActivity.class.getName(), moreCircles.getComponent().getClassName());
        assertEquals("钢琴", moreCircles.getStringExtra("word"));
        assertEquals("2", moreCircles.getStringExtra("stp"));
        Intent morePosts = clickMore(results, list, 1);
        assertEquals("钢琴", morePosts.getStringExtra("word"));
        assertEquals("1", morePosts.getStringExtra("stp"));
    }

    @Test
    public void pickingASuggestionSearchesItAndReportsIt() {
        Store store = Backend.fresh();
        SearchResultActivity results = openResults("钢琴");
        final ListView list = (ListView) results.findViewById(R.id.weiquan_listview);
        Backend.await(() -> list.getAdapter() != null && list.getCount() > 0);
        final AutoCompleteTextView input = (AutoCompleteTextView) results.findViewById(R.id.weiquan_titlebar_searchview);

        final int[] changes = new int[1];
        input.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        // setText starts the first suggestion fetch; the observer then sees its reply.
        input.setText("吉");
        Backend.await(() -> changes[0] > 0);
        // The suggestions for the key just typed show.
        Backend.await(() -> input.getAdapter().getCount() == 1);
        input.append("他和");
        // After appending, one suggestion matches the whole text.
        Backend.await(() -> input.getAdapter().getCount() == 1);
        input.showDropDown();
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(0);

        // Two sg_click reports are expected: one for the opening search and one for the picked
        // word, which the second Search request also uses as key_word.
        Backend.await(() -> store.requests("sg_click").size() == 2);
        assertEquals("吉他和弦", store.requests("sg_click").get(1).param("word"));
        assertEquals("吉他和弦", store.requests("Search").get(1).param("key_word"));
        assertTrue(Screens.rows(list).contains("吉他和弦C大调指法图"));
    }
}
