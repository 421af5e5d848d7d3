/*
 * Runs a one-to-one chat with the user named by the friend_user_id extra. It shows any cached
 * messages, asks the server for the message list, and asks for earlier pages when the list is
 * scrolled to its top while hasMore is set. Sent text goes to the server and, without waiting for
 * an answer, is appended locally as a message from the current user. Incoming batches are merged
 * through appendMessages, which drops any message whose id is already shown and records the last
 * id for the next pull refresh. Both requests are passed to requestQueue with a
 * ChatResponseListener tagged by task name.
 */
package com.briviza.mobile.weiquan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.android.volley.b.f;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.adapter.ChatAdapter;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.BaseActivity;
import com.briviza.mobile.weiquan.bean.ChatModel;
import com.briviza.mobile.weiquan.bean.User;
import com.briviza.mobile.weiquan.request.GetLetterListRequest;
import com.briviza.mobile.weiquan.request.SendUserLetterRequest;
import com.briviza.mobile.weiquan.util.DateUtil;
import com.briviza.mobile.weiquan.util.ViewUtil;
import com.briviza.mobile.weiquan.widget.UIToolBar;

import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {
    private EditText inputEditText;
    private Button sendButton;
    private ListView listView;

    Handler handler;

    private UIToolBar toolBar;

    private ChatAdapter chatAdapter;
    private com.android.volley.b.l requestQueue;
    /**
     * Id of the last message appended from a batch. It stays empty until the first non-empty batch
     * and is sent as lastId on a pull refresh.
     */
    private String lastMessageId = "";
    private String friendUserId;
    private String friendNickName;
    private User currentUser;

    boolean hasMore;
    String cacheFileName;

    /**
     * Returns newList unchanged when oldList is empty. Otherwise it returns a new list that keeps,
     * in their order, only the entries whose id is not in oldList. For example, old ids a and b
     * with new ids b and c give a list holding only c. Duplicates inside newList itself are kept.
     */
    private List<ChatModel> excludeDuplicates(List<ChatModel> oldList, List<ChatModel> newList) {
        if (oldList.size() != 0) {
            List<ChatModel> tempList = new ArrayList<ChatModel>();
            for (ChatModel chatModel : newList) {
                if (!containsId(oldList, chatModel.getId())) {
                    tempList.add(chatModel);
                }
            }
            newList = tempList;
        }
        return newList;
    }

    private void appendMessages(List<ChatModel> chatList) {
        chatList = excludeDuplicates(chatAdapter.getItems(), chatList);
        if (chatList.size() > 0) {
            chatAdapter.addItems(chatList);
            chatAdapter.notifyDataSetChanged();
            // Taken from the filtered list, so a batch that was wholly duplicate leaves
            // lastMessageId as it was.
            lastMessageId = chatList.get(chatList.size() - 1).getId();
        }
    }

    /**
     * 获取对话列表
     *
     * @param isPullRefresh 是否下拉刷新
     * @param lastId        下拉刷新时的最后一条消息id
     */
    private void requestLetterList(boolean isPullRefresh, String lastId) {
        requestQueue.a(new GetLetterListRequest(currentUser
                .getUser_id(), friendUserId, isPullRefresh, lastId), new ChatResponseListener(this, "GET_LETTER_LIST_TASK"));
    }

    /**
     * Linear scan that skips null entries; equals is called on id, so id must be non-null.
     */
    private boolean containsId(List<ChatModel> data, String id) {
        for (ChatModel model : data) {
            if (model != null && id.equals(model.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 发送消息
     */
    private void sendLetter(String content) {
        requestQueue.a(new SendUserLetterRequest(currentUser.getUser_id(), friendUserId, content),
                new ChatResponseListener(this, "SEND_USER_LETTER_TASK"));
    }

    private void sendMessage() {
        String content = inputEditText.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            sendLetter(content);
            // Shown at once rather than on the server's answer. The local entry is built without
            // an id, so it matches no id in containsId.
            appendLocalMessage(content);
            inputEditText.clearFocus();
            inputEditText.setText("");
            ViewUtil.setSoftInputVisible(inputEditText, false);
        }
    }

    private void appendLocalMessage(String content) {
        User user = new User();
        user.setUser_id(currentUser.getUser_id());
        user.setUser_face(currentUser.getUser_face());
        user.setNick_name(currentUser.getNick_name());

        ChatModel chatModel = new ChatModel();
        chatModel.setText(content);
        chatModel.setAdd_time(DateUtil.formatTime(System.currentTimeMillis()));
        chatModel.setFrom(user);
        chatAdapter.addItem(chatModel);
        chatAdapter.notifyDataSetChanged();
        listView.setSelection(listView.getLastVisiblePosition());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.chat_send_btn) {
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
        // One cache file per friend; for example, friend id 42 gives chat_42.data.
        cacheFileName = String.format("chat_%1$s.data", friendUserId);

        toolBar = (UIToolBar) findViewById(R.id.weiquan_toolbar);
        toolBar.setTitle(friendNickName);

        inputEditText = (EditText) findViewById(R.id.chat_msg_EditText);
        sendButton = (Button) findViewById(R.id.chat_send_btn);
        listView = (ListView) findViewById(R.id.chat_listView);

        listView.setOnScrollListener(this);
        sendButton.setOnClickListener(this);

        handler = new Handler();

        // currentUser must be non-null here, because its id goes to the adapter and into every
        // request.
        currentUser = AppContext.getInstance().getUser();
        chatAdapter = new ChatAdapter(this, currentUser.getUser_id());

        requestQueue = f.a().b();

        //数据缓存
        List<ChatModel> cacheList = (List<ChatModel>) ViewUtil.readCache(cacheFileName);
        if (cacheList != null && cacheList.size() > 0) {
            chatAdapter.addItems(cacheList);
        }

        // The adapter is attached after the cached items are added, and then the first list is
        // requested with an empty lastId.
        listView.setAdapter(chatAdapter);
        requestLetterList(false, "");
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads more only when scrolling stops with the first row visible and hasMore set.
        if (scrollState == SCROLL_STATE_IDLE && view.getFirstVisiblePosition() == 0 && hasMore) {
            requestLetterList(true, lastMessageId);
        }
    }
}
