// Stand-in for the UMeng update SDK: there is no update server, so update/forceUpdate answer
// status 1 ("no update") to the listener set with setUpdateListener, if any, on the main thread.
// Test hooks: checks lists the calls made ("update" / "forceUpdate"); getDialogListener gives the
// listener set for the update dialog's buttons.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class UmengUpdateAgent {
    public static final List<String> checks = new ArrayList<String>();

    private static UmengUpdateListener updateListener;
    private static UmengDialogButtonListener dialogListener;

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    public static void setDialogListener(UmengDialogButtonListener listener) {
        dialogListener = listener;
    }

    public static UmengDialogButtonListener getDialogListener() {
        return dialogListener;
    }

    public static void setChannel(String channel) {
    }

    /**
     * Ignored here; in the SDK, false turns off its check of the app's integration settings.
     */
    public static void setUpdateCheckConfig(boolean check) {
    }

    public static void update(Context context) {
        checks.add("update");
        answer();
    }

    public static void forceUpdate(Context context) {
        checks.add("forceUpdate");
        answer();
    }

    private static void answer() {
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
}
