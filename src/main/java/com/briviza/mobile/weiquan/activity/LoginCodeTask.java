/*
 * Parses login-flow replies in the background step; which key ResponseParser reads depends on the
 * tag.
 */
package com.briviza.mobile.weiquan.activity;

import com.briviza.mobile.weiquan.app.ResultTask;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.util.ResponseParser;

class LoginCodeTask extends ResultTask {

    public LoginCodeTask(String taskType, ResultListener listener) {
        super(taskType, listener);
    }

    public Result parseResponse(String data) {
        // Sending and confirming a code are parsed with the empty key. Every other tag is read
        // under "result_login", the same key LoginTask uses.
        if (tag.equals("SEND_CODE_TASK") || tag.equals("CONFIRM_CODE_TASK")) {
            return ResponseParser.parseResult(data, "");
        }
        return ResponseParser.parseResult(data, "result_login");
    }

    @Override
    public Object doInBackground(Object o) {
        String data = (String) o;
        return parseResponse(data);
    }
}
