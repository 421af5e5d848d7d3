package com.briviza.mobile.weiquan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.b.f;
import com.android.volley.b.l;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.adapter.ArticleListAdapter;
import com.briviza.mobile.weiquan.adapter.MergeAdapter;
import com.briviza.mobile.weiquan.adapter.SearchQuanAdapter;
import com.briviza.mobile.weiquan.adapter.SearchSuggestAdapter;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.BaseActivity;
import com.briviza.mobile.weiquan.bean.QuanItemModel;
import com.briviza.mobile.weiquan.bean.QuanModel;
import com.briviza.mobile.weiquan.bean.QuanResult;
import com.briviza.mobile.weiquan.bean.SearchBean;
import com.briviza.mobile.weiquan.request.AddSearchSuggestRequest;
import com.briviza.mobile.weiquan.request.SearchMoreRequest;
import com.briviza.mobile.weiquan.util.AutoCompleteUtil;
import com.briviza.mobile.weiquan.util.PushPrefs;
import com.briviza.mobile.weiquan.util.ToastUtil;
import com.briviza.mobile.weiquan.util.ViewUtil;

import java.util.HashSet;

public class SearchResultActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private ListView resultList;
	SearchSuggestAdapter<SearchBean> suggestAdapter;
	private AutoCompleteTextView searchInput;
	private ImageView searchButton;
	private String keyword;
	private SearchQuanAdapter quanAdapter;
	private ArticleListAdapter articleAdapter;
	private MergeAdapter<Adapter> resultAdapter;

	HashSet<SearchBean> searchBeans;
	l requestQueue;

	final void showSearchResult(QuanResult result) {
		resultAdapter.clear();
		int sayTotal = Integer.parseInt(result.getSayTotal());
		int quanTotal = Integer.parseInt(result.getQuanTotal());
		if (result.getQuanList() != null) {
			resultAdapter.addSection("相关圈子", quanAdapter);
			quanAdapter.setKeyword(keyword);
			quanAdapter.setItems(result.getQuanList());
			quanAdapter.setFooterState(true, !result.isQuan_end(), sayTotal > 0);
		}

		if (result.getSayList() != null) {
			resultAdapter.addSection("相关文章", articleAdapter);
			articleAdapter.setKeyword(keyword);
			articleAdapter.setItems(result.getSayList());
			articleAdapter.setFooterState(true, !result.isSay_end());
		}
		resultList.setAdapter(resultAdapter);

		if (sayTotal > 0 || quanTotal > 0) {// 插入新的搜索建议
			String keyword = searchInput.getText().toString();
			AddSearchSuggestRequest suggestRequest = new AddSearchSuggestRequest(keyword, (sayTotal + quanTotal) + "");
			requestQueue.a(suggestRequest, new SearchTaskListener(SearchResultActivity.this,
					"ADD_SEARCH_SUGGEST_TASK"));
		}
	}

	private void setupListeners() {
		findViewById(R.id.weiquan_titlebar_leftbtn).setOnClickListener(this);
		searchInput.addTextChangedListener(new SearchTextWatcher(SearchResultActivity.this));
		AutoCompleteUtil.setOnSearchListener(searchInput, new AutoCompleteCallback(SearchResultActivity.this));
		searchInput.setOnItemClickListener(new SuggestItemClickListener(SearchResultActivity.this));
	}

	/**
	 * 提交搜索
	 */
	final void submitSearch() {
		String keyword = searchInput.getText().toString();
		if (!TextUtils.isEmpty(keyword)) {
			searchInput.clearFocus();
			ViewUtil.setSoftInputVisible(searchInput, false);
			loadSearchResults();
			PushPrefs.saveSearchWord(SearchResultActivity.this, keyword);
		} else {
			ToastUtil.show(this, R.string.weiquan_search_hint);
		}
	}

	private void loadSearchResults() {
		keyword = searchInput.getText().toString();
		String userId = AppContext.getInstance().getUserId();
		int pageNow = 0;
		int showNumber = 1;
		SearchMoreRequest searchRequest = new SearchMoreRequest(userId, keyword, pageNow + "", showNumber + "");
		// 添加到请求队列
		requestQueue.a(searchRequest, new SearchTaskListener(this, "GET_SEARCH_RESULT_TASK"));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.weiquan_titlebar_leftbtn) {
			finish();
		} else if (v.getId() == R.id.weiquan_titlebar_search) {
			submitSearch();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weiquan_search_result_layout);
		String keyword = getIntent().getStringExtra("word");
		searchButton = (ImageView) findViewById(R.id.weiquan_titlebar_search);
		searchButton.setOnClickListener(SearchResultActivity.this);
		resultList = (ListView) findViewById(R.id.weiquan_listview);
		resultList.setOnItemClickListener(SearchResultActivity.this);
		searchInput = (AutoCompleteTextView) findViewById(R.id.weiquan_titlebar_searchview);
		searchInput.setText(keyword);
		setupListeners();

		resultAdapter = new MergeAdapter<Adapter>(this);
		quanAdapter = new SearchQuanAdapter(SearchResultActivity.this);
		articleAdapter = new ArticleListAdapter(SearchResultActivity.this);
		searchBeans = new HashSet<SearchBean>();
		suggestAdapter = new SearchSuggestAdapter<SearchBean>(this, 
				R.layout.search_dropdown_list_item);
		searchInput.setAdapter(suggestAdapter);

		requestQueue = f.a().b();
		loadSearchResults();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		searchBeans.clear();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (item instanceof QuanModel) {
			ViewUtil.openQuan(this, ((QuanModel) item).getQuan_id());
		} else if (item instanceof QuanItemModel) {
			ViewUtil.openArticle(this, ((QuanItemModel) item).getId(), false);
		}
	}

	@Override
	protected void onPause() {
		requestQueue.a("search");
		super.onPause();
	}

}
