/*
 * Turns a raw response string into a Result, always parsed with the "market_imglist" key.
 */
package com.briviza.mobile.weiquan.fragment;

import com.briviza.mobile.weiquan.app.ResultTask;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.util.ResponseParser;

class MarketImageListRequest extends ResultTask {

    public MarketImageListRequest(String tag, ResultListener listener) {
        super(tag, listener);
    }

    /**
     * The tag passed to the constructor has no effect on parsing here.
     */
    public Result parseResult(String responseStr) {
        return ResponseParser.parseResult(responseStr, "market_imglist");
    }

    @Override
    public Object doInBackground(Object data) {
        // Input that is not a String makes this cast throw ClassCastException.
        String responseStr = (String) data;
        return parseResult(responseStr);
    }

}
