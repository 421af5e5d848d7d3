/*
 * Runs a one-to-one letter conversation with the user named by the friend_user_id extra. onCreate
 * fills the list from the file chat_<friendId>.data, then asks for the latest letters. Replies
 * feed refreshList, which appends only unseen ids and moves the backward paging cursor. A sent
 * letter is appended locally first and handed to sendLetter together with that shown model.
 * Scrolling to the top while idle asks for older letters before the cursor when hasMore is set.
 */
package com.briviza.mobile.weiquan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.adapter.ChatAdapter;
import com.briviza.mobile.weiquan.api2.FlaggedRequest;
import com.briviza.mobile.weiquan.api2.FollowRequest;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.SwipeBackActivity;
import com.briviza.mobile.weiquan.bean.ChatModel;
import com.briviza.mobile.weiquan.bean.User;
import com.briviza.mobile.weiquan.util.AppUtils;
import com.briviza.mobile.weiquan.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends SwipeBackActivity implements View.OnClickListener, AbsListView.OnScrollListener {
    private static final String SEND_USER_LETTER_TASK = "SEND_USER_LETTER_TASK";
    private static final String GET_LETTER_LIST_TASK = "GET_LETTER_LIST_TASK";

    private ListView chatList;
    private ChatAdapter adapter;
    private EditText messageInput;
    private Button sendButton;
    Handler handler;

    private User currentUser;
    private String friendNickName;
    private String friendUserId;
    private String lastMessageId = "";

    private com.android.volley.b.m requestQueue;
    String chatFileName;
    boolean hasMore;

    // Returns only those new messages that are not already in the shown list.
    private List<ChatModel> mergeNewMessages(List<ChatModel> messages, List<ChatModel> newMessages) {

        // With nothing shown yet there is nothing to filter against, so the incoming list itself
        // is returned rather than a copy.
        if (messages.size() == 0) {
            return newMessages;
        }

        List<ChatModel> list = new ArrayList<ChatModel>();
        // Each incoming id is checked against the whole shown list, so a page of m letters over n
        // shown costs about m × n comparisons.
        for (ChatModel msg : newMessages) {
            if (!containsMessage(messages, msg.getId())) {
                list.add(msg);
            }
        }

        return list;
    }

    private void sendLetter(String content, ChatModel shown) {
        String message = content;
        // The shown model rides on the task as sent, so the reply handler can reach the copy
        // already on screen.
        FollowRequest save = new FollowRequest(currentUser.getUser_id(), friendUserId, message);
        ChatLoadTask task = new ChatLoadTask(this, SEND_USER_LETTER_TASK);
        task.sent = shown;
        requestQueue.a(save, task);
    }

    void refreshList(List<ChatModel> messages) {
        List<ChatModel> newMessages = mergeNewMessages(adapter.getMessages(), messages);
        if (newMessages.size() > 0) {
            adapter.addMessages(newMessages);
            adapter.notifyDataSetChanged();
            // The oldest letter loaded is the paging cursor for the next backward fetch: the last
            // merged message (pages come newest first) moves it only when older.
            String oldest = newMessages.get(newMessages.size() - 1).getId();
            // Ids must parse as longs or this throws NumberFormatException. An empty cursor means
            // none is set yet. For example, with cursor "120" and oldest merged id "95", the
            // cursor becomes "95". A page whose oldest is "130" leaves it at "120".
            if (lastMessageId.length() == 0 || Long.parseLong(oldest) < Long.parseLong(lastMessageId)) {
                lastMessageId = oldest;
            }
        }
    }

    void fetchLetters(boolean backWard, String lastId) {
        // backWard false with an empty lastId asks for the latest letters. onScrollStateChanged
        // passes true with the current cursor to page backward.
        FlaggedRequest save = new FlaggedRequest(currentUser.getUser_id(), friendUserId, backWard, lastId);
        requestQueue.a(save, new ChatLoadTask(this, GET_LETTER_LIST_TASK));
    }

    private boolean containsMessage(List<ChatModel> messages, String msgId) {
        for (ChatModel msg : messages) {
            // Null entries in the list are skipped. A shown message with no id never matches,
            // because equals on a null argument is false.
            if (msg != null && msgId.equals(msg.getId())) {
                return true;
            }
        }
        return false;
    }

    private void sendMessage() {
        String content = messageInput.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            // The message is shown at once, before the server answers; the reply's id goes to the
            // shown copy, so containsMessage matches the server's copy on the next refresh.
            sendLetter(content, appendLocalMessage(content));
            messageInput.clearFocus();
            messageInput.setText("");
            AppUtils.setSoftInputVisible(messageInput, false);
        }
    }

    private ChatModel appendLocalMessage(String content) {
        // A fresh User copies only id, face and nickname, so the local message carries its own
        // sender object.
        User user = new User();
        user.setUser_id(currentUser.getUser_id());
        user.setUser_face(currentUser.getUser_face());
        user.setNick_name(currentUser.getNick_name());

        ChatModel model = new ChatModel();
        model.setText(content);
        // No id is set here, so until one is assigned this message never matches an incoming
        // letter in containsMessage.
        model.setAdd_time(TimeUtils.formatTime(System.currentTimeMillis()));
        model.setFrom(user);
        adapter.addMessage(model);
        adapter.notifyDataSetChanged();
        // Selecting the last visible position scrolls the list so that the new message comes into
        // view.
        chatList.setSelection(chatList.getLastVisiblePosition());
        return model;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.chat_send_btn == id) {
            sendMessage();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weiquan_chat_layout);
        Intent intent = getIntent();
        friendUserId = intent.getStringExtra("friend_user_id");
        friendNickName = intent.getStringExtra("friend_nick_name");
        // For friend id "42" this gives "chat_42.data". A missing extra yields "chat_null.data".
        chatFileName = String.format("chat_%1$s.data", friendUserId);
        setTitle(friendNickName);
        messageInput = (EditText) findViewById(R.id.chat_msg_EditText);
        sendButton = (Button) findViewById(R.id.chat_send_btn);
        chatList = (ListView) findViewById(R.id.chat_listView);
        chatList.setOnScrollListener(this);
        sendButton.setOnClickListener(this);
        handler = new Handler();
        currentUser = AppContext.getInstance().getUser();
        adapter = new ChatAdapter(this, this.currentUser.getUser_id());
        requestQueue = com.android.volley.b.g.a().b();
        // Cached messages are shown before the network answers; a missing file or empty list
        // leaves the adapter empty.
        List<ChatModel> messages = (List<ChatModel>) AppUtils.loadObject(chatFileName);
        if (messages != null && messages.size() > 0) {
            adapter.addMessages(messages);
        }

        chatList.setAdapter(adapter);
        fetchLetters(false, "");
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message, so nothing posted runs against
        // a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Only a settled list with its first row visible pages back, so a fling past the top
            // triggers one fetch when it stops, not one per frame.
            if (view.getFirstVisiblePosition() == 0 && hasMore) {
                fetchLetters(true, lastMessageId);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

}
