/*
 * Checks the mine tab in both login states: the header's user fields and the screen each menu row
 * starts. MineTab opens the main screen on that tab and returns the tab's view. When logged out,
 * rows lead to login. When logged in, the header and the unread counts come from the user and
 * notice rows of the Store.
 */
package com.briviza.mobile.weiquan.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.MineTab;
import com.briviza.mobile.weiquan.Screens;
import com.briviza.mobile.weiquan.Taps;
import com.briviza.mobile.weiquan.activity.LoginActivity;
import com.briviza.mobile.weiquan.activity.MainTabsActivity;
import com.briviza.mobile.weiquan.activity.MessageActivity;
import com.briviza.mobile.weiquan.activity.RelationActivity;
import com.briviza.mobile.weiquan.activity.RemindActivity;
import com.briviza.mobile.weiquan.activity.SettingActivity;
import com.briviza.mobile.weiquan.activity.UserDetailActivity;
import com.briviza.mobile.weiquan.activity.UserLikeActivity;
import com.briviza.mobile.weiquan.activity.UserQuanActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;

/** The mine tab: who is logged in, the unread counts, and where each row leads. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    /**
     * Replaced in setUp before every test, so changes one test makes to users or notices never
     * carry over.
     */
    private Store store;

    @Before
    public void setUp() {
        store = Backend.fresh();
    }

    private static String text(View mine, int id) {
        return ((TextView) mine.findViewById(id)).getText().toString();
    }

    /** Clicks the row with that title; returns the screen it starts (class, or FrameActivity's fragment). */
    private static String open(MainTabsActivity main, ListView menu, String title) {
        // Each row is built with getView and a null convertView, so it is bound fresh. The first
        // row whose texts include the title is clicked. Screens shown through FrameActivity carry
        // their fragment's class in "fname", and that name is returned in place of the activity's.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            View row = menu.getAdapter().getView(i, null, menu);
            if (Screens.texts(row).contains(title)) {
                menu.performItemClick(row, i, i);
                Intent next = Shadows.shadowOf(main).getNextStartedActivity();
                String fragment = next.getStringExtra("fname");
                return fragment != null ? fragment : next.getComponent().getClassName();
            }
        }
        // Reached only when no row has the title, so the failure names the row it looked for.
        throw new AssertionError("no row " + title);
    }

    @Test
    public void loggedOutShowsTheLoginEntry() {
        // Without Taps.login, the label reads 点击登录, userName is empty, and even 私信 leads to
        // LoginActivity.
        MainTabsActivity main = MineTab.open();
        View mine = MineTab.view(main);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.userLabel).getVisibility());
        assertEquals("点击登录", text(mine, R.id.userLabel));
        assertEquals("", text(mine, R.id.userName));
        assertEquals(LoginActivity.class.getName(), open(main, (ListView) mine.findViewById(R.id.weiquan_listview), "私信"));
    }

    @Test
    public void loggedInShowsTheServersUserAndUnreadCountsAndEachRowOpensItsScreen() {
        // The user row is edited after login but before the tab opens, so the nick_name and
        // signature shown must come from the server's user record.
        Taps.login(store, "10001");
        JsonObject user = store.userById("10001");
        user.addProperty("nick_name", "琴心老师");
        user.addProperty("signature", "今天练了音阶");
        MainTabsActivity main = MineTab.open();
        final View mine = MineTab.view(main);
        final ListView menu = (ListView) mine.findViewById(R.id.weiquan_listview);
        // The wait ends only when both the new nick_name and a row reading "2" are shown.
        Backend.await(() -> "琴心老师".equals(text(mine, R.id.userName)) && Screens.rows(menu).contains("2"));
        assertEquals("今天练了音阶", text(mine, R.id.userSignure));
        assertEquals(View.GONE, mine.findViewById(R.id.userLabel).getVisibility());

        // Counts user 10001's unread notices, those with is_read "0". The expected menu puts each
        // count right after its row's title: 私信 then "2", 通知 then this count.
        int notices = 0;
        for (JsonObject notice : store.table("notices")) {
            if ("10001".equals(notice.get("user_id").getAsString()) && "0".equals(notice.get("is_read").getAsString())) notices++;
        }
        assertEquals(Arrays.asList("我的圈子", "私信", "2", "通知", String.valueOf(notices), "我的喜欢", "任务", "联系我们", "设置"),
                Screens.rows(menu));

        mine.findViewById(R.id.item_mine_detail).performClick();
        assertEquals(UserDetailActivity.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        List<String> opened = new ArrayList<>();
        // Of these titles only 任务 is expected back through fname, as UserTaskFragment.
        for (String title : new String[]{"我的圈子", "私信", "通知", "我的喜欢", "任务", "联系我们", "设置"}) {
            opened.add(open(main, menu, title));
        }
        assertEquals(Arrays.asList(UserQuanActivity.class.getName(), MessageActivity.class.getName(),
                RemindActivity.class.getName(), UserLikeActivity.class.getName(), UserTaskFragment.class.getName(),
                RelationActivity.class.getName(), SettingActivity.class.getName()), opened);
    }
}
