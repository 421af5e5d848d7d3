/*
 * Parses market list replies in the background step. doInBackground casts the raw string, and
 * ResponseParser reads it under "market_list" whatever the tag.
 */
package com.briviza.mobile.weiquan.activity;

import com.briviza.mobile.weiquan.app.ResultTask;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.util.ResponseParser;

class MarketListTask extends ResultTask {

    public MarketListTask(String taskType, ResultListener listener) {
        super(taskType, listener);
    }

    public Result parseResponse(String data) {
        return ResponseParser.parseResult(data, "market_list");
    }

    @Override
    public Object doInBackground(Object o) {
        String data = (String) o;
        return parseResponse(data);
    }
}
