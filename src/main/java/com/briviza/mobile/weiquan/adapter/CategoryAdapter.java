package com.briviza.mobile.weiquan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.base.ViewHolder;
import com.briviza.mobile.weiquan.bean.MarketWord;
import com.briviza.mobile.weiquan.util.GlideImageLoader;
import com.briviza.mobile.weiquan.util.IntentLauncher;

import java.util.List;

/**
 * Category words of a market type, three to a row. A tapped word opens the market list filtered
 * by its nav id and keyword.
 */
public class CategoryAdapter extends SectionAdapter<MarketWord> implements View.OnClickListener {

    public CategoryAdapter(Activity activity) {
        super(activity);
    }

    public void setNavList(List<MarketWord> navList) {
        replaceItems(navList);
    }

    private void bindCell(View layout, TextView text, ImageView image, int i) {
        // Cells past the last word stay INVISIBLE so the three columns keep their width.
        if (i < itemCount()) {
            MarketWord word = getDataItem(i);
            text.setText(word.getText());
            GlideImageLoader.load((Activity) context, word.getCover_img(), image);
            layout.setTag(word);
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected int adjustCount(int count) {
        return adjustPosition((count + 2) / 3);
    }

    @Override
    protected View createItemView(LayoutInflater inflater, ViewGroup parent, int type) {
        return inflater.inflate(R.layout.weiquan_homepage_list_item_vquan_view, parent, false);
    }

    @Override
    protected ViewHolder createItemHolder(View view, int type) {
        VQuanItemViewHolder holder = new VQuanItemViewHolder();
        holder.layout1 = view.findViewById(R.id.item_layout1);
        holder.layout2 = view.findViewById(R.id.item_layout2);
        holder.layout3 = view.findViewById(R.id.item_layout3);
        holder.text1 = (TextView) view.findViewById(R.id.item_text1);
        holder.text2 = (TextView) view.findViewById(R.id.item_text2);
        holder.text3 = (TextView) view.findViewById(R.id.item_text3);
        holder.image1 = (ImageView) view.findViewById(R.id.item_image1);
        holder.image2 = (ImageView) view.findViewById(R.id.item_image2);
        holder.image3 = (ImageView) view.findViewById(R.id.item_image3);
        holder.layout1.setOnClickListener(this);
        holder.layout2.setOnClickListener(this);
        holder.layout3.setOnClickListener(this);
        return holder;
    }

    @Override
    protected void bindItemHolder(ViewHolder viewHolder, int position, int type) {
        VQuanItemViewHolder holder = (VQuanItemViewHolder) viewHolder;
        int i = (loadMoreEnabled ? position - 1 : position) * 3;
        bindCell(holder.layout1, holder.text1, holder.image1, i);
        bindCell(holder.layout2, holder.text2, holder.image2, i + 1);
        bindCell(holder.layout3, holder.text3, holder.image3, i + 2);
    }

    @Override
    public void onClick(View v) {
        MarketWord word = (MarketWord) v.getTag();
        IntentLauncher.openMarketList(context, word.getText(), word.getNavid(), word.getKeyword(), "market_type_normal");
    }
}
