/*
 * Renders home-page post cards for a sectioned list: the base SectionAdapter asks for a card view,
 * then a holder that caches its child views, then binds that holder to a position. Binding
 * rewrites every part of the card, including the picture strip's visibility and the click
 * listener, so a recycled card never keeps the previous post's content.
 */
package com.briviza.mobile.weiquan.adapter;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.base.ViewHolder;
import com.briviza.mobile.weiquan.bean.QuanItemModel;
import com.briviza.mobile.weiquan.util.GlideImageLoader;
import com.briviza.mobile.weiquan.util.TimeUtils;
import com.briviza.mobile.weiquan.widget.AnXinImageView;

import java.util.List;

/**
 * 首页的多图列表: one card per post with author, title, text, up to three images and the comment
 * count. Tapping a card opens its item.
 */
public class QuanItemController extends SectionAdapter<QuanItemModel> {
    /**
     * Images are loaded against this fragment.
     */
    private Fragment fragment;

    /**
     * The fragment's activity becomes the adapter's context, so the fragment must already be
     * attached when this adapter is built; the fragment itself is kept for image loading.
     */
    public QuanItemController(Fragment fragment) {
        super(fragment.getActivity());
        this.fragment = fragment;
    }

    @Override
    protected View createItemView(LayoutInflater inflater, ViewGroup parent, int type) {
        // Inflating with attachToRoot false lets the list attach the card itself, while parent
        // still supplies the layout params.
        return inflater.inflate(R.layout.weiquan_homepage_list_item_card_view, parent, false);
    }

    @Override
    protected ViewHolder createItemHolder(View view, int type) {
        CardViewHolder holder = new CardViewHolder();
        holder.rootView = view;
        holder.iconImage = (ImageView) view.findViewById(R.id.item_icon);
        holder.nameText = (TextView) view.findViewById(R.id.item_name);
        holder.timeText = (TextView) view.findViewById(R.id.item_time);
        holder.titleText = (TextView) view.findViewById(R.id.item_title);
        holder.contentText = (TextView) view.findViewById(R.id.item_content);
        holder.pictureImage = (AnXinImageView) view.findViewById(R.id.item_more_image);
        holder.countText = (TextView) view.findViewById(R.id.item_comment_count);
        return holder;
    }

    @Override
    protected void bindItemHolder(ViewHolder viewHolder, int position, int type) {
        CardViewHolder holder = (CardViewHolder) viewHolder;
        QuanItemModel item = getItem(position);
        GlideImageLoader.load(fragment, item.getFace_img(), holder.iconImage);
        holder.nameText.setText(item.getNick_name());
        holder.timeText.setText(TimeUtils.formatTime(item.getAdd_time()));
        holder.titleText.setText(item.getTitle());
        holder.contentText.setText(item.getText());
        // The count goes through a string resource, so the wording and where the number sits come
        // from the resource, not from code.
        holder.countText.setText(context.getString(R.string.str_detail_comment_count, item.getComment_count()));
        List<String> images = item.getImg();
        // A null or empty image list hides the picture strip; without the else branch a recycled
        // card would still show the old post's images.
        if (images != null && images.size() > 0) {
            holder.pictureImage.setImages(images);
            holder.pictureImage.setVisibility(View.VISIBLE);
        } else {
            holder.pictureImage.setVisibility(View.GONE);
        }
        // A new listener per bind, so a recycled card opens the item it now shows.
        holder.rootView.setOnClickListener(new QuanItemClickListener(this, item));
    }
}
