/*
 * Opens the main screen on its task tab and checks the task list in both login states. openTaskTab
 * clicks the tab and runs the main looper. taskList then finds the UserTaskFragment and returns
 * the ListView inside its pull-to-refresh view. Adapter position 0 is the header with points,
 * invite and login entry. Position 2 holds the daily tasks and position 3 the help cells, each in
 * its own inner list.
 */
package com.briviza.mobile.weiquan.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.Screens;
import com.briviza.mobile.weiquan.Taps;
import com.briviza.mobile.weiquan.activity.LoginActivity;
import com.briviza.mobile.weiquan.activity.MainTabsActivity;
import com.briviza.mobile.weiquan.activity.WebViewActivity;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.find.DiscoverTariffeActivity;
import com.briviza.mobile.weiquan.widget.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The task tab of the main screen: points, task groups, a task's jump, invite; the login entry when logged out. */
@RunWith(RobolectricTestRunner.class)
public class UserTaskFragmentTest {

    /** The main screen with the task tab chosen. */
    private MainTabsActivity openTaskTab() {
        MainTabsActivity main = Robolectric.buildActivity(MainTabsActivity.class).setup().get();
        RadioGroup tabs = (RadioGroup) main.findViewById(R.id.weiquan_maintab_view);
        tabs.getChildAt(2).performClick();
        // Runs the main thread's posted work, so the fragment the click adds is attached before
        // taskList looks it up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main;
    }

    private static ListView taskList(MainTabsActivity main) {
        // Takes the first UserTaskFragment. If the tab added none, get() throws
        // NoSuchElementException.
        View page = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UserTaskFragment).findFirst().get().getView();
        return ((PullToRefreshListView) page.findViewById(R.id.weiquan_listview)).getRefreshableView();
    }

    @Test
    public void loggedInShowsPointsAndGroupsAndTasksOpenTheirJump() {
        Store store = Backend.fresh();
        Taps.login(store, "10001");
        MainTabsActivity main = openTaskTab();
        final ListView list = taskList(main);
        // More than one row means the header plus at least one loaded group.
        Backend.await(() -> list.getAdapter().getCount() > 1);

        View header = list.getAdapter().getView(0, null, list);
        // User 10001 shows 320 points, and the login stub stays GONE while logged in.
        assertEquals("320", ((TextView) header.findViewById(R.id.tv_task_total_score)).getText().toString());
        assertEquals(View.GONE, header.findViewById(R.id.stub_task_login_view).getVisibility());
        List<String> rows = Screens.rows(list);
        assertTrue(rows.toString(), rows.containsAll(java.util.Arrays.asList(
                "新手任务", "绑定手机", "日常任务", "逛逛发现", "+5", "积分用途", "话费充值")));

        // a help cell: 话费充值 opens the phone top-up
        View helpRow = list.getAdapter().getView(3, null, list);
        ListView helpList = (ListView) helpRow.findViewById(R.id.weiquan_listview);
        // The first inner row of the help cell holds 话费充值 in ll_task_help_view1.
        helpList.getAdapter().getView(0, null, helpList).findViewById(R.id.ll_task_help_view1).performClick();
        assertEquals(DiscoverTariffeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // a task row: 逛逛发现 (jump find) goes to the discover tab
        View dailyRow = list.getAdapter().getView(2, null, list);
        ListView daily = (ListView) dailyRow.findViewById(R.id.weiquan_listview);
        // Daily item 1 is 逛逛发现. Its jump goes out as a MAIN_RECEIVE intent with push_key "find",
        // the action the other tests start the main screen with.
        daily.performItemClick(null, 1, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("com.briviza.mobile.education.MAIN_RECEIVE", next.getAction());
        assertEquals("find", next.getStringExtra("push_key"));

        // invite: the invite url in the web view
        header.findViewById(R.id.tv_task_invite_button).performClick();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The invite link carries the logged-in user's id, 10001.
        assertEquals("http://server.example/invite?user_id=10001", next.getStringExtra("uri"));
    }

    @Test
    public void loggedOutShowsTheLoginEntry() {
        Backend.fresh();
        // Clears the user after Backend.fresh(), so the tab shows the logged-out header.
        AppContext.getInstance().setUser(null);
        MainTabsActivity main = openTaskTab();
        final ListView list = taskList(main);
        Backend.await(() -> list.getAdapter().getCount() > 1);

        View header = list.getAdapter().getView(0, null, list);
        View login = header.findViewById(R.id.ll_task_login_view);
        // When logged out, the header shows ll_task_login_view, and a tap on it starts
        // LoginActivity.
        assertEquals(View.VISIBLE, login.getVisibility());
        login.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
