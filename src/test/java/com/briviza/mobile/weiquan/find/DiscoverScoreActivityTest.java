/*
 * One test of the points history: twelve points changes are seeded for user 10001, the screen is
 * opened through DiscoverNavigator.openScore, and the first integralList page of ten rows is
 * checked. The list is then laid out tall enough to show its last row and the activity's scroll
 * callback is called with the idle state, which loads page 2. Row counts always subtract the
 * list's header views.
 */
package com.briviza.mobile.weiquan.find;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.Screens;
import com.briviza.mobile.weiquan.Taps;
import com.briviza.mobile.weiquan.find.api.DiscoverNavigator;
import com.briviza.mobile.weiquan.widget.PullToRefreshListView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The points history: integralList page by page, the next page when the list stops at its last row. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverScoreActivityTest {

    @Test
    public void listsThePointsChangesPageByPage() {
        Store store = Backend.fresh();
        // The add_time day is 10 + i, so a higher i is a later entry.
        for (int i = 1; i <= 12; i++) {
            JsonObject log = new JsonObject();
            log.addProperty("user_id", "10001");
            log.addProperty("integral", "1");
            log.addProperty("text", "每日签到" + i);
            log.addProperty("add_time", "2024-12-" + (10 + i) + " 08:00:00");
            store.table("score_logs").add(log);
        }
        Taps.login(store, "10001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DiscoverNavigator.openScore(host);
        DiscoverScoreActivity screen = Robolectric.buildActivity(DiscoverScoreActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        final ListView list = ((PullToRefreshListView) screen.findViewById(R.id.weiquan_listview)).getRefreshableView();
        // The adapter counts header views as rows, so every count below subtracts them.
        final int headers = list.getHeaderViewsCount();
        // Ten is the first page size.
        Backend.await(() -> list.getAdapter().getCount() - headers == 10);
        // Each entry gives three texts, points, time and text, so index 0 is the points and index
        // 2 the text of the first row, the newest seeded entry.
        List<String> rows = Screens.rows(list);
        // a row: points, time, text
        assertEquals("+1", rows.get(0));
        assertEquals("每日签到12", rows.get(2));

        // the list stops at its last row: page 2 is appended
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        // Nothing really scrolls here, so the activity's own scroll callback is called directly
        // with the idle state.
        screen.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // 16 rows means six more arrived on page 2, so the store already held four entries for
        // this user besides the twelve seeded.
        Backend.await(() -> list.getAdapter().getCount() - headers == 16);
        rows = Screens.rows(list);
        // Two texts before an entry's text is that entry's points.
        assertEquals("-50", rows.get(rows.indexOf("话费充值") - 2));
        assertEquals("绑定手机", rows.get(rows.size() - 1));
        // Index 1 is the second integralList request, the one the idle scroll caused.
        assertEquals("2", store.requests("integralList").get(1).param("page"));
    }
}
