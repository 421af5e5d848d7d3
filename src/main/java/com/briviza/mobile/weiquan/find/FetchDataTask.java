/*
 * Parses a response string into a Result with ResponseParser. The key and listener are only passed
 * on to the ResultTask constructor.
 */
package com.briviza.mobile.weiquan.find;

import com.briviza.mobile.weiquan.app.ResultTask;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.util.ResponseParser;

class FetchDataTask extends ResultTask {
    public FetchDataTask(String key, ResultListener listener) {
        super(key, listener);
    }

    public Result fetchData(String response) {
        return ResponseParser.parseResult(response, "");
    }

    @Override
    public Object doInBackground(Object o) {
        // The input must be a String, or the cast throws ClassCastException.
        return fetchData((String) o);
    }
}
