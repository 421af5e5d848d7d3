/*
 * Runs a search for the keyword passed in the "word" extra and shows the hits in one list split
 * into a quan section and an article section. Every request (the search itself, suggestions for
 * typed text and the report of a keyword that found hits) returns through a SearchTask to
 * onSuccess, which branches on the tag string. Suggestions pile up in a set that feeds the search
 * box's dropdown. Submitting from the button, the keyboard action or a dropdown pick goes through
 * reload, which also records search history. Failures are ignored.
 */
package com.briviza.mobile.weiquan.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.b.g;
import com.android.volley.b.m;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.adapter.CompatArrayAdapter;
import com.briviza.mobile.weiquan.adapter.QuanListAdapter3;
import com.briviza.mobile.weiquan.adapter.QuanListAdapter5;
import com.briviza.mobile.weiquan.adapter.SectionedAdapter;
import com.briviza.mobile.weiquan.api2.CachedRequest;
import com.briviza.mobile.weiquan.api2.SubmitRequest;
import com.briviza.mobile.weiquan.api2.TokenPairRequest;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.SwipeBackActivity;
import com.briviza.mobile.weiquan.bean.QuanItemModel;
import com.briviza.mobile.weiquan.bean.QuanModel;
import com.briviza.mobile.weiquan.bean.QuanResult;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.bean.SearchBean;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.util.AppUtils;
import com.briviza.mobile.weiquan.util.EditorActionBinder;
import com.briviza.mobile.weiquan.util.IntentLauncher;
import com.briviza.mobile.weiquan.util.PrefsUtil;
import com.briviza.mobile.weiquan.util.ToastUtil;

import java.util.HashSet;
import java.util.List;

