/*
 * Renders QuanNewItem entries as video rows on the SectionAdapter base. createItemView inflates
 * one row layout, createItemHolder caches the row's title, image and play-icon views in a
 * VideoViewHolder, and bindItemHolder fills them from getItem(i). The play icon's visibility
 * follows one flag for the whole adapter, so setShowPlayIcon affects rows bound after the call.
 */
package com.briviza.mobile.weiquan.adapter;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.bean.QuanNewItem;
import com.briviza.mobile.weiquan.base.ViewHolder;
import com.briviza.mobile.weiquan.util.GlideImageLoader;

/**
 * 首页的视频列表
 */
public class HomeVideoAdapter extends SectionAdapter<QuanNewItem> {
    private Fragment fragment;
    /**
     * Defaults to false, so play icons stay hidden until setShowPlayIcon(true) is called.
     */
    private boolean showPlayIcon;

    public HomeVideoAdapter(Fragment fragment) {
        super(fragment.getActivity());
        this.fragment = fragment;
    }

    private void loadImage(String imageUrl, ImageView imageView) {
        // Hands the fragment, not its activity, to the loader, and shows the placeholder drawable
        // while the image loads.
        GlideImageLoader.load(fragment, imageUrl, R.drawable.weiquan_placeholder_drawable, imageView, true);
    }

    @Override
    public View createItemView(LayoutInflater layoutInflater, ViewGroup viewGroup, int i) {
        return layoutInflater.inflate(R.layout.weiquan_homepage_list_item_video_view, viewGroup, false);
    }

    @Override
    protected ViewHolder createItemHolder(View view, int i) {
        VideoViewHolder holder = new VideoViewHolder();
        holder.title = view.findViewById(R.id.item_text);
        holder.image = view.findViewById(R.id.item_image);
        holder.playIcon = view.findViewById(R.id.item_start);
        return holder;
    }

    @Override
    protected void bindItemHolder(final ViewHolder viewHolder, final int i, int type) {
        QuanNewItem item = getItem(i);
        // The cast holds because createItemHolder builds only VideoViewHolder instances for this
        // adapter's item rows.
        final VideoViewHolder holder = (VideoViewHolder) viewHolder;
        holder.title.setText(item.getText());
        holder.playIcon.setVisibility(showPlayIcon ? View.VISIBLE : View.GONE);
        loadImage(item.getImg(), holder.image);
    }

    public void setShowPlayIcon(boolean showPlayIcon) {
        this.showPlayIcon = showPlayIcon;
    }
}
