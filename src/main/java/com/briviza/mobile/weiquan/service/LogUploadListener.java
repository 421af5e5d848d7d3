/*
 * Logs each stage of a crash-log upload under the ReportService tag: a() logs the start,
 * a(VolleyError) logs the failure with its exception, and a(String) logs success with the
 * response.
 */
package com.briviza.mobile.weiquan.service;

import com.android.volley.VolleyError;
import com.android.volley.o;
import com.briviza.mobile.weiquan.log.Logger;

class LogUploadListener extends o<String> {

    final ReportService service;

    LogUploadListener(ReportService service){
        this.service = service;
    }

    @Override
    public void a() {
        Logger.info("ReportService", "开始上传日志");
    }

    @Override
    public void a(VolleyError exception) {
        Logger.error("ReportService", "上传日志失败", exception);
    }

    @Override
    public void a(String response) {
        Logger.info("ReportService", "上传日志成功:" + response);
    }

}
