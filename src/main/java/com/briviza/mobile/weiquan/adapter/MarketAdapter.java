/*
 * Binds MarketBean items to market list rows on the ModelAdapter base. createView inflates the
 * row. createViewHolder delegates to createMarketHolder, which looks up the row's views and
 * attaches a new MarketClickListener to five of them. bindViewHolder delegates to bindMarketItem,
 * which fills text and images and tags each clickable view with its item. MarketClickListener
 * reads those tags and routes a click to buyClickListener, to onCommentClick or to the detail
 * screen, so the tags must be written on every bind.
 */
package com.briviza.mobile.weiquan.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.ModelAdapter;
import com.briviza.mobile.weiquan.base.ViewHolder;
import com.briviza.mobile.weiquan.bean.MarketBean;
import com.briviza.mobile.weiquan.util.GlideImageLoader;
import com.briviza.mobile.weiquan.util.IntentLauncher;
import com.briviza.mobile.weiquan.widget.CircleImageView;

import java.util.List;

public class MarketAdapter extends ModelAdapter {
    private Fragment fragment;
    /**
     * Package-private so MarketClickListener can read it; while it is null, clicks on the buy
     * button do nothing.
     */
    View.OnClickListener buyClickListener;

    public MarketAdapter(Fragment fragment) {
        super(fragment.getActivity());
        this.fragment = fragment;
    }

    /**
     * Each call creates a new listener, but every listener holds this adapter as its owner.
     */
    private void bindClickListener(View view) {
        view.setOnClickListener(new MarketClickListener(this));
    }

    /**
     * Called from MarketClickListener. A user who is not logged in is sent to the login screen. A
     * logged-in user opens the comment screen with the item's quan id, item id and user id. The
     * context must be an Activity for the cast.
     */
    void onCommentClick(MarketBean marketBean) {
        if (!AppContext.getInstance().isLoggedIn()) {
            IntentLauncher.openLogin(context);
        } else {
            IntentLauncher.openComment((Activity) context, marketBean.getQuan_id(),
                    marketBean.getId(), marketBean.getUser_id());
        }
    }

    private void loadImage(String imageUrl, ImageView imageView) {
        GlideImageLoader.load(fragment, imageUrl, imageView);
    }

    private void loadAvatar(String imageUrl, CircleImageView imageView) {
        GlideImageLoader.loadAvatar(imageUrl, imageView);
    }

    /**
     * Runs once per inflated row. Listeners are attached here rather than on bind, so recycled
     * rows keep them and only their tags change.
     */
    public MarketViewHolder createMarketHolder(View view, int i) {
        MarketViewHolder holder = new MarketViewHolder();
        holder.image = view.findViewById(R.id.item_image);
        holder.title = view.findViewById(R.id.item_title);
        holder.price = view.findViewById(R.id.item_price);
        holder.avatar = view.findViewById(R.id.item_photo);
        holder.nickname = view.findViewById(R.id.item_name);
        holder.desc = view.findViewById(R.id.item_desc);
        holder.buyButton = view.findViewById(R.id.item_buy);
        holder.commentButton = view.findViewById(R.id.item_comment);
        holder.buyCount = view.findViewById(R.id.text_buy);
        holder.commentCount = view.findViewById(R.id.text_comment);
        holder.remarkLayout = view.findViewById(R.id.item_remark_layout);
        // setAlpha takes 0–255, so 153 makes the remark background 60% opaque.
        holder.remarkLayout.getBackground().setAlpha(153);

        bindClickListener(holder.buyButton);
        bindClickListener(holder.remarkLayout);
        bindClickListener(holder.image);
        bindClickListener(holder.desc);
        bindClickListener(holder.commentButton);
        return holder;
    }

    public void setBuyClickListener(View.OnClickListener buyClickListener) {
        this.buyClickListener = buyClickListener;
    }

    /**
     * Expects a holder built by createMarketHolder; the item at i is cast to MarketBean, so the
     * backing list must hold only MarketBean objects.
     */
    public void bindMarketItem(MarketViewHolder holder, int i, int type) {
        MarketBean item = (MarketBean) getItem(i);
        List<String> imgUrls = item.getImg();
        // Only the first image URL is shown, and nothing is loaded when the list is null or empty.
        if (imgUrls != null && imgUrls.size() > 0) {
            loadImage(imgUrls.get(0), holder.image);
        }
        // Writing the tags on every bind makes a recycled row's clicks act on its current item;
        // MarketClickListener reads them back under the same key.
        holder.buyButton.setTag(R.id.tag_first, item);
        holder.remarkLayout.setTag(R.id.tag_first, item);
        holder.desc.setTag(R.id.tag_first, item);
        holder.image.setTag(R.id.tag_first, item);
        holder.commentButton.setTag(R.id.tag_first, item);
        loadAvatar(item.getFace_img(), holder.avatar);
        holder.title.setText(item.getTitle());
        // The price is shown as the currency sign followed by the raw c_price value, without
        // formatting.
        holder.price.setText("￥" + item.getC_price());
        holder.nickname.setText(item.getNick_name());
        // The string resources take the buy and comment counts as format arguments.
        holder.buyCount.setText(context.getString(R.string.weiquan_market_item_buy, item.getWantbuy_count()));
        holder.commentCount.setText(context.getString(R.string.weiquan_market_item_comment, item.getComment_count()));
        String text = item.getText();
        // A null or empty text hides the description view instead of showing it blank.
        if (!TextUtils.isEmpty(text)) {
            holder.desc.setText(text);
            holder.desc.setVisibility(View.VISIBLE);
        } else {
            holder.desc.setVisibility(View.GONE);
        }
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup container, int i) {
        return layoutInflater.inflate(R.layout.weiquan_market_list_item, container, false);
    }

    @Override
    public ViewHolder createViewHolder(View view, int i) {
        return createMarketHolder(view, i);
    }

    @Override
    public void bindViewHolder(ViewHolder viewHolder, int i, int type) {
        bindMarketItem((MarketViewHolder) viewHolder, i, type);
    }
}
