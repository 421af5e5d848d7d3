/*
 * Exercises the my-circles screen against the fake backend. A user logs in, the screen is opened
 * through the same IntentLauncher entry the mine tab uses, and the list is read once its first
 * page is bound. Swipes are replayed as raw touch events on the SwipeListView to reveal a row's
 * delete button and leave a circle. Extra circles are added to the store to force paging, and the
 * one-key check-in header is tapped both with and without VIP.
 */
package com.briviza.mobile.weiquan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.Screens;
import com.briviza.mobile.weiquan.Taps;
import com.briviza.mobile.weiquan.find.DiscoverVipActivity;
import com.briviza.mobile.weiquan.util.IntentLauncher;
import com.briviza.mobile.weiquan.widget.swipeview.SwipeListView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My circles (UserQuanActivity): the list, leaving a circle by swiping its row, the one-key check-in. */
@RunWith(RobolectricTestRunner.class)
public class UserQuanActivityTest {
    /**
     * Each test sets this to a fresh store before calling open, because open logs in against it.
     */
    private Store store;
    private Activity mine;

    /** Opened as the mine tab opens it: IntentLauncher.openUserQuan / openUserQuanAlt. */
    private UserQuanActivity open(String userId, boolean checkIn) {
        Taps.login(store, userId);
        mine = Robolectric.buildActivity(Activity.class).setup().get();
        if (checkIn) {
            IntentLauncher.openUserQuanAlt(mine);
        } else {
            IntentLauncher.openUserQuan(mine);
        }
        Intent intent = shadowOf(mine).getNextStartedActivity();
        final UserQuanActivity quans = Robolectric.buildActivity(UserQuanActivity.class, intent).setup().get();
        // Returns only once the item count exceeds the header count by at least two, which means
        // the first page of circles has been bound.
        Backend.await(() -> quans.listView.getCount() > quans.listView.getHeaderViewsCount() + 1);
        return quans;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are equal. MotionEvent.obtain hands out a pooled object, so the
        // event is recycled after dispatch.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void swipingARowOpensItsDeleteButtonWhichLeavesTheCircle() {
        store = Backend.fresh();
        final UserQuanActivity quans = open("10001", false);
        final SwipeListView list = quans.listView;
        assertEquals(2, quans.listView.getAdapter().getCount() - 1);
        assertTrue(Screens.rows(list).containsAll(Arrays.asList("乐理课堂", "钢琴圈")));

        // Measuring and laying out the list at its current size creates child views, so
        // getChildAt(0) returns the first row with real coordinates.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        View row = list.getChildAt(0);
        float y = row.getTop() + row.getHeight() / 2f;
        // The gesture starts 5 pixels in from the right edge and drags to x = 5 in two moves,
        // swiping left across the whole width. After it, one row counts as selected, and a tap at
        // the same right-edge point then reaches its delete button.
        float right = list.getWidth() - 5;
        touch(list, MotionEvent.ACTION_DOWN, right, y);
        touch(list, MotionEvent.ACTION_MOVE, right - 100, y);
        touch(list, MotionEvent.ACTION_MOVE, 5, y);
        touch(list, MotionEvent.ACTION_UP, 5, y);
        assertEquals(1, list.getCountSelected());
        touch(list, MotionEvent.ACTION_DOWN, right, y);
        touch(list, MotionEvent.ACTION_UP, right, y);

        Backend.await(() -> !Screens.rows(list).contains("乐理课堂"));
        assertTrue(Screens.rows(list).contains("钢琴圈"));
        // The first row was circle 103. Leaving it sends DltUserQuan with that id and removes the
        // matching membership from the store.
        assertEquals("103", store.requests("DltUserQuan").get(0).param("quan_id"));
        assertFalse(store.table("quan_members").stream().anyMatch(
                m -> "10001".equals(m.get("user_id").getAsString()) && "103".equals(m.get("quan_id").getAsString())));
        // The circle left is still shown.
        assertEquals(View.GONE, quans.findViewById(R.id.weiquan_empty_view).getVisibility());
    }

    /** User 10001 joins count new circles, 新圈子1 to 新圈子count. */
    private void joinNewCircles(int count) {
        // Copies circle 105's record and circle 101's membership record as templates, replacing
        // only the circle id (and the name on the circle). A count of 10 therefore adds ids 201 to
        // 210.
        for (int i = 1; i <= count; i++) {
            JsonObject quan = store.find("quans", "quan_id", "105").deepCopy();
            quan.addProperty("quan_id", String.valueOf(200 + i));
            quan.addProperty("quan_name", "新圈子" + i);
            store.table("quans").add(quan);
            JsonObject member = store.find("quan_members", "quan_id", "101").deepCopy();
            member.addProperty("quan_id", String.valueOf(200 + i));
            store.table("quan_members").add(member);
        }
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPage() {
        store = Backend.fresh();
        // Ten new circles plus the two already joined do not fit on the first page, so 钢琴圈 is
        // absent until the end of the list is reached.
        joinNewCircles(10);
        final SwipeListView list = open("10001", false).listView;
        assertFalse(Screens.rows(list).contains("钢琴圈"));
        Taps.scrollToEnd(list);
        Backend.await(() -> Screens.rows(list).contains("钢琴圈"));
        assertTrue(Screens.rows(list).containsAll(Arrays.asList("新圈子10", "新圈子1", "乐理课堂")));
    }

    @Test
    public void anEmptyNextPageKeepsTheCirclesShown() {
        store = Backend.fresh();
        // Nine new circles plus two joined ones make eleven memberships. Dropping 201 leaves ten,
        // all of which the first page already shows.
        joinNewCircles(9);
        final UserQuanActivity quans = open("10001", false);
        // one circle is left meanwhile, so the second page comes back empty
        store.table("quan_members").remove(store.find("quan_members", "quan_id", "201"));
        final View loading = quans.findViewById(R.id.weiquan_loading_view);
        Taps.scrollToEnd(quans.listView);
        // Two GetUserQuan requests and a hidden loading view show that the second page was
        // handled. The rows already shown must remain, and the empty view must stay hidden.
        Backend.await(() -> store.requests("GetUserQuan").size() == 2 && loading.getVisibility() == View.GONE);
        assertTrue(Screens.rows(quans.listView).containsAll(Arrays.asList("新圈子9", "乐理课堂")));
        assertEquals(View.GONE, quans.findViewById(R.id.weiquan_empty_view).getVisibility());
    }

    @Test
    public void oneKeyCheckInChecksInEveryJoinedCircle() {
        store = Backend.fresh();
        // Passing true opens the screen through openUserQuanAlt, the entry these tests use to
        // reach the one-key check-in header.
        UserQuanActivity quans = open("10001", true);
        View header = quans.findViewById(R.id.iv_onekey_check);
        header.performClick();
        Backend.await(() -> ShadowToast.showedToast(quans.getString(R.string.str_myquan_check_success)));
        // User 10001 belongs to two circles in the fresh store, so a single oneKeyCheck request
        // produces two check rows.
        assertEquals(2, store.table("quan_checks").size());
        assertEquals(1, store.requests("oneKeyCheck").size());
    }

    @Test
    public void withoutVipTheCheckInOpensTheVipScreen() {
        store = Backend.fresh();
        // For user 10002 the tap starts DiscoverVipActivity instead, and no oneKeyCheck request is
        // sent.
        UserQuanActivity quans = open("10002", true);
        quans.findViewById(R.id.iv_onekey_check).performClick();
        Intent next = shadowOf(quans).getNextStartedActivity();
        assertEquals(DiscoverVipActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(store.requests("oneKeyCheck").isEmpty());
    }
}
