/*
 * Shows one product's details screen and handles its actions. onCreate reads the product id and
 * title from the arguments, sets image sizing to the screen width and builds the variant dialog.
 * onViewCreated builds the banner adapter and finds the views, and onActivityCreated sends the
 * details request with a DetailsLoadTask. bindDetails fills the header, banner, content images,
 * recommendations, like state and stock state, and passes the product variants to the dialog.
 * Bottom-bar taps then lead to login, a like or unlike request, sharing, the variant dialog or the
 * order screen, using the info field and the dialog's selection.
 */
package com.briviza.mobile.weiquan.emall.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.activity.LoginActivity;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.emall.adapter.DetailsBannerPagerAdapter;
import com.briviza.mobile.weiquan.emall.adapter.DetailsRecommendAdapter;
import com.briviza.mobile.weiquan.emall.bean.DetailsContentItem;
import com.briviza.mobile.weiquan.emall.bean.DetailsInfo;
import com.briviza.mobile.weiquan.emall.bean.DetailsRecommendItem;
import com.briviza.mobile.weiquan.emall.bean.DetailsSubGoodsItem;
import com.briviza.mobile.weiquan.emall.contants.EmallBaseFragment;
import com.briviza.mobile.weiquan.emall.data.DetailsRequest;
import com.briviza.mobile.weiquan.emall.data.GoodsRequest;
import com.briviza.mobile.weiquan.emall.data.SubGoodsCallback;
import com.briviza.mobile.weiquan.emall.data.SubGoodsDialog;
import com.briviza.mobile.weiquan.emall.util.Navigator;
import com.briviza.mobile.weiquan.emall.widget.pulltorefresh.OnRefreshListener;
import com.briviza.mobile.weiquan.emall.widget.pulltorefresh.PullToRefreshBase;
import com.briviza.mobile.weiquan.emall.widget.pulltorefresh.PullToRefreshScrollView;
import com.briviza.mobile.weiquan.util.GlideImageLoader;
import com.briviza.mobile.weiquan.util.ToastUtil;
import com.briviza.mobile.weiquan.widget.AutoViewPager;
import com.briviza.mobile.weiquan.widget.CirclePageIndicator;
import com.briviza.mobile.weiquan.widget.FixGridView;
import com.briviza.mobile.weiquan.widget.PromptView;
import com.umeng.sharesdk.UMShareHelper;

import java.util.ArrayList;

public class DetailsFragment extends EmallBaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, SubGoodsCallback, OnRefreshListener {

    /**
     * Set in onCreate and shared by loadDetails, onRefresh and toggleLike; each request is sent
     * with a task object that holds this fragment.
     */
    private com.android.volley.b.m requestQueue;
    private LinearLayout contentLayout;
    private LinearLayout imgLayout;
    private LinearLayout imgDetailsLayout;
    private TextView titleView;
    private TextView saleView;
    private TextView oldPriceView;
    private TextView priceView;
    private LinearLayout likeLayout;
    private LinearLayout shareLayout;
    private TextView likeCountView;
    private TextView shareView;
    private FixGridView recommendGrid;
    private DetailsRecommendAdapter recommendAdapter;
    /**
     * promptView, defaultBg, refreshView, likeImage and info are package-private, so other classes
     * in this package can read or set them.
     */
    PromptView promptView;
    FrameLayout defaultBg;
    PullToRefreshScrollView refreshView;
    private SubGoodsDialog subGoodsDialog;
    private String detailsId;
    private String title;
    /**
     * Product data read by onBuyClick, onSubGoodsClick and share; bindDetails works from its
     * parameter and does not write this field.
     */
    DetailsInfo info;
    private AutoViewPager viewPager;
    private CirclePageIndicator pageIndicator;
    private DetailsBannerPagerAdapter bannerAdapter;
    private Button buyButton;
    ImageView likeImage;
    private View recommendView;
    private TextView subGoodsView;
    private String imageUrl;
    private String design;
    /**
     * Equals screenWidth once onCreate runs. It is the banner pager's height, which makes the
     * banner square, and the target width when scaling content images.
     */
    private int viewWidth;
    private int screenWidth;
    private String price;
    private String subtitle;

