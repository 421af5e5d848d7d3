/*
 * Backs a ViewPager of images given as URL strings. Each page is a new center-cropped ImageView
 * that is added to the container and then removed again in destroyItem. setImageUrls replaces the
 * list, and getCount reports zero while the list is null. The context must be an Activity because
 * image loading casts it.
 */
package com.briviza.mobile.weiquan.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.util.GlideImageLoader;

import java.util.List;

/**
 * 轮播图的 Adapter
 */
public class ImagePagerAdapter extends PagerAdapter {
    private Context context;
    private List<String> imageUrls;

    public ImagePagerAdapter(Context context) {
        this.context = context;
    }

    private void loadImage(String imageUrl, ImageView imageView) {
        // The cast throws ClassCastException if the adapter was built with a context that is not
        // an Activity.
        GlideImageLoader.load((Activity) context, imageUrl, R.drawable.weiquan_placeholder_drawable, imageView, true);
    }

    public void setImageUrls(List<String> imageUrls) {
        // Keeps the caller's list reference, so later changes to that list change what the pager
        // reads.
        this.imageUrls = imageUrls;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // 加載圖片
        loadImage(imageUrls.get(position), imageView);
        container.addView(imageView);
        // The view itself is the page key, which is why isViewFromObject compares by identity.
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
