package com.briviza.mobile.weiquan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.base.SwipeBackActivity;

import java.util.List;

/**
 * Full-screen images to swipe through, titled "n/total"; extras "images" (the URLs) and "index"
 * (the one shown first).
 */
public class PhotoActivity extends SwipeBackActivity {
    int currentIndex;
    List imageUrls;
    private byte[] imageData;

    /**
     * Keeps the bytes of the last image loaded.
     */
    public void setImageData(byte[] data) {
        imageData = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weiquan_photo_layout);
        Intent intent = getIntent();
        currentIndex = intent.getIntExtra("index", 0);
        imageUrls = intent.getStringArrayListExtra("images");
        ViewPager viewPager = (ViewPager) findViewById(R.id.photo_viewpager);
        viewPager.setAdapter(new PhotoPagerAdapter(this, getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new PhotoPageListener(this));
        viewPager.setCurrentItem(currentIndex);
        // Page 0 selects no new page, so the first title is set here.
        setTitle(currentIndex + 1 + "/" + imageUrls.size());
    }
}
