/*
 * Receives error text through the errorLog extra of a start intent, sends it with the device
 * details through LogUploadRequest, and writes a copy to traces.txt in the app's log directory.
 * onCreate fills deviceInfo once per service instance, before the first onStartCommand, and both
 * LogUploadRequest and writeCrashLog read that shared map. onBind returns null, so the service is
 * driven only by start intents.
 */
package com.briviza.mobile.weiquan.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.android.volley.b.g;
import com.briviza.mobile.weiquan.log.Logger;
import com.briviza.mobile.weiquan.util.AppUtils;
import com.briviza.mobile.weiquan.util.DensityUtil;
import com.briviza.mobile.weiquan.util.TimeUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>文件描述：日志信息上传服务<p>
 */
public class ReportService extends Service {

    /**
     * 收集设备参数信息
     */
    Map<String, String> deviceInfo = new HashMap<>();

    /**
     * 收集设备参数信息
     */
    private void collectDeviceInfo(Context context) {
        // 获取当前的包名
        final String packageName = context.getPackageName();

        /**
         * 手机型号
         */
        deviceInfo.put("model", android.os.Build.MODEL);
        /**
         * 手机品牌
         */
        deviceInfo.put("brand", Build.BRAND);
        /**
         * 产品名称
         */
        deviceInfo.put("product", Build.PRODUCT);
        // The package name comes from context.getPackageName() and is also used for the version
        // lookup below.
        deviceInfo.put("package_name", packageName);
        /**
         * 安卓系统版本
         */
        deviceInfo.put("android_version", Build.VERSION.RELEASE);
        /**
         * 设备ID
         */
        deviceInfo.put("device_id", DensityUtil.getDeviceId(context));
        /**
         * 应用版本代码
         */
        PackageInfo packageInfo = null;
        // If the package lookup throws, both app version keys stay absent from the map, and
        // writeCrashLog writes no lines for them.
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName,
                    0);
            // Appending an empty string turns the int versionCode into text; for example, 12
            // becomes "12".
            deviceInfo.put("app_version_code", packageInfo.versionCode + "");
            /**
             * 应用版本名称
             */
            deviceInfo.put("app_version_name", packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds one key:value line per deviceInfo entry, in HashMap iteration order, then stack_trace
     * and crash_date lines, and passes the block to AppUtils.appendToFile for traces.txt.
     */
    private void writeCrashLog(String crash) {
        StringBuilder sb = new StringBuilder();

        // 封装设备参数信息
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key + ":" + value + "\n");
        }
        // 堆栈信息
        sb.append("stack_trace:" + crash + "\n");

        // 奔溃时间
        sb.append("crash_date:" + TimeUtils.formatTime(System.currentTimeMillis()) + "\n");

        // 写入异常日志文件
        File traceFile = new File(AppUtils.getOrCreateDir(getApplicationContext(),
                "log"), "traces.txt");

        // getOrCreateDir supplies the log directory that holds traces.txt.
        AppUtils.appendToFile(traceFile.getPath(), sb.toString());
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding yields no interface; work arrives only through onStartCommand.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.trace("onCreate");
        // Runs once per service instance, so the device details are read once and reused for every
        // later log.
        collectDeviceInfo(getApplicationContext());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.trace("onStartCommand");
        // Android can restart a service with a null intent; that case is skipped.
        if (intent != null) {
            String log = intent.getStringExtra("errorLog");
            // A missing or empty errorLog sends and writes nothing.
            if (!TextUtils.isEmpty(log)) {
                // The same text is both sent and written locally, with the upload call first.
                uploadLog(log);
                writeCrashLog(log);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void uploadLog(String log) {
        // Each log gets its own LogUploadRequest and LogUploadListener, both holding this service.
        g.a().a().a(new LogUploadRequest(this, log), new LogUploadListener(this));
    }

}
