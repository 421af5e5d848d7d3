/*
 * Shows MarketBean items two per grid row on the SectionAdapter base. adjustCount turns the item
 * count into a row count, and bindItemHolder maps a row back to the index of its first item.
 * bindGridItem fills the left cell, and fills the right cell when a second item exists. Each cell
 * is tagged with its item and carries a GridClickListener built on this adapter. The context must
 * be an Activity because image loading casts it.
 */
package com.briviza.mobile.weiquan.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.base.ViewHolder;
import com.briviza.mobile.weiquan.bean.MarketBean;
import com.briviza.mobile.weiquan.util.GlideImageLoader;

/**
 * 市场界面的网格列表，每行显示两个商品
 */
public class MarketGridAdapter extends SectionAdapter<MarketBean> {

    public MarketGridAdapter(Context context) {
        super(context);
    }

    private void bindClickListener(View view) {
        view.setOnClickListener(new GridClickListener(this));
    }

    /**
     * i is the data index of first, not a row position; the right cell uses index i + 1.
     */
    private void bindGridItem(GridViewHolder holder, MarketBean first, int i) {
        holder.text1.setText(first.getTitle());
        holder.price1.setText("￥" + first.getC_price());
        holder.name1.setText(first.getQuan_name());
        loadImage(first.getCover_img(), holder.image1);
        holder.layout1.setTag(first);
        holder.layout1.setVisibility(View.VISIBLE);
        // An odd count leaves the last row without a partner. With 5 items, the row that starts at
        // index 4 fails 5 > 5, so its right cell is hidden.
        if (itemCount() > i + 1) {
            MarketBean second = getDataItem(i + 1);
            holder.text2.setText(second.getTitle());
            holder.price2.setText("￥" + second.getC_price());
            holder.name2.setText(second.getQuan_name());
            loadImage(second.getCover_img(), holder.image2);
            holder.layout2.setTag(second);
            holder.layout2.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the empty cell's space in the layout.
            holder.layout2.setVisibility(View.INVISIBLE);
        }
    }

    private void loadImage(String imageUrl, ImageView imageView) {
        GlideImageLoader.load((Activity) context, imageUrl, imageView);
    }

    @Override
    protected int adjustCount(int count) {
        // Rounds up to whole rows, so 5 items give 3 rows and 4 items give 2, then passes the row
        // count through adjustPosition.
        return adjustPosition(count % 2 == 0 ? count / 2 : count / 2 + 1);
    }

    @Override
    public View createItemView(LayoutInflater layoutInflater, ViewGroup viewGroup, int i) {
        return layoutInflater.inflate(R.layout.weiquan_market_grid_item, viewGroup, false);
    }

    @Override
    public ViewHolder createItemHolder(View view, int i) {
        GridViewHolder holder = new GridViewHolder();
        holder.layout1 = view.findViewById(R.id.item_layout1);
        holder.layout2 = view.findViewById(R.id.item_layout2);
        // Listeners are attached once per created row, and binding only updates the tags they
        // read.
        bindClickListener(holder.layout1);
        bindClickListener(holder.layout2);
        holder.image1 = view.findViewById(R.id.item_image1);
        holder.image2 = view.findViewById(R.id.item_image2);
        holder.text1 = view.findViewById(R.id.item_text1);
        holder.text2 = view.findViewById(R.id.item_text2);
        holder.price1 = view.findViewById(R.id.item_price1);
        holder.price2 = view.findViewById(R.id.item_price2);
        holder.name1 = view.findViewById(R.id.item_name1);
        holder.name2 = view.findViewById(R.id.item_name2);
        return holder;
    }

    @Override
    public void bindItemHolder(ViewHolder viewHolder, int i, int type) {
        // With loadMoreEnabled the row is shifted down by one before doubling, so row 3 maps to
        // data index 4; without it, row 3 starts at index 6.
        int position = (loadMoreEnabled ? i - 1 : i) * 2;
        MarketBean first = getDataItem(position);
        bindGridItem((GridViewHolder) viewHolder, first, position);
    }
}
