// Stand-in for the UMeng analytics SDK: every call is a no-op (nothing is counted or sent).
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    /**
     * Installs no crash handler, unlike UMeng's, so uncaught exceptions reach the default handler
     * unreported.
     */
    public static void setCatchUncaughtExceptions(boolean enable) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void reportError(Context context, Throwable e) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onKillProcess(Context context) {
    }

    public static void updateOnlineConfig(Context context) {
    }

    public static void openActivityDurationTrack(boolean enable) {
    }
}
