package com.briviza.mobile.weiquan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.b.g;
import com.android.volley.b.m;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.adapter.HomePageAdapter;
import com.briviza.mobile.weiquan.adapter.NewItemPagerAdapter;
import com.briviza.mobile.weiquan.api2.FiveTaggedRequest;
import com.briviza.mobile.weiquan.api2.TaggedSignRequest;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.BaseToolbarFragment;
import com.briviza.mobile.weiquan.bean.MarketBean;
import com.briviza.mobile.weiquan.bean.PictureBean;
import com.briviza.mobile.weiquan.bean.QuanItemModel;
import com.briviza.mobile.weiquan.bean.QuanMaster;
import com.briviza.mobile.weiquan.bean.QuanNewItem;
import com.briviza.mobile.weiquan.bean.QuanNewModel;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.emall.bean.ClassifyItem;
import com.briviza.mobile.weiquan.util.AppUtils;
import com.briviza.mobile.weiquan.util.IntentLauncher;
import com.briviza.mobile.weiquan.widget.AutoViewPager;
import com.briviza.mobile.weiquan.widget.CirclePageIndicator;
import com.briviza.mobile.weiquan.widget.EmptyView;
import com.briviza.mobile.weiquan.widget.PullToRefreshListView;
import com.briviza.mobile.weiquan.widget.RefreshListener;

import java.util.List;

/**
 * 首页列表Fragment
 */
public class IndexFragment extends BaseToolbarFragment implements View.OnClickListener, AbsListView.OnScrollListener, ResultListener,RefreshListener {

	private m requestQueue;

	private HomePageAdapter listAdapter;
	private NewItemPagerAdapter bannerAdapter;
	private PullToRefreshListView refreshListView;
	private ListView listView;
	private EmptyView emptyView;
	private AutoViewPager headerPager;
	private CirclePageIndicator pageIndicator;
	private View loadingView;
	private View copyrightView;
	private View headerView;
	/**
	 * Cache file name built from categoryId in onCreate, so each category keeps its own saved
	 * list.
	 */
	private String cacheKey;

	private String moduleId;
	/**
	 * Page number for paging requests; refresh resets it to 1 and each paging scroll advances it
	 * before the request goes out.
	 */
	private int pageIndex;
	private int categoryId;

	/**
	 * Whether the last module can load more: first taken from its isLoadMore flag, then from
	 * whether each later page returned any items.
	 */
	private boolean hasMore;
	/**
	 * Last module of the main list; both the paging request and the appended pages target it.
	 */
	private QuanNewModel lastModel;
	private boolean refreshing;
	private boolean loadingMore;
	/**
	 * Latest visibility hint, kept so onActivityCreated can load data for a hint that arrived
	 * before the fragment was added.
	 */
	private boolean userVisible;
	private boolean showBack;
	
	@Override
	protected void onCreateContent(LayoutInflater inflater, ViewGroup container) {
		// Category 888 gets the mall title; other categories leave the title untouched here.
		if(categoryId == 888){
			setToolbarTitleRes(R.string.weiquan_tab_mall_text);
		}
		setMenuIcon(R.drawable.ic_market_search);
		setMenuClickListener(this);
		
		setHomeAsUpEnabled(showBack);
		inflater.inflate(R.layout.weiquan_homepage_fragment, container, true);
		// The layout is attached to container, so views are looked up from container itself.
		initViews(container);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listAdapter = new HomePageAdapter(this);
		bannerAdapter = new NewItemPagerAdapter(getChildFragmentManager());
		requestQueue = g.a().b();
		Bundle argument = getArguments();
		if (argument != null) {
			categoryId = argument.getInt("cid");
			showBack = argument.getBoolean("showBack");
		}
		// For example, cid 5 gives index_5_data.data; without arguments categoryId stays 0 and the
		// key is index_0_data.data.
		cacheKey = String.format("index_%1$s_data.data", categoryId);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A fragment that is not yet visible waits for setUserVisibleHint(true) before binding
		// cache and requesting.
		if(userVisible){
			loadCache();
		}
	}

