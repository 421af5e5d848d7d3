/*
 * Shows market categories as grid cells through ModelAdapter: the base class inflates a cell,
 * wraps it in a TypeHolder that caches the image and text views, and binds each MarketType's text
 * and cover.
 */
package com.briviza.mobile.weiquan.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.base.ModelAdapter;
import com.briviza.mobile.weiquan.base.ViewHolder;
import com.briviza.mobile.weiquan.bean.MarketType;
import com.briviza.mobile.weiquan.util.GlideImageLoader;

/**
 * Market categories as grid cells: cover image above the category text.
 */
public class TypeAdapter extends ModelAdapter<MarketType, TypeAdapter.TypeHolder> {

    /**
     * A Context is accepted, but bindViewHolder casts it to Activity, so an Activity must be
     * passed.
     */
    public TypeAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.weiquan_market_type_item, parent, false);
    }

    @Override
    protected TypeHolder createViewHolder(View view, int viewType) {
        TypeHolder holder = new TypeHolder();
        holder.image = (ImageView) view.findViewById(R.id.item_image1);
        holder.text = (TextView) view.findViewById(R.id.item_text1);
        return holder;
    }

    @Override
    protected void bindViewHolder(TypeHolder holder, int position, int viewType) {
        MarketType type = getItem(position);
        holder.text.setText(type.getText());
        GlideImageLoader.load((Activity) context, type.getCover_img(), holder.image);
    }

    /**
     * Static, so a holder keeps no reference to an adapter instance.
     */
    static class TypeHolder extends ViewHolder {
        ImageView image;
        TextView text;
    }
}
