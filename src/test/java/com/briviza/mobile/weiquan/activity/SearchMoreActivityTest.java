package com.briviza.mobile.weiquan.activity;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.Screens;
import com.briviza.mobile.weiquan.util.IntentLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;

import server.Request;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** More results of one kind: the posts with the word, page after page. */
@RunWith(RobolectricTestRunner.class)
public class SearchMoreActivityTest {

    @Test
    public void pagesThroughThePosts() throws IOException {
        Store store = Backend.fresh();
        SearchResultActivityTest.addMatches(store);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentLauncher.openSearchMore(host, "钢琴", "1");
        SearchMoreActivity more = Robolectric.buildActivity(SearchMoreActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        final ListView list = MessageActivityTest.list(more);
        // Ten posts and the loading footer.
        Backend.await(() -> list.getCount() == 11);
        assertEquals("钢琴", more.getTitle().toString());

        // Scrolled to the last post, the list stops with the loading row in sight.
        list.setSelection(list.getCount() - 2);
        shadowOf(more.getMainLooper()).idle();
        list.scrollListBy(list.getHeight());
        // the next page does not arrive (no connection): the next scroll to the end asks for it again
        final View loading = more.findViewById(R.id.weiquan_loading_view);
        Backend.offline(() -> {
            more.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            assertEquals(View.VISIBLE, loading.getVisibility());
            Backend.await(() -> loading.getVisibility() == View.GONE);
        });
        list.scrollListBy(list.getHeight());
        more.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Backend.await(() -> list.getCount() == 13);
        List<Request> searches = store.requests("Search");
        assertEquals("1", searches.get(1).param("stp"));
        assertEquals("2", searches.get(1).param("page"));
        List<String> rows = Screens.rows(list);
        assertTrue(rows.toString(), rows.contains("钢琴入门第一课：坐姿与手型") && rows.contains("钢琴练习曲第10首"));
    }
}
