package com.briviza.mobile.weiquan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.base.ViewHolder;
import com.briviza.mobile.weiquan.bean.MarketBean;
import com.briviza.mobile.weiquan.util.GlideImageLoader;

/**
 * 市场界面的列表，每行显示一个商品 (the list twin of MarketGridAdapter). Row taps are handled by the
 * list's item click listener, which reads the MarketBean through getItem.
 */
public class MarketListAdapter extends SectionAdapter<MarketBean> {

    public MarketListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected View createItemView(LayoutInflater inflater, ViewGroup parent, int type) {
        return inflater.inflate(R.layout.weiquan_market_list_simple_item, parent, false);
    }

    @Override
    protected ViewHolder createItemHolder(View view, int type) {
        MarketViewHolder holder = new MarketViewHolder();
        holder.image = view.findViewById(R.id.item_image);
        holder.title = view.findViewById(R.id.item_title);
        holder.price = view.findViewById(R.id.item_price);
        holder.nickname = view.findViewById(R.id.item_name);
        return holder;
    }

    @Override
    protected void bindItemHolder(ViewHolder viewHolder, int position, int type) {
        MarketViewHolder holder = (MarketViewHolder) viewHolder;
        MarketBean item = getItem(position);
        holder.title.setText(item.getTitle());
        holder.price.setText("￥" + item.getC_price());
        holder.nickname.setText(item.getQuan_name());
        GlideImageLoader.load((Activity) context, item.getCover_img(), holder.image);
    }
}
