/*
 * Static wrapper around the Umeng analytics and update agents that pairs each report with a log
 * line. initOnce runs setup once per process under a lock, fixing the channel name used by both
 * agents; the track methods then forward lifecycle, page and event reports.
 */
package com.briviza.mobile.weiquan.popup;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.briviza.mobile.weiquan.log.Logger;
import com.briviza.mobile.weiquan.util.AppUtils;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

public class UmengAnalytics {

    /**
     * Used only as the monitor object for initOnce.
     */
    private static byte[] lock = new byte[1];
    /**
     * True means setup has not run yet; initOnce flips it to false before setting up, so later
     * calls skip it.
     */
    private static boolean initialized = true;
    //渠道
    private static String channel = "";

    /**
     * 关闭异常捕获
     */
    public static void disableCrashReporting() {
        MobclickAgent.setCatchUncaughtExceptions(false);
        Logger.log("Analytics", "MobclickAgent -- closeException()");
    }

    /**
     * 只调用一次的初始化
     */
    public static void initOnce(Context context) {
        synchronized (lock) {
            if (initialized) {
                initialized = false;
                initUmengTracker(context);
            }
        }
    }

    /**
     * 统计事件
     */
    public static void trackEvent(Context context, String eventStr) {
        MobclickAgent.onEvent(context, eventStr);
        Logger.log("Analytics", "MobclickAgent -- onEvent():" + eventStr);
    }

    /**
     * 上报错误信息
     */
    public static void reportError(Context context, Throwable e) {
        MobclickAgent.reportError(context, e);
    }

    public static void trackPageStart(String pageName) {
        MobclickAgent.onPageStart(pageName);
        Logger.log("Analytics", "MobclickAgent -- onPageStart():" + pageName);
    }

    /**
     * Empty until initOnce has run.
     */
    public static String getChannel() {
        return channel;
    }

    /**
     * 统计 应用统计
     *
     * @param context context
     */
    public static void trackResume(Context context) {
        MobclickAgent.onResume(context);
        Logger.log("Analytics", "MobclickAgent -- onResume()");
    }

    public static void trackPageEnd(String pageName) {
        MobclickAgent.onPageEnd(pageName);
        Logger.log("Analytics", "MobclickAgent -- onPageEnd():" + pageName);
    }

    /**
     * 与 trackResume 成对调用
     *
     * @param context context
     */
    public static void trackPause(Context context) {
        MobclickAgent.onPause(context);
        Logger.log("Analytics", "MobclickAgent -- onPause()");
    }

    /**
     * 强制结束进程时调用，调用此方法会保存内存中的统计数据
     */
    public static void trackKillProcess(Context context) {
        MobclickAgent.onKillProcess(context);
        Logger.log("Analytics", "MobclickAgent -- onKillProcess()");
    }

    /**
     * 设置渠道名称，初始化统计与更新配置
     */
    private static void initUmengTracker(Context context) {
        Logger.log("Analytics", "initUmengTracker");

        // A null or empty channel from the app falls back to "guanwang", which getChannel returns
        // from then on.
        channel = AppUtils.getChannel(context);

        if (TextUtils.isEmpty(channel)) {
            channel = "guanwang";
        }

        Log.d("weiQuan","market："+channel);

        AnalyticsConfig.setChannel(channel);
        MobclickAgent.updateOnlineConfig(context);

        // Automatic per-activity duration tracking is off, so screens are recorded through
        // trackPageStart and trackPageEnd pairs with the same page name, alongside trackResume and
        // trackPause.
        MobclickAgent.openActivityDurationTrack(false);
        // After setup, uncaught exceptions are not collected by the agent; errors reach it only
        // through reportError.
        disableCrashReporting();

        UmengUpdateAgent.setChannel(channel);
        UmengUpdateAgent.setUpdateCheckConfig(false);
    }
}
