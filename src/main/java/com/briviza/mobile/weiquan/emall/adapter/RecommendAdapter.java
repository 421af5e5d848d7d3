/*
 * Drives a mixed recommendation feed with three row kinds chosen by each item's type: 7 is a
 * promotion image, 8 a special topic card and 9 a goods card. getView first decides the type. It
 * then either inflates the matching layout and stores a holder in the view's tag, or takes the
 * holder back from a recycled view. Finally it fills the holder and attaches the click listener
 * for that kind. The package-visible context is read by the click listeners to start screens.
 */
package com.briviza.mobile.weiquan.emall.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.emall.bean.RecommendListItem;
import com.briviza.mobile.weiquan.emall.util.DensityUtils;
import com.briviza.mobile.weiquan.util.GlideImageLoader;
import com.briviza.mobile.weiquan.widget.RadioImg;

import java.util.ArrayList;

public class RecommendAdapter extends BaseAdapter {
    Context context;
    /**
     * Created here and only cleared or appended to afterwards, so it is never null.
     */
    private ArrayList<RecommendListItem> items = new ArrayList<>();
    // 屏幕的宽度
    private int screenWidth;
    // 图片的高度
    private int imageHeight;


    public RecommendAdapter(Context context) {
        this.context = context;
        // Both size fields are computed once, from the screen width at construction, and are not
        // recomputed later.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        int padding = DensityUtils.dpToPx(context, 10);
        // All operands are int, so the division truncates before the multiply. With a 1080 px
        // screen and 30 px padding, (1080 - 60) / 248 is 4, giving 400 px. Math.round then
        // receives a value that is already whole.
        imageHeight = Math.round((screenWidth - padding - padding) / 248 * 100);

    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public RecommendListItem getRecommendItem(int position) {
        return items == null ? null : items.get(position);
    }

    /**
     * Null or empty input leaves the current items in place. Otherwise the list is copied in.
     * Neither this method nor addItems notifies the list, so the caller must call
     * notifyDataSetChanged.
     */
    public void setItems(ArrayList<RecommendListItem> items) {
        if (items != null && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    /**
     * Appends after the existing items for paging, ignoring null or empty input.
     */
    public void addItems(ArrayList<RecommendListItem> items) {
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getRecommendItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The list sizes its recycle pools by this count, so every type returned below must lie from 0
     * to 9.
     */
    @Override
    public int getViewTypeCount() {
        return 10;
    }

    @Override
    public int getItemViewType(int position) {
        RecommendListItem item = getRecommendItem(position);
        // The item's own type is used as the view type, so rows are only recycled into rows of the
        // same kind.
        return item.getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PromoViewHolder promoViewHolder = null;
        SpecialViewHolder specialViewHolder = null;
        GoodsViewHolder goViewHolder = null;

        int type = getItemViewType(position);
        // Only types 7, 8 and 9 get a layout and a holder.
        if (convertView == null) {
            if (type == 7) {
                promoViewHolder = new PromoViewHolder(this);
                convertView = View.inflate(context, R.layout.emall_tuiguang_layout, null);
                promoViewHolder.image = (RadioImg) convertView.findViewById(R.id.radio_img);
                convertView.setTag(promoViewHolder);
            } else if (type == 8) {
                specialViewHolder = new SpecialViewHolder(this);
                convertView = View.inflate(context, R.layout.emall_recommend_special_item_layout, null);
                specialViewHolder.titleLayout = (LinearLayout) convertView.findViewById(R.id.special_title_layout);
                specialViewHolder.image = (ImageView) convertView.findViewById(R.id.special_img);
                specialViewHolder.title = (TextView) convertView.findViewById(R.id.special_title);
                specialViewHolder.content = (TextView) convertView.findViewById(R.id.special_content);
                specialViewHolder.subContent = (TextView) convertView.findViewById(R.id.special_subContent);
                specialViewHolder.likeCount = (TextView) convertView.findViewById(R.id.special_item_likenum);
                convertView.setTag(specialViewHolder);
            } else if (type == 9) {
                goViewHolder = new GoodsViewHolder(this);
                convertView = View.inflate(context, R.layout.emall_recommend_goods_item_layout, null);
                goViewHolder.layout = (LinearLayout) convertView.findViewById(R.id.goods_title_layout);
                goViewHolder.image = (ImageView) convertView.findViewById(R.id.goods_img);
                goViewHolder.title = (TextView) convertView.findViewById(R.id.goods_title);
                goViewHolder.price = (TextView) convertView.findViewById(R.id.goods_price);
                goViewHolder.originalPrice = (TextView) convertView.findViewById(R.id.goods_oprice);
                // The strike-through flag draws the original price crossed out. It is set once
                // when the row is created and carries over to every reuse.
                goViewHolder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                goViewHolder.likeCount = (TextView) convertView.findViewById(R.id.goods_item_likenum);
                convertView.setTag(goViewHolder);
            }
        } else {
            // The tag can be cast to this type's holder because the list only hands back views
            // created for the same view type.
            if (type == 7) {
                promoViewHolder = (PromoViewHolder) convertView.getTag();
            } else if (type == 8) {
                specialViewHolder = (SpecialViewHolder) convertView.getTag();
            } else if (type == 9) {
                goViewHolder = (GoodsViewHolder) convertView.getTag();
            }
        }

        RecommendListItem item = getRecommendItem(position);
        if (type == 7) {
            // The context must be an Activity for this cast, and the same cast is made for types 8
            // and 9.
            GlideImageLoader.load((Activity) context, item.getImg_url(), promoViewHolder.image);
            promoViewHolder.image.setOnClickListener(new PromoClickListener(this, item));
        } else if (type == 8) {
            // The section header is shown only on items flagged for it. It is hidden explicitly
            // otherwise, so a recycled row does not keep a header from its earlier item.
            if (item.isShowTitle()) {
                specialViewHolder.titleLayout.setVisibility(View.VISIBLE);
            } else {
                specialViewHolder.titleLayout.setVisibility(View.GONE);
            }
            specialViewHolder.content.setText(item.getTitle());
            specialViewHolder.subContent.setText(item.getIntro());

            // The like count is only written when it is non-empty.
            if (!TextUtils.isEmpty(item.getCount_like())) {
                specialViewHolder.likeCount.setText(item.getCount_like());
            }

            if (!TextUtils.isEmpty(item.getImg_url())) {
                GlideImageLoader.load((Activity) context, item.getImg_url(), specialViewHolder.image);
            }

            // Topic cards open the special material page by item id. Goods cards below instead
            // open the recommend detail with the whole item.
            specialViewHolder.image.setOnClickListener(new RecommendIdClickListener(this, item));
        } else if (type == 9) {
            if (item.isShowTitle()) {
                goViewHolder.layout.setVisibility(View.VISIBLE);
            } else {
                goViewHolder.layout.setVisibility(View.GONE);
            }
            goViewHolder.title.setText(item.getTitle());
            // Prices get a yuan sign prefix, so price "9.9" shows as "￥9.9".
            goViewHolder.price.setText("￥" + item.getPrice());
            goViewHolder.originalPrice.setText("￥" + item.getOprice());
            if (!TextUtils.isEmpty(item.getCount_like())) {
                goViewHolder.likeCount.setText(item.getCount_like());
            }

            if (!TextUtils.isEmpty(item.getImg_url())) {
                GlideImageLoader.load((Activity) context, item.getImg_url(), goViewHolder.image);
            }
            goViewHolder.image.setOnClickListener(new RecommendItemClickListener(this, item));
        }
        return convertView;
    }


}
