/*
 * Lays out a product details page as a RecyclerView of modules, one DetailsInfo per row. Each
 * module's type string picks one of four view types: a banner pager, the main price and sales
 * block, a content image or a recommendation grid. onCreateViewHolder inflates the matching layout
 * and holder, and onBindViewHolder fills it from the same DetailsInfo. The holders reach back into
 * this adapter for its context, fragment manager and sub-goods listener.
 */
package com.briviza.mobile.weiquan.emall.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.emall.bean.DetailsBannerItem;
import com.briviza.mobile.weiquan.emall.bean.DetailsContentItem;
import com.briviza.mobile.weiquan.emall.bean.DetailsInfo;
import com.briviza.mobile.weiquan.emall.bean.DetailsRecommendItem;
import com.briviza.mobile.weiquan.emall.bean.DetailsSubGoodsItem;
import com.briviza.mobile.weiquan.emall.data.OnSubGoodsShowListener;
import com.briviza.mobile.weiquan.util.GlideImageLoader;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class DetailsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	Context context;
	FragmentManager fragmentManager;
	private ArrayList<DetailsInfo> details = new ArrayList<DetailsInfo>();
	/**
	 * Screen width in pixels, read once at construction and used to scale content images to full
	 * width.
	 */
	private int screenWidth;
	/**
	 * Receives the sub-goods list when the main info row binds and is asked to show it when the
	 * sub-goods text is tapped.
	 */
	OnSubGoodsShowListener listener;

	public DetailsRecyclerAdapter(Context context, FragmentManager fragmentManager, OnSubGoodsShowListener listener) {
		super();
		this.fragmentManager = fragmentManager;
		this.context = context;
		this.listener = listener;
		this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * The image view stays hidden until its bytes arrive; the target makes it visible again, and
	 * the placeholder argument is not used. A rebound view's earlier download is cancelled, so a
	 * late reply cannot show another item's image.
	 */
	private void loadImage(Activity activity, String url, ImageView image, ImageView placeholder) {
		image.setVisibility(View.GONE);
		if (image.getTag() instanceof DetailsImageTarget) {
			Glide.clear((DetailsImageTarget) image.getTag());
		}
		DetailsImageTarget target = new DetailsImageTarget(this, image);
		// Storing the target as the tag is what lets the next bind of this view find and clear it.
		image.setTag(target);
		GlideImageLoader.loadBytes(activity, url, target);
	}

	public void setDetails(ArrayList<DetailsInfo> details) {
		// A null or empty list keeps the current details; the list is kept by reference, and the
		// caller notifies the adapter to redraw.
		if (details != null && details.size() > 0) {
			this.details = details;
		}
	}

	@Override
	public int getItemCount() {
		return this.details.size();
	}

	@Override
	public int getItemViewType(int position) {
		int viewType = 0;
		// moduleType must not be null, since a String switch on null throws NullPointerException.
		String type = details.get(position).getModuleType();
		switch (type) {
		case "top_banner":
			viewType = 0;
			break;
		case "main_info":
			viewType = 1;
			break;
		case "content_image":
			viewType = 2;
			break;
		case "recommend":
			viewType = 3;
			break;
		default:
			// The default type is 0, so any other module type renders as a banner.
			viewType = super.getItemViewType(position);
			break;
		}
		return viewType;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		switch (getItemViewType(position)) {
		case 0: {
			BannerViewHolder bannerViewHolder = ((BannerViewHolder) holder);
			ArrayList<DetailsBannerItem> banner = details.get(position).getBanner();
			// The adapter is attached first and notified after the new list is set, so the pager
			// rereads the page count for this row's banners.
			bannerViewHolder.pager.setAdapter(bannerViewHolder.bannerAdapter);
			bannerViewHolder.indicator.setViewPager(bannerViewHolder.pager);
			bannerViewHolder.bannerAdapter.setBanners(banner);
			bannerViewHolder.bannerAdapter.notifyDataSetChanged();
		}
			break;
		case 1: {
			MainInfoViewHolder mainInfoViewHolder = ((MainInfoViewHolder) holder);
			DetailsInfo info = details.get(position);
			mainInfoViewHolder.info = info;
			mainInfoViewHolder.title.setText(info.getSubtitle());
			// A sale count of 35 reads as "已出售35件".
			mainInfoViewHolder.sale.setText("已出售" + info.getSale() + "件");
			mainInfoViewHolder.oprice.setText("原价： " + info.getOprice());
			mainInfoViewHolder.price.setText("￥" + info.getPrice());
			ArrayList<DetailsSubGoodsItem> subgoods = info.getProducts();
			// The sub-goods text shows only when the product has sub-goods; the list, the main
			// image URL and the price go to the listener for later display.
			if (subgoods != null && subgoods.size() > 0) {
				mainInfoViewHolder.subGoods.setVisibility(View.VISIBLE);
				mainInfoViewHolder.subGoods.setText(info.getSubGoodsText());
				listener.bindSubGoods(subgoods, info.getImg_url(), info.getPrice());
			} else {
				mainInfoViewHolder.subGoods.setVisibility(View.GONE);
			}
		}
			break;
		case 2: {
			ContentViewHolder concentHolder = ((ContentViewHolder) holder);
			DetailsContentItem contentItem = details.get(position).getContentItem();
			if (contentItem != null) {
				concentHolder.contentItem = contentItem;
				// Only the first content image shows the section title and top line, and only the
				// last shows the bottom line, so consecutive images read as one block.
				if (contentItem.isFristItem()) {
					concentHolder.title.setVisibility(View.VISIBLE);
					concentHolder.topLine.setVisibility(View.VISIBLE);
				} else {
					concentHolder.title.setVisibility(View.GONE);
					concentHolder.topLine.setVisibility(View.GONE);
				}
				if (contentItem.isLastItem()) {
					concentHolder.bottomLine.setVisibility(View.VISIBLE);
				} else {
					concentHolder.bottomLine.setVisibility(View.GONE);
				}
				concentHolder.image.setBackgroundResource(R.color.imageview_bg);
				// A width of 0 or less leaves the height to wrap its content instead of scaling.
				int img_width = contentItem.getImg_width();
				int img_height = contentItem.getImg_height();
				// scale the image height to the full screen width
				FrameLayout.LayoutParams cparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
						img_width > 0 ? Math.round(img_height * screenWidth / img_width) : FrameLayout.LayoutParams.WRAP_CONTENT);
				concentHolder.image.setLayoutParams(cparams);
				// The placeholder gets the same size, so both views occupy the same box.
				concentHolder.placeholder.setLayoutParams(cparams);
				if (!TextUtils.isEmpty(contentItem.getImg_url())) {
					loadImage((Activity) context, contentItem.getImg_url(), concentHolder.image, concentHolder.placeholder);
				}
			}
		}
			break;
		case 3: {
			RecommendViewHolder recommendViewHolder = ((RecommendViewHolder) holder);
			ArrayList<DetailsRecommendItem> recommends = details.get(position).getRecommend();
			// A fresh adapter each bind, since addItems only appends and a reused adapter would
			// mix this row's recommendations with earlier ones.
			DetailsRecommendAdapter adapter = new DetailsRecommendAdapter(context);
			recommendViewHolder.gridView.setAdapter(adapter);
			adapter.addItems(recommends);
			adapter.notifyDataSetChanged();
		}
			break;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder = null;
		// getItemViewType only yields 0 to 3, so one of these cases always builds the holder.
		switch (viewType) {
		case 0: {
			View view = LayoutInflater.from(context).inflate(R.layout.emall_details_banner_layout, parent, false);
			holder = new BannerViewHolder(this, view);
		}
			break;
		case 1: {
			View view = LayoutInflater.from(context).inflate(R.layout.emall_details_main_layout, parent, false);
			holder = new MainInfoViewHolder(this, view);
		}
			break;
		case 2: {
			View view = LayoutInflater.from(context).inflate(R.layout.emall_details_imgdetails_new_layout, parent, false);
			holder = new ContentViewHolder(this, view);
		}
			break;
		case 3: {
			View view = LayoutInflater.from(context).inflate(R.layout.emall_details_recommend_layout, parent, false);
			holder = new RecommendViewHolder(this, view);
		}
			break;
		}
		return holder;
	}
}
