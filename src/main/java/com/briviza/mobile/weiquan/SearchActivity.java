/*
 * Search entry screen: a title-bar text field with a suggestion dropdown, hot keywords from
 * GlobalModel, and history words from PushPrefs. The search button and a picked suggestion go
 * through submitSearch, and a tapped hot or history word goes straight to doSearch. doSearch opens
 * SearchResultActivity with the word and saves it to history. onResume reloads the history, so
 * words saved by a search appear when the user returns.
 */
package com.briviza.mobile.weiquan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import com.android.volley.b.f;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.adapter.SearchSuggestAdapter;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.BaseActivity;
import com.briviza.mobile.weiquan.bean.GlobalModel;
import com.briviza.mobile.weiquan.bean.SearchBean;
import com.briviza.mobile.weiquan.util.AutoCompleteUtil;
import com.briviza.mobile.weiquan.util.PushPrefs;
import com.briviza.mobile.weiquan.util.ToastUtil;
import com.briviza.mobile.weiquan.widget.UIHistoryWords;
import com.briviza.mobile.weiquan.widget.UIKeyWordsView;

import java.util.HashSet;
import java.util.List;

/**
 * 搜索界面
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private ImageView backButton, searchButton;
	private AutoCompleteTextView searchEdit;
	private UIKeyWordsView hotKeysView;
	private UIHistoryWords historyView;

	HashSet<SearchBean> recentBeans;
	com.android.volley.b.l requestQueue;
	SearchSuggestAdapter<SearchBean> suggestAdapter;
	private List<String> historyWords;

	private void doSearch(String word) {
		Intent novelIntent = new Intent(this, SearchResultActivity.class);
		novelIntent.putExtra("word", word);
		startActivity(novelIntent);
		// Saved after the result screen is started; onResume picks the word up when the user comes
		// back.
		PushPrefs.saveSearchWord(this, word);
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.weiquan_titlebar_leftbtn);
		searchButton = (ImageView) findViewById(R.id.weiquan_titlebar_search);
		searchEdit = (AutoCompleteTextView) findViewById(R.id.weiquan_titlebar_searchview);
		hotKeysView = (UIKeyWordsView) findViewById(R.id.search_key_words);
		historyView = (UIHistoryWords) findViewById(R.id.search_history_words);

		searchButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		hotKeysView.setOnClickListener(this);
		historyView.setOnClickListener(this);
		searchEdit.setOnItemClickListener(this);
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));

		AutoCompleteUtil.setSearchAction(searchEdit, new KeywordCallback(this));
		requestQueue = f.a().b();
		suggestAdapter = new SearchSuggestAdapter<SearchBean>(this,
				R.layout.search_dropdown_list_item);
		searchEdit.setAdapter(suggestAdapter);
	}

	final void submitSearch() {
		// Blank text shows the hint toast instead of searching.
		if (!TextUtils.isEmpty(searchEdit.getText())) {
			searchEdit.clearFocus();
			doSearch(searchEdit.getText().toString());
		} else {
			ToastUtil.show(this, R.string.weiquan_search_hint);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.weiquan_titlebar_search) {
			submitSearch();
		} else if (v.getId() == R.id.weiquan_titlebar_leftbtn) {
			finish();
		} else {
			// Any other click comes from the hot-key or history views, which use this activity as
			// their listener; the clicked view's tag supplies the word.
			doSearch(v.getTag().toString());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weiquan_search_layout);
		initViews();
		recentBeans = new HashSet<SearchBean>();

		GlobalModel data = AppContext.getInstance().getGlobalModel();
		if (data != null) {
			// Hot keywords are shown only when the global model has been loaded.
			hotKeysView.setWords(data.getHot_key());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		recentBeans.clear();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Choosing a suggestion searches with the field's text, which AutoCompleteTextView fills
		// in with the chosen entry before calling this listener.
		submitSearch();
	}

	@Override
	protected void onPause() {
		super.onPause();
		requestQueue.a("search");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloaded on every resume, so a word saved by doSearch is listed after returning from the
		// results.
		historyWords = PushPrefs.getSearchWords(this);
		historyView.setWords(historyWords);
	}
}
