/*
 * Parses and applies chat server replies for ChatActivity on the volley task base. doInBackground
 * turns the raw string into a Result keyed by task type, and onPostExecute hands it to
 * handleResult. A successful letter-list reply refreshes the activity's list, sets hasMore and
 * caches the list under chatFileName. Any other successful reply writes the returned id into sent.
 */
package com.briviza.mobile.weiquan.activity;

import com.briviza.mobile.weiquan.bean.ChatModel;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.util.AppUtils;
import com.briviza.mobile.weiquan.util.ResponseParser;

import java.util.List;

class ChatLoadTask extends com.android.volley.b.b {
    final ChatActivity activity;
    private String taskType;
    // The shown copy of a sent letter; it takes the id of the SetLetter reply.
    ChatModel sent;

    public ChatLoadTask(ChatActivity activity, String taskType) {
        this.activity = activity;
        this.taskType = taskType;
    }

    public Result parseResponse(String data) {
        // The letter list uses the "result_chat" key; a sent letter's reply, "set_letter".
        if (taskType.equals("GET_LETTER_LIST_TASK")) {
            return ResponseParser.parseResult(data, "result_chat");
        }
        return ResponseParser.parseResult(data, "set_letter");
    }

    public void handleResult(Result result) {
        if (result.isSuccess()) {
            if (taskType.equals("GET_LETTER_LIST_TASK")) {
                // More pages exist exactly when the result is not marked finished.
                activity.hasMore = !result.isFinished();
                List chats = (List) result.getData();
                activity.refreshList(chats);
                // 缓存数据
                AppUtils.saveObject(activity.chatFileName, chats);
            } else if (sent != null) {
                // Runs only when sent was assigned before the reply arrived; the reply data is
                // cast to String and becomes the letter's id.
                sent.setId((String) result.getData());
            }
        }
        // Posted on success and failure alike, so one failed reply doesn't stop polling; 30000 ms
        // is 30 seconds between fetches.
        activity.handler.postDelayed(new ChatRefreshRunnable(this), 30000L);
    }

    @Override
    public Object doInBackground(Object o) {
        String data = (String) o;
        return parseResponse(data);
    }

    @Override
    public void onPostExecute(Object o) {
        Result result = (Result) o;
        handleResult(result);
    }
}
