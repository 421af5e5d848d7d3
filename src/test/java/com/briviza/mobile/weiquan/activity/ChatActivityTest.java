/*
 * Drives a chat from the letters screen into ChatActivity against the stub store. Added letters
 * make two pages; an idle scroll state pages in older letters with type "bottom" and a min_id;
 * sending shows the letter at once, then takes the server's id; an empty send does nothing; a 30 s
 * timer brings new letters. MessageActivityTest supplies the helpers that open the letters screen
 * for user 10001 and build the chat intent for a friend's row.
 */
package com.briviza.mobile.weiquan.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.Screens;
import com.briviza.mobile.weiquan.Taps;
import com.briviza.mobile.weiquan.bean.ChatModel;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import server.Request;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat with a friend: the letters, older ones paged by min_id, sending, and the 30 s refresh. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /**
     * Appends a letter row directly to the store's letters table, with the next id, a fixed
     * add_time and is_read "0", so the next list request returns it.
     */
    private static JsonObject letter(Store store, String from, String to, String text) {
        JsonObject letter = new JsonObject();
        letter.addProperty("id", store.nextId());
        letter.addProperty("from_user_id", from);
        letter.addProperty("to_user_id", to);
        letter.addProperty("text", text);
        letter.addProperty("add_time", "1733900000");
        letter.addProperty("is_read", "0");
        store.table("letters").add(letter);
        return letter;
    }

    /**
     * First letter in the table with exactly this text, or null while none has arrived.
     */
    private static JsonObject sent(Store store, String text) {
        for (JsonObject row : store.table("letters")) {
            if (text.equals(row.get("text").getAsString())) return row;
        }
        return null;
    }

    @Test
    public void showsPagesSendsAndRefreshes() {
        Store store = Backend.fresh();
        MessageActivity letters = MessageActivityTest.openLetters(store, "10001");
        // The friend's row must be on the letters screen before openChatWith can build the chat
        // intent from it.
        Backend.await(() -> Screens.rows(MessageActivityTest.list(letters)).contains("小提琴手"));
        // With the seed's 3 letters, 15 in all: two pages.
        for (int i = 1; i <= 12; i++) {
            // Even i runs from 10001 to 10002 and odd i the reverse, so the added letters come
            // from both sides.
            letter(store, i % 2 == 0 ? "10001" : "10002", i % 2 == 0 ? "10002" : "10001", "第" + i + "条");
        }
        Intent intent = MessageActivityTest.openChatWith(letters, "小提琴手");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        final ListView list = (ListView) chat.findViewById(R.id.chat_listView);
        // The first load shows 10 of the 15 letters.
        Backend.await(() -> list.getAdapter().getCount() == 10);
        assertEquals("小提琴手", chat.getTitle().toString());
        assertTrue(Screens.rows(list).contains("第12条"));

        // Scrolling stops at the top: the letters older than the last row's id.
        chat.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Backend.await(() -> list.getAdapter().getCount() == 15);
        List<Request> loads = store.requests("GetLetterList");
        // The paging request is the last GetLetterList; it must ask for type "bottom" with the id
        // of the store's letter at index 7 as min_id.
        assertEquals("bottom", loads.get(loads.size() - 1).param("type"));
        assertEquals(store.table("letters").get(5 + 2).get("id").getAsString(), loads.get(loads.size() - 1).param("min_id"));
        // This seeded letter only appears once the older page has loaded.
        assertTrue(Screens.rows(list).contains("你好，请问钢琴考级要准备多久？"));

        EditText input = (EditText) chat.findViewById(R.id.chat_msg_EditText);
        input.setText("好的，周末见");
        chat.findViewById(R.id.chat_send_btn).performClick();
        // Row 15 is added as soon as send is clicked, before the server answers; its first text is
        // the letter.
        assertEquals("好的，周末见", Screens.texts(list.getAdapter().getView(15, null, list)).get(0));
        assertEquals("", input.getText().toString());
        Backend.await(() -> sent(store, "好的，周末见") != null);
        // The stored letter is addressed to the friend, 10002.
        assertEquals("10002", sent(store, "好的，周末见").get("to_user_id").getAsString());
        // The shown copy takes the reply's id, so the refresh does not bring it twice.
        Backend.await(() -> sent(store, "好的，周末见").get("id").getAsString().equals(((ChatModel) list.getAdapter().getItem(15)).getId()));

        // Nothing typed: nothing sent.
        chat.findViewById(R.id.chat_send_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The second, empty click sent nothing: still one SetLetter request and 16 rows.
        assertEquals(1, store.requests("SetLetter").size());
        assertEquals(16, list.getAdapter().getCount());

        // The friend writes; the next refresh, 30 s on, brings it in.
        letter(store, "10002", "10001", "明天见");
        // idleFor moves the main looper's clock 30 s ahead, which runs the refresh scheduled on
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Backend.await(() -> Screens.rows(list).contains("明天见"));
        // 17 rows: the friend's new letter was added, and the sent letter was not added a second
        // time.
        assertEquals(17, list.getAdapter().getCount());

        // Paging back goes on from the oldest letter loaded, not from the one the refresh brought.
        Taps.scrollToTop(list);
        chat.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Waits for any GetLetterList whose min_id is 101, the id the test expects for the oldest
        // loaded letter.
        Backend.await(() -> store.requests("GetLetterList").stream().anyMatch(r -> "101".equals(r.param("min_id"))));
    }
}
