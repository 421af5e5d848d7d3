/*
 * Shows one circle's header and its tabbed post pages for the quanId passed in the intent, and
 * lets the user post and use the check button. onCreate first binds any detail cached under
 * cacheKey, then loadDetail requests a fresh one. A successful GET_DETAIL_TASK rebinds the views
 * and overwrites the cache. checkState drives the check button: a successful add request moves it
 * from 1000 to 1001, and a successful check request moves it from 1001 to 1002. The requesting
 * flag makes check-button taps do nothing while it is set.
 */
package com.briviza.mobile.weiquan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.b.g;
import com.android.volley.b.m;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.adapter.QuanPagerAdapter;
import com.briviza.mobile.weiquan.api2.LikeRequest;
import com.briviza.mobile.weiquan.api2.TaggedQueryRequest;
import com.briviza.mobile.weiquan.api2.TaggedRequest;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.SwipeBackActivity;
import com.briviza.mobile.weiquan.bean.QuanDetail;
import com.briviza.mobile.weiquan.bean.QuanType;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.popup.GuideHelper;
import com.briviza.mobile.weiquan.util.AppUtils;
import com.briviza.mobile.weiquan.util.DensityUtil;
import com.briviza.mobile.weiquan.util.GlideImageLoader;
import com.briviza.mobile.weiquan.util.IntentLauncher;
import com.briviza.mobile.weiquan.util.ToastUtil;
import com.briviza.mobile.weiquan.widget.EmptyView;
import com.briviza.mobile.weiquan.widget.TabPageIndicator;
import com.briviza.mobile.weiquan.widget.guide.Guide;

import java.util.List;

