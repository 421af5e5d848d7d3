/*
 * Runs a search screen: a keyword typed into the autocomplete field, or taken from a hot keyword
 * or history word, opens the search result screen and is saved to search history. Suggestion
 * responses arrive in onSuccess, are merged into a set, copied into the dropdown adapter and
 * filtered by the current text. History is reloaded on every resume, so a word saved by a search
 * shows once the user comes back. The request queue is fetched in initViews, and requests tagged
 * "search" are cancelled on pause.
 */
package com.briviza.mobile.weiquan.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import com.android.volley.b.g;
import com.android.volley.b.m;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.adapter.CompatArrayAdapter;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.SwipeBackActivity;
import com.briviza.mobile.weiquan.bean.GlobalModel;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.bean.SearchBean;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.util.EditorActionBinder;
import com.briviza.mobile.weiquan.util.IntentLauncher;
import com.briviza.mobile.weiquan.util.PrefsUtil;
import com.briviza.mobile.weiquan.util.ToastUtil;
import com.briviza.mobile.weiquan.widget.UIHistoryWords;
import com.briviza.mobile.weiquan.widget.UIKeyWordsView;

import java.util.HashSet;
import java.util.List;

public class SearchActivity extends SwipeBackActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener, ResultListener {

    private UIKeyWordsView keyWordsView;
    private UIHistoryWords historyView;
    private AutoCompleteTextView searchInput;
    private ImageView searchButton;
    /**
     * A set merges repeated suggestions across responses before they are copied into the adapter.
     */
    private HashSet<SearchBean> results;
    private CompatArrayAdapter<SearchBean> suggestAdapter;

    private List<String> historyList;
    m requestQueue;

    /**
     * 关键字搜索
     */
    private void doSearch(String keyword) {
        IntentLauncher.openSearchResult(SearchActivity.this, keyword);
        // The word is saved after the result screen is launched; onResume reads history again when
        // this screen returns, so the new word then appears.
        PrefsUtil.addSearchHistory(this, keyword);
    }

    private void initViews() {
        searchButton = (ImageView) findViewById(R.id.weiquan_titlebar_search);
        searchInput = (AutoCompleteTextView) findViewById(R.id.weiquan_titlebar_searchview);
        keyWordsView = (UIKeyWordsView) findViewById(R.id.search_key_words);
        historyView = (UIHistoryWords) findViewById(R.id.search_history_words);

        searchButton.setOnClickListener(this);
        keyWordsView.setOnClickListener(this);
        historyView.setOnClickListener(this);
        searchInput.setOnItemClickListener(this);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        EditorActionBinder.bindEditorAction(searchInput, new SearchRefreshRunnable(this));

        requestQueue = g.a().b();
        suggestAdapter = new CompatArrayAdapter<SearchBean>(this,
                R.layout.search_dropdown_list_item);
        searchInput.setAdapter(suggestAdapter);
    }

    /**
     * Empty input shows a hint instead of searching.
     */
    final void submitSearch() {
        // TextUtils.isEmpty is true for null or zero-length text only, so whitespace-only input is
        // still searched.
        if (TextUtils.isEmpty(searchInput.getText())) {
            ToastUtil.show(this, R.string.weiquan_search_hint);
        } else {
            searchInput.clearFocus();
            doSearch(searchInput.getText().toString());
        }
    }

    @Override
    protected void inflateToolbar(LayoutInflater inflater, ViewGroup container) {
        // With attachToRoot true the title bar is added straight into the given container.
        inflater.inflate(R.layout.weiquan_search_titlebar_view, container, true);
    }

    @Override
    public void onSuccess(String tag, Result result) {
        if (result.isSuccess()) {
            List<SearchBean> items = (List<SearchBean>) result.getData();
            // A null or empty response leaves the current suggestions as they are.
            if (items != null && items.size() > 0) {
                results.addAll(items);
                // The adapter is rebuilt from the whole set, so suggestions from earlier
                // keystrokes stay listed.
                suggestAdapter.clear();
                suggestAdapter.addAll(results);
                // Filtering again with the typed text narrows the whole merged set to entries that
                // match what is in the field now.
                suggestAdapter.getFilter().filter(searchInput.getText());
            }
        }
    }

    @Override
    public void onFailure(String tag, Exception e) {
    }

    @Override
    public void onClick(View v) {
        // Any click other than the search button ends up in doSearch; an empty field is only
        // caught on the search button path.
        if (v.getId() == R.id.weiquan_titlebar_search) {
            submitSearch();
        } else {
            // Keyword and history views carry the search word in their tag; any click other than
            // the search button is read as one.
            doSearch(v.getTag().toString());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weiquan_search_layout);
        initViews();

        // 结果
        results = new HashSet<SearchBean>();

        GlobalModel globalModel = AppContext.getInstance().getGlobalModel();
        // Without a global model the hot keyword view is left unfilled.
        if (globalModel != null) {
            keyWordsView.setKeyWords(globalModel.getHot_key());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        results.clear();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // AutoCompleteTextView writes the chosen suggestion into the field before calling this
        // listener, so submitSearch searches that suggestion's text.
        submitSearch();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pending requests tagged "search" are cancelled when the screen leaves the foreground.
        requestQueue.a("search");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 加载历史
        historyList = PrefsUtil.getSearchHistory(this);
        historyView.setHistoryWords(historyList);
    }
}
