/*
 * Shows one market item. onCreate reads the market_detail_id extra, builds the views, and queues a
 * MarketDetailRequest for the current user with a MarketDetailListener holding this activity.
 * bindDetail fills the views from a MarketDetail, showing or hiding the comment, shop and
 * recommendation sections depending on whether their data is present. The buy URL is stored as the
 * tag of the buy button and opened from onClick. Images go through loadImage, which skips empty
 * URLs.
 */
package com.briviza.mobile.weiquan;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.b.f;
import com.android.volley.b.l;
import com.d.a.ah;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.adapter.MarketRecommendAdapter;
import com.briviza.mobile.weiquan.adapter.OnRecommendClickListener;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.BaseActivity;
import com.briviza.mobile.weiquan.bean.MarketBean;
import com.briviza.mobile.weiquan.bean.MarketDetail;
import com.briviza.mobile.weiquan.bean.MarketSale;
import com.briviza.mobile.weiquan.bean.UserBean;
import com.briviza.mobile.weiquan.request.MarketDetailRequest;
import com.briviza.mobile.weiquan.util.DateUtil;
import com.briviza.mobile.weiquan.util.ViewUtil;
import com.briviza.mobile.weiquan.widget.DividerItemDecoration;
import com.briviza.mobile.weiquan.widget.UIToolBar;

import java.util.List;

public class MarketDetailActivity extends BaseActivity implements View.OnClickListener, OnRecommendClickListener {
    
    private ImageView shareView;

    private String marketDetailId;

    private MarketRecommendAdapter recommendAdapter;
    private l requestQueue;

    private ImageView itemImage;
    private TextView contentView;
    private TextView nowPriceView;
    private TextView sourcePriceView;
    private TextView addressView;
    private TextView wantBuyCountView;
    private TextView sourceView;
    private TextView commentCountView;
    private ImageView userPhotoView;
    private TextView nameView;
    private TextView floatView;
    private TextView textView;
    private TextView timeView;
    private View saleView;
    private ImageView saleImageView;
    private TextView saleNameView;
    private TextView saleCountView;
    private TextView saleAttentionView;
    private View detailView;
    private View moreCommentView;

    private View commentView;
    private TextView recommendView;
    private RecyclerView recyclerView;
    private Button nowBuyButton;
    private Button wantBuyButton;

