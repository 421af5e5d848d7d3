/*
 * Runs RegisterActivity's resend-code countdown: each tick shows the remaining seconds on
 * resendView, and the finish re-enables that view with the retry text.
 */
package com.briviza.mobile.weiquan.activity;

import android.os.CountDownTimer;

import com.briviza.mobile.education.R;

class RegisterCountDownTimer extends CountDownTimer {
    final RegisterActivity activity;

    public RegisterCountDownTimer(RegisterActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.resendView.setEnabled(true);
        activity.resendView.setText(R.string.weiquan_retry_sendcode_text);
    }

    @Override
    public void onTick(long interval) {
        // interval holds the remaining milliseconds, and division truncates, so 59,800 shows as
        // 59.
        String text = activity.getString(R.string.weiquan_register_code_tips, (interval / 1000));
        activity.resendView.setText(text);
    }
}
