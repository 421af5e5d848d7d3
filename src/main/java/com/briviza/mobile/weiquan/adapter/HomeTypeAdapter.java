/*
 * Shows QuanNewItem entries as a name plus an image, using ModelAdapter's split into view
 * creation, holder creation and binding. createView inflates the row layout. createViewHolder
 * looks up the two views once and fixes the image to a square size. bindHolder then fills them
 * from the item at the given position.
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
import com.briviza.mobile.weiquan.bean.QuanNewItem;
import com.briviza.mobile.weiquan.util.DensityUtil;
import com.briviza.mobile.weiquan.util.GlideImageLoader;

public class HomeTypeAdapter extends ModelAdapter<QuanNewItem, ViewHolder> {

    public HomeTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.weiquan_homepage_list_item_type_view, parent, false);
    }

    @Override
    public ViewHolder createViewHolder(View view, int position) {
        TypeViewHolder holder = new TypeViewHolder();
        holder.text = (TextView) view.findViewById(R.id.item_text);
        holder.image = (ImageView) view.findViewById(R.id.item_image);

        holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        holder.image.setImageResource(R.drawable.index_item_bg);

        // Width and height both get the 42dp value converted to pixels, so each image shows as a
        // fixed square whatever the size of the loaded picture.
        final int w = (int) DensityUtil.dpToPx(context, 42f);
        holder.image.getLayoutParams().width = w;
        holder.image.getLayoutParams().height = w;

        return holder;
    }

    @Override
    public void bindHolder(ViewHolder holder, int position, int viewType) {
        QuanNewItem item = getItem(position);
        TypeViewHolder viewHolder = (TypeViewHolder) holder;
        viewHolder.text.setText(item.getName());
        String url = item.getImg();
        // The context is cast to Activity, so this adapter must be constructed with an Activity,
        // or binding throws ClassCastException.
        GlideImageLoader.load((Activity) context, url, R.drawable.index_item_bg, viewHolder.image, false);
    }
}
