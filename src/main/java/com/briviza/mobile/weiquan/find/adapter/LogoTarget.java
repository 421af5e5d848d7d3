/*
 * Receives a logo loaded by Glide and sets it as the top image of a grid cell's text view. Its
 * size is scaled to the screen width, with 480 pixels as the reference width.
 */
package com.briviza.mobile.weiquan.find.adapter;

import android.graphics.RectF;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.briviza.mobile.weiquan.util.DensityUtil;

class LogoTarget extends SimpleTarget<GlideDrawable> {
    final ModuleAdapter adapter;
    final TextView view;

    LogoTarget(ModuleAdapter adapter, TextView view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        // scale the logo relative to a 480px wide reference screen
        float factor = DensityUtil.getScreenWidth(adapter.context) / 480.0f;
        // On a 1080-pixel-wide screen the factor is 2.25, so a 40 by 40 logo becomes 90 by 90.
        // Fractions are cut off by the int casts.
        RectF boundF = new RectF(0.0f, 0.0f, ((float) resource.getIntrinsicWidth()) * factor, factor * ((float) resource.getIntrinsicHeight()));
        resource.setBounds(0, 0, (int) boundF.width(), (int) boundF.height());
        view.setCompoundDrawables(null, resource, null, null);
    }
}
