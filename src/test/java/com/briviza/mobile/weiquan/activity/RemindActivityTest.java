/*
 * Logs user 10001 in against a fresh Store and opens RemindActivity through IntentLauncher. It
 * checks that the list shows the reply notices and the names of the users behind them, then that
 * clicking one reply notice starts DetailActivity for its post. The list fills asynchronously, so
 * rows are read only after the adapter holds more than one row.
 */
package com.briviza.mobile.weiquan.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.Screens;
import com.briviza.mobile.weiquan.Taps;
import com.briviza.mobile.weiquan.util.IntentLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Notices: the likes and replies on the user's posts; a notice opens its post. */
@RunWith(RobolectricTestRunner.class)
public class RemindActivityTest {

    @Test
    public void listsNoticesAndOpensThePost() {
        Store store = Backend.fresh();
        Taps.login(store, "10001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentLauncher.openRemind(host);
        RemindActivity remind = Robolectric.buildActivity(RemindActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        final ListView list = MessageActivityTest.list(remind);
        Backend.await(() -> list.getAdapter().getCount() > 1);

        List<String> rows = Screens.rows(list);
        assertTrue(rows.toString(), rows.contains("回复我 : 七和弦是在三和弦上再叠一个三度。"));
        assertTrue(rows.toString(), rows.contains("回复我 : 手腕也要放松，不要塌。"));
        assertTrue(rows.toString(), rows.contains("小提琴手") && rows.contains("乐理老师"));

        // Each row view is rebuilt from the adapter to find the position of the chosen reply;
        // performItemClick with a null view still passes that position to the list's click
        // listener.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (Screens.texts(list.getAdapter().getView(i, null, list)).contains("回复我 : 七和弦是在三和弦上再叠一个三度。")) {
                list.performItemClick(null, i, i);
            }
        }
        Intent detail = shadowOf(remind).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The notice must carry its post's id as the sayId extra.
        assertEquals("5006", detail.getStringExtra("sayId"));
    }
}
