/*
 * Counts down on the verify-code screen by rewriting the activity's send-code button. Each tick
 * shows the whole seconds left, and the finish enables the button again with retry text.
 */
package com.briviza.mobile.weiquan.find;

import android.os.CountDownTimer;

import com.briviza.mobile.education.R;

class CodeCountDownTimer extends CountDownTimer {
    final VerifyCodeActivity activity;

    public CodeCountDownTimer(VerifyCodeActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        this.activity.sendCodeButton.setEnabled(true);
        this.activity.sendCodeButton.setText(R.string.weiquan_retry_sendcode_text);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 59,999 ms left shows as 59.
        String tip = this.activity.getString(R.string.weiquan_verify_code_tips, new Object[]{Long.valueOf(millisUntilFinished / 1000)});
        this.activity.sendCodeButton.setText(tip);
    }
}
