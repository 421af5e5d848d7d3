/*
 * Parses replies carrying more index data in the background step. doInBackground casts the raw
 * reply to String, and ResponseParser reads it under "index_more_data" whatever the tag.
 */
package com.briviza.mobile.weiquan.activity;

import com.briviza.mobile.weiquan.app.ResultTask;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.util.ResponseParser;

class IndexMoreTask extends ResultTask {

    public IndexMoreTask(String taskType, ResultListener listener) {
        super(taskType, listener);
    }

    public Result parseResponse(String data) {
        return ResponseParser.parseResult(data, "index_more_data");
    }

    @Override
    public Object doInBackground(Object o) {
        String data = (String) o;
        return parseResponse(data);
    }
}
