/*
 * Turns a raw response string into a Result, always parsed with the "task_list" key.
 */
package com.briviza.mobile.weiquan.fragment;

import com.briviza.mobile.weiquan.app.ResultTask;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.util.ResponseParser;

class TaskListRequest extends ResultTask {

    public TaskListRequest(String tag, ResultListener listener) {
        super(tag, listener);
    }

    /**
     * Because the tag is ignored, callers may pass an empty tag, as UserTaskFragment does.
     */
    public Result parseResult(String responseStr) {
        return ResponseParser.parseResult(responseStr, "task_list");
    }

    @Override
    public Object doInBackground(Object data) {
        // Input that is not a String makes this cast throw ClassCastException.
        String responseStr = (String) data;
        return parseResult(responseStr);
    }
}
