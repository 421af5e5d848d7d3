/*
 * Feeds a RecyclerView grid of special goods. onCreateViewHolder, onBindViewHolder and
 * onViewRecycled each delegate to a public helper. The helpers inflate a cell, fill it and play an
 * entry animation, or clear its image on recycle. lastPosition records the last bound position so
 * the animation helper can compare each new position with it.
 */
package com.briviza.mobile.weiquan.emall.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.emall.bean.SpecialGItem;
import com.briviza.mobile.weiquan.emall.util.ViewAnimHelper;
import com.briviza.mobile.weiquan.util.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SpecialClassifyAdapter extends RecyclerView.Adapter<ClassifyViewHolder> {
    Context context;
    private List<SpecialGItem> items = new ArrayList<>();
    /**
     * Starts at -1, so the first bind at position 0 is already past it.
     */
    private int lastPosition = -1;

    public SpecialClassifyAdapter(Context context) {
        this.context = context;
    }

    //创建ViewHolder
    public ClassifyViewHolder inflateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with no parent, so the root's layout_ attributes from the XML are not applied.
        View view = View.inflate(this.context, R.layout.emall_classify_recyclerview_item_layout, null);
        return new ClassifyViewHolder(this, view);
    }

    public void releaseViewHolder(ClassifyViewHolder holder) {
        // Runs the base recycle step first, then drops the bitmap so a recycled cell does not hold
        // the previous image.
        super.onViewRecycled(holder);
        if (holder.image != null) {
            holder.image.setImageBitmap(null);
        }
    }

    public void bindItem(ClassifyViewHolder holder, int position) {
        SpecialGItem specialGItem = this.items.get(position);
        // The holder keeps the item so that its click handler opens the item currently shown.
        holder.item = specialGItem;
        holder.title.setText(specialGItem.getTitle());
        holder.price.setText("￥" + specialGItem.getPrice());
        GlideImageLoader.load((Activity) this.context, specialGItem.getImg_url(), holder.image);
        //动画
        ViewAnimHelper.animateIn(holder.itemView, holder.itemView.getMeasuredHeight(), position, this.lastPosition);
        this.lastPosition = position;
    }

    /**
     * Null or empty input is ignored, and the RecyclerView is not notified here.
     */
    public void setItems(List<SpecialGItem> list) {
        if ((list != null) && (list.size() > 0)) {
            this.items.clear();
            this.items.addAll(list);
        }
    }

    /**
     * Appends for paging. The caller must notify the adapter of the inserted items.
     */
    public void addItems(List<SpecialGItem> list) {
        if ((list != null) && (list.size() > 0)) {
            this.items.addAll(list);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(ClassifyViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public ClassifyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onViewRecycled(ClassifyViewHolder holder) {
        releaseViewHolder(holder);
    }
}
