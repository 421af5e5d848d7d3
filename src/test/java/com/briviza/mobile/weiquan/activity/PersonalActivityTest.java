/*
 * Opens user 10003's page through IntentLauncher and waits for that user's posts. It checks the
 * title, name and signature that fill the header. Only that user's posts may appear. Clicking the
 * first post row must open DetailActivity with the post's sayId.
 */
package com.briviza.mobile.weiquan.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.Screens;
import com.briviza.mobile.weiquan.util.IntentLauncher;
import com.briviza.mobile.weiquan.widget.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A user's page (PersonalActivity): GetUserSayList gives the header and the user's posts. */
@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest {

    @Test
    public void showsTheUsersHeaderAndPostsAndAPostOpens() {
        Backend.fresh();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentLauncher.openPersonal(host, "10003");
        final PersonalActivity page = Robolectric.buildActivity(PersonalActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        final ListView list = ((PullToRefreshListView) page.findViewById(R.id.weiquan_listview)).getRefreshableView();
        // The header and the posts arrive from the same load, so waiting for a known post title
        // also waits for the header.
        Backend.await(() -> Screens.rows(list).contains("钢琴十级考试经验分享"));

        assertEquals("乐理老师", page.getTitle().toString());
        assertEquals("乐理老师", ((TextView) page.findViewById(R.id.userName)).getText().toString());
        assertEquals("有问题欢迎私信", ((TextView) page.findViewById(R.id.userSignure)).getText().toString());
        List<String> rows = Screens.rows(list);
        // One of this user's posts is present and 周末音乐会现场 is absent. The message lists the rows if
        // the check fails.
        assertTrue(rows.toString(), rows.contains("五线谱快速识读技巧") && !rows.contains("周末音乐会现场"));

        // The header sits in the list as header views, so the first post is at position
        // getHeaderViewsCount(), not 0.
        int first = list.getHeaderViewsCount();
        list.performItemClick(list.getChildAt(first), first, list.getItemIdAtPosition(first));
        Intent detail = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The row passes its post id 5007 as the sayId extra.
        assertEquals("5007", detail.getStringExtra("sayId"));
    }
}
