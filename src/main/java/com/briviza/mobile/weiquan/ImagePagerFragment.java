/*
 * Renders one banner item, with its text and image, and opens the item's target when the image is
 * tapped. The item travels as a serializable "model" argument. onViewCreated finds the views, and
 * onActivityCreated, which runs after it, fills them and stores the item as the image view's tag.
 * onClick reads the item back from that tag. hostActivity is set in onAttach and cleared in
 * onDetach, and it serves as the context for image loading and navigation.
 */
package com.briviza.mobile.weiquan;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.util.PushPrefs;
import com.briviza.mobile.weiquan.util.ScoreDialogHelper;
import com.briviza.mobile.weiquan.util.ViewUtil;
import com.briviza.mobile.weiquan.model.QuanNewItem;

public class ImagePagerFragment extends Fragment implements View.OnClickListener {
	private Activity hostActivity;
	private ImageView imageView;
	private TextView titleView;

	public ImagePagerFragment() {
	}

	public static ImagePagerFragment newInstance(QuanNewItem model) {
		ImagePagerFragment fragment = new ImagePagerFragment();

		Bundle args = new Bundle();
		args.putSerializable("model", model);
		fragment.setArguments(args);

		return fragment;
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		QuanNewItem topBanner = (QuanNewItem) getArguments().getSerializable("model");

		// The click handler takes the item from this tag rather than from a field.
		imageView.setTag(topBanner);

		titleView.setText(topBanner.getText());
		com.d.a.ah.a(hostActivity).a(topBanner.getImg())
		.a(R.drawable.ic_banner).a(imageView);
	}

	public void onAttach(Activity activity) {
		super.onAttach(activity);
		hostActivity = activity;
	}

	/**
	 * When the item needs a score, the user has not scored yet and AppContext.scoreEnabled is set,
	 * the score dialog is shown and navigation is skipped. Otherwise index_type picks the target:
	 * "quan" and "say" open by id, "link" also passes the item text, and any other value does
	 * nothing.
	 */
	@Override
	public void onClick(View view) {
		QuanNewItem topBanner = (QuanNewItem) view.getTag();
		boolean needScore = topBanner.isNeedScore();
		if (needScore) {
			boolean hasScored = PushPrefs.hasScored(hostActivity);
			if (!hasScored) {
				AppContext.getInstance();
				if (AppContext.scoreEnabled) {
					ScoreDialogHelper.show(hostActivity);
					return;
				}
			}
		}

		if ("quan".equals(topBanner.getIndex_type())) {
			ViewUtil.openQuan(hostActivity, topBanner.getId());
		} else if ("say".equals(topBanner.getIndex_type())) {
			ViewUtil.openSay(hostActivity, topBanner.getId(), false);
		} else if ("link".equals(topBanner.getIndex_type())) {
			ViewUtil.openLink(hostActivity, topBanner.getText(), topBanner.getId());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.weiquan_homepage_header_inner_layout, container, false);

		return view;
	}

	public void onDestroyView() {
		com.d.a.ah.a(hostActivity).a(imageView);
		super.onDestroyView();
	}

	public void onDetach() {
		hostActivity = null;
		super.onDetach();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		titleView = (TextView) view.findViewById(R.id.item_text);
		imageView = (ImageView) view.findViewById(R.id.item_image);
		imageView.setOnClickListener(this);
	}
}
