/*
 * Turns the share report's response into a Result. doInBackground casts its argument to a String
 * and parses it through doShare, and onPostExecute casts its argument back to a Result and passes
 * it to handleResult.
 */
package com.briviza.mobile.weiquan.receiver;

import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.util.ResponseParser;

/**
 * 分享广播的任务
 */
class ShareTask extends com.android.volley.b.b {

    final ShareBroadcastReceiver receiver;

    ShareTask(ShareBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public Object doInBackground(Object obj) {
        // The argument must be a String, or this cast throws ClassCastException.
        String response = (String) obj;
        return doShare(response);
    }

    /**
     * 解析分享上报的返回
     *
     * @param response 请求结果
     * @return 结果
     */
    public Result doShare(String response) {
        return ResponseParser.parseResult(response, "");
    }

    @Override
    public void onPostExecute(Object obj) {
        Result result = (Result) obj;
        this.handleResult(result);
    }

    /**
     * 处理返回的结果
     *
     * @param result 结果
     */
    public void handleResult(Result result) {
        if (result.isSuccess()) {

        }
    }

}
