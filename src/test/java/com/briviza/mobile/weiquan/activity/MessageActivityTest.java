/*
 * Tests the letters screen. A helper logs a seeded user in, opens the conversation list through
 * IntentLauncher, and finds a row by the friend's name. The test checks the newest-first order and
 * the texts of each conversation row. Clicking a row must start ChatActivity with the friend's id
 * and nickname.
 */
package com.briviza.mobile.weiquan.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.Screens;
import com.briviza.mobile.weiquan.Taps;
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
import static org.robolectric.Shadows.shadowOf;

/** Letters: the mine tab's 私信 entry lists the conversations; a row opens the chat with that friend. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    /** Logs the seeded user in and opens the letters screen the way the mine tab does. */
    static MessageActivity openLetters(Store store, String userId) {
        // Login comes first so that the screen loads the conversations of that user.
        Taps.login(store, userId);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentLauncher.openMessages(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
    }

    static ListView list(Activity activity) {
        // Rows live on the refreshable view inside the pull-to-refresh wrapper.
        return ((PullToRefreshListView) activity.findViewById(R.id.weiquan_listview)).getRefreshableView();
    }

    /** Clicks the conversation row with that friend and gives the intent it starts. */
    static Intent openChatWith(MessageActivity letters, String friendName) {
        ListView list = list(letters);
        // Each row is rendered with getView(i, null, list) rather than read from on-screen
        // children, so rows outside the visible area are found too. Only the first row containing
        // the name is clicked. If none matches, the AssertionError ends the test.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (Screens.texts(list.getAdapter().getView(i, null, list)).contains(friendName)) {
                list.performItemClick(null, i, i);
                return shadowOf(letters).getNextStartedActivity();
            }
        }
        throw new AssertionError("no row for " + friendName);
    }

    @Test
    public void listsConversationsAndOpensTheChat() {
        MessageActivity letters = openLetters(Backend.fresh(), "10001");
        final ListView list = list(letters);
        // Screens.rows flattens every text of every row. Six texts means at least the first
        // conversation and part of the second have been bound.
        Backend.await(() -> Screens.rows(list).size() >= 6);

        // Each conversation gives four texts: unread count, friend, last letter and time. The
        // second conversation therefore starts at index 4, which is why index 3 is skipped.
        List<String> rows = Screens.rows(list);
        // Newest conversation first: unread count, friend, last letter (then its time).
        assertEquals(Arrays.asList("1", "乐理老师", "下周的乐理课记得来。"), rows.subList(0, 3));
        assertEquals(Arrays.asList("1", "小提琴手", "谢谢！我再多练练音阶。"), rows.subList(4, 7));

        Intent chat = openChatWith(letters, "小提琴手");
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat needs the friend's id as well as the nickname; 10002 is the seeded id of 小提琴手.
        assertEquals("10002", chat.getStringExtra("friend_user_id"));
        assertEquals("小提琴手", chat.getStringExtra("friend_nick_name"));
    }
}
