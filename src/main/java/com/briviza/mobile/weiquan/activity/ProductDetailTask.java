/*
 * Parses product detail replies in the background step. GET_DETAIL_TASK reads "result_detail", and
 * every other tag uses the empty key.
 */
package com.briviza.mobile.weiquan.activity;

import com.briviza.mobile.weiquan.app.ResultTask;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.util.ResponseParser;

class ProductDetailTask extends ResultTask {

    public ProductDetailTask(String taskType, ResultListener listener) {
        super(taskType, listener);
    }

    public Result parseResponse(String data) {
        if (tag.equals("GET_DETAIL_TASK")) {
            return ResponseParser.parseResult(data, "result_detail");
        } else {
           // Covers every tag except GET_DETAIL_TASK.
           return ResponseParser.parseResult(data, "");
        }
    }

    @Override
    public Object doInBackground(Object o) {
        String data = (String) o;
        return parseResponse(data);
    }
}
