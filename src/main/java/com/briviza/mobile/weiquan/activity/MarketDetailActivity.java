/*
 * Shows the detail screen for one market item. onCreate reads the item id from the
 * "market_detail_id" extra, initViews wires the views and adapters, and loadMarket requests the
 * detail. Each response returns through onSuccess or onFailure and is routed by the string key
 * given to its MarketDetailTask. bindDetail fills the screen and stores the MarketDetail in the
 * marketDetail field, which the comment, like, share and buy handlers read afterwards.
 * requestQueue is first assigned in loadMarket and is reused for the comment and like requests and
 * in onDestroy.
 */
package com.briviza.mobile.weiquan.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.b.g;
import com.android.volley.b.m;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.adapter.ImagePagerAdapter;
import com.briviza.mobile.weiquan.adapter.RecommendAdapter;
import com.briviza.mobile.weiquan.adapter.TaskCallback;
import com.briviza.mobile.weiquan.api2.FourFieldRequest;
import com.briviza.mobile.weiquan.api2.ListRequest;
import com.briviza.mobile.weiquan.api2.TaggedUserRequest;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.SwipeBackActivity;
import com.briviza.mobile.weiquan.bean.CommentModel;
import com.briviza.mobile.weiquan.bean.MarketBean;
import com.briviza.mobile.weiquan.bean.MarketDetail;
import com.briviza.mobile.weiquan.bean.MarketSale;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.callback.ShareResultListener;
import com.briviza.mobile.weiquan.util.GlideImageLoader;
import com.briviza.mobile.weiquan.util.IntentLauncher;
import com.briviza.mobile.weiquan.util.ToastUtil;
import com.briviza.mobile.weiquan.widget.CirclePageIndicator;
import com.briviza.mobile.weiquan.widget.EmptyView;
import com.briviza.mobile.weiquan.widget.UICommentView;
import com.umeng.sharesdk.UMShareHelper;

import java.util.List;

public class MarketDetailActivity extends SwipeBackActivity implements View.OnClickListener, TaskCallback, ResultListener {

    private EmptyView emptyView;
    private TextView titleView2;
    private TextView priceView;
    private TextView sourcePriceView;
    private TextView addressView;
    private TextView sourceView;
    private TextView commentCountView;
    private TextView likeCountView;
    private TextView commentNumView;
    private TextView shareView;
    private TextView buyButton;

    private TextView descriptionView;
    private ImagePagerAdapter imagePagerAdapter;
    private RecommendAdapter recommendAdapter;
    private m requestQueue;
    /**
     * Set only by bindDetail with a non-null detail, and read by every click handler except retry,
     * shop and recommendation.
     */
    private MarketDetail marketDetail;
    private String detailId;
    /**
     * First image of the last non-empty thumbnail list, kept for the share content in bindViews;
     * it stays null if no thumbnails were bound.
     */
    private String firstThumbUrl;
    private ViewPager viewPager;
    private CirclePageIndicator pageIndicator;
    private UICommentView commentView;
    private View saleView;
    private ImageView saleImageView;
    private TextView saleNameView;
    private TextView saleCountView;
    private TextView saleAttentionView;
    private View contentLayout;
    private View commentContainer;

    private UMShareHelper shareHelper;
    private RecyclerView recommendRecycler;
    private TextView recommendTitleView;


