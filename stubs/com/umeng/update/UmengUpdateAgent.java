// Stand-in for the UMeng update SDK: there is no update server, so update/forceUpdate answer
// status 1 ("no update") to the listener set with setUpdateListener, if any, on the main thread.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
    private static UmengUpdateListener updateListener;

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    public static void setDialogListener(UmengDialogButtonListener listener) {
    }

    public static void setChannel(String channel) {
    }

    public static void setUpdateCheckConfig(boolean check) {
    }

    public static void update(Context context) {
        final UmengUpdateListener listener = updateListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onUpdateReturned(1, null);
            }
        });
    }

    public static void forceUpdate(Context context) {
        update(context);
    }
}
