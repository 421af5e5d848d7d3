/*
 * Parses response strings into Results in the background, picking the ResponseParser key from the
 * tag.
 */
package com.briviza.mobile.weiquan.activity;

import com.briviza.mobile.weiquan.app.ResultTask;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.util.ResponseParser;

class SearchTask extends ResultTask {
    public SearchTask(String tag, ResultListener listener) {
        super(tag, listener);
    }

    /**
     * GET_SEARCH_RESULT_TASK maps to search_result and GET_SEARCH_SUGGEST_TASK maps to
     * result_suggest, matching SearchResultTask and SuggestResultTask. Any other tag gets an empty
     * key, and a null tag throws.
     */
    public Result parseResult(String data) {
        if (tag.equals("GET_SEARCH_RESULT_TASK")) {
            return ResponseParser.parseResult(data, "search_result");
        } else if (tag.equals("GET_SEARCH_SUGGEST_TASK")) {
            return ResponseParser.parseResult(data, "result_suggest");
        }

        return ResponseParser.parseResult(data, "");
    }

    @Override
    public Object doInBackground(Object object) {
        return parseResult((String) object);
    }
}
