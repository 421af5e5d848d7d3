/*
 * Shows MarketRecommend cover images in list rows on the ModelAdapter base. createView inflates
 * the advert row, and createViewHolder builds an AdvertViewHolder that holds the row's one image
 * view. bindViewHolder casts that holder and loads the cover of the item at the position. Images
 * load through the fragment passed to the constructor, and that fragment's activity also supplies
 * the base context.
 */
package com.briviza.mobile.weiquan.adapter;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.base.ModelAdapter;
import com.briviza.mobile.weiquan.base.ViewHolder;
import com.briviza.mobile.weiquan.bean.MarketRecommend;
import com.briviza.mobile.weiquan.util.GlideImageLoader;

public class MarketAdvertAdapter extends ModelAdapter {
    private Fragment fragment;

    public MarketAdvertAdapter(Fragment fragment) {
        super(fragment.getActivity());
        this.fragment = fragment;
    }

    private void loadImage(String imageUrl, ImageView imageView) {
        GlideImageLoader.load(fragment, imageUrl, imageView);
    }

    public AdvertViewHolder createAdvertHolder(View view, int i) {
        AdvertViewHolder holder = new AdvertViewHolder();
        // Only the image view is looked up; this adapter sets no text or click handling on the
        // row.
        holder.image = view.findViewById(R.id.iv_market_advert_view);
        return holder;
    }

    public void bindAdvertItem(AdvertViewHolder holder, int i, int type) {
        // The backing list must contain MarketRecommend objects, otherwise this cast throws.
        MarketRecommend item = (MarketRecommend) getItem(i);
        loadImage(item.getCover(), holder.image);
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup container, int i) {
        return layoutInflater.inflate(R.layout.weiquan_market_advert_list_item, container, false);
    }

    @Override
    public ViewHolder createViewHolder(View view, int i) {
        return createAdvertHolder(view, i);
    }

    @Override
    public void bindViewHolder(ViewHolder viewHolder, int i, int type) {
        bindAdvertItem((AdvertViewHolder) viewHolder, i, type);
    }
}
