/*
 * Exercises DetailActivity against the stub store, using seeded posts 5001, 5002, 5005 and 5007
 * and seeded users. Each test resets the store, logs a user in through Taps.login, and opens the
 * post through IntentLauncher.openDetail from a bare Activity, so the intent matches what other
 * screens send. It then waits on the list's rendered rows and checks the store's requests and
 * tables. The helpers reach the reply bar through the latest PopupWindow and read the activity's
 * package-visible fields listView, detailAdapter, likeButton and canLoadMore.
 */
package com.briviza.mobile.weiquan.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.Screens;
import com.briviza.mobile.weiquan.Taps;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.bean.CommentModel;
import com.briviza.mobile.weiquan.util.IntentLauncher;
import com.briviza.mobile.weiquan.util.TimeUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.Request;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reading a post (DetailActivity): the post, its comments, likes, comments and replies, deleting, reward, buying, sharing. */
@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    /**
     * Set at the start of each test by Backend.fresh; the helpers and login use it.
     */
    private Store store;

    private void login(String userId) {
        Taps.login(store, userId);
    }

    /** Opened as a list row opens it: IntentLauncher.openDetail from another screen. */
    private DetailActivity open(Activity from, String sayId) {
        IntentLauncher.openDetail(from, sayId, false);
        // The intent is taken from the source activity's shadow, so nothing is really launched.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    private DetailActivity open(String sayId) {
        return open(Robolectric.buildActivity(Activity.class).setup().get(), sayId);
    }

    private static void awaitRow(final DetailActivity detail, final String text) {
        // Reads every adapter row, so a row below the visible part of the list still counts.
        Backend.await(() -> Screens.rows(detail.listView).contains(text));
    }

    /** The row view of the list row holding this comment, as the list would build it. */
    private static View commentRow(DetailActivity detail, String commentId) {
        ListView list = detail.listView;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // The adapter mixes several item kinds, and only CommentModel items are matched by id.
            if (item instanceof CommentModel && commentId.equals(((CommentModel) item).getId())) {
                // A freshly built row, not the list's child, so clicking its views runs the row's
                // own listeners.
                return list.getAdapter().getView(i, null, list);
            }
        }
        throw new AssertionError("no comment " + commentId);
    }

    /** The like/reward/buy row (the last detail row). */
    private static View likeRow(DetailActivity detail) {
        ListView list = detail.listView;
        // The like row comes right after the detail items. For example, 1 header and 3 detail
        // items put it at position 4.
        return list.getAdapter().getView(list.getHeaderViewsCount() + detail.detailAdapter.getCount(), null, list);
    }

    /** Types into the reply bar and sends it. */
    private static void send(String text) {
        // Draining first lets the click that opens the bar finish showing its PopupWindow.
        shadowOf(Looper.getMainLooper()).idle();
        // The bar is the newest PopupWindow the application has shown, so the reply bar opened
        // last is the one used.
        PopupWindow bar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(bar.isShowing());
        ((EditText) bar.getContentView().findViewById(R.id.edt_detail_bar_edit)).setText(text);
        bar.getContentView().findViewById(R.id.tv_detail_bar_ok).performClick();
    }

    private static void addComment(Store store, String sayId, String userId, String text) {
        // Builds a top-level comment row (kind "say", pid "0", no images, fixed add_time) straight
        // into say_comments.
        JsonObject comment = new JsonObject();
        comment.addProperty("id", store.nextId());
        comment.addProperty("kind", "say");
        comment.addProperty("say_id", sayId);
        comment.addProperty("user_id", userId);
        comment.addProperty("pid", "0");
        comment.addProperty("text", text);
        comment.add("img", new JsonArray());
        comment.addProperty("add_time", "1719000000");
        store.table("say_comments").add(comment);
    }

    @Test
    public void showsThePostAndPagesInItsComments() {
        store = Backend.fresh();
        // Adds 25 comments by user 10003 on post 5001, so the comments run past what the detail
        // brings in.
        for (int i = 1; i <= 25; i++) {
            addComment(store, "5001", "10003", "第" + i + "楼");
        }
        login("10002");
        DetailActivity detail = open("5001");
        awaitRow(detail, "第25楼");

        List<String> rows = Screens.rows(detail.listView);
        // The post's time is expected in TimeUtils.formatTime's own format, so the check follows
        // the app's formatting.
        for (String shown : new String[] {"钢琴入门第一课：坐姿与手型", "琴心", "分享", TimeUtils.formatTime("1718000000"),
                "坐姿：坐在琴凳前三分之一，身体离琴约一拳。", "手型：手指自然弯曲，像握住一个鸡蛋。", "2人赞过", "第6楼"}) {
            assertTrue(shown + " in " + rows, rows.contains(shown));
        }
        // The second detail item must have type 2 and carry its 640x640 image URL.
        assertEquals(2, detail.detailAdapter.getItem(1).getType());
        assertEquals("http://server.example/img/say_5001_1_640.png", detail.detailAdapter.getItem(1).getS640x640());
        // Before paging, the fifth added comment is not yet shown, though the sixth is.
        assertFalse(rows.contains("第5楼"));
        // 10002 is not this post's author, so the delete button stays hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.details_del).getVisibility());

        // Scrolling to the end of the list asks for the next page of comments: the detail brought the first two.
        ListView list = detail.listView;
        // The last comment row (the footer cannot be selected) brings the footer into view.
        list.setSelection(list.getCount() - 2);
        // A fresh measure and layout apply setSelection, so the scroll handler sees the footer
        // among the visible positions.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        detail.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        awaitRow(detail, "收藏了，正需要！");
        // The first comment-list request asks for page 3.
        assertEquals("3", store.requests("GetCommentList").get(0).param("page"));
        rows = Screens.rows(detail.listView);
        assertTrue(rows.contains("第5楼") && rows.contains("第1楼") && rows.contains("手腕也要放松，不要塌。"));
        // Once the last page is in, no further page is asked for.
        assertFalse(detail.canLoadMore);
    }

    @Test
    public void unlikeAndLikeChangeTheCount() {
        store = Backend.fresh();
        login("10002");
        DetailActivity detail = open("5001");
        awaitRow(detail, "2人赞过");
        // In the seed, 10002 already likes 5001, so the button starts selected and the first click
        // is an unlike.
        assertTrue(detail.likeButton.isSelected());

        detail.likeButton.performClick();
        awaitRow(detail, "1人赞过");
        assertFalse(detail.likeButton.isSelected());
        // After the unlike, one like row remains for 5001.
        assertEquals(1, store.table("say_likes").stream().filter(l -> "5001".equals(l.get("say_id").getAsString())).count());

        detail.likeButton.performClick();
        awaitRow(detail, "2人赞过");
        assertTrue(detail.likeButton.isSelected());
        // Across both clicks there is one SetLike, from the re-like, with the author 10001 as
        // msg_user_id.
        assertEquals(1, store.requests("SetLike").size());
        assertEquals("10001", store.requests("SetLike").get(0).param("msg_user_id"));
    }

    @Test
    public void shareAndLikeWaitForAPostThatDidNotLoad() {
        store = Backend.fresh();
        login("10002");
        // Without 5001 in the store the detail load fails, which the test waits to see as a toast.
        store.table("says").remove(store.find("says", "id", "5001"));
        DetailActivity detail = open("5001");
        Backend.await(() -> ShadowToast.showedToast("帖子不存在或已删除"));

        detail.findViewById(R.id.details_bottombar_share).performClick();
        detail.likeButton.performClick();
        // Share and like do nothing on a post that never loaded: the screen stays open and no
        // SetLike goes out.
        assertFalse(detail.isFinishing());
        assertEquals(0, store.requests("SetLike").size());
    }

    @Test
    public void aCommentAndAReplyAppearInTheList_anEmptyOneOnlyGetsTheHint() {
        store = Backend.fresh();
        login("10002");
        DetailActivity detail = open("5001");
        awaitRow(detail, "手腕也要放松，不要塌。");

        detail.findViewById(R.id.details_bottombar_comment).performClick();
        // Sending an empty text only shows the hint; no SetComment is sent.
        send("");
        assertTrue(ShadowToast.showedToast("请输入评论内容"));
        assertTrue(store.requests("SetComment").isEmpty());

        send("坐姿很重要");
        awaitRow(detail, "坐姿很重要");
        assertTrue(ShadowToast.showedToast("评论成功"));
        Request comment = store.requests("SetComment").get(0);
        // A top-level comment: pid "0", and the post's author 10001 as msg_user_id.
        assertEquals("0", comment.param("pid"));
        assertEquals("10001", comment.param("msg_user_id"));

        // A tap on another's comment answers that comment.
        commentRow(detail, "6002").findViewById(R.id.item_content).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow bar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The hint of the reply bar names the author of the tapped comment.
        assertEquals("回复乐理老师", ((EditText) bar.getContentView().findViewById(R.id.edt_detail_bar_edit)).getHint().toString());
        send("谢谢老师");
        awaitRow(detail, "谢谢老师");
        Request reply = store.requests("SetComment").get(1);
        // The reply's pid is the answered comment's id, and its msg_user_id is that comment's
        // author, 10003.
        assertEquals("6002", reply.param("pid"));
        assertEquals("10003", reply.param("msg_user_id"));
        assertEquals("6002", store.find("say_comments", "text", "谢谢老师").get("pid").getAsString());

        // One press of the Enter key (down, then up) sends the comment once.
        detail.findViewById(R.id.details_bottombar_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText edit = (EditText) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.edt_detail_bar_edit);
        edit.setText("手型也要注意");
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        awaitRow(detail, "手型也要注意");
        // Three SetComment requests in all: the comment, the reply and one for the Enter press;
        // the empty send made none.
        assertEquals(3, store.requests("SetComment").size());
    }

    @Test
    public void theAuthorDeletesOwnCommentAndOwnPost() {
        store = Backend.fresh();
        login("10002");
        DetailActivity detail = open("5001");
        awaitRow(detail, "收藏了，正需要！");
        // Tapping one's own comment deletes it: it vanishes from the list and the store, and no
        // reply is sent.
        commentRow(detail, "6001").findViewById(R.id.item_content).performClick();
        Backend.await(() -> !Screens.rows(detail.listView).contains("收藏了，正需要！"));
        assertNull(store.find("say_comments", "id", "6001"));
        assertTrue(store.requests("SetComment").isEmpty());

        DetailActivity own = open("5002");
        awaitRow(own, "求推荐适合初学者的练习曲");
        // 10002 wrote 5002, so the delete button shows, and using it finishes the screen after the
        // post is removed.
        assertEquals(View.VISIBLE, own.findViewById(R.id.details_del).getVisibility());
        own.findViewById(R.id.details_del).performClick();
        Backend.await(own::isFinishing);
        assertNull(store.find("says", "id", "5002"));
    }

    @Test
    public void rewardAndBuyingSpendPoints_withTooFewTheServerSaysSo() {
        store = Backend.fresh();
        login("10002");
        DetailActivity detail = open("5007");
        awaitRow(detail, "钢琴十级考试经验分享");
        likeRow(detail).findViewById(R.id.tv_detail_give_louzhu).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the points the app's user has: 45.
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains("你有45积分可用于打赏"));
        ListView options = (ListView) dialog.findViewById(R.id.lv_detail_give_dialog_list);
        // Picks the option at position 1. The points then fall from 45 to 35, so that option gives
        // 10.
        options.performItemClick(null, 1, 1);
        dialog.findViewById(R.id.btn_detail_give_dialog_ok).performClick();
        // Two givers and 20 points in all after this one, so the seed already held one 10-point
        // reward.
        awaitRow(detail, "已有2人打赏，共20积分");
        assertEquals(35, store.userById("10002").get("integral").getAsInt());

        DetailActivity paid = open("5005");
        awaitRow(paid, "付费内容：识谱口诀");
        likeRow(paid).findViewById(R.id.btn_detail_buy_view).performClick();
        awaitRow(paid, "口诀：线上E G B D F，间里F A C E。");
        assertFalse(Screens.rows(paid.listView).contains("付费内容：识谱口诀"));
        // Buying costs 20: the server's points go from 35 to 15, and the paid content replaces the
        // preview row.
        assertEquals(15, store.userById("10002").get("integral").getAsInt());
        assertEquals(1, store.table("say_buys").size());
        // The app's cached user must also reach 15 before the dialog is opened again.
        Backend.await(() -> AppContext.getInstance().getUser().getIntegral() == 15);

        // Only the server's points drop to 5. The dialog below still shows the cached 15, so the
        // request goes out and the server refuses it.
        store.userById("10002").addProperty("integral", 5);
        likeRow(detail).findViewById(R.id.tv_detail_give_louzhu).performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains("你有15积分可用于打赏"));
        ((ListView) dialog.findViewById(R.id.lv_detail_give_dialog_list)).performItemClick(null, 1, 1);
        dialog.findViewById(R.id.btn_detail_give_dialog_ok).performClick();
        Backend.await(() -> ShadowToast.showedToast("积分不足"));
        // The refused reward adds no row: the table still holds the seeded reward and this test's
        // first one.
        assertEquals(2, store.table("say_rewards").size());
    }

    @Test
    public void aShareFromAPostOpenedOnTheMainScreenAsksForSharePoints() {
        store = Backend.fresh();
        login("10002");
        // The main screen registers the share receiver.
        ActivityController<MainTabsActivity> main = Robolectric.buildActivity(MainTabsActivity.class).setup();
        DetailActivity detail = open(main.get(), "5001");
        awaitRow(detail, "钢琴入门第一课：坐姿与手型");

        detail.findViewById(R.id.details_bottombar_share).performClick();
        // Sharing from a post opened from the main screen reaches the server as a ShareIntegral
        // request with share_type Share_Weixin and the user's id, and a share_log row is stored.
        Backend.await(() -> ShadowToast.showedToast("分享成功，积分+5"));
        Request share = store.requests("ShareIntegral").get(0);
        assertEquals("Share_Weixin", share.param("share_type"));
        assertEquals("10002", share.param("user_id"));
        assertNotNull(store.find("share_log", "user_id", "10002"));
        // Destroys the main screen that registered the share receiver.
        main.destroy();
    }
}
