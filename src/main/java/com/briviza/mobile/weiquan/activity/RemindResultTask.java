/*
 * Parses a response string into a Result in the background, always with the result_remind key
 * whatever the tag.
 */
package com.briviza.mobile.weiquan.activity;

import com.briviza.mobile.weiquan.app.ResultTask;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.util.ResponseParser;

class RemindResultTask extends ResultTask {
    public RemindResultTask(String tag, ResultListener listener) {
        super(tag, listener);
    }

    public Result parseResult(String data) {
        return ResponseParser.parseResult(data, "result_remind");
    }

    @Override
    public Object doInBackground(Object object) {
        return parseResult((String) object);
    }
}
