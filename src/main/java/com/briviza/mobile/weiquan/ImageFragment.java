/*
 * Displays one image whose URI reaches the fragment through the arguments set by newInstance.
 * onCreateView inflates the view, onActivityCreated issues the image request with a placeholder
 * drawable and an ImageLoadCallback, and onDestroyView calls releaseImage to drop the image and
 * the view reference.
 */
package com.briviza.mobile.weiquan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.base.BaseFragment;

public class ImageFragment extends BaseFragment {
	/**
	 * Package-private so code in the same package can reach the loading indicator.
	 */
	View loadingView;
	private ImageView photoImage;

	public static ImageFragment newInstance(String uri) {
		ImageFragment f = new ImageFragment();
		Bundle args = new Bundle();
		args.putString("uri", uri);
		f.setArguments(args);

		return f;
	}

	/**
	 * Leaves photoImage null, and only onCreateView assigns it again, so this belongs to view
	 * teardown.
	 */
	public void releaseImage() {
		com.d.a.ah.a(context).a(photoImage);
		photoImage.setImageDrawable(null);
		photoImage = null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		String imageUri = getArguments().getString("uri");

		com.d.a.ah.a(context)
		.a(imageUri)
		.d()
		.b(R.drawable.weiquan_placeholder_drawable)
		.e()
		.a(photoImage, new ImageLoadCallback(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.weiquan_gallery_photo_view, container, false);
		loadingView = v.findViewById(R.id.photoLoading);
		photoImage = (ImageView) v.findViewById(R.id.photoImage);

		return v;
	}

	public void onDestroyView() {
		releaseImage();

		super.onDestroyView();
	}
}
