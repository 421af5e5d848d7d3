/*
 * Shows one banner image inside the details banner pager. newInstance stores the banner item in
 * the arguments under "model". onViewCreated finds the square image view, and onActivityCreated
 * reads the item back and loads its image using the activity saved in onAttach.
 */
package com.briviza.mobile.weiquan.emall.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.emall.bean.DetailsBannerItem;
import com.briviza.mobile.weiquan.emall.widget.SquareImageView;
import com.briviza.mobile.weiquan.util.GlideImageLoader;

public class DetailsImagePagerFragment extends Fragment {

	private SquareImageView bannerImage;
	private Activity activity;

	public static DetailsImagePagerFragment newInstance(DetailsBannerItem model) {
		final DetailsImagePagerFragment f = new DetailsImagePagerFragment();
		final Bundle args = new Bundle();
		args.putSerializable("model", model);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.emall_details_banner_item_layout, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		bannerImage = (SquareImageView) view.findViewById(R.id.details_banner_img);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onAttach and onViewCreated, so activity and bannerImage are both set; the
		// item must have been stored by newInstance.
		DetailsBannerItem banner = (DetailsBannerItem) getArguments().getSerializable("model");
		GlideImageLoader.load(activity, banner.getImg_url(), bannerImage);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onDetach() {
		activity = null;
		super.onDetach();
	}

}
