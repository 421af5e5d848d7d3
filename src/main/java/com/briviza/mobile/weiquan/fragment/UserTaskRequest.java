/*
 * Turns a raw response string into a Result, choosing the ResponseParser key from the task's tag.
 */
package com.briviza.mobile.weiquan.fragment;

import com.briviza.mobile.weiquan.app.ResultTask;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.util.ResponseParser;

class UserTaskRequest extends ResultTask {

    public UserTaskRequest(String tag, ResultListener listener) {
        super(tag, listener);
    }

    /**
     * The tag must be non-null because equals is called on it; "GET_USER_TASK" uses
     * "result_login", and every other tag, including an empty one, uses "notice_count".
     */
    public Result parseResult(String responseStr) {
        Result result;
        if (tag.equals("GET_USER_TASK")) {
            result = ResponseParser.parseResult(responseStr, "result_login");
        } else{
            result = ResponseParser.parseResult(responseStr, "notice_count");
        }
        return result;
    }

    @Override
    public Object doInBackground(Object data) {
        // Input that is not a String makes this cast throw ClassCastException.
        String responseStr = (String) data;
        return parseResult(responseStr);
    }

}