public class QuanListActivity extends SwipeBackActivity implements
		View.OnClickListener, ResultListener {
	private QuanPagerAdapter pagerAdapter;
	private TabPageIndicator tabIndicator;
	private ViewPager viewPager;
	private EmptyView emptyView;
	private Guide guide;

	private View quanLayout;
	private TextView titleView3;
	private TextView topicView;
	private TextView noticeCountView;
	private TextView commentView;
	private ImageView avatarView;
	private TextView postButton;
	private TextView checkButton;

	private String cacheKey;
	private String quanId;
	private String groupId;
	/**
	 * Holds 1000, 1001 or 1002 in all code shown here, and is set in onCreate, bindDetail and
	 * onSuccess; enableTranslucentStatus maps each value to the check button's text, icon and
	 * enabled state.
	 */
	private int checkState;
	private List<QuanType> tags;

	/**
	 * Set when onCheckClick sends a request and cleared by either callback whatever the tag, so
	 * taps made in between are ignored.
	 */
	private boolean requesting;
	private m requestQueue;

	/**
	 * Does nothing for a null detail, so onCreate can pass whatever loadObject returned for the
	 * cache key.
	 */
	private void bindDetail(QuanDetail object) {
		if (object != null) {
			setTitle(object.getName());

			groupId = object.getGroup_id();
			titleView3.setText(object.getIntr());
			emptyView.showContent();
			quanLayout.setVisibility(View.VISIBLE);

			// The guide anchored on postButton is created only once, although both the cached and
			// the fresh detail pass through here.
			if (guide == null) {
				guide = GuideHelper.createPostGuide(this, postButton);
			}
			
			GlideImageLoader.load(this, object.getLogo(), avatarView);

			String topicData = object.getSay_count();
			String commentData = object.getComment_count();
			String noticeData = object.getCare_count();

			// Each label is a formatted string that holds its count, and that count is then handed
			// to AppUtils.highlightMatches as the part to match in the label.
			String str2 = getString(R.string.str_quan_topic_label, topicData);
			String str3 = getString(R.string.str_quan_comment_label,
					commentData);
			String str4 = getString(R.string.str_quan_notice_count, noticeData);

			topicView.setText(AppUtils.highlightMatches(str2, topicData));
			commentView.setText(AppUtils.highlightMatches(str3, commentData));
			noticeCountView
					.setText(AppUtils.highlightMatches(str4, noticeData));

			// The check state follows the detail: 1002 wins over 1001 when both flags are set, and
			// a detail without either flag is 1000.
			checkState = 1000;
			if (object.is_care()) {
				checkState = 1001;
			}
			if (object.is_check()) {
				checkState = 1002;
			}

			// Redraws the check button for the state just computed.
			enableTranslucentStatus();

			// 设置发表说说权限
			if (object.isOpen_say()) {
				postButton.setVisibility(View.VISIBLE);
			}

			tags = object.getTags();
			List<QuanType> navTags = object.getNav_tags();
			// Without nav tags the adapter keeps its current pages, so tabs bound from the cached
			// detail stay when the fresh detail has none.
			if (navTags != null && navTags.size() > 0) {
				pagerAdapter.setTypes(navTags);
				pagerAdapter.setChildId(object.getSay_list_type());
				pagerAdapter.notifyDataSetChanged();

				tabIndicator.notifyDataSetChanged();
				// The tab strip appears only for two or more tabs; with one nav tag it stays GONE
				// as initViews left it.
				if (navTags.size() > 1) {
					tabIndicator.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Must run after quanId is read, because the pager adapter takes it as its parent id, and
	 * before bindDetail, which writes into all of these views.
	 */
	private void initViews() {
		quanLayout = findViewById(R.id.rl_quan_layout);
		quanLayout.setVisibility(View.GONE);
		avatarView = (ImageView) findViewById(R.id.iv_quan_avatar);
		titleView3 = (TextView) findViewById(R.id.tv_quan_title);
		topicView = (TextView) findViewById(R.id.tv_quan_topic);
		commentView = (TextView) findViewById(R.id.tv_quan_comment);
		noticeCountView = (TextView) findViewById(R.id.tv_quan_notice_count);
		checkButton = (TextView) findViewById(R.id.btn_quan_check);
		postButton = (TextView) findViewById(R.id.btn_quan_post);
		postButton.setVisibility(View.INVISIBLE);
		postButton.setOnClickListener(this);
		checkButton.setOnClickListener(this);

		viewPager = (ViewPager) findViewById(R.id.weiquan_viewpager);
		tabIndicator = (TabPageIndicator) findViewById(R.id.weiquan_tab_widget);
		emptyView = (EmptyView) findViewById(android.R.id.empty);
		emptyView.setOnErrorClickListener(this);
		emptyView.setOnEmptyClickListener(this);

		viewPager.setPageMargin(DensityUtil.dpToPx(this, 4.0F));
		FragmentManager fm = getSupportFragmentManager();
		pagerAdapter = new QuanPagerAdapter(fm, "2");
		pagerAdapter.setParentId(quanId);
		viewPager.setAdapter(pagerAdapter);

		tabIndicator.setViewPager(viewPager);
		tabIndicator.setVisibility(View.GONE);
	}

	/**
	 * The task tag must match the GET_DETAIL_TASK branches in onSuccess and onFailure.
	 */
	private void loadDetail() {
		initRootLayout();
		String userId = AppContext.getInstance().getUserId();
		requestQueue.a(new LikeRequest(userId, quanId, pageName),
				new ProductDetailTask("GET_DETAIL_TASK", this));
	}

	/**
	 * The loading state is shown only while the pager adapter reports empty, so pages bound from
	 * the cache stay visible during a reload.
	 */
	private void initRootLayout() {
		if (pagerAdapter.isEmpty()) {
			emptyView.showLoading();
		}
	}
	
	/**
	 * Uses the same emptiness check, so a failed reload over cached pages leaves them shown
	 * instead of the error view.
	 */
	private void bindViews() {
		if (pagerAdapter.isEmpty()) {
			emptyView.showError();
		}
	}

	/**
	 * The button is disabled only at 1002. Any value other than the three listed leaves the text
	 * and icon as they were.
	 */
	private void enableTranslucentStatus() {
		checkButton.setEnabled(checkState != 1002);
		if (checkState == 1000) {
			checkButton.setText(R.string.str_quan_add_text);
			checkButton.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.icon_btn_add, 0, 0, 0);
		} else if (checkState == 1001) {
			checkButton.setText(R.string.str_quan_check_text);
			checkButton.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.icon_btn_check_selector, 0, 0, 0);
		} else if (checkState == 1002) {
			checkButton.setText(R.string.str_quan_already_check_text);
			checkButton.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.icon_btn_check_selector, 0, 0, 0);
		}
	}

	/**
	 * 关注或签到按钮点击
	 */
	private void onCheckClick() {
		if (!AppContext.getInstance().isLoggedIn()) {
			IntentLauncher.openLogin(QuanListActivity.this);
		} else {
			// Taps are ignored while an earlier request is pending. State 1000 sends the add
			// request and 1001 sends the check request.
			if (!requesting) {
				requesting = true;
				if (checkState == 1000) {
					addNotice();
				} else if (checkState == 1001) {
					String userId = AppContext.getInstance().getUserId();
					requestQueue.a(new TaggedQueryRequest(userId, quanId,
							pageName), new ProductDetailTask(
							"CHECK_QUAN_TASK", this));
				}
			}
		}
	}

	private void addNotice() {
		String userId = AppContext.getInstance().getUserId();
		requestQueue.a(new TaggedRequest(userId, quanId, pageName),
				new ProductDetailTask("ADD_NOTICE_TASK", this));
	}

	/**
	 * Dismisses the guide first, so it is gone whether the user goes to login or to publishing;
	 * publishing gets the tags kept from the last bound detail.
	 */
	private void onPostClick() {
		GuideHelper.dismissGuide(guide);
		if (!AppContext.getInstance().isLoggedIn()) {
			IntentLauncher.openLogin(QuanListActivity.this);
		} else {
			IntentLauncher.openPublish(QuanListActivity.this, quanId,
					tags);
		}
	}

	@Override
	public void onSuccess(String tag, Result result) {
		// A successful add sets 1001 and a successful check sets 1002; the button is redrawn at
		// once rather than waiting for a new detail.
		if (result.isSuccess()) {
			if (tag.equals("GET_DETAIL_TASK")) {
				QuanDetail object = (QuanDetail) result.getData();
				bindDetail(object);
				// Saved under the same cacheKey that onCreate reads, so the next visit opens with
				// this detail.
				AppUtils.saveObject(cacheKey, object);
			} else if (tag.equals("ADD_NOTICE_TASK")) {
				checkState = 1001;
				enableTranslucentStatus();
			} else if (tag.equals("CHECK_QUAN_TASK")) {
				checkState = 1002;
				enableTranslucentStatus();
			}
		} else {
            ToastUtil.show(this, result.getMessage());
		}
		// Cleared for every tag and result, including failed results that only show a toast.
		requesting = false;
	}

	@Override
	public void onFailure(String tag, Exception e) {
		requesting = false;
		// Only a failed detail load shows the error view; a failed add or check request just lets
		// taps through again.
		if (tag.equals("GET_DETAIL_TASK")) {
			bindViews();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Runs for any request and result code, showing content and removing the empty view's
		// background.
		emptyView.showContent();
		emptyView.setBackgroundDrawable(null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_quan_check:
			onCheckClick();
			break;

		case R.id.btn_quan_post:
			onPostClick();
			break;

		// These ids reach here through emptyView, which has this activity as its error and empty
		// listener, so tapping either state reloads the detail.
		case R.id.viewError:
		case R.id.viewEmpty:
			loadDetail();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weiquan_quanlist_layout);

		Intent intent = getIntent();
		quanId = intent.getStringExtra("quanId");

		// For quanId "42" the key is "quan_42.data"; loadObject below and saveObject in onSuccess
		// share this key.
		cacheKey = String.format("quan_%1$s.data", quanId);
		initViews();
		// 状态
		checkState = 1000;
		// Assigned before loadDetail, which uses it straight away.
		requestQueue = g.a().b();

		// 绑定
		QuanDetail quanDetail = (QuanDetail) AppUtils.loadObject(cacheKey);
		// Binds the cached copy first, then loadDetail fetches the fresh detail; the loading view
		// appears only if no pages were bound.
		bindDetail(quanDetail);
		loadDetail();
	}

	@Override
	protected void onDestroy() {
		// Receives pageName, the same value given to every request this activity builds.
		requestQueue.a(pageName);
		GuideHelper.dismissGuide(guide);
		super.onDestroy();
	}
}
