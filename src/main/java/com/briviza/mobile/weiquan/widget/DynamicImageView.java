/*
 * Horizontal layout that shows an image list in one of three ways. An empty or null list hides the
 * view. A single URL becomes one fixed 280×200 dp centre-cropped image. Two or more URLs inflate a
 * layout with three image slots and load into the first three of them. Each call starts by
 * removing the current children, and images are loaded through GlideImageLoader with a
 * placeholder, so the context must be an Activity.
 */
package com.briviza.mobile.weiquan.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.util.DensityUtil;
import com.briviza.mobile.weiquan.util.GlideImageLoader;

import java.util.List;

/**
 * 只有一张图片时显示一张大图，多张时在固定布局中显示最多三张图片
 */
public class DynamicImageView extends LinearLayout {

    private int imageHeight;
    private int imageWidth;
    private Context context;

    public DynamicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(HORIZONTAL);
        // Converted to pixels once here and used only by the single-image case.
        imageWidth = DensityUtil.dipToPx(context, 280);
        imageHeight = DensityUtil.dipToPx(context, 200);
    }

    private int resolveColor(int colorId) {
        return getResources().getColor(colorId);
    }

    private void addImage(String imagePath) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundColor(resolveColor(R.color.weiquan_imageview_bgcolor));
        // With an empty path no load starts, so only the background colour shows.
        if (!TextUtils.isEmpty(imagePath)) {
            loadImage(imagePath, imageView);
        }
        addView(imageView, new LayoutParams(imageWidth, imageHeight));
    }

    private void loadImage(String imageUrl, View view) {
        // The view must be an ImageView, because the cast happens before the load.
        GlideImageLoader.load((Activity) context, imageUrl, R.drawable.weiquan_placeholder_drawable, (ImageView) view, true);
    }

    private void showMultipleImages(List<String> imagePaths) {
        // Inflating with this as root attaches the three-slot layout as children; the earlier
        // removeAllViews stops repeated calls from stacking copies.
        View.inflate(context, R.layout.weiquan_dynamic_imageview_layout, this);
        // Only indices 0 to 2 are used, so URLs beyond the third are ignored; with two URLs the
        // third slot gets no image.
        for (int i = 0; i < imagePaths.size(); i++) {
            String imagePath = imagePaths.get(i);
            if (i == 0) {
                View oneImg = findViewById(R.id.dynamic_one_img);
                loadImage(imagePath, oneImg);
            } else if (i == 1) {
                View twoImg = findViewById(R.id.dynamic_two_img);
                loadImage(imagePath, twoImg);
            } else if (i == 2) {
                View threeImg = findViewById(R.id.dynamic_three_img);
                loadImage(imagePath, threeImg);
            }
        }
    }

    public void setImages(List<String> imagePaths) {
        // Clearing first lets this method be called again with a new list.
        removeAllViews();
        if (imagePaths == null || imagePaths.size() == 0) {
            setVisibility(GONE);
        } else if (imagePaths.size() == 1) {
            setVisibility(VISIBLE);
            addImage(imagePaths.get(0));
        } else {
            setVisibility(VISIBLE);
            showMultipleImages(imagePaths);
        }
    }
}
