/*
 * Receives a downloaded image as raw bytes and shows it in one image view of the details list,
 * decoding it at reduced size.
 */
package com.briviza.mobile.weiquan.emall.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class DetailsImageTarget extends SimpleTarget<byte[]> {
	final DetailsRecyclerAdapter adapter;
	final ImageView imageView;

	DetailsImageTarget(DetailsRecyclerAdapter adapter, ImageView imageView) {
		super();
		this.adapter = adapter;
		this.imageView = imageView;
	}

	@Override
	public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
		this.imageView.setVisibility(View.VISIBLE);
		// inJustDecodeBounds ends up false, so the decode returns pixels; inSampleSize 2 halves
		// each side, turning a 1080x1600 image into 540x800, and RGB_565 uses 2 bytes per pixel
		// instead of 4.
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		opt.inSampleSize = 2;
		opt.inJustDecodeBounds = false;
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		Bitmap bitmap = BitmapFactory.decodeByteArray(resource, 0, resource.length, opt);
		this.imageView.setImageBitmap(bitmap);
	}
}
