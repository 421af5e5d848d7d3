/*
 * Collapsible picker: a title row shows the chosen item's title and subtitle, and tapping it shows
 * or hides a list fed by a DataAdapter. Choosing a row, or calling setFristTitleLayout for the
 * first row, tells the adapter to select it, stores the item as curItem, updates the titles and
 * runs the FindCallback.
 */
package com.briviza.mobile.weiquan.emall.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.find.callback.FindCallback;
import com.briviza.mobile.weiquan.widget.FixListView;

public class UIMultiListView extends LinearLayout implements AdapterView.OnItemClickListener {


    private RelativeLayout titleLayout;
    private TextView titleView;
    private TextView subTitleView;
    /**
     * Package-private so that MultiListClickListener can toggle the list's visibility and the
     * arrow's selected state.
     */
    ImageView arrowView;
    FixListView listView;
    private FindCallback callBack;
    /**
     * The item last chosen through showTitles or set directly; null until then.
     */
    private Object curItem;

    public UIMultiListView(Context context) {
        this(context, null);
    }

    public UIMultiListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View view = View
                .inflate(getContext(), R.layout.emall_multi_list_layout, null);
        titleLayout = (RelativeLayout) view.findViewById(R.id.multi_title_layout);
        titleLayout.setOnClickListener(new MultiListClickListener(this));

        titleView = (TextView) view.findViewById(R.id.multi_title);
        subTitleView = (TextView) view.findViewById(R.id.multi_subTitle);
        arrowView = (ImageView) view.findViewById(R.id.multi_arrows);
        listView = (FixListView) view.findViewById(R.id.multi_listview);
        listView.setOnItemClickListener(this);
        addView(view);
    }

    /**
     * An empty or null text hides its view instead of showing a blank line, so an item without a
     * subtitle shows on one line.
     */
    private void showTitles(Object item, String title, String subTitle) {
        setCurItem(item);
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(subTitle)) {
            subTitleView.setVisibility(VISIBLE);
            subTitleView.setText(subTitle);
        } else {
            subTitleView.setVisibility(GONE);
        }
        // The callback runs after the texts and curItem are set, so the host sees the new choice
        // through getCurItem.
        notifyChanged();
    }

    private void notifyChanged() {
        if (callBack != null) {
            callBack.run();
        }
    }

    public Object getCurItem() {
        return curItem;
    }


    @SuppressWarnings("rawtypes")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The cast requires the list's adapter to be a DataAdapter, which is the type setData
        // installs.
        DataAdapter adapter = (DataAdapter) parent.getAdapter();
        adapter.select(position);
        showTitles(adapter.getItem(position), adapter.getTitle2(position),
                adapter.getSubTitle2(position));
    }

    public void setCallBack(FindCallback callBack) {
        this.callBack = callBack;
    }

    public void setCurItem(Object curItem) {
        this.curItem = curItem;
    }

    @SuppressWarnings("rawtypes")
    public void setData(DataAdapter adapter) {
        // A null adapter is ignored and leaves the current one in place.
        if (adapter != null) {
            listView.setAdapter(adapter);
        }
    }

    @SuppressWarnings("rawtypes")
    public void setFristTitleLayout(DataAdapter adapter) {
        // Does not install the adapter; it only preselects row 0, and an empty or null adapter
        // changes nothing.
        if ((adapter != null) && (adapter.getCount() > 0)) {
            adapter.select(0);
            showTitles(adapter.getItem(0), adapter.getTitle2(0),
                    adapter.getSubTitle2(0));
        }
    }

    /**
     * 设置副标题颜色值
     */
    public void setSubTitleTextColor(int color) {
        // 0 is treated as no colour, so fully transparent black cannot be set this way.
        if (color != 0) {
            subTitleView.setTextColor(color);
        }
    }


}