    /**
     * Sets the icon at half its intrinsic size on the left of the text. A 48×48 drawable gets
     * bounds 0,0,24,24, and setCompoundDrawables uses those bounds as given.
     */
    private void setIconDrawable(TextView textView, int drawableId) {
        Drawable drawable = getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth() / 2, drawable.getIntrinsicHeight() / 2);
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * A null detail returns at once, so the loading state from loadMarket stays on screen.
     */
    private void bindDetail(MarketDetail marketDetail) {
        if (marketDetail == null)
            return;
        this.marketDetail = marketDetail;

        emptyView.showContent();
        // contentLayout is hidden in initViews and becomes visible only here, after the first
        // successful detail.
        contentLayout.setVisibility(View.VISIBLE);

        List<String> thumbs = marketDetail.getThumb_imgs();
        // The pager is refilled only for a non-empty list; otherwise it and firstThumbUrl keep
        // their earlier values. The indicator shows only for more than one image: 3 thumbnails
        // show it, 1 hides it.
        if (thumbs != null && thumbs.size() > 0) {
            firstThumbUrl = thumbs.get(0);
            imagePagerAdapter.setImageUrls(thumbs);
            imagePagerAdapter.notifyDataSetChanged();
            pageIndicator.setVisibility(thumbs.size() > 1 ? View.VISIBLE : View.GONE);
        }
        // The buy URL travels as the button's tag, and onClick reads it back with
        // getTag().toString().
        buyButton.setTag(marketDetail.getBuy_url());
        titleView2.setText(marketDetail.getTitle());
        priceView.setText("￥" + marketDetail.getC_price());
        likeCountView.setText(marketDetail.getWantbuy_count());
        commentNumView.setText(marketDetail.getComment_count());
        addressView.setText(getString(R.string.weiquan_market_sale_address_text, marketDetail.getAreaName()));
        sourceView.setText(getString(R.string.weiquan_market_source_area_text, marketDetail.getQuan_name()));

        // The original price shows only when it parses above zero, with the strike-through set in
        // initViews. Concatenating the float gives "128.0" for an s_price of "128".
        float sourcePrice = Float.valueOf(marketDetail.getS_price());
        if (sourcePrice > 0) {
            sourcePriceView.setVisibility(View.VISIBLE);
            sourcePriceView.setText(getString(R.string.weiquan_market_source_price_text, sourcePrice + ""));
        } else {
            sourcePriceView.setVisibility(View.GONE);
        }

        String text = marketDetail.getText();
        // The description is made visible only when the text is non-empty.
        if (!TextUtils.isEmpty(text)) {
            descriptionView.setText(text);
            descriptionView.setVisibility(View.VISIBLE);
        }
        // Compares the server's total with the comments included. A total of 12 with 3 returned
        // sets loadMore. The item_more_comment click then goes through onClick to initRootLayout,
        // which fetches the rest.
        int commentSum = Integer.valueOf(marketDetail.getComment_count());
        List<CommentModel> comments = marketDetail.getComment();
        int commentSize = 0;
        if(comments != null){
            commentSize = comments.size();
        }
        boolean loadMore = commentSum > commentSize;
        commentView.setLoadMore(loadMore);
        commentView.setDataList(comments);
        // A null or empty comment list hides the whole comment block.
        commentContainer.setVisibility(commentSize > 0? View.VISIBLE: View.GONE);

        MarketSale marketSale = marketDetail.getShopinfo();
        if (marketSale != null) {
            saleNameView.setText(marketSale.getShop_name());
            loadImage(marketSale.getShop_photo(), saleImageView);
            saleCountView.setText(getString(R.string.weiquan_market_sale_count, marketSale.getItems_count()));
            saleAttentionView.setText(getString(R.string.weiquan_market_sale_attention, marketSale.getLike_count()));
            // The MarketSale is kept as the view's tag so the item_sale_view click can open that
            // shop's list.
            saleView.setTag(marketSale);
            saleView.setVisibility(View.VISIBLE);
        } else {
            saleView.setVisibility(View.GONE);
        }

        List<MarketBean> recommends = marketDetail.getRecommend();
        if (recommends != null && recommends.size() > 0) {
            // The adapter is attached here rather than in initViews, only once there are
            // recommendations to show.
            recommendAdapter.setDataList(marketDetail.getRecommend());
            recommendRecycler.setAdapter(recommendAdapter);
            recommendRecycler.setVisibility(View.VISIBLE);
            recommendTitleView.setVisibility(View.VISIBLE);
        } else {
            recommendRecycler.setVisibility(View.GONE);
            recommendTitleView.setVisibility(View.GONE);
        }
    }

    private void loadImage(String url, ImageView targetView) {
        GlideImageLoader.load(this, url, targetView);
    }