public class SearchResultActivity extends SwipeBackActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
		ResultListener, TextWatcher {

	private ListView resultList;
	CompatArrayAdapter<SearchBean> suggestAdapter;
	private AutoCompleteTextView searchInput;
	private ImageView searchButton;
	private String keyword;
	private QuanListAdapter5 quanAdapter;
	private QuanListAdapter3 articleAdapter;
	private SectionedAdapter<Adapter> resultAdapter;

	/**
	 * Holds every suggestion received while the screen lives, merged by SearchBean's equals and
	 * hashCode; it is cleared in onDestroy.
	 */
	HashSet<SearchBean> searchBeans;
	m requestQueue;

	/**
	 * Rebuilds the sections from scratch on each result, so a new search replaces the old one; a
	 * section is added only when its list is non-null, and the quan section comes first when
	 * present.
	 */
	final void showSearchResult(QuanResult result) {
		resultAdapter.clearSections();
		// Both totals must be decimal integer strings; parseInt throws NumberFormatException
		// otherwise.
		int sayTotal = Integer.parseInt(result.getSayTotal());
		int quanTotal = Integer.parseInt(result.getQuanTotal());
		if (result.getQuanList() != null) {
			resultAdapter.addSection("相关圈子", quanAdapter);
			quanAdapter.setKeyword(keyword);
			quanAdapter.setItems(result.getQuanList());
			// The footer flags follow the reply: more quans are offered while isQuan_end is false,
			// and the last flag is set when there is at least one article.
			quanAdapter.setFooterState(true, !result.isQuan_end(), sayTotal > 0);
		}

		if (result.getSayList() != null) {
			resultAdapter.addSection("相关文章", articleAdapter);
			articleAdapter.setTopicId(keyword);
			articleAdapter.replaceItems(result.getSayList());
			articleAdapter.setFooter(true, !result.isSay_end());
		}
		// Setting the adapter again makes the list pick up the rebuilt sections.
		resultList.setAdapter(resultAdapter);

		// A search with hits is reported with its keyword and hit count: with 3 articles and 2
		// quans the count sent is "5". Its reply is tagged ADD_SEARCH_SUGGEST_TASK, which matches
		// no branch in onSuccess.
		if (sayTotal > 0 || quanTotal > 0) {// 插入新的搜索建议
			// This local shadows the keyword field and reads whatever the box holds now.
			String keyword = searchInput.getText().toString();
			TokenPairRequest suggestRequest = new TokenPairRequest(keyword, (sayTotal + quanTotal) + "");
			requestQueue.a(suggestRequest, new SearchTask("ADD_SEARCH_SUGGEST_TASK",
					SearchResultActivity.this));
		}
	}

	private void setupListeners() {
		searchInput.addTextChangedListener(SearchResultActivity.this);
		EditorActionBinder.bindEditorAction(searchInput, new SearchResultRefreshRunnable(SearchResultActivity.this));
		searchInput.setOnItemClickListener(new SearchResultItemClickListener(SearchResultActivity.this));
	}

	/**
	 * 提交搜索
	 */
	final void reload() {
		// Reads the box rather than the keyword field, which only loadSearchResults updates.
		String keyword = searchInput.getText().toString();
		if (!TextUtils.isEmpty(keyword)) {
			searchInput.clearFocus();
			// Focus is cleared and the keyboard hidden so the results list is uncovered.
			AppUtils.setSoftInputVisible(searchInput, false);
			loadSearchResults();
			PrefsUtil.addSearchHistory(SearchResultActivity.this, keyword);
		} else {
			ToastUtil.show(this, R.string.weiquan_search_hint);
		}
	}

	private void loadSearchResults() {
		// Unlike reload, this does no empty check, so onCreate searches with whatever text the box
		// holds.
		keyword = searchInput.getText().toString();
		String userId = AppContext.getInstance().getUserId();
		// Always asks for page "0" with showNumber "1", both sent as strings.
		int pageNow = 0;
		int showNumber = 1;
		SubmitRequest searchRequest = new SubmitRequest(userId, keyword, pageNow + "", showNumber + "");
		// 添加到请求队列
		requestQueue.a(searchRequest, new SearchTask("GET_SEARCH_RESULT_TASK", this));
	}

	@Override
	public void onSuccess(String tag, Result result) {
		// Replies that the server marks as failed are dropped for every tag.
		if (!result.isSuccess()) {
			return;
		}
		if ("GET_SEARCH_RESULT_TASK".equals(tag)) {
			showSearchResult((QuanResult) result.getData());
		} else if ("GET_SEARCH_SUGGEST_TASK".equals(tag)) {
			List<SearchBean> items = (List<SearchBean>) result.getData();
			if (items != null && items.size() > 0) {
				// Adding to the set before refilling the adapter keeps earlier suggestions and
				// drops repeats; the filter then runs on the current text so the dropdown shows
				// the refreshed entries.
				searchBeans.addAll(items);
				suggestAdapter.clear();
				suggestAdapter.addAll(searchBeans);
				suggestAdapter.getFilter().filter(searchInput.getText());
			}
		}
	}

	@Override
	public void onFailure(String tag, Exception e) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * Asks for suggestions for the typed word; the "search" tag is cancelled in onPause.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		// Empty text, such as after the box is cleared, sends no request.
		if (!TextUtils.isEmpty(s)) {
			requestQueue.a(new CachedRequest("search", s.toString()), new SearchTask("GET_SEARCH_SUGGEST_TASK", this));
		}
	}

	@Override
	protected void inflateToolbar(LayoutInflater inflater, ViewGroup container) {
		inflater.inflate(R.layout.weiquan_search_titlebar_view, container, true);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.weiquan_titlebar_search) {
			reload();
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
		requestQueue = g.a().b();
		// The text is set before setupListeners, so filling in the initial keyword sends no
		// suggestion request.
		searchInput.setText(keyword);
		setupListeners();

		resultAdapter = new SectionedAdapter<Adapter>(this);
		quanAdapter = new QuanListAdapter5(SearchResultActivity.this);
		articleAdapter = new QuanListAdapter3(SearchResultActivity.this);
		searchBeans = new HashSet<SearchBean>();
		suggestAdapter = new CompatArrayAdapter<SearchBean>(this, 
				R.layout.search_dropdown_list_item);
		// The dropdown draws from suggestAdapter, which onSuccess refills.
		searchInput.setAdapter(suggestAdapter);

		// Runs the first search right away with the keyword from the intent.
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
		// The list mixes QuanModel and QuanItemModel rows; a row of any other type is ignored.
		if (item instanceof QuanModel) {
			IntentLauncher.openQuanList(this, ((QuanModel) item).getQuan_id());
		} else if (item instanceof QuanItemModel) {
			IntentLauncher.openDetail(this, ((QuanItemModel) item).getId(), false);
		}
	}

	@Override
	protected void onPause() {
		requestQueue.a("search");
		super.onPause();
	}

}