    /**
     * Ignores the requested transit and nextAnim and always passes the platform slide-in-left and
     * slide-out-right resources to the base implementation.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return super.onCreateAnimation(android.R.anim.slide_in_left, enter, android.R.anim.slide_out_right);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the view is returned unattached for the fragment manager to
        // add.
        return inflater.inflate(R.layout.emall_details_layout, null);
    }

    /**
     * Finds and wires the layout's views. It must run after onCreate has set viewWidth and after
     * bannerAdapter exists, which onViewCreated ensures by building the adapter first.
     */
    private void initViews(View view) {
        // Uses the title passed in the arguments until bindDetails replaces it; a missing or empty
        // title falls back to the fixed default title.
        setTitle(TextUtils.isEmpty(title) ? "商品详情" : title);

        defaultBg = (FrameLayout) view.findViewById(R.id.default_bg);

        refreshView = (PullToRefreshScrollView) view.findViewById(R.id.PullToRefreshScrollView);
        refreshView.setOnRefreshListener(this);

        viewPager = (AutoViewPager) view.findViewById(R.id.details_view_pager);
        // The pager's height is set to viewWidth so the banner is square: on a 1080-pixel-wide
        // screen it is 1080 by 1080.
        ViewGroup.LayoutParams vpLp = viewPager.getLayoutParams();
        vpLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        vpLp.height = viewWidth;
        viewPager.setLayoutParams(vpLp);

        pageIndicator = (CirclePageIndicator) view.findViewById(R.id.details_indicator);
        viewPager.setAdapter(bannerAdapter);
        pageIndicator.setViewPager(viewPager);
        contentLayout = (LinearLayout) view.findViewById(R.id.details_LinearLayout);
        titleView = (TextView) view.findViewById(R.id.details_title);
        saleView = (TextView) view.findViewById(R.id.details_sale);
        oldPriceView = (TextView) view.findViewById(R.id.details_oprice);
        oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        priceView = (TextView) view.findViewById(R.id.details_price);

        imgDetailsLayout = (LinearLayout) view.findViewById(R.id.details_imgdetails_layout);
        imgLayout = (LinearLayout) view.findViewById(R.id.details_img_LinearLayout);
        recommendView = view.findViewById(R.id.details_recommendView);
        recommendGrid = (FixGridView) view.findViewById(R.id.details_recommend_GridView);
        // This first adapter starts empty; showRecommend swaps in a fresh adapter each time a
        // non-empty list arrives.
        recommendAdapter = new DetailsRecommendAdapter(context);
        recommendGrid.setAdapter(recommendAdapter);
        recommendGrid.setNumColumns(2);
        recommendGrid.setOnItemClickListener(this);

        buyButton = (Button) view.findViewById(R.id.details_bottombar_buy);
        buyButton.setOnClickListener(this);

        likeLayout = (LinearLayout) view.findViewById(R.id.details_bottombar_like_layout);
        likeLayout.setOnClickListener(this);
        likeImage = (ImageView) view.findViewById(R.id.details_bottombar_like_img);
        likeCountView = (TextView) view.findViewById(R.id.details_bottombar_like);
        shareLayout = (LinearLayout) view.findViewById(R.id.details_bottombar_share_LinearLayout);
        shareLayout.setOnClickListener(this);
        shareView = (TextView) view.findViewById(R.id.details_bottombar_share);
        promptView = (PromptView) view.findViewById(R.id.promptview);
        promptView.setRetryListener(new DetailsRetryClickListener(this));

        subGoodsView = (TextView) view.findViewById(R.id.details_subgoods);
        subGoodsView.setOnClickListener(this);
    }

