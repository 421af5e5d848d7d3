/*
 * Parses global-data and advert replies in the background step, picking the ResponseParser key by
 * tag. GET_GLOBAL_DATA_TASK reads "result_global" and GET_ADVERT_DATA_TASK reads "quan_advert".
 */
package com.briviza.mobile.weiquan.activity;

import com.briviza.mobile.weiquan.app.ResultTask;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.util.ResponseParser;

class GlobalDataTask extends ResultTask {

    public GlobalDataTask(String taskType, ResultListener listener) {
        super(taskType, listener);
    }

    public Result parseResponse(String data) {
        if (tag.equals("GET_GLOBAL_DATA_TASK")) {
            return ResponseParser.parseResult(data, "result_global");
        } else if (tag.equals("GET_ADVERT_DATA_TASK")) {
            return ResponseParser.parseResult(data, "quan_advert");
        }
        // Any other tag gets no parsed Result, so doInBackground returns null as well.
        return null;
    }

    @Override
    public Object doInBackground(Object o) {
        String data = (String) o;
        return parseResponse(data);
    }
}
