/*
 * Builds the crash-log upload for ReportService from one stack trace plus the device fields that
 * service collected.
 */
package com.briviza.mobile.weiquan.service;

import com.android.volley.b.c;
import com.android.volley.e.d;
import com.android.volley.s;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.util.TimeUtils;

class LogUploadRequest extends c {

    /**
     * Supplies deviceInfo, which ReportService.onCreate fills through collectDeviceInfo before any
     * start command creates this request.
     */
    final ReportService service;

    /**
     * Error text taken from the errorLog extra in ReportService.onStartCommand; it is sent
     * unchanged as stack_trace.
     */
    final String stackTrace;

    LogUploadRequest(ReportService service, String stackTrace) {
        this.service = service;
        this.stackTrace = stackTrace;
    }

    /**
     * Builds the upload using the user id AppContext holds at build time and the device fields
     * ReportService collected. A field missing from deviceInfo is sent empty.
     */
    @Override
    public s a() {
        String userId = AppContext.getInstance().getUserId();
        s<String> request = new d(1, ApiUrls.buildErrorLogUrl(userId), this.b());
        
        // Fields are added by name through request.a, one call each, with the stack trace first.
        request.a("stack_trace", stackTrace);
        request.a("model", service.deviceInfo.get("model"));
        request.a("brand", service.deviceInfo.get("brand"));
        request.a("product", service.deviceInfo.get("product"));
        request.a("device_id", service.deviceInfo.get("device_id"));
        request.a("package_name", service.deviceInfo.get("package_name"));
        request.a("android_version", service.deviceInfo.get("android_version"));
        request.a("app_version_code", service.deviceInfo.get("app_version_code"));
        request.a("app_version_name", service.deviceInfo.get("app_version_name"));
        // crash_date is the time at which this method runs, formatted by TimeUtils.formatTime; no
        // time from the crash itself is passed in.
        request.a("crash_date", TimeUtils.formatTime(System.currentTimeMillis()));
        return request;

    }

}
