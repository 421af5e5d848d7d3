/*
 * Counts down an advert for AdvertActivity: each tick stores the remaining milliseconds in
 * durationMs and shows whole seconds in timeText, and the end of the countdown calls finishAdvert.
 */
package com.briviza.mobile.weiquan.activity;

import android.os.CountDownTimer;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.log.Logger;

class AdvertCountDownTimer extends CountDownTimer {
    final AdvertActivity activity;

    public AdvertCountDownTimer(AdvertActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        Logger.d("onFinish");
        activity.finishAdvert();
    }

    @Override
    public void onTick(long timeMillis) {
        activity.durationMs = timeMillis;
        // Integer division truncates, so 4,999 ms left shows as 4.
        activity.timeText.setText(activity.getString(R.string.weiquan_advert_time_text, (timeMillis / 1000)));
    }
}
