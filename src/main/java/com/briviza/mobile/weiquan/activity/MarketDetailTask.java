/*
 * Parses replies for the market detail screen in the background step, choosing the ResponseParser
 * key from the tag.
 */
package com.briviza.mobile.weiquan.activity;

import com.briviza.mobile.weiquan.app.ResultTask;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.util.ResponseParser;

class MarketDetailTask extends ResultTask {

    public MarketDetailTask(String taskType, ResultListener listener) {
        super(taskType, listener);
    }

    public Result parseResponse(String data) {
        // GET_MARKET_TASK reads "market_detail"; GET_COMMENT_TASK reads "result_comments", the
        // same key CommentDetailTask uses.
        if (tag.equals("GET_MARKET_TASK")) {
            return ResponseParser.parseResult(data, "market_detail");
        } else if (tag.equals("GET_COMMENT_TASK")) {
            return ResponseParser.parseResult(data, "result_comments");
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
