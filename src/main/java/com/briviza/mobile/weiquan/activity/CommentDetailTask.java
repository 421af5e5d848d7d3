/*
 * Parses replies for the comment detail screen in the background step. The JSON key ResponseParser
 * reads is chosen from the task tag given at construction.
 */
package com.briviza.mobile.weiquan.activity;

import com.briviza.mobile.weiquan.app.ResultTask;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.util.ResponseParser;

class CommentDetailTask extends ResultTask {

    public CommentDetailTask(String taskType, ResultListener listener) {
        super(taskType, listener);
    }

    /**
     * Each of five tags maps to its own key; for example, a GET_COMMENT_TASK reply is read under
     * "result_comments", and GET_USER_TASK reuses the login key "result_login".
     */
    public Result parseResponse(String data) {
        if (tag.equals("GET_DETAIL_TASK")) {
            return ResponseParser.parseResult(data, "result_comments_detail");
        } else if (tag.equals("GET_COMMENT_TASK")) {
            return ResponseParser.parseResult(data, "result_comments");
        } else if (tag.equals("ADD_COMMENT_TASK")) {
            return ResponseParser.parseResult(data, "add_comment");
        } else if (tag.equals("BUY_CONTENT_TASK")) {
            return ResponseParser.parseResult(data, "buy_content");
        } else if (tag.equals("GET_USER_TASK")) {
            return ResponseParser.parseResult(data, "result_login");
        }
        // Any other tag falls back to the empty key.
        return ResponseParser.parseResult(data, "");
    }

    @Override
    public Object doInBackground(Object o) {
        String data = (String) o;
        return parseResponse(data);
    }
}
