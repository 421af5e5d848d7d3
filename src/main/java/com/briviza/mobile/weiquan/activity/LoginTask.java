/*
 * Parses login replies in the background step. doInBackground casts the raw reply to String, and
 * parseResponse reads it under "result_login" for every tag, the key also used for user data in
 * LoginCodeTask and CommentDetailTask.
 */
package com.briviza.mobile.weiquan.activity;

import com.briviza.mobile.weiquan.app.ResultTask;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.util.ResponseParser;

class LoginTask extends ResultTask {

    public LoginTask(String taskType, ResultListener listener) {
        super(taskType, listener);
    }

    public Result parseResponse(String data) {
        return ResponseParser.parseResult(data, "result_login");
    }

    @Override
    public Object doInBackground(Object o) {
        String data = (String) o;
        return parseResponse(data);
    }
}