	@Override
	public void onDestroyView() {
		requestQueue.a(tag);
		// Reset so paging isn't left blocked when the view is created again.
		loadingMore = false;
		super.onDestroyView();
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.menu_button){
			IntentLauncher.openSearch(hostActivity);
		}else{
			// Any other click comes from the empty view's error or empty state and reloads the
			// main list without setting refreshing.
			requestIndex();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		this.userVisible = isVisibleToUser;
		// Each time the page becomes visible after being added, the cache is rebound and a refresh
		// is sent; before it is added, onActivityCreated does this instead.
		if(isVisibleToUser && isAdded()){
			loadCache();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The count includes the header and both footers, so this fires once the last footer row
		// is on screen and scrolling has stopped.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == view.getCount() - 1) {
			if (hasMore) {
				// Blocks a second request while one page is still in flight; both callbacks clear
				// the flag for the paging tag.
				if (loadingMore) {
					return;
				}
				loadingMore = true;
				// The page goes up before the request, e.g. from 1 to 2 on the first paging scroll
				// after a refresh.
				pageIndex += 1;
				showLoading(true);
				requestMore();
			} else {
				showLoading(false);
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onPause() {
		super.onPause();
		// Within this class, auto-scroll is restarted only by bindBanner.
		headerPager.stopAutoScroll();
	}
	
	@Override
	public void onSuccess(String tag, Result result) {
		// The paging flag is released before the success check, so a non-success result still lets
		// the next scroll try again.
		if (tag.equals("GET_INDEX_MORE_LIST")) {
			loadingMore = false;
		}
		if (result.isSuccess()) {
			if (tag.equals("GET_INDEX_LIST")) {
				List<QuanNewModel> items = (List<QuanNewModel>) result.getData();
				// A refresh clears the old rows before handleList binds the new list.
				if(refreshing){
					listAdapter.clearItems();
				}
				handleList(items);
				// Saved under this category's cache key for loadCache to bind next time.
				AppUtils.saveObject(cacheKey, items);
				AppContext.getInstance().notifyObservers("finish");
			} else if (tag.equals("GET_INDEX_MORE_LIST")) {
				QuanNewModel model = (QuanNewModel) result.getData();
				handleModel(model);
			}
		} else if (tag.equals("GET_INDEX_LIST")) {
			emptyView.onLoadError();
		}
		// Runs for every tag, but only ends the pull animation while a refresh is in progress.
		finishRefresh();
	}

	@Override
	public void onFailure(String tag, Exception e) {
		// Paging failures only release the paging flag; only the main list reports an error on the empty view.
		if (tag.equals("GET_INDEX_MORE_LIST")) {
			loadingMore = false;
		}
		if (tag.equals("GET_INDEX_LIST")) {
			finishRefresh();
			emptyView.onLoadError();
		}
	}
	
	@Override
	public void refresh() {
		// A refresh always restarts paging at page 1.
		pageIndex = 1;
		refreshing = true;
		requestIndex();
	}

	private void handleModel(QuanNewModel model) {
		if (model == null) {
			hasMore = false;
			showLoading(hasMore);
		} else {
			String moduleType = lastModel.getType();
			if ("today_hot".equals(moduleType)) {
				List<QuanNewItem> items = model.getmTodayHots();
				hasMore = items != null && items.size() > 0;
				if (hasMore) {
					// The setter appends the new page to the module's items; an empty or
					// null page leaves the old items and stops paging.
					lastModel.setmTodayHots(items);
					listAdapter.notifyDataSetChanged();
				}
			} else if ("vquan".equals(moduleType)) {
				List<QuanNewItem> items = model.getmVquans();
				hasMore = items != null && items.size() > 0;
				if (hasMore) {
					lastModel.setmVquans(items);
					listAdapter.notifyDataSetChanged();
				}
			} else if ("master".equals(moduleType)) {
				List<QuanMaster> items = model.getmMaster();
				hasMore = items != null && items.size() > 0;
				if (hasMore) {
					lastModel.setmMaster(items);
					listAdapter.notifyDataSetChanged();
				}
			} else if ("new_say".equals(moduleType)) {
				List<QuanItemModel> items = model.getmNewSay();
				hasMore = items != null && items.size() > 0;
				if (hasMore) {
					lastModel.setmNewSay(items);
					listAdapter.notifyDataSetChanged();
				}
			} else if ("music_score".equals(moduleType)) {
				List<QuanItemModel> items = model.getmMusicScore();
				hasMore = items != null && items.size() > 0;
				if (hasMore) {
					lastModel.setmMusicScore(items);
					listAdapter.notifyDataSetChanged();
				}
			} else if ("say_title".equals(moduleType)) {
				List<QuanItemModel> items = model.getmSayTitle();
				hasMore = items != null && items.size() > 0;
				if (hasMore) {
					lastModel.setmSayTitle(items);
					listAdapter.notifyDataSetChanged();
				}
			} else if ("mall".equals(moduleType)) {
				List<MarketBean> items = model.getmTall();
				hasMore = items != null && items.size() > 0;
				if (hasMore) {
					lastModel.setmTall(items);
					listAdapter.notifyDataSetChanged();
				}
			} else if ("say_big_img".equals(moduleType)) {
				List<QuanNewItem> items = model.getmSayBigImg();
				hasMore = items != null && items.size() > 0;
				if (hasMore) {
					lastModel.setmSayBigImg(items);
					listAdapter.notifyDataSetChanged();
				}
			} else if ("say_video".equals(moduleType)) {
				List<QuanNewItem> items = model.getmSayVideo();
				hasMore = items != null && items.size() > 0;
				if (hasMore) {
					lastModel.setmSayVideo(items);
					listAdapter.notifyDataSetChanged();
				}
			} else if ("say_more3_img".equals(moduleType)) {
				List<QuanItemModel> items = model.getmSayMoreImg();
				hasMore = items != null && items.size() > 0;
				if (hasMore) {
					lastModel.setmSayMoreImg(items);
					listAdapter.notifyDataSetChanged();
				}
			} else if ("goods_list".equals(moduleType)) {
				List<ClassifyItem> items = model.getmGoodsList();
				hasMore = items != null && items.size() > 0 ;
				if (hasMore) {
					lastModel.setmGoodsList(items);
					listAdapter.notifyDataSetChanged();
				}
			} else if ("pic_falls".equals(moduleType)) {
				List<PictureBean> items = model.getmPicFalls();
				hasMore = items != null && items.size() > 0;
				if (hasMore) {
					lastModel.setmPicFalls(items);
					listAdapter.notifyDataSetChanged();
				}
			}
			showLoading(hasMore);
		}
	}

	/**
	 * Binds cached data first so the list isn't blank while the network refresh runs; a missing
	 * cache shows the empty state until then.
	 */
	protected void loadCache() {
		handleList((List<QuanNewModel>) AppUtils.loadObject(cacheKey));
		refresh();
	}
	
	/**
	 * Takes a full module list: the banner module is split off, the rest replaces the adapter
	 * rows, and the last remaining module sets moduleId and hasMore for paging. For example,
	 * [top_banner, today_hot, vquan] puts the banner items in the header pager, shows today_hot
	 * and vquan, and pages vquan. A null or empty list only switches the empty view to its empty
	 * state.
	 */
	private void handleList(List<QuanNewModel> models) {
		if (models != null && models.size() > 0) {
			bindBanner(models);
			listAdapter.replaceItems(models);
			listAdapter.notifyDataSetChanged();
			emptyView.showContent();
			// Pull-to-refresh stays disabled from initViews until the first non-empty list
			// arrives.
			refreshListView.setPullToRefreshEnabled(true);
			lastModel = models.get(models.size() - 1);
			moduleId = lastModel.getModule_id();
			hasMore = lastModel.isLoadMore();
		} else {
			emptyView.onLoadEmpty();
		}
	}

	/**
	 * Only the first top_banner module is used, and it is removed from models, so callers see the
	 * list without it. Without one, the header keeps its current visibility, which starts as GONE.
	 */
	private void bindBanner(List<QuanNewModel> models) {
		int position = -1;
		List<QuanNewItem> bannerItems = null;
		for (int i = 0; i < models.size(); i++) {
			if ("top_banner".equals(models.get(i).getType())) {
				bannerItems = models.get(i).getmTopBanners();
				position = i;
				break;
			}
		}
		if (position != -1) {
			models.remove(position);
			headerView.setVisibility(View.VISIBLE);
			pageIndicator.setVisibility(View.VISIBLE);
			headerPager.setVisibility(View.VISIBLE);
			bannerAdapter.setItems(bannerItems);
			bannerAdapter.notifyDataSetChanged();
			headerPager.startAutoScroll();
		}
	}

	private void showLoading(boolean hasMore) {
		if (!hasMore) {
			loadingView.setVisibility(View.GONE);
			copyrightView.setVisibility(View.VISIBLE);
		} else {
			loadingView.setVisibility(View.VISIBLE);
			copyrightView.setVisibility(View.GONE);
		}
	}

	private void requestIndex() {
		emptyView.onLoadStart();
		String token = AppContext.getInstance().getUserId();
		// The label passed with this listener is the tag that onSuccess and onFailure compare
		// against; the category id is sent as a string.
		requestQueue.a(new TaggedSignRequest(token, categoryId+"", tag), new IndexListRequest("GET_INDEX_LIST", this));
	}

	private void requestMore() {
		String token = AppContext.getInstance().getUserId();
		// Requests the next page of the last module, using pageIndex and the moduleId stored by
		// handleList.
		requestQueue.a(new FiveTaggedRequest(token, pageIndex + "", moduleId, "index", tag),
				new IndexListRequest("GET_INDEX_MORE_LIST", this));
	}
	
	private void finishRefresh() {
		if (refreshing) {
			refreshing = false;
			refreshListView.onRefreshComplete();
		}
	}
	

	/**
	 * Called from onCreateContent with the container and from IndexSubFragment with its own root,
	 * so it takes whichever view holds the inflated layout.
	 */
	protected void initViews(View rootView) {
		refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.weiquan_listview);
		listView = (ListView) refreshListView.getRefreshableView();
		listView.setOnScrollListener(this);
		refreshListView.setOnRefreshListener(this);
		refreshListView.setPullToRefreshEnabled(false);
		
		emptyView = (EmptyView) rootView.findViewById(R.id.weiquan_empty_view);
		emptyView.setAdapter(listAdapter);
		emptyView.setOnErrorClickListener(this);
		emptyView.setOnEmptyClickListener(this);
		
		// The header is wrapped in a FrameLayout so the inner view can be hidden with GONE while
		// the list keeps its header row.
		FrameLayout frameLayout = new FrameLayout(hostActivity);
		headerView = View.inflate(hostActivity, R.layout.weiquan_homepage_header_layout,null);
		frameLayout.addView(headerView);
		headerView.setVisibility(View.GONE);
		listView.addHeaderView(frameLayout, null, false);
		headerPager = (AutoViewPager) headerView.findViewById(R.id.view_pager);
		pageIndicator = (CirclePageIndicator) headerView.findViewById(R.id.indicator);
		headerPager.setAdapter(bannerAdapter);
		pageIndicator.setViewPager(headerPager);

		View footerView = View.inflate(hostActivity,R.layout.weiquan_loading_layout, null);
		loadingView = footerView.findViewById(R.id.weiquan_loading_view);
		loadingView.setVisibility(View.GONE);
		listView.addFooterView(footerView, null, false);
		
		footerView = View.inflate(hostActivity,R.layout.weiquan_homepage_footer_layout, null);
		TextView versionView = (TextView) footerView.findViewById(R.id.item_version);
		versionView.setText(getString(R.string.app_name) + " v" + AppContext.getInstance().getVersionName());
		copyrightView = footerView.findViewById(R.id.weiquan_copyright_view);
		copyrightView.setVisibility(View.GONE);
		listView.addFooterView(footerView, null, false);
		// The header and footers are added before setAdapter, which older Android ListView
		// versions require.
		listView.setAdapter(listAdapter);
	}
}