    /**
     * Copies one loaded model into the views and fields, and does nothing when the model is null
     * or the views have not been found yet. Later steps are nested. Content images and
     * recommendations need bannerAdapter and imgDetailsLayout. The like state, variant dialog,
     * stock state and scroll reset also need likeImage.
     */
    private void bindDetails(DetailsInfo model) {
        if (model == null || titleView == null) {
            return;
        }

        setTitle(TextUtils.isEmpty(model.getTitle()) ? "商品详情" : model.getTitle());
        // These fields keep the loaded values. share reads title, so after a load it shares the
        // model's title instead of the one from the arguments.
        this.imageUrl = model.getImg_url();
        this.design = model.getDesign();
        this.price = model.getPrice();
        this.title = model.getTitle();
        this.subtitle = model.getSubtitle();

        setTitle(this.title);
        if (titleView != null) {
            // The on-page title view shows the subtitle, while the screen title gets the full
            // title.
            titleView.setText(subtitle);
        }

        if (saleView != null) {
            saleView.setText("已出售" + model.getSale() + "件");
        }

        if (oldPriceView != null) {
            oldPriceView.setText("原价： " + model.getOprice());
        }

        if (priceView != null) {
            priceView.setText("￥" + model.getPrice());
        }

        if (bannerAdapter != null) {
            bannerAdapter.setBanners(model.getBanner());
            bannerAdapter.notifyDataSetChanged();

            ArrayList<DetailsContentItem> contentImages = model.getContent();
            if (imgDetailsLayout != null) {
                if (contentImages != null && contentImages.size() > 0) {
                    imgDetailsLayout.setVisibility(View.VISIBLE);
                    showContentImages(contentImages);
                } else {
                    imgDetailsLayout.setVisibility(View.GONE);
                }

                // Recommendations replace any shown before, so a refresh does not add the same
                // items again.
                showRecommend(model.getRecommend());

                if (likeImage != null) {
                    // The like icon is selected only when is_like is exactly "1"; toggleLike reads
                    // this state to choose add or dlt.
                    likeImage.setSelected("1".equals(model.getIs_like()));

                    // The variant row is shown only when the product has at least one variant.
                    if (model.getProducts() != null && model.getProducts().size() > 0) {
                        subGoodsView.setVisibility(View.VISIBLE);
                    } else {
                        subGoodsView.setVisibility(View.GONE);
                    }

                    // The dialog gets the variant list together with the product image and price,
                    // even when the list is null or empty.
                    subGoodsDialog.bindSubGoods(model.getProducts(), model.getImg_url(), model.getPrice());

                    // A stock count of zero or less selects the buy button, which onClick treats
                    // as out of stock and answers with a toast.
                    if (model.getGoods_number() <= 0) {
                        buyButton.setSelected(true);
                    }

                    // Keeps the grid from taking focus, then scrolls back to the top so each bind
                    // starts at the banner.
                    recommendGrid.setFocusable(false);

                    final ScrollView scrollView = refreshView.getRefreshableView();

                    scrollView.smoothScrollTo(0, 0);
                }
            }
        }
    }

