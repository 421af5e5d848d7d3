/*
 * Shows one clickable banner with its title and image. newInstance stores the banner item in the
 * arguments. onActivityCreated reads the item into the banner field, sets the title and loads the
 * image when the URL is not empty. A tap then opens either a detail screen or a web view,
 * depending on the banner's type.
 */
package com.briviza.mobile.weiquan.emall.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.emall.bean.BestBannerItem;
import com.briviza.mobile.weiquan.emall.util.Navigator;
import com.briviza.mobile.weiquan.util.GlideImageLoader;
import com.briviza.mobile.weiquan.util.IntentLauncher;

public class ImagePagerFragment extends Fragment implements View.OnClickListener {

	private ImageView imageView;
	private TextView titleView;
	private BestBannerItem banner;
	private Activity activity;

	public static ImagePagerFragment newInstance(BestBannerItem model) {
		final ImagePagerFragment f = new ImagePagerFragment();
		final Bundle args = new Bundle();
		args.putSerializable("model", model);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.emall_best_banner_layout, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		titleView = (TextView) view.findViewById(R.id.best_banner_text);
		imageView = (ImageView) view.findViewById(R.id.best_banner_img);
		imageView.setOnClickListener(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Kept in a field for onClick; until this runs, banner is null and taps do nothing.
		banner = (BestBannerItem) getArguments().getSerializable("model");
		titleView.setText(banner.getTitle());
		String url = banner.getImg_url();
		if (!TextUtils.isEmpty(url)) {
			GlideImageLoader.load(this, url, R.drawable.ic_banner, imageView, false);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Saved for the navigation calls in onClick and set back to null in onDetach.
		this.activity = activity;
	}

	@Override
	public void onDetach() {
		activity = null;
		super.onDetach();
	}

	@Override
	public void onClick(View v) {
		if (banner != null) {
			if ("1".equals(banner.getType())) {
				Navigator.openBestBannerDetail(activity, banner);
			} else if ("2".equals(banner.getType())) {
				IntentLauncher.openWebView(activity, banner.getTitle(), banner.getData_id());
			}
		}
	}

}