    private void initViews() {
        emptyView = (EmptyView) findViewById(android.R.id.empty);
        emptyView.setOnErrorClickListener(this);
        emptyView.setOnEmptyClickListener(this);

        titleView2 = (TextView) findViewById(R.id.item_content);
        priceView = (TextView) findViewById(R.id.item_now_price);
        sourcePriceView = (TextView) findViewById(R.id.item_source_price);
        // Strikes through the original price, so it reads as the pre-discount value.
        sourcePriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        addressView = (TextView) findViewById(R.id.item_address);
        sourceView = (TextView) findViewById(R.id.item_source);
        commentCountView = (TextView) findViewById(R.id.item_comment_count);

        likeCountView = (TextView) findViewById(R.id.item_like_num);
        commentNumView = (TextView) findViewById(R.id.item_comment_num);
        buyButton = (TextView) findViewById(R.id.item_now_buy);
        shareView = (TextView) findViewById(R.id.item_share_sns);
        descriptionView = (TextView) findViewById(R.id.item_description);

        commentCountView.setOnClickListener(this);
        likeCountView.setOnClickListener(this);
        commentNumView.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        shareView.setOnClickListener(this);

        setIconDrawable(shareView, R.drawable.item_share);
        setIconDrawable(likeCountView, R.drawable.item_love_normal);
        setIconDrawable(commentNumView, R.drawable.item_comment);

        viewPager = (ViewPager) findViewById(R.id.item_pager);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.item_indicator);
        imagePagerAdapter = new ImagePagerAdapter(this);

        viewPager.setAdapter(imagePagerAdapter);
        pageIndicator.setViewPager(viewPager);
        commentView = (UICommentView) findViewById(R.id.item_panel_view);
        // The activity receives the more-comments click from commentView, handled as
        // item_more_comment in onClick.
        commentView.setOnClickMoreListener(this);
        contentLayout = findViewById(R.id.item_layout);
        contentLayout.setVisibility(View.GONE);
        commentContainer = findViewById(R.id.item_comment_view);

        saleView = findViewById(R.id.item_sale_view);
        saleView.setOnClickListener(this);
        saleNameView = (TextView) findViewById(R.id.item_sale_name);
        saleCountView = (TextView) findViewById(R.id.item_sale_count);

        saleImageView = (ImageView) findViewById(R.id.item_sale_image);
        saleAttentionView = (TextView) findViewById(R.id.item_sale_attention);

