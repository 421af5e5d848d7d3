/*
 * Covers the circle screen. Helpers open a circle through IntentLauncher and find the post list of
 * the DetailFragment for a tag. The main test seeds extra posts and checks the header counts and
 * tabs, paging of ten, and a tag's page. It then walks joining and checking in, a membership
 * removed while a cached checked-in detail remains, and the tags passed to the editor. Other tests
 * cover joining while logged out and an adapter row reused from a post without images.
 */
package com.briviza.mobile.weiquan.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.Screens;
import com.briviza.mobile.weiquan.Taps;
import com.briviza.mobile.weiquan.bean.QuanType;
import com.briviza.mobile.weiquan.fragment.DetailFragment;
import com.briviza.mobile.weiquan.util.IntentLauncher;
import com.briviza.mobile.weiquan.widget.PullToRefreshListView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A circle (QuanListActivity with a DetailFragment per tag): header, posts paged and by tag, join, publish. */
@RunWith(RobolectricTestRunner.class)
public class QuanListActivityTest {

    /** Opens the circle the way a circle row does. */
    static QuanListActivity open(String quanId) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentLauncher.openQuanList(host, quanId);
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        final QuanListActivity circle = Robolectric.buildActivity(QuanListActivity.class, intent).setup().get();
        // open returns only once the header layout is shown, that is, once the circle's detail has
        // loaded.
        Backend.await(() -> circle.findViewById(R.id.rl_quan_layout).isShown());
        return circle;
    }

    /** The post list of the circle's page for the tag. */
    static ListView posts(QuanListActivity circle, String tagId) {
        // Each tag tab has its own DetailFragment whose tagId argument identifies it; 0 is 全部. A
        // tag with no page fails the test with an AssertionError.
        for (Fragment page : circle.getSupportFragmentManager().getFragments()) {
            if (page instanceof DetailFragment && tagId.equals(page.getArguments().getString("tagId"))) {
                return ((PullToRefreshListView) page.getView().findViewById(R.id.weiquan_listview)).getRefreshableView();
            }
        }
        throw new AssertionError("no page for tag " + tagId);
    }

    @Test
    public void headerPostsPagedAndByTagJoinCheckInAndPublish() {
        Store store = Backend.fresh();
        // Eleven copies of post 5002 with ids 6001 to 6011 and rising add_time, so 练琴日记11 is the
        // newest copy. With ten posts a page, page one reaches down to 练琴日记4, and 练琴日记3 to 1
        // arrive only with page two.
        for (int i = 1; i <= 11; i++) {
            JsonObject say = store.find("says", "id", "5002").deepCopy();
            say.addProperty("id", String.valueOf(6000 + i));
            say.addProperty("title", "练琴日记" + i);
            say.addProperty("add_time", String.valueOf(1717000000 + i));
            store.table("says").add(say);
        }
        Taps.login(store, "10003");
        QuanListActivity circle = open("101");

        assertEquals("钢琴圈", circle.getTitle().toString());
        assertEquals("钢琴爱好者的交流圈，分享练琴心得和作品。", ((TextView) circle.findViewById(R.id.tv_quan_title)).getText().toString());
        assertEquals("话题 13", ((TextView) circle.findViewById(R.id.tv_quan_topic)).getText().toString());
        assertEquals("关注 2", ((TextView) circle.findViewById(R.id.tv_quan_notice_count)).getText().toString());
        assertEquals(Arrays.asList("全部", "求助", "分享", "作品"), Screens.texts(circle.findViewById(R.id.weiquan_tab_widget)));

        // all posts, 10 a page; scrolling to the end brings the next
        final ListView all = posts(circle, "0");
        Backend.await(() -> Screens.rows(all).contains("练琴日记4"));
        assertFalse(Screens.rows(all).contains("练琴日记3"));
        Taps.scrollToEnd(all);
        Backend.await(() -> Screens.rows(all).contains("练琴日记1"));

        // the tag 分享 lists only its posts
        Taps.click(circle.findViewById(R.id.weiquan_tab_widget), "分享");
        final ListView shared = posts(circle, "12");
        Backend.await(() -> Screens.rows(shared).contains("钢琴入门第一课：坐姿与手型"));
        assertFalse(Screens.rows(shared).contains("求推荐适合初学者的练习曲"));

        // join, then check in
        TextView check = (TextView) circle.findViewById(R.id.btn_quan_check);
        // The one button runs the whole sequence: 加入 joins, after which it reads 签到; checking in
        // turns it to 已签到. Check-in is sent as one SetCheck request.
        assertEquals("加入", check.getText().toString());
        check.performClick();
        Backend.await(() -> "签到".equals(check.getText().toString()));
        assertNotNull(member(store, "10003", "101"));
        check.performClick();
        Backend.await(() -> "已签到".equals(check.getText().toString()));
        assertEquals(1, store.requests("SetCheck").size());

        // left after checking in, the circle offers 加入 again over its cached, checked-in detail
        TextView checked = (TextView) open("101").findViewById(R.id.btn_quan_check);
        Backend.await(() -> "已签到".equals(checked.getText().toString()));
        // Once the membership row is deleted, a fresh open must offer 加入 again, enabled, even
        // though the cached detail was checked in.
        store.table("quan_members").remove(member(store, "10003", "101"));
        TextView left = (TextView) open("101").findViewById(R.id.btn_quan_check);
        Backend.await(() -> "加入".equals(left.getText().toString()));
        assertTrue(left.isEnabled());

        // the publish button opens the editor with the circle's tags
        circle.findViewById(R.id.btn_quan_post).performClick();
        Intent publish = Shadows.shadowOf(circle).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("101", publish.getStringExtra("quanId"));
        // The unchecked cast reads the tag list sent to the editor. It starts at 求助, without 全部,
        // so index 2 is 作品.
        List<QuanType> tags = (List<QuanType>) publish.getSerializableExtra("modelType");
        assertEquals("作品", tags.get(2).getText());
    }

    @Test
    public void joiningLoggedOutOpensTheLogin() {
        Backend.fresh();
        QuanListActivity circle = open("101");
        // Without a login, the join button sends the user to LoginActivity instead of joining.
        circle.findViewById(R.id.btn_quan_check).performClick();
        Intent next = Shadows.shadowOf(circle).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aRowLeftByAPostWithoutImagesShowsTheNextPostsImage() {
        Backend.fresh();
        QuanListActivity circle = open("101");
        final ListView all = posts(circle, "0");
        Backend.await(() -> Screens.rows(all).contains("求推荐适合初学者的练习曲"));
        int withImage = -1, without = -1;
        // Finds the adapter positions of one post with images and one without by rendering every
        // row.
        for (int i = 0; i < all.getAdapter().getCount(); i++) {
            List<String> texts = Screens.texts(all.getAdapter().getView(i, null, all));
            if (texts.contains("钢琴入门第一课：坐姿与手型")) withImage = i;
            if (texts.contains("求推荐适合初学者的练习曲")) without = i;
        }
        // the list hands the row of the post without images on to the post with one
        View row = all.getAdapter().getView(withImage, all.getAdapter().getView(without, null, all), all);
        assertEquals(View.VISIBLE, row.findViewById(R.id.photoImg).getVisibility());
    }

    private static JsonObject member(Store store, String userId, String quanId) {
        // A linear scan of quan_members for the user and circle pair; null when the user is not a
        // member.
        for (JsonObject row : store.table("quan_members")) {
            if (userId.equals(row.get("user_id").getAsString()) && quanId.equals(row.get("quan_id").getAsString())) {
                return row;
            }
        }
        return null;
    }
}
