/*
 * Tests for the discover page, opened as its own FrameActivity from the intent
 * IntentLauncher.openDiscover starts on a bare host. Each test waits until the pull-to-refresh
 * list holds more than its header row; row 0 is the points header, rows 1 and 2 are module
 * sections whose grids are rebuilt with the adapter's getView and clicked. Every click is checked
 * by taking the next started intent from the frame's shadow, which removes it, so the asserts must
 * follow the clicks in order. One test is logged in and covers the daily points, section titles
 * and jumps; the other is logged out and covers the login gate.
 */
package com.briviza.mobile.weiquan.find;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.Screens;
import com.briviza.mobile.weiquan.Taps;
import com.briviza.mobile.weiquan.activity.LoginActivity;
import com.briviza.mobile.weiquan.activity.FrameActivity;
import com.briviza.mobile.weiquan.activity.WebViewActivity;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.util.IntentLauncher;
import com.briviza.mobile.weiquan.widget.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The discover page (the find tab's fragment): the points header, the module sections, a module's jump, login first when logged out. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverFragmentTest {

    /** The discover page as handleJump "find" opens it (its own screen), once the modules have arrived. */
    private ListView openDiscover(FrameActivity frame) {
        // The refreshable view is the inner ListView, whose adapter counts the header row as row
        // 0.
        final ListView list = ((PullToRefreshListView) frame.findViewById(R.id.weiquan_listview)).getRefreshableView();
        // More than one row means at least one section has arrived after the header.
        Backend.await(() -> list.getAdapter().getCount() > 1);
        return list;
    }

    private static FrameActivity frame() {
        // The bare activity only launches; its shadow records the intent openDiscover starts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentLauncher.openDiscover(host);
        // getNextStartedActivity takes the intent off the host's queue.
        return Robolectric.buildActivity(FrameActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private static GridView grid(ListView list, int row) {
        // With a null convertView the adapter builds a new row, so each call yields a fresh grid
        // for that section.
        return (GridView) list.getAdapter().getView(row, null, list).findViewById(R.id.weiquan_gridview);
    }

    @Test
    public void showsPointsAndSectionsAndModulesOpenWhatTheirTypeNames() {
        Store store = Backend.fresh();
        Taps.login(store, "10001");
        FrameActivity main = frame();
        ListView list = openDiscover(main);

        View header = list.getAdapter().getView(0, null, list);
        // the visit does the daily task 逛逛发现 (+5), once a day
        assertEquals("我的积分：325分", ((TextView) header.findViewById(R.id.discover_score)).getText().toString());
        assertEquals("今日已获得5积分", ((TextView) header.findViewById(R.id.discover_description)).getText().toString());
        // A second visit on a new frame still shows 325, so the +5 was not awarded twice.
        ListView again = openDiscover(frame());
        assertEquals("我的积分：325分", ((TextView) again.getAdapter().getView(0, null, again).findViewById(R.id.discover_score)).getText().toString());
        // The rows hold both section titles and module names, so one containsAll covers all three
        // sections.
        List<String> rows = Screens.rows(list);
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("充值中心", "赚积分", "话费充值", "Q币充值",
                "积分提现", "精彩推荐", "乐器商城", "音乐活动")));

        // Row 1 is the recharge section; its module at position 1 opens the QQ top-up.
        GridView recharge = grid(list, 1);
        recharge.performItemClick(null, 1, 0);
        assertEquals(DiscoverQQActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Row 2 holds the more section; its module at position 1 opens a web page with the uri
        // extra checked below.
        GridView more = grid(list, 2);
        more.performItemClick(null, 1, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://server.example/h5/event", next.getStringExtra("uri"));
        // the section's right text opens its RightType: task
        list.getAdapter().getView(1, null, list).findViewById(R.id.item_more).performClick();
        assertEquals("task", shadowOf(main).getNextStartedActivity().getStringExtra("push_key"));
        // the header opens the points history
        header.findViewById(R.id.discover_score).performClick();
        assertEquals(DiscoverScoreActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aModuleThatNeedsLoginOpensLoginWhenLoggedOut() {
        Backend.fresh();
        // Clearing the user logs the app out before the frame opens.
        AppContext.getInstance().setUser(null);
        FrameActivity main = frame();
        ListView list = openDiscover(main);

        // Position 0 in the recharge section needs login, so a logged-out tap opens LoginActivity.
        grid(list, 1).performItemClick(null, 0, 0);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // one that needs none opens at once: 乐器商城 goes to the mall
        grid(list, 2).performItemClick(null, 0, 0);
        assertEquals("mall", shadowOf(main).getNextStartedActivity().getStringExtra("push_key"));
    }
}
