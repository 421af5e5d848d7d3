/*
 * Shows a splash image for three seconds, then moves on through IntentLauncher.openMainReceiver
 * and closes itself, or does so at once on a tap. onCreate loads the image and sets durationMs
 * before onResume builds and starts the countdown timer, and onStop cancels it.
 */
package com.briviza.mobile.weiquan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.base.BaseActivity;
import com.briviza.mobile.weiquan.util.GlideImageLoader;
import com.briviza.mobile.weiquan.util.IntentLauncher;
import com.briviza.mobile.weiquan.util.PrefsUtil;

public class AdvertActivity extends BaseActivity {
    private AdvertCountDownTimer timer;
    private ImageView splashImage;
    long durationMs;
    TextView timeText;

    private void startTimer() {
        // The null check keeps a repeated onResume from starting a second timer while one is still
        // held.
        if (timer == null) {
            timer = new AdvertCountDownTimer(this, durationMs, 1000L);
            timer.start();
        }
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            // Dropping the reference lets the next onResume build a new full-length timer.
            timer = null;
        }
    }

    final void finishAdvert() {
        IntentLauncher.openMainReceiver(this);
        finish();
    }

    public void onClick(View view) {
        finishAdvert();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weiquan_advert_layout);
        timeText = (TextView) findViewById(R.id.textTime);
        splashImage = (ImageView) findViewById(R.id.imageView);
        // 153 of 255 leaves the time label's background at 60% opacity.
        timeText.getBackground().setAlpha(153);
        GlideImageLoader.load(this, PrefsUtil.getSplashImageUrl(this), R.drawable.ic_splash, splashImage, true);
        durationMs = 3000L;
    }

    @Override
    protected void onDestroy() {
        splashImage.setImageDrawable(null);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startTimer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        cancelTimer();
    }
}
