/*
 * Turns a raw response string into a Result, always parsed with the "RESULT_TYPE_SAY_LIST" key.
 */
package com.briviza.mobile.weiquan.fragment;

import com.briviza.mobile.weiquan.app.ResultTask;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.util.ResponseParser;

class SayListRequest extends ResultTask {

    public SayListRequest(String tag, ResultListener listener) {
        super(tag, listener);
    }

    /**
     * The constructor tag has no effect on parsing here.
     */
    public Result parseResult(String responseStr) {
        Result result = ResponseParser.parseResult(responseStr, "RESULT_TYPE_SAY_LIST");
        return result;
    }

    @Override
    public Object doInBackground(Object data) {
        // Input that is not a String makes this cast throw ClassCastException.
        String responseStr = (String) data;
        return parseResult(responseStr);
    }
}
