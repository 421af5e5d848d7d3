package com.briviza.mobile.weiquan.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.base.ModelAdapter;
import com.briviza.mobile.weiquan.base.ViewHolder;
import com.briviza.mobile.weiquan.bean.CommentModel;
import com.briviza.mobile.weiquan.bean.ImageBean;
import com.briviza.mobile.weiquan.util.DensityUtil;
import com.briviza.mobile.weiquan.util.GlideImageLoader;
import com.briviza.mobile.weiquan.util.TimeUtils;
import com.briviza.mobile.weiquan.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Comment rows: author avatar and name, time, text and thumbnails. The avatar opens the author's
 * page, a thumbnail opens the photo viewer, and a tap on the row or the text goes to
 * commentClickListener.
 */
public class CommentAdapter extends ModelAdapter<CommentModel, ViewHolder> {

    /**
     * May stay null; the click helpers then drop the click.
     */
    OnCommentClickListener commentClickListener;

    public CommentAdapter(Context context) {
        super(context);
    }

    public void setOnCommentClickListener(OnCommentClickListener listener) {
        commentClickListener = listener;
    }

    public void setComments(List<CommentModel> comments) {
        replaceItems(comments);
    }

    private void bindImages(LinearLayout layout, List<ImageBean> images) {
        layout.removeAllViews();
        if (images == null || images.isEmpty()) {
            layout.setVisibility(View.GONE);
            return;
        }
        // The viewer gets the full-size sources; the row shows the 110px thumbnails.
        List<String> sources = new ArrayList<String>();
        for (ImageBean image : images) {
            sources.add(image.getSource());
        }
        int size = DensityUtil.dip2px(context, 60f);
        int gap = DensityUtil.dip2px(context, 5f);
        for (int i = 0; i < images.size(); i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = gap;
            layout.addView(imageView, params);
            String thumb = images.get(i).getS110X110();
            GlideImageLoader.load((Activity) context, thumb != null ? thumb : sources.get(i), imageView);
            imageView.setOnClickListener(new ImagePreviewClickListener(this, i, sources));
        }
        layout.setVisibility(View.VISIBLE);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.weiquan_comment_list_item, parent, false);
    }

    @Override
    protected ViewHolder createViewHolder(View view, int viewType) {
        CommentViewHolder holder = new CommentViewHolder();
        holder.root = view;
        holder.avatar = (CircleImageView) view.findViewById(R.id.item_photo);
        holder.name = (TextView) view.findViewById(R.id.item_name);
        holder.time = (TextView) view.findViewById(R.id.item_time);
        holder.content = (TextView) view.findViewById(R.id.item_content);
        holder.images = (LinearLayout) view.findViewById(R.id.item_images);
        holder.avatar.setOnClickListener(new CommentReplyClickListener(this));
        holder.content.setOnClickListener(new CommentClickListener(this));
        return holder;
    }

    @Override
    protected void bindViewHolder(ViewHolder viewHolder, int position, int viewType) {
        CommentViewHolder holder = (CommentViewHolder) viewHolder;
        CommentModel comment = getItem(position);
        // The listeners read the comment from these tags, so they are set on every bind.
        holder.avatar.setTag(R.id.tag_first, comment);
        holder.content.setTag(comment);
        GlideImageLoader.loadAvatar(comment.getFace_img(), holder.avatar);
        holder.name.setText(comment.getNick_name());
        holder.time.setText(TimeUtils.formatTime(comment.getAdd_time()));
        holder.content.setText(comment.getText());
        bindImages(holder.images, comment.getImg());
        holder.root.setOnClickListener(new CommentItemClickListener(this, position));
    }
}
