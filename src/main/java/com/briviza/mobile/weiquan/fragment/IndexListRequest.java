/*
 * Turns a raw response string into a Result, choosing the ResponseParser key from the task's tag.
 */
package com.briviza.mobile.weiquan.fragment;

import com.briviza.mobile.weiquan.app.ResultTask;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.util.ResponseParser;

class IndexListRequest extends ResultTask {

    public IndexListRequest(String tag, ResultListener listener) {
        super(tag, listener);
    }

    /**
     * The tag must be non-null because equals is called on it; any tag other than the two listed
     * falls through to an empty key.
     */
    public Result parseResult(String responseStr) {
        Result result;
        if (tag.equals("GET_INDEX_LIST")) {
            result = ResponseParser.parseResult(responseStr, "quan_homepage");
        } else if (tag.equals("GET_INDEX_MORE_LIST")) {
            result = ResponseParser.parseResult(responseStr, "index_more_data");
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
