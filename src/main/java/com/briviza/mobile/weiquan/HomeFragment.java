/*
 * Shows a tabbed pager of type categories whose toolbar title follows the selected tab. onCreate
 * reads an optional tagId argument and builds the pager adapter, and onCreateView inflates the
 * layout once and wires the toolbar, empty view, pager and tab indicator. onActivityCreated first
 * binds a list cached under "tag.data" and then requests a fresh one. bindTypes is the one place
 * that pushes a list into quanTypes, the adapter and the indicator, and it picks the starting tab
 * from tagId. The empty view shows loading or error only while the adapter has no pages, so cached
 * tabs stay visible during a reload.
 */
package com.briviza.mobile.weiquan;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.b.f;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.adapter.QuanTypePagerAdapter;
import com.briviza.mobile.weiquan.base.BaseFragment;
import com.briviza.mobile.weiquan.bean.QuanType;
import com.briviza.mobile.weiquan.request.TypeListRequest;
import com.briviza.mobile.weiquan.util.ViewUtil;
import com.briviza.mobile.weiquan.widget.EmptyView;
import com.briviza.mobile.weiquan.widget.TabPageIndicator;
import com.briviza.mobile.weiquan.widget.UIToolBar;

import java.util.List;

public class HomeFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    private com.android.volley.b.l requestQueue;
    private UIToolBar toolBar;
    private View rootView;
    private ViewPager viewPager;
    private TabPageIndicator tabIndicator;
    private EmptyView emptyView;
    private QuanTypePagerAdapter pagerAdapter;
    private String tagId;
    private List<QuanType> quanTypes;

    public HomeFragment() {
    }

    /**
     * Bounds-checked lookup into the current list: with three types, pos 3 gives null, and so does
     * any pos while quanTypes is null.
     */
    private QuanType getTypeAt(int pos) {
        return quanTypes != null && quanTypes.size() > pos ? quanTypes.get(pos) : null;
    }

    /**
     * Only an adapter with no pages gets the loading state, so tabs already bound from the cache
     * stay on screen while the request runs.
     */
    private void refreshEmptyState() {
        if (pagerAdapter.isEmpty()) {
            emptyView.showLoading();
        }
    }

    /**
     * The field is replaced even by a null or empty list, after which getTypeAt returns null and
     * onPageSelected stops changing the title. Views are touched only for a non-empty list, so the
     * indicator keeps its earlier visibility otherwise. idx always lies within the list, because
     * findTagIndex returns either a matching position or 0.
     */
    private void bindTypes(List<QuanType> types) {
        quanTypes = types;

        if (quanTypes != null && quanTypes.size() > 0) {
            int idx = findTagIndex();

            QuanType type = getTypeAt(idx);
            toolBar.setTitle(type.getText());

            pagerAdapter.setData(types);
            pagerAdapter.notifyDataSetChanged();
            tabIndicator.notifyDataSetChanged();
            tabIndicator.setCurrentItem(idx);

            tabIndicator.setVisibility(View.VISIBLE);
            emptyView.showContent();
        }
    }

    /**
     * Package-private so classes in this package can call it; it switches to the error view only
     * when there are no pages to show.
     */
    final void showEmptyLoading() {
        if (pagerAdapter.isEmpty()) {
            emptyView.showError();
        }
    }

    final void loadQuanTypes() {
        refreshEmptyState();
        TypeListRequest request = new TypeListRequest();
        requestQueue.a(request, new QuanTypeListListener(this));
    }

    /**
     * Returns the position whose id equals tagId, or 0 when tagId is empty or matches nothing;
     * with tagId "b" and ids "a", "b", "c" it returns 1. quanTypes must be non-null whenever tagId
     * is set.
     */
    private int findTagIndex() {
        if (!TextUtils.isEmpty(tagId)) {
            for (int i = 0; i < quanTypes.size(); i++) {
                if (tagId.equals(quanTypes.get(i).getId())) {
                    return i;
                }
            }
        }

        return 0;
    }

    /**
     * When attached, the stored list is bound again so the title and current tab move to the new
     * tag. Otherwise the tag is only kept, and the next bindTypes uses it.
     */
    public void setTagId(String tagId) {
        this.tagId = tagId;
        if (isAdded()) {
            bindTypes(quanTypes);
        }
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        List<QuanType> types = (List<QuanType>) ViewUtil.readCache("tag.data");
        bindTypes(types);

        loadQuanTypes();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentManager fm = getChildFragmentManager();
        requestQueue = f.a().b();
        pagerAdapter = new QuanTypePagerAdapter(fm, "1");

        Bundle arguments = getArguments();
        if (arguments != null) {
            this.tagId = arguments.getString("tagId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is built once and reused; onDestroyView detaches it from its old parent so
        // it can be returned again for a new container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.weiquan_main_fragment, container, false);

            toolBar = (UIToolBar) rootView.findViewById(R.id.weiquan_toolbar);
            toolBar.setTitle(R.string.weiquan_tab_sns_text);

            toolBar.hideBackButton();
            toolBar.showPostButton(R.drawable.btn_search_selector);
            toolBar.setOnPostClickListener(new HomeSearchClickListener(this));

            emptyView = (EmptyView) rootView.findViewById(R.id.weiquan_empty_view);

            emptyView.setOnErrorClickListener(new HomeRetryClickListener(this));

            viewPager = (ViewPager) rootView.findViewById(R.id.weiquan_viewpager);
            tabIndicator = (TabPageIndicator) rootView.findViewById(R.id.weiquan_tab_widget);
            // Stays hidden until bindTypes receives a non-empty list.
            tabIndicator.setVisibility(View.GONE);
            tabIndicator.setOnPageChangeListener(this);

            viewPager.setAdapter(pagerAdapter);
            tabIndicator.setViewPager(viewPager);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        final ViewGroup parent = (ViewGroup) rootView.getParent();
        parent.removeView(rootView);

        super.onDestroyView();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        QuanType type = getTypeAt(i);

        if (type != null) {
            toolBar.setTitle(type.getText());
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
