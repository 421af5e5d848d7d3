/*
 * Turns a raw response string into a Result, using the "market_index" key only for the
 * "GET_MARKET_TASK" tag.
 */
package com.briviza.mobile.weiquan.fragment;

import com.briviza.mobile.weiquan.app.ResultTask;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.util.ResponseParser;

class MarketTaskRequest extends ResultTask {

    public MarketTaskRequest(String tag, ResultListener listener) {
        super(tag, listener);
    }

    /**
     * The tag must be non-null because equals is called on it; every other tag is parsed with an
     * empty key.
     */
    public Result parseResult(String responseStr) {
        Result result;
        if (tag.equals("GET_MARKET_TASK")) {
            result = ResponseParser.parseResult(responseStr,
                    "market_index");
        } else {
            result = ResponseParser.parseResult(responseStr, "");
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
