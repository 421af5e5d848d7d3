/*
 * Glide target for a launch-advert image downloaded as a file. When the download finishes, it
 * records the advert URL through PrefsUtil and logs it, and the file itself is not touched.
 */
package com.briviza.mobile.weiquan.activity;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.briviza.mobile.weiquan.log.Logger;
import com.briviza.mobile.weiquan.util.PrefsUtil;

import java.io.File;

class AdImageTarget extends SimpleTarget<File> {
    final MainActivity activity;
    final String adUrl;

    /**
     * Width and height go to SimpleTarget as the size Glide is asked to load.
     */
    AdImageTarget(MainActivity activity, int width, int height, String adUrl) {
        super(width, height);
        this.activity = activity;
        this.adUrl = adUrl;
    }

    @Override
    public void onResourceReady(File file, GlideAnimation<? super File> glideAnimation) {
        PrefsUtil.saveAdvert(activity, adUrl);
        Logger.debug("启动广告下载完毕：" + adUrl);
    }
}