    private void showContentImages(ArrayList<DetailsContentItem> list) {
        if (imgLayout == null) {
            return;
        }

        // Old images are cleared first, so a refresh does not stack a second set under the first.
        imgLayout.removeAllViews();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            DetailsContentItem data = list.get(i);
            ImageView imageView = new ImageView(context);
            // The background colour fills each slot until its image loads, or for good when the
            // URL is empty, because the slot's height is fixed before any image arrives.
            imageView.setBackgroundResource(R.color.imageview_bg);
            int w = data.getImg_width();
            int h = data.getImg_height();
            // Integer math: width 750, height 1000 on a 1080 screen gives 1000*1080/750 = 1440.
            // Math.round gets an int, so no rounding happens; a missing or zero width wraps content.
            int height = w > 0 ? Math.round(h * viewWidth / w) : ViewGroup.LayoutParams.WRAP_CONTENT;
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            String url = data.getImg_url();
            if (!TextUtils.isEmpty(url)) {
                GlideImageLoader.load(this, url, imageView);
            }

            imgLayout.addView(imageView);
        }
    }

    // Lets the load callback bind the fetched details.
    static void access$5500(DetailsFragment fragment, DetailsInfo info) {
        fragment.bindDetails(info);
    }

    /**
     * Shows the recommendation block only for a non-empty list; a null or empty list hides the
     * block and leaves the previous adapter in place.
     */
    private void showRecommend(ArrayList<DetailsRecommendItem> list) {
        if (recommendView == null) {
            return;
        }

        if (list != null && list.size() > 0) {
            recommendView.setVisibility(View.VISIBLE);
            recommendAdapter = new DetailsRecommendAdapter(context);
            recommendGrid.setAdapter(recommendAdapter);
            recommendAdapter.addItems(list);
            recommendAdapter.notifyDataSetChanged();
        } else {
            recommendView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the loading prompt and the default background, then requests this product's details
     * for the current user. It is package-private, so other classes in this package can call it as
     * well as onActivityCreated.
     */
    final void loadDetails() {
        promptView.showLoading();
        defaultBg.setVisibility(View.VISIBLE);
        String userId = AppContext.getInstance().getUserId();
        DetailsRequest req = new DetailsRequest(userId, detailsId);
        requestQueue.a(req, new DetailsLoadTask(this));
    }

    /**
     * Decides whether a buy tap opens login, the variant dialog or the order screen. A signed-out
     * user goes to login. For a product with variants, an open dialog with nothing chosen gives a
     * toast asking for a choice, and a closed dialog with nothing chosen is opened and the method
     * returns. Otherwise the order screen opens. For example, two variants with none chosen shows
     * the dialog, and a second buy with one chosen opens the order.
     */
    private void onBuyClick() {
        if (!AppContext.getInstance().isLoggedIn()) {
            startActivity(new Intent(context, LoginActivity.class));
        } else {
            if (info.getProducts() != null && info.getProducts().size() > 0) {

                if (subGoodsDialog.isShowing()) {
                    DetailsSubGoodsItem selectedItem = subGoodsDialog.getSelectedItem();
                    if (selectedItem == null) {
                        ToastUtil.show(context, "请选择商品分类");
                        return;
                    }
                } else {
                    DetailsSubGoodsItem selectedItem = subGoodsDialog.getSelectedItem();
                    if (selectedItem == null) {
                        ArrayList<DetailsSubGoodsItem> products = info.getProducts();
                        if (products != null && products.size() > 0) {
                            subGoodsDialog.show();
                            return;
                        }
                    }
                }
            }

            // "0" means no variant was chosen; with a non-empty variant list the code above
            // returns first unless a variant is selected, so "0" is sent only for a product whose
            // variant list is null or empty.
            String subId = subGoodsDialog.getSelectedItem() == null ? "0" : subGoodsDialog.getSelectedItem().getProduct_id();
            Navigator.openOrderDetails(context, AppContext.getInstance().getUserId(), detailsId, subId);
        }
    }

    /**
     * Opens the variant dialog when the product has at least one variant; otherwise the tap does
     * nothing.
     */
    private void onSubGoodsClick() {
        if (info.getProducts() != null && info.getProducts().size() > 0) {
            ArrayList<DetailsSubGoodsItem> products = info.getProducts();
            if (products != null && products.size() > 0) {
                subGoodsDialog.show();
                return;
            }
        }
    }

    /**
     * Sends add when the like icon is not selected and dlt when it is, with the loading prompt
     * shown; the request goes out with a DetailsLikeTask that holds this fragment.
     */
    private void toggleLike() {
        promptView.showLoading();
        String userId = AppContext.getInstance().getUserId();
        String likeAction = likeImage.isSelected() ? "dlt" : "add";
        GoodsRequest req = new GoodsRequest(userId, detailsId, likeAction);
        requestQueue.a(req, new DetailsLikeTask(this));
    }

    /**
     * Builds the share panel from info. The text falls back to the app name when share_text is
     * empty, the image is the product image, and the title is this.title, which comes from the
     * arguments or the last bindDetails. Nothing happens while info is null.
     */
    private void share() {
        if (info == null) {
            return;
        }
        String content = TextUtils.isEmpty(info.getShare_text()) ? getString(R.string.app_name) : info.getShare_text();
        String imageUrl = info.getImg_url();
        String title = this.title;
        String url = info.getShare_url();
        int icon = R.drawable.ic_launcher;
        UMShareHelper share = new UMShareHelper(context);
        share.setShareContent(title, content, url, imageUrl, icon);
        share.openShare(null);
    }

    @Override
    public void dlaBuyCallBack(View view) {
        onBuyClick();
    }

    /**
     * bannerAdapter is built before initViews because initViews attaches it to the pager. It uses
     * the child fragment manager, so its pages belong to this fragment.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bannerAdapter = new DetailsBannerPagerAdapter(getChildFragmentManager());
        initViews(view);
    }

    /**
     * The first load starts here, after onViewCreated has found promptView and defaultBg, which
     * loadDetails uses.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadDetails();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.details_bottombar_like_layout:
                if (AppContext.getInstance().isLoggedIn()) {
                    toggleLike();
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.details_bottombar_share_LinearLayout:
                share();
                break;
            case R.id.details_bottombar_buy:
                if (buyButton.isSelected()) {
                    ToastUtil.show(context, "商品库存不足");
                } else {
                    onBuyClick();
                }
                break;
            case R.id.details_subgoods:
                onSubGoodsClick();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DetailsRecommendItem data = (DetailsRecommendItem) parent.getAdapter().getItem(position);
        Bundle args = new Bundle();
        args.putString("detailsId", data.getId());
        args.putString("detailsTitle", data.getTitle());
        startFragment(DetailsFragment.class, "DetailsFragment" + data.getId(), args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        detailsId = getArguments().getString("detailsId");
        title = getArguments().getString("detailsTitle");
        requestQueue = com.android.volley.b.g.a().b();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        viewWidth = screenWidth;

        subGoodsDialog = new SubGoodsDialog(getActivity());
        subGoodsDialog.setCallback(this);
    }

    @Override
    public void onSubGoodsSelected(DetailsSubGoodsItem item) {
        if (item != null) {
            subGoodsView.setText("已选择：" + item.getTitle());
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        DetailsRequest req = new DetailsRequest(AppContext.getInstance().getUserId(), detailsId);
        requestQueue.a(req, new DetailsLoadTask(this));
    }

    @Override
    public boolean isPullToRefreshEnabled() {
        return false;
    }

}
