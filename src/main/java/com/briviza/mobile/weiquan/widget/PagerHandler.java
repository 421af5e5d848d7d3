/*
 * Handler for AutoViewPager auto-scrolling. Message 0 scrolls one page with the auto-scroll
 * duration factor, restores the swipe factor, and then calls sendScrollMessage with the pager's
 * interval; other messages are ignored.
 */
package com.briviza.mobile.weiquan.widget;

import android.os.Handler;
import android.os.Message;

class PagerHandler extends Handler {
    final AutoViewPager pager;

    PagerHandler(AutoViewPager pager) {
        this.pager = pager;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                this.pager.scroller.setScaleFactor(this.pager.autoScrollFactor);
                this.pager.scrollOnce();
                // Restoring the factor before returning keeps user swipes at swipeScrollFactor
                // between auto-scrolls.
                this.pager.scroller.setScaleFactor(this.pager.swipeScrollFactor);
                this.pager.sendScrollMessage(this.pager.interval);
                return;
            default:
                return;
        }
    }
}
