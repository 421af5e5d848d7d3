// Stand-in for the app's wrapper over the UMeng social share SDK: no share board or platform is shown;
// every share is answered as a success for its platform (WEIXIN for the share board), on the main thread,
// so the share-points flow (ShareResultListener -> share broadcast -> ShareBroadcastReceiver) runs.
package com.umeng.sharesdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.StatusCode;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

public class UMShareHelper {
    public UMShareHelper(Activity activity) {
    }

    public void setShareContent(String title, String text, String targetUrl, String imageUrl, int imageResource) {
    }

    /** The share board's first platform (WEIXIN) is taken as the one the user picked. */
    public void openShare(SnsPostListener listener) {
        directShare(SHARE_MEDIA.WEIXIN, listener);
    }

    public void directShare(final SHARE_MEDIA platform, final SnsPostListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
                listener.onComplete(platform, StatusCode.ST_CODE_SUCCESSED, null);
            }
        });
    }

    public void removePlatforms() {
    }
}