        recommendTitleView = (TextView) findViewById(R.id.item_recommend_view);
        recommendRecycler = (RecyclerView) findViewById(R.id.item_recyclerview);
        recommendRecycler.setHasFixedSize(true);
        recommendRecycler.setItemAnimator(new DefaultItemAnimator());
        // Lays the recommendations out in a single horizontal row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recommendRecycler.setLayoutManager(layoutManager);
        recommendAdapter = new RecommendAdapter(this);
        // Recommendation taps come back through onItemClick.
        recommendAdapter.setOnItemClickListener(this);
    }

    /**
     * Called from onCreate, from the empty and error retry taps, and from onActivityResult. Each
     * call reassigns requestQueue before queuing the request under the key "GET_MARKET_TASK".
     */
    private void loadMarket() {
        emptyView.showLoading();
        String userId = AppContext.getInstance().getUserId();
        requestQueue = g.a().b();
        requestQueue.a(new TaggedUserRequest(userId, detailId, requestTag), new MarketDetailTask("GET_MARKET_TASK", this));
    }

    /**
     * Requests the comments for the bound item under "GET_COMMENT_TASK". onSuccess then turns
     * loadMore off and replaces the list shown in commentView.
     */
    private void initRootLayout() {
        String marketId = marketDetail.getId();
        String userId = AppContext.getInstance().getUserId();
        requestQueue.a(new ListRequest(userId, marketId, requestTag), new MarketDetailTask("GET_COMMENT_TASK", this));
    }

    /**
     * Builds the share from the bound detail: the title, the title followed by the buy URL, the
     * buy URL, the first thumbnail and a fallback icon. It then opens sharing with a
     * ShareResultListener.
     */
    private void bindViews() {
        String shareTitle = marketDetail.getTitle();
        String buyUrl = marketDetail.getBuy_url();
        shareHelper.setShareContent(shareTitle, shareTitle + buyUrl, buyUrl, firstThumbUrl, R.drawable.ic_share);
        shareHelper.openShare(new ShareResultListener(this));
    }

    /**
     * Handles the like tap. A logged-out user is sent to login, and an item whose is_like is "1"
     * only shows the toast. Otherwise a like request is queued under "ADD_LIKE_TASK".
     */
    private void enableTranslucentStatus() {
        if (!AppContext.getInstance().isLoggedIn()) {
            IntentLauncher.openLogin(this);
        } else {
            if ("1".equals(marketDetail.getIs_like())) {
                ToastUtil.show(this, R.string.weiquan_market_add_like_text);
            } else {
                FourFieldRequest request = new FourFieldRequest(AppContext.getInstance().getUserId(), marketDetail.getQuan_id(),
                        marketDetail.getId(), marketDetail.getUser_id());
                requestQueue.a(request, new MarketDetailTask("ADD_LIKE_TASK", this));
            }

        }
    }

    /**
     * Responses are routed by the key given to each MarketDetailTask. A detail result that is not
     * successful or has no data shows the error state; other unsuccessful results are ignored.
     */
    @Override
    public void onSuccess(String key, Result result) {
        if (key.equals("GET_MARKET_TASK") && (!result.isSuccess() || result.getData() == null)) {
            emptyView.showError();
        } else if (result.isSuccess()) {
            if (key.equals("GET_MARKET_TASK")) {
                bindDetail((MarketDetail) result.getData());
            } else if (key.equals("GET_COMMENT_TASK")) {
                List<CommentModel> commentModelList = (List<CommentModel>) result.getData();
                commentView.setLoadMore(false);
                commentView.setDataList(commentModelList);
            } else if (key.equals("ADD_LIKE_TASK")) {
                // Counts from the bound wantbuy_count, so "7" displays 8. marketDetail keeps "7",
                // but is_like becomes "1", so later taps take the toast-only branch.
                int like_count = Integer.valueOf(marketDetail.getWantbuy_count());
                likeCountView.setText((like_count + 1) + "");
                marketDetail.setIs_like("1");
                ToastUtil.show(this, R.string.weiquan_market_add_like_text);
            }
        }
    }


    @Override
    public void onFailure(String key, Exception error) {
        // Only a failed detail request shows the error state; failed comment or like requests
        // leave the screen as it is.
        if (key.equals("GET_MARKET_TASK"))
            emptyView.showError();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return with request code 1500 reloads the detail; anything else is
        // ignored.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case 1500:
                loadMarket();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Retry taps from emptyView, whose listeners were set in initViews.
            case R.id.viewEmpty:
            case R.id.viewError:
                loadMarket();
                break;
            case R.id.item_comment_count:
            case R.id.item_comment_num:
                // Both comment views open the same comment screen with the group id, item id and
                // the item owner's user id.
                IntentLauncher.openComment(this, marketDetail.getQuan_id(), marketDetail.getId(), marketDetail.getUser_id());
                break;
            case R.id.item_like_num:
                enableTranslucentStatus();
                break;
            case R.id.item_share_sns:
                bindViews();
                break;
            case R.id.item_now_buy:
                // The tag was set to the buy URL in bindDetail.
                String buyUrl = view.getTag().toString();
                IntentLauncher.openMarketView(this, marketDetail.getTitle(), buyUrl);
                break;
            case R.id.item_more_comment:
                initRootLayout();
                break;
            case R.id.item_sale_view:
                // The tag was set to the shop in bindDetail. The shop list opens with the shop
                // name as its title, the shop id, an empty word and the "market_type_all" type.
                MarketSale sale = (MarketSale) view.getTag();
                IntentLauncher.openMarketList(this, sale.getShop_name(), sale.getId(), "", "market_type_all");
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weiquan_market_detail_layout);
        // Created before loadMarket, since bindViews and onDestroy use it.
        shareHelper = new UMShareHelper(this);
        detailId = getIntent().getStringExtra("market_detail_id");
        // Views must exist before loadMarket, which switches emptyView to loading.
        initViews();
        loadMarket();
    }

    @Override
    protected void onDestroy() {
        // cancel the requests started with this screen's tag
        requestQueue.a(requestTag);
        // Releases the share helper's platforms before the activity is torn down.
        shareHelper.removePlatforms();
        super.onDestroy();
    }

    @Override
    public void onItemClick(View view) {
        // Reads the tapped view's tag as a MarketBean and opens the same detail screen for that
        // item.
        MarketBean marketBean = (MarketBean)view.getTag();
        IntentLauncher.openMarketDetail(this, marketBean.getId());
    }
}
