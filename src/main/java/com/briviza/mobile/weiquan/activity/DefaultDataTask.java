/*
 * Turns a raw server string into a Result during the background step. parseResponse ignores the
 * task tag and always passes the empty key to ResponseParser.
 */
package com.briviza.mobile.weiquan.activity;

import com.briviza.mobile.weiquan.app.ResultTask;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.util.ResponseParser;

class DefaultDataTask extends ResultTask {

    public DefaultDataTask(String taskType, ResultListener listener) {
        super(taskType, listener);
    }

    public Result parseResponse(String data) {
        return ResponseParser.parseResult(data, "");
    }

    @Override
    public Object doInBackground(Object o) {
        String data = (String) o;
        return parseResponse(data);
    }
}
