/*
 * Holds one grid cell of SpecialClassifyAdapter. The constructor looks up the image, title and
 * price views once. The whole cell forwards clicks to open the detail page of the item most
 * recently bound to it.
 */
package com.briviza.mobile.weiquan.emall.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.emall.bean.SpecialGItem;
import com.briviza.mobile.weiquan.emall.util.Navigator;
import com.briviza.mobile.weiquan.emall.widget.SquareImageView;

public class ClassifyViewHolder
        extends RecyclerView.ViewHolder
        implements View.OnClickListener {
    SquareImageView image;
    /**
     * Assigned by SpecialClassifyAdapter.bindItem on each bind, so a click refers to the item the
     * cell currently shows.
     */
    SpecialGItem item;
    TextView price;
    TextView title;

    final SpecialClassifyAdapter adapter;

    public ClassifyViewHolder(SpecialClassifyAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // The listener sits on the root view, which makes the whole cell clickable.
        view.setOnClickListener(this);

        this.image = ((SquareImageView) view.findViewById(R.id.classify_item_img));
        this.title = ((TextView) view.findViewById(R.id.classify_item_title));
        this.price = ((TextView) view.findViewById(R.id.classify_item_price));
    }

    @Override
    public void onClick(View view) {
        Navigator.openSpecialGDetail(this.adapter.context, this.item);
    }
}
