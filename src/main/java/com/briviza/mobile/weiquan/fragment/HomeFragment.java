/*
 * Hosts a tabbed pager of quan categories under a toolbar, with an empty view for the loading and
 * error states. Category tags come first from the "tag.data" cache and then from a network
 * request, whose successful result overwrites that cache. Both paths go through showTags, which
 * picks the tab matching tagId and sets the toolbar title. Swiping pages retitles the toolbar, the
 * menu button opens search, and the empty view's retry clicks request the tags again.
 */
package com.briviza.mobile.weiquan.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.adapter.QuanPagerAdapter;
import com.briviza.mobile.weiquan.api2.InfoRequest;
import com.briviza.mobile.weiquan.base.BaseToolbarFragment;
import com.briviza.mobile.weiquan.bean.QuanType;
import com.briviza.mobile.weiquan.bean.Result;
import com.briviza.mobile.weiquan.callback.ResultListener;
import com.briviza.mobile.weiquan.util.AppUtils;
import com.briviza.mobile.weiquan.util.IntentLauncher;
import com.briviza.mobile.weiquan.widget.EmptyView;
import com.briviza.mobile.weiquan.widget.TabPageIndicator;

import java.util.List;

public class HomeFragment extends BaseToolbarFragment implements
        ViewPager.OnPageChangeListener, View.OnClickListener, ResultListener {
    private EmptyView emptyView;
    private ViewPager viewPager;
    private TabPageIndicator tabIndicator;
    private QuanPagerAdapter pagerAdapter;
    /**
     * Last list passed to showTags, possibly null; tagAt and findSelectedTagIndex read it.
     */
    private List<QuanType> tags;
    private boolean showBack;
    /**
     * Id of the tab to select, taken from the "tagId" argument or from setTagId. An empty or
     * unmatched id selects tab 0.
     */
    private String tagId;
    private com.android.volley.b.m requestQueue;

    /**
     * Stores data in tags even when it is null or empty, but changes the screen only when it has
     * entries. The adapter and indicator are refreshed before setCurrentItem, so the tab strip is
     * built before the index is applied.
     */
    private void showTags(List<QuanType> data) {
        tags = data;
        if (data != null && data.size() > 0) {
            // data has entries here, so the index is in range and tagAt returns a tag.
            int selectIndex = findSelectedTagIndex();
            QuanType selectTag = tagAt(selectIndex);
            setToolbarTitle(selectTag.getText());
            pagerAdapter.setTypes(data);
            pagerAdapter.notifyDataSetChanged();
            tabIndicator.notifyDataSetChanged();
            tabIndicator.setCurrentItem(selectIndex);
            tabIndicator.setVisibility(View.VISIBLE);
            emptyView.hide();
        }
    }

    /**
     * Loading and error states show only while the pager is empty, so tags shown from the cache
     * stay visible during a reload or after a failure.
     */
    private void showLoadingIfEmpty() {
        if (pagerAdapter.isEmpty()) {
            emptyView.showLoading();
        }
    }

    /**
     * Returns null when no tags are stored or the index is past the end.
     */
    private QuanType tagAt(int index) {
        if (tags != null && tags.size() > index) {
            return tags.get(index);
        }
        return null;
    }

    private void showErrorIfEmpty() {
        if (pagerAdapter.isEmpty()) {
            emptyView.showError();
        }
    }

    private void loadTags() {
        showLoadingIfEmpty();
        // Built with the inherited tag field. The reply reaches onSuccess or onFailure through a
        // TypeResultRequest with an empty task name.
        InfoRequest request = new InfoRequest(tag);
        requestQueue.a(request, new TypeResultRequest("", this));
    }

    /**
     * For example, tagId "5" with tag ids "1", "5", "9" gives index 1, while tagId "7" finds no
     * match and keeps 0.
     */
    private int findSelectedTagIndex() {
        int index = 0;
        if (!TextUtils.isEmpty(tagId)) {
            for (int i = 0; i < tags.size(); i++) {
                if (tagId.equals(tags.get(i).getId())) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Before the fragment is added, the id is only stored and takes effect the next time tags are
     * shown. Once added, the current tags are shown again, which moves the tab strip to the new
     * id.
     */
    public void setTagId(String tag) {
        this.tagId = tag;
        if (isAdded()) {
            showTags(tags);
        }
    }

    @Override
    public void onSuccess(String tag, Result result) {
        // A successful but empty list still ends in the error state below if the pager has nothing
        // to show.
        if (result.isSuccess()) {
            List<QuanType> body = (List<QuanType>) result.getData();
            showTags(body);
            AppUtils.saveObject("tag.data", body);
        }
        showErrorIfEmpty();
    }

    @Override
    public void onFailure(String tag, Exception ex) {
        showErrorIfEmpty();
    }

    @Override
    public void onCreateContent(LayoutInflater inflater, ViewGroup containerView) {
        // showBack comes from the arguments read in onCreate.
        setHomeAsUpEnabled(showBack);
        setMenuIcon(R.drawable.ic_market_search);
        setMenuClickListener(this);

        inflater.inflate(R.layout.weiquan_main_fragment, containerView, true);
        emptyView = (EmptyView) containerView.findViewById(R.id.weiquan_empty_view);
        emptyView.setOnErrorClickListener(this);
        emptyView.setOnEmptyClickListener(this);

        viewPager = (ViewPager) containerView.findViewById(R.id.weiquan_viewpager);
        tabIndicator = (TabPageIndicator) containerView.findViewById(R.id.weiquan_tab_widget);
        // Stays hidden until showTags has tags to show.
        tabIndicator.setVisibility(View.GONE);
        tabIndicator.setOnPageChangeListener(this);

        viewPager.setAdapter(pagerAdapter);
        tabIndicator.setViewPager(viewPager);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Cached tags, if any, are shown before the network request goes out.
        List<QuanType> result = (List<QuanType>) AppUtils.loadObject("tag.data");
        showTags(result);
        loadTags();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_button:
                IntentLauncher.openSearch(hostActivity);
                break;

            case R.id.viewEmpty:
            case R.id.viewError:
                loadTags();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager fm = getChildFragmentManager();
        requestQueue = com.android.volley.b.g.a().b();
        // The child fragment manager makes the page fragments belong to this fragment.
        pagerAdapter = new QuanPagerAdapter(fm, "1");
        Bundle data = getArguments();
        // Without arguments, tagId stays null (first tab selected) and showBack stays false.
        if (data != null) {
            tagId = data.getString("tagId");
            showBack = data.getBoolean("showBack");
        }
    }

    @Override
    public void onDestroyView() {
        // Passes the inherited tag, the same value each tags request was built with, to
        // requestQueue.a as the view goes away.
        requestQueue.a(tag);
        super.onDestroyView();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int index) {
        // Keeps the toolbar title on the visible page's tag. The null check covers an index
        // outside tags.
        QuanType tag = tagAt(index);
        if (tag != null) {
            setToolbarTitle(tag.getText());
        }
    }
}
