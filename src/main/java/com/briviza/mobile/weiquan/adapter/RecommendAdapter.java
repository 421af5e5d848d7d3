/*
 * Drives a RecyclerView of recommendation cards. setDataList swaps in a new list and redraws
 * everything; each bind puts the card's MarketBean in its tag, and the adapter itself is the
 * single click listener for every card, passing the tapped view to the TaskCallback, which reads
 * the item back from the tag.
 */
package com.briviza.mobile.weiquan.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.bean.MarketBean;
import com.briviza.mobile.weiquan.util.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal cards of recommended market items. Each card carries its MarketBean as the view tag
 * and a tap is handed to the TaskCallback.
 */
public class RecommendAdapter extends RecyclerView.Adapter<RecommendViewHolder> implements View.OnClickListener {
    private Activity activity;
    /**
     * Starts empty, so getItemCount returns 0 before the first setDataList.
     */
    private List<MarketBean> dataList = new ArrayList<MarketBean>();
    private TaskCallback callback;

    public RecommendAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setDataList(List<MarketBean> dataList) {
        // The caller's list is kept as is, not copied, so later changes to it show only after
        // another notify.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(TaskCallback callback) {
        this.callback = callback;
    }

    @Override
    public RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.weiquan_market_recommend_item, parent, false);
        // One listener serves all cards; which item was tapped is known only from the tag set in
        // onBindViewHolder.
        view.setOnClickListener(this);
        return new RecommendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecommendViewHolder holder, int position) {
        MarketBean item = dataList.get(position);
        holder.itemView.setTag(item);
        holder.title.setText(item.getTitle());
        holder.price.setText("￥" + item.getC_price());
        GlideImageLoader.load(activity, item.getCover_img(), holder.image);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onClick(View view) {
        // Taps before setOnItemClickListener are ignored.
        if (callback != null) {
            callback.onItemClick(view);
        }
    }
}
