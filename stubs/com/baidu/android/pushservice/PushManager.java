// Stand-in for the Baidu push SDK: startWork binds nothing, so no push or bind callback ever arrives.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {
    /**
     * All arguments are ignored; the Baidu SDK would start its push service and later report the
     * bind result through the receiver's onBind.
     */
    public static void startWork(Context context, int loginType, String apiKey) {
    }
}
