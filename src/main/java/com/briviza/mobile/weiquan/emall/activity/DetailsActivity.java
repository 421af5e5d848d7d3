/*
 * Shows one product: a banner pager, title, sales and prices, detail images scaled to the screen,
 * recommended products, and a bottom bar for buying, liking and sharing. onCreate reads detailsId
 * and detailsTitle, computes imageWidth, creates the sub-goods dialog and the banner adapter,
 * builds the views and calls loadDetails. Both loadDetails and pull refresh send a DetailsRequest
 * whose reply goes to DetailsLoadCallback, and bindDetails fills the views from a DetailsInfo. The
 * buy, sub-goods and share actions read the details field. Buying or liking first sends a
 * logged-out user to LoginActivity.
 */
package com.briviza.mobile.weiquan.emall.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.activity.LoginActivity;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.SwipeBackActivity;
import com.briviza.mobile.weiquan.emall.adapter.DetailsBannerPagerAdapter;
import com.briviza.mobile.weiquan.emall.bean.DetailsContentItem;
import com.briviza.mobile.weiquan.emall.bean.DetailsInfo;
import com.briviza.mobile.weiquan.emall.bean.DetailsRecommendItem;
import com.briviza.mobile.weiquan.emall.bean.DetailsSubGoodsItem;
import com.briviza.mobile.weiquan.emall.data.DetailsRequest;
import com.briviza.mobile.weiquan.emall.data.GoodsRequest;
import com.briviza.mobile.weiquan.emall.data.SubGoodsCallback;
import com.briviza.mobile.weiquan.emall.data.SubGoodsDialog;
import com.briviza.mobile.weiquan.emall.util.DensityUtils;
import com.briviza.mobile.weiquan.emall.util.Navigator;
import com.briviza.mobile.weiquan.emall.widget.pulltorefresh.OnRefreshListener;
import com.briviza.mobile.weiquan.emall.widget.pulltorefresh.PullToRefreshBase;
import com.briviza.mobile.weiquan.emall.widget.pulltorefresh.PullToRefreshScrollView;
import com.briviza.mobile.weiquan.util.GlideImageLoader;
import com.briviza.mobile.weiquan.util.ToastUtil;
import com.briviza.mobile.weiquan.widget.AutoViewPager;
import com.briviza.mobile.weiquan.widget.CirclePageIndicator;
import com.briviza.mobile.weiquan.widget.PromptView;
import com.umeng.sharesdk.UMShareHelper;

import java.util.ArrayList;

/**
 * 商品详情页
 */