    /**
     * Null data leaves every view as it was laid out.
     */
    final void bindDetail(MarketDetail data) {
        if (data != null) {
            // Only the first thumbnail is loaded. An empty or null list leaves the item image
            // untouched.
            List<String> images = data.getThumb_imgs();
            if (images != null && images.size() > 0) {
                loadImage(images.get(0), R.drawable.weiquan_placeholder_drawable, itemImage);
            }
            // The buy URL rides on the button's tag so that onClick can read it back from the
            // clicked view; a null URL makes that click do nothing.
            nowBuyButton.setTag(data.getBuy_url());
            contentView.setText(data.getTitle());
            // The current price gets a currency sign prepended, while the source price, area,
            // want-buy count and source name go through format strings.
            nowPriceView.setText("￥" + data.getC_price());
            sourcePriceView.setText(getString(R.string.weiquan_market_source_price_text, data.getS_price()));
            addressView.setText(getString(R.string.weiquan_market_sale_address_text, data.getAreaName()));
            wantBuyCountView.setText(getString(R.string.weiquan_market_wantbuy_text, data.getWantbuy_count()));
            sourceView.setText(getString(R.string.weiquan_market_source_area_text, data.getQuan_name()));

            List<UserBean> users = data.getComment();
            // Only the first comment is shown, and the count text uses data.getComment_count()
            // rather than the list size. The more-comments link appears only when at least two
            // comments came back: a list of 1 hides it and a list of 3 shows it.
            if (users != null && users.size() > 0) {
                UserBean bean = users.get(0);
                nameView.setText(bean.getNick_name());
                textView.setText(bean.getText());
                commentCountView.setText(getString(R.string.weiquan_market_comment_count_text, data.getComment_count()));
                timeView.setText(DateUtil.formatTime(bean.getAdd_time()));
                loadImage(bean.getFace_img(), R.drawable.ic_default_avatar, userPhotoView);
                commentView.setVisibility(View.VISIBLE);
                moreCommentView.setVisibility(users.size() > 1 ? View.VISIBLE : View.GONE);
            } else {
                commentView.setVisibility(View.GONE);
            }

            MarketSale saleInfo = data.getShopinfo();
            // A missing shop hides the whole shop block instead of leaving earlier text in it.
            if (saleInfo != null) {
                saleNameView.setText(saleInfo.getShop_name());
                loadImage(saleInfo.getShop_photo(), R.drawable.weiquan_placeholder_drawable, saleImageView);
                saleCountView.setText(getString(R.string.weiquan_market_sale_count, saleInfo.getItems_count()));
                saleAttentionView.setText(getString(R.string.weiquan_market_sale_attention, saleInfo.getLike_count()));
                saleView.setVisibility(View.VISIBLE);
            } else {
                saleView.setVisibility(View.GONE);
            }
            List<MarketBean> recommends = data.getRecommend();
            if (recommends != null && recommends.size() > 0) {
                // The adapter is attached to the RecyclerView only once there is data to show;
                // with no recommendations, both the list and its heading are hidden.
                recommendAdapter.setData(data.getRecommend());
                recyclerView.setAdapter(recommendAdapter);
                recyclerView.setVisibility(View.VISIBLE);
                recommendView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.GONE);
                recommendView.setVisibility(View.GONE);
            }
        }
    }

    private void loadImage(String url, int placeholder, ImageView view) {
        // With a null or empty URL nothing is requested, so the view keeps what it showed before
        // rather than the given placeholder.
        if (!TextUtils.isEmpty(url)) {
            ah.a(this).a(url).a(placeholder).a(view);
        }
    }

    private void initViews() {
        UIToolBar toolBar = (UIToolBar) findViewById(R.id.weiquan_toolbar);
        toolBar.setTitle(getTitle());
        itemImage = (ImageView) findViewById(R.id.item_image);
        contentView = (TextView) findViewById(R.id.item_content);
        nowPriceView = (TextView) findViewById(R.id.item_now_price);
        sourcePriceView = (TextView) findViewById(R.id.item_source_price);
        addressView = (TextView) findViewById(R.id.item_address);
        wantBuyCountView = (TextView) findViewById(R.id.item_wantbuy_count);
        sourceView = (TextView) findViewById(R.id.item_source);
        commentCountView = (TextView) findViewById(R.id.item_comment_count);
        userPhotoView = (ImageView) findViewById(R.id.item_user_photo);
        nameView = (TextView) findViewById(R.id.item_name);
        floatView = (TextView) findViewById(R.id.item_float);
        textView = (TextView) findViewById(R.id.item_text);
        timeView = (TextView) findViewById(R.id.item_time);
        detailView = findViewById(R.id.item_detail_view);
        detailView.setOnClickListener(this);
        moreCommentView = findViewById(R.id.item_more_comment);
        moreCommentView.setOnClickListener(this);
        commentView = findViewById(R.id.item_comment_view);
        saleView = findViewById(R.id.item_sale_view);
        saleNameView = (TextView) findViewById(R.id.item_sale_name);
        saleCountView = (TextView) findViewById(R.id.item_sale_count);
        saleImageView = (ImageView) findViewById(R.id.item_sale_image);
        saleAttentionView = (TextView) findViewById(R.id.item_sale_attention);
        nowBuyButton = (Button) findViewById(R.id.item_now_buy);
        wantBuyButton = (Button) findViewById(R.id.item_want_buy);
        shareView = (ImageView) findViewById(R.id.item_share_sns);
        nowBuyButton.setOnClickListener(this);
        wantBuyButton.setOnClickListener(this);
        shareView.setOnClickListener(this);
        recommendView = (TextView) findViewById(R.id.item_recommend_view);
        recyclerView = (RecyclerView) findViewById(R.id.item_recyclerview);
        // Recommendations scroll horizontally in a fixed-size list. The adapter is created here
        // but set on the RecyclerView only in bindDetail.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recommendAdapter = new MarketRecommendAdapter(this);
        // Clicks on a recommendation come back to this activity through onItemClick.
        recommendAdapter.setOnRecommendClickListener(this);
    }

	@Override
	public void onItemClick(View v) {
		MarketBean data = (MarketBean) v.getTag();
		System.out.print(data);
	}

	@Override
	public void onClick(View v) {
        switch (v.getId()) {
            // Only the buy button has a case; other views registered in initViews reach the
            // default case and do nothing. Before bindDetail runs, the buy button's tag is null,
            // so a click opens nothing.
            case R.id.item_now_buy: {
                Object tag = v.getTag();
                if (tag != null) {
                    String buyUrl = tag.toString();
                    ViewUtil.openUrl(this, buyUrl);
                }
                break;
            }
            default: {
                break;
            }
        }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weiquan_market_detail_layout);
		// getStringExtra returns null when the extra is absent, and that null is passed on in the
		// request.
		marketDetailId = getIntent().getStringExtra("market_detail_id");
		// The views are looked up before the request is queued, because bindDetail writes into
		// them.
		initViews();
		String userId = AppContext.getInstance().getUserId();
        requestQueue = f.a().b();
		requestQueue.a(new MarketDetailRequest(userId, marketDetailId), new MarketDetailListener(this));
	}

}
