// Stand-in for the app's wrapper over the UMeng social sign-in SDK: there is no platform to sign in with,
// so every authorize is answered with onCancel (on the main thread); no profile is ever fetched.
package com.umeng.sharesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMDataListener;

public class UMSocialHelper {
    private static final UMSocialHelper INSTANCE = new UMSocialHelper();

    public static UMSocialHelper getInstance() {
        return INSTANCE;
    }

    public void removePlatforms() {
    }

    public void authorize(Context context, final SHARE_MEDIA platform, final UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onCancel(platform);
            }
        });
    }

    /** Only reached after a completed authorize, which never happens here; answers nothing. */
    public void getPlatformInfo(Context context, SHARE_MEDIA platform, UMDataListener listener) {
    }
}
