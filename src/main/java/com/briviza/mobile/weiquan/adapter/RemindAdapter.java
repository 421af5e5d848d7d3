/*
 * Lists remind entries, each showing who acted, when, an optional picture, and either a reply text
 * or a like icon. The ModelAdapter steps inflate the row layout, cache its six views in a
 * RemindViewHolder, and bind the RemindData at each position.
 */
package com.briviza.mobile.weiquan.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.base.ModelAdapter;
import com.briviza.mobile.weiquan.base.ViewHolder;
import com.briviza.mobile.weiquan.bean.RemindData;
import com.briviza.mobile.weiquan.util.GlideImageLoader;
import com.briviza.mobile.weiquan.util.TimeUtils;
import com.briviza.mobile.weiquan.widget.CircleImageView;

public class RemindAdapter extends ModelAdapter {

    public RemindAdapter(Context context) {
        super(context);
    }

    protected RemindViewHolder createRemindHolder(View view, int position) {
        RemindViewHolder holder = new RemindViewHolder();
        holder.userPhoto = (CircleImageView) view.findViewById(R.id.remind_userPhoto);
        holder.name = (TextView) view.findViewById(R.id.remind_name);
        holder.content = (TextView) view.findViewById(R.id.remind_content);
        holder.time = (TextView) view.findViewById(R.id.remind_time);
        holder.image = (ImageView) view.findViewById(R.id.remind_imageview);
        holder.likeImage = (ImageView) view.findViewById(R.id.remind_like_img);

        return holder;
    }

    protected void bindRemindHolder(final RemindViewHolder viewHolder, int position, int viewType) {
        RemindData data = (RemindData) getItem(position);
        String imgUrl = data.getImg();
        // Without an image URL the recycled image view is cleared of the previous row's picture.
        if (!TextUtils.isEmpty(imgUrl)) {
            // The context is cast to Activity, so the adapter must be built from an Activity.
            GlideImageLoader.load((Activity) context, imgUrl, viewHolder.image);
        } else {
            viewHolder.image.setImageDrawable(null);
        }
        // Each RemindData must carry a friend, whose nickname and face image fill the name and the
        // round avatar.
        viewHolder.name.setText(data.getFriend().getNick_name());
        GlideImageLoader.loadAvatar(data.getFriend().getFace_img(), viewHolder.userPhoto);
        // A "like" entry hides the text and shows the like icon; any other type is shown as a
        // reply with its text. Both branches set the visibility of both views, so a recycled row
        // never keeps the other state. getType must not be null.
        if (data.getType().equals("like")) {
            viewHolder.content.setVisibility(View.GONE);
            viewHolder.likeImage.setVisibility(View.VISIBLE);
        } else {
            // The reply text gets a fixed prefix label before the entry's text.
            viewHolder.content.setText("回复我 : " + data.getText());
            viewHolder.likeImage.setVisibility(View.GONE);
            viewHolder.content.setVisibility(View.VISIBLE);
        }
        viewHolder.time.setText(TimeUtils.formatTime(data.getAdd_time()));
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.weiquan_remind_list_item, parent, false);
    }

    @Override
    protected ViewHolder createViewHolder(View view, int position) {
        return createRemindHolder(view, position);
    }

    @Override
    protected void bindHolder(ViewHolder holder, int position, int viewType) {
        bindRemindHolder((RemindViewHolder) holder, position, viewType);
    }

}