public class DetailsActivity extends SwipeBackActivity implements
        View.OnClickListener, SubGoodsCallback, OnRefreshListener {

    PromptView promptView;
    FrameLayout defaultBg;
    PullToRefreshScrollView scrollView;

    private com.android.volley.b.m requestQueue;
    /**
     * Product id from the intent. It is sent with the details, like and order requests.
     */
    private String detailsId;
    /**
     * Starts as the intent extra, and bindDetails replaces it with the loaded title, which share
     * uses.
     */
    private String detailsTitle;

    private int screenWidth;
    /**
     * Screen width in pixels less DensityUtils.dpToPx(this, 20), set in onCreate before initViews.
     * It sets the banner height, the detail image heights and the recommend image heights.
     */
    private int imageWidth;

    private TextView titleView;
    private TextView saleView;
    private TextView oldPriceView;
    private TextView priceView;

    /**
     * 轮播图容器
     */
    private AutoViewPager imageViewPager;
    private CirclePageIndicator indicator;
    private DetailsBannerPagerAdapter pagerAdapter;

    /**
     * 详情图片
     */
    private LinearLayout imgContainer;
    private LinearLayout imgDetailsLayout;

    /**
     * 推荐商品
     */
    private View recommendView;
    private LinearLayout recommendContainer;
    private LinearLayout shareLayout;
    private LinearLayout likeLayout;
    private TextView likeView;
    private TextView buyView;
    private TextView shareView;

    private TextView subgoodsView;

    /**
     * Sub-goods picker created in onCreate with this activity as its callback. onBuyClick checks
     * whether it is showing and what is selected.
     */
    private SubGoodsDialog purchaseHelper;
    ImageView likeImage;

    private String design;

    private String price;
    private String subtitle;
    private String imageUrl;

    private LinearLayout detailsLayout;

    /**
     * Read by the buy, sub-goods and share actions.
     */
    DetailsInfo details;

    /**
     * Copies the loaded fields and then fills the views. The blocks are nested, so content images
     * and recommends update only when pagerAdapter and imgDetailsLayout exist. The like state and
     * the sub-goods row also need likeImage. Nothing happens for a null DetailsInfo or before
     * initViews has set titleView.
     */
    void bindDetails(DetailsInfo details) {
        if (details != null && titleView != null) {

            imageUrl = details.getImg_url();
            design = details.getDesign();
            price = details.getPrice();
            detailsTitle = details.getTitle();
            subtitle = details.getSubtitle();

            if (titleView != null) {
                titleView.setText(subtitle);
            }

            if (saleView != null) {
                // A sale count of 25 reads 已出售25件.
                saleView.setText("已出售" + details.getSale() + "件");
            }
            if (oldPriceView != null) {
                oldPriceView.setText("原价： " + details.getOprice());
            }
            if (priceView != null) {
                priceView.setText(details.getPrice());
            }

            if (pagerAdapter != null) {
                // The banner list is replaced and the pager redrawn from it.
                pagerAdapter.setBanners(details.getBanner());
                pagerAdapter.notifyDataSetChanged();

                ArrayList<DetailsContentItem> content = details.getContent();

                if (imgDetailsLayout != null) {
                    if (content != null && content.size() > 0) {
                        imgDetailsLayout.setVisibility(View.VISIBLE);
                        showContentImages(content);
                    } else {
                        imgDetailsLayout.setVisibility(View.GONE);
                    }
                    showRecommends(details.getRecommend());

                    if (likeImage != null) {
                        // An is_like of "1" selects the heart, and anything else, null included,
                        // clears it. toggleLike reads this state to choose add or dlt.
                        if ("1".equals(details.getIs_like())) {
                            likeImage.setSelected(true);
                        } else {
                            likeImage.setSelected(false);
                        }
                        // The sub-goods row shows only when there is at least one product. The
                        // list still goes to the dialog, with the main image and price, in every
                        // case.
                        if (details.getProducts() != null
                                && details.getProducts().size() > 0) {
                            subgoodsView.setVisibility(View.VISIBLE);
                        } else {
                            subgoodsView.setVisibility(View.GONE);
                        }
                        ArrayList<DetailsSubGoodsItem> products = details
                                .getProducts();
                        purchaseHelper.bindSubGoods(products,
                                details.getImg_url(), details.getPrice());
                    }
                }
            }

        }
    }

    /**
     * Rebuilds the container from scratch, so a refresh does not append a second copy. Each item
     * gets one full-width ImageView with a placeholder background, and the image is loaded only
     * when its URL is non-empty.
     */
    private void showContentImages(ArrayList<DetailsContentItem> contentItems) {
        if (imgContainer != null) {
            imgContainer.removeAllViews();
            for (int i = 0; i < contentItems.size(); i++) {
                DetailsContentItem item = contentItems.get(i);
                ImageView view = new ImageView(this);
                view.setBackgroundResource(R.color.imageview_bg);
                int img_width = item.getImg_width();
                int img_height = item.getImg_height();
                // Each height keeps the image's aspect ratio at the available width. For example,
                // 800x1200 at imageWidth 700 gives 1050. This is integer math, truncated before
                // rounding; an img_width of 0 or less wraps content.
                int height = img_width > 0 ? Math.round(img_height * imageWidth / img_width) : ViewGroup.LayoutParams.WRAP_CONTENT;
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, height);
                view.setLayoutParams(params);
                if (!TextUtils.isEmpty(item.getImg_url())) {
                    GlideImageLoader.load(this, item.getImg_url(), view);
                }
                imgContainer.addView(view);
            }
        }
    }

    /**
     * Shows the loading prompt and the default background, then requests the details for the
     * current user and detailsId.
     */
    final void loadDetails() {
        promptView.showLoading();
        defaultBg.setVisibility(View.VISIBLE);

        DetailsRequest request = new DetailsRequest(AppContext.getInstance().getUserId(),
                detailsId);
        requestQueue
                .a(request, new DetailsLoadCallback(this));
    }



    /**
     * Hides the section for a null or empty list. Otherwise it clears the container and adds one
     * inflated row per recommendation.
     */
    private void showRecommends(ArrayList<DetailsRecommendItem> recommendItems) {

        if (recommendView != null) {

            if (recommendItems != null && recommendItems.size() > 0) {

                recommendView.setVisibility(View.VISIBLE);

                recommendContainer.removeAllViews();
                // imageWidth is an int, so the division already truncates: 1021 gives 510, and
                // Math.round leaves that unchanged.
                int height = Math.round(imageWidth / 2);
                for (int i = 0; i < recommendItems.size(); i++) {
                    DetailsRecommendItem recommendItem = recommendItems.get(i);
                    View inflate = View.inflate(this,
                            R.layout.emall_details_recommend_item_layout, null);
                    ImageView imageView = (ImageView) inflate
                            .findViewById(R.id.details_recommend_img);
                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = height;
                    imageView.setLayoutParams(params);
                    TextView textView = (TextView) inflate
                            .findViewById(R.id.details_recommend_title);
                    textView.setText(recommendItem.getTitle());

                    if (!TextUtils.isEmpty(recommendItem.getImg_url())) {
                        GlideImageLoader.load(this, recommendItem.getImg_url(), imageView);
                    }
                    // Tapping an image passes that recommendation to
                    // DetailsRecommendClickListener.
                    imageView
                            .setOnClickListener(new DetailsRecommendClickListener(this,
                                    recommendItem));
                    recommendContainer.addView(inflate);
                }

            } else {
                recommendView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Must run after setContentView, and after imageWidth and pagerAdapter are set, because the
     * banner is sized by one and bound to the other here.
     */
    private void initViews() {
        defaultBg = (FrameLayout) this.findViewById(R.id.default_bg);
        scrollView = (PullToRefreshScrollView) this
                .findViewById(R.id.PullToRefreshScrollView);
        scrollView.setOnRefreshListener(this);

        imageViewPager = (AutoViewPager) this
                .findViewById(R.id.details_view_pager);
        ViewGroup.LayoutParams params = imageViewPager.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The width fills the parent and the height is imageWidth, so the banner is close to
        // square.
        params.height = imageWidth;
        imageViewPager.setLayoutParams(params);
        indicator = (CirclePageIndicator) this
                .findViewById(R.id.details_indicator);
        imageViewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(imageViewPager);

        detailsLayout = (LinearLayout) this
                .findViewById(R.id.details_LinearLayout);

        titleView = (TextView) this.findViewById(R.id.details_title);
        saleView = (TextView) this.findViewById(R.id.details_sale);
        oldPriceView = (TextView) this.findViewById(R.id.details_oprice);
        // Draws the original price with a strike-through.
        oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        priceView = (TextView) this.findViewById(R.id.details_price);

        imgDetailsLayout = (LinearLayout) this
                .findViewById(R.id.details_imgdetails_layout);
        imgContainer = (LinearLayout) this
                .findViewById(R.id.details_img_LinearLayout);

        /**
         * 推荐商品
         */
        recommendView = this.findViewById(R.id.details_recommendView);
        recommendContainer = (LinearLayout) this
                .findViewById(R.id.details_recommend_LinearLayout);

        buyView = (TextView) this.findViewById(R.id.details_bottombar_buy);
        buyView.setOnClickListener(this);
        likeLayout = (LinearLayout) this
                .findViewById(R.id.details_bottombar_like_layout);
        likeLayout.setOnClickListener(this);
        likeImage = (ImageView) this
                .findViewById(R.id.details_bottombar_like_img);

        likeView = (TextView) this.findViewById(R.id.details_bottombar_like);
        shareLayout = (LinearLayout) this
                .findViewById(R.id.details_bottombar_share_LinearLayout);
        shareLayout.setOnClickListener(this);
        shareView = (TextView) this.findViewById(R.id.details_bottombar_share);

        promptView = (PromptView) this.findViewById(R.id.promptview);
        promptView.setRetryListener(new DetailsClickListener(this));

        subgoodsView = (TextView) this.findViewById(R.id.details_subgoods);
        subgoodsView.setOnClickListener(this);

    }

    /**
     * 点击直接购买
     */
    private void onBuyClick() {
        // A logged-out user is sent to LoginActivity and nothing else happens. When products is
        // non-null and the dialog is open, buying needs a selection or shows a toast. When the
        // dialog is closed with nothing selected and there is at least one product, the dialog
        // opens instead of an order. Every other case opens the order screen for the user and
        // detailsId.
        if (!AppContext.getInstance().isLoggedIn()) {
            Intent intent = new Intent(this, LoginActivity.class);
            this.startActivity(intent);
            return;
        }

        if (details.getProducts() != null) {
            if (purchaseHelper.isShowing()) {
                if (purchaseHelper.getSelectedItem() == null) {
                    ToastUtil.show(this, "请选择商品分类");
                    return;
                }
            } else {
                if (purchaseHelper.getSelectedItem() == null) {
                    ArrayList<DetailsSubGoodsItem> products = details
                            .getProducts();
                    if (products != null && products.size() > 0) {
                        purchaseHelper.show();
                        return;
                    }
                }
            }
        }
        Navigator.openOrderDetailsByGid(this,
                AppContext.getInstance().getUserId(), detailsId);
    }

    private void showSubGoodsDialog() {
        // Opens the picker only when the product has at least one sub-item.
        if (details.getProducts() != null) {
            ArrayList<DetailsSubGoodsItem> products = details.getProducts();
            if (products != null && products.size() > 0) {
                purchaseHelper.show();
            }
        }
    }

    /**
     * 喜欢
     */
    private void toggleLike() {

        // Shows the loading prompt, then sends add when the heart is not selected and dlt when it
        // is. The reply goes to DetailsLikeCallback, and the heart state is not changed here.
        promptView.showLoading();
        String action;
        if (likeImage.isSelected()) {
            action = "dlt";
        } else {
            action = "add";
        }
        GoodsRequest request = new GoodsRequest(AppContext.getInstance().getUserId(), detailsId,
                action);
        requestQueue.a(request,
                new DetailsLikeCallback(DetailsActivity.this));
    }

    /**
     * 分享
     */
    private void share() {
        // Share does nothing until details is set. The text falls back to the app name when
        // share_text is empty, and the title is detailsTitle rather than the subtitle shown on
        // screen.
        if (details == null) {
            return;
        }
        String text;
        if (TextUtils.isEmpty(details.getShare_text())) {
            text = this.getString(R.string.app_name);
        } else {
            text = details.getShare_text();
        }
        String img_url = details.getImg_url();
        String title = detailsTitle;
        String url = details.getShare_url();
        UMShareHelper helper = new UMShareHelper(DetailsActivity.this);
        helper.setShareContent(title, text, url, img_url, R.drawable.ic_launcher);
        helper.openShare(null);
    }

    @Override
    public void onSubGoodsSelected(DetailsSubGoodsItem goodsItem) {
        // A null item leaves the row text unchanged. Otherwise the row shows 已选择： followed by the
        // item title.
        if (goodsItem != null) {
            subgoodsView.setText("已选择：" + goodsItem.getTitle());
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Sends the same request as loadDetails but skips the loading prompt and the default
        // background.
        DetailsRequest request = new DetailsRequest(AppContext.getInstance().getUserId(),
                detailsId);
        requestQueue.a(request, new DetailsLoadCallback(this));

    }

    @Override
    public void dlaBuyCallBack(View v) {
        // Runs the same login and sub-goods checks as the bottom-bar buy button.
        onBuyClick();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.details_subgoods:// 选择子商品
                showSubGoodsDialog();
                break;
            case R.id.details_bottombar_buy:// 直接购买
                onBuyClick();
                break;
            case R.id.details_bottombar_like_layout:// 喜欢(收藏)
                // Liking needs a login, checked here before toggleLike rather than inside it.
                if (AppContext.getInstance().isLoggedIn()) {
                    toggleLike();
                } else {
                    Intent intent = new Intent(DetailsActivity.this,
                            LoginActivity.class);
                    this.startActivity(intent);
                }
                break;
            case R.id.details_bottombar_share_LinearLayout:// 分享
                share();
                break;

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emall_details_layout);
        detailsId = getIntent().getStringExtra("detailsId");
        detailsTitle = getIntent().getStringExtra("detailsTitle");
        requestQueue = com.android.volley.b.g.a().b();

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // A 1080-pixel-wide screen gives 1080 minus the pixel size of 20dp. This must be set
        // before initViews sizes the banner.
        imageWidth = screenWidth - DensityUtils.dpToPx(this, 20);

        purchaseHelper = new SubGoodsDialog(this);
        purchaseHelper.setCallback(this);
        // Created before initViews, which attaches the pager to this adapter.
        pagerAdapter = new DetailsBannerPagerAdapter(getSupportFragmentManager());
        initViews();
        loadDetails();
    }



}
