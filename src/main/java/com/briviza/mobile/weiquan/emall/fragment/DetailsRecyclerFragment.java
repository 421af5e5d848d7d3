/*
 * Shows a product's details as a vertical RecyclerView list, with a bottom bar for like, share and
 * buy. onCreate reads the product id and title, then builds the variant dialog and a
 * DetailsRecyclerAdapter that receives the dialog. onViewCreated wires the list and the bar, and
 * onActivityCreated sends the details request with a DetailsLoadTask2. bindDetails passes the
 * loaded list to the adapter and sets the stock and like state from the info field, which
 * onBuyClick, share and onSubGoodsSelected also read.
 */
package com.briviza.mobile.weiquan.emall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.activity.LoginActivity;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.emall.adapter.DetailsRecyclerAdapter;
import com.briviza.mobile.weiquan.emall.bean.DetailsInfo;
import com.briviza.mobile.weiquan.emall.bean.DetailsSubGoodsItem;
import com.briviza.mobile.weiquan.emall.contants.EmallBaseFragment;
import com.briviza.mobile.weiquan.emall.data.DetailsRequest;
import com.briviza.mobile.weiquan.emall.data.GoodsRequest;
import com.briviza.mobile.weiquan.emall.data.SubGoodsCallback;
import com.briviza.mobile.weiquan.emall.data.SubGoodsDialog;
import com.briviza.mobile.weiquan.emall.util.Navigator;
import com.briviza.mobile.weiquan.emall.widget.pulltorefresh.OnRefreshListener;
import com.briviza.mobile.weiquan.emall.widget.pulltorefresh.PullToRefreshBase;
import com.briviza.mobile.weiquan.util.ToastUtil;
import com.briviza.mobile.weiquan.widget.PromptView;
import com.umeng.sharesdk.UMShareHelper;

import java.util.ArrayList;

public class DetailsRecyclerFragment extends EmallBaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, SubGoodsCallback, OnRefreshListener {

	/**
	 * Set in onCreate and used by loadDetails, onRefresh and toggleLike.
	 */
	private com.android.volley.b.m requestQueue;
	private TextView likeView;
	private TextView shareView;
	private LinearLayout likeLayout;
	private LinearLayout shareLayout;
	private String detailsId;
	private String title;
	/**
	 * promptView, likeImage, info and defaultBg are package-private, so other classes in this
	 * package can read or set them.
	 */
	PromptView promptView;
	ImageView likeImage;
	DetailsInfo info;
	private Button buyButton;
	private DetailsRecyclerAdapter adapter;
	private SubGoodsDialog subGoodsDialog;
	FrameLayout defaultBg;

	@Override
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
		return super.onCreateAnimation(android.R.anim.slide_in_left, enter, android.R.anim.slide_out_right);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.emall_details_recycler_layout, null);
	}

	/**
	 * The adapter already exists from onCreate, so the list gets it here; the views found here are
	 * used by bindDetails and the click handlers.
	 */
	private void initViews(View view) {
		setTitle(TextUtils.isEmpty(title) ? "商品详情" : title);

		defaultBg = (FrameLayout) view.findViewById(R.id.default_bg);

		RecyclerView listView = (RecyclerView) view.findViewById(R.id.details_recycler);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
		mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		listView.setLayoutManager(mLayoutManager);
		listView.setAdapter(adapter);

		buyButton = (Button) view.findViewById(R.id.details_bottombar_buy);
		buyButton.setOnClickListener(this);

		likeLayout = (LinearLayout) view.findViewById(R.id.details_bottombar_like_layout);
		likeLayout.setOnClickListener(this);
		likeImage = (ImageView) view.findViewById(R.id.details_bottombar_like_img);
		likeView = (TextView) view.findViewById(R.id.details_bottombar_like);
		shareLayout = (LinearLayout) view.findViewById(R.id.details_bottombar_share_LinearLayout);
		shareLayout.setOnClickListener(this);
		shareView = (TextView) view.findViewById(R.id.details_bottombar_share);
		promptView = (PromptView) view.findViewById(R.id.promptview);
		promptView.setRetryListener(new DetailsRecyclerRetryClickListener(this));
	}

	// Lets the load callback bind the fetched details.
	static void access$4700(DetailsRecyclerFragment fragment, ArrayList list) {
		fragment.bindDetails(list);
	}

	/**
	 * Replaces the adapter's data with the loaded list and redraws it, then reads info for the
	 * stock and like state, so info must be non-null here. A stock count of zero or less selects
	 * the buy button, which onClick treats as out of stock.
	 */
	void bindDetails(ArrayList<DetailsInfo> list) {
		adapter.setDetails(list);
		adapter.notifyDataSetChanged();

		if (info.getGoods_number() <= 0) {
			buyButton.setSelected(true);
		}

		// Selected only when is_like is exactly "1"; toggleLike chooses add or dlt from this
		// state.
		likeImage.setSelected("1".equals(info.getIs_like()));
	}

	/**
	 * Shows the loading prompt and default background, then requests the details for the current
	 * user and this product id.
	 */
	final void loadDetails() {
		promptView.showLoading();
		defaultBg.setVisibility(View.VISIBLE);
		String userId = AppContext.getInstance().getUserId();
		DetailsRequest req = new DetailsRequest(userId, detailsId);
		requestQueue.a(req, new DetailsLoadTask2(this));
	}

	/**
	 * Routes a buy tap. A signed-out user goes to login. For a product with variants, an open
	 * dialog with no choice gives a toast, and a closed dialog with no choice is opened. Otherwise
	 * the order screen opens with the chosen variant's product id, or "0" when none is chosen.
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

			String subId = subGoodsDialog.getSelectedItem() == null ? "0" : subGoodsDialog.getSelectedItem().getProduct_id();
			Navigator.openOrderDetails(context, AppContext.getInstance().getUserId(), detailsId, subId);
		}
	}

	/**
	 * Sends dlt when the like icon is selected and add otherwise, with a LikeTask that holds this
	 * fragment.
	 */
	private void toggleLike() {
		promptView.showLoading();
		String userId = AppContext.getInstance().getUserId();
		String likeAction = likeImage.isSelected() ? "dlt" : "add";
		GoodsRequest req = new GoodsRequest(userId, detailsId, likeAction);
		requestQueue.a(req, new LikeTask(this));
	}

	/**
	 * The share text falls back to the app name when share_text is empty; the title is the one
	 * from the arguments, since nothing in this class changes it after loading.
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

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		DetailsRequest req = new DetailsRequest(AppContext.getInstance().getUserId(), detailsId);
		requestQueue.a(req, new DetailsLoadTask2(this));
	}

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
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		detailsId = getArguments().getString("detailsId");
		title = getArguments().getString("detailsTitle");
		requestQueue = com.android.volley.b.g.a().b();

		subGoodsDialog = new SubGoodsDialog(getActivity());
		subGoodsDialog.setCallback(this);

		adapter = new DetailsRecyclerAdapter(context, getChildFragmentManager(), subGoodsDialog);
	}

	@Override
	public void onSubGoodsSelected(DetailsSubGoodsItem item) {
		if (item != null) {
			info.setSubGoodsText("已选择：" + item.getTitle());
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
	}

}
