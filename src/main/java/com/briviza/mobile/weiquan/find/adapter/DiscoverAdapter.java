/*
 * Builds the discover list: one header row showing the user's score, followed by one row per
 * DiscoverItem. Each of those rows holds a title, a "more" link and a grid of modules backed by
 * its own ModuleAdapter. The adapter is also the click listener for the score, every "more" link
 * and every grid cell, and it routes each click to DiscoverNavigator or IntentLauncher. Discovery
 * info is read only when the header is bound.
 */
package com.briviza.mobile.weiquan.find.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.base.ModelAdapter;
import com.briviza.mobile.weiquan.base.ViewHolder;
import com.briviza.mobile.weiquan.find.api.DiscoverNavigator;
import com.briviza.mobile.weiquan.find.model.DiscoverItem;
import com.briviza.mobile.weiquan.find.model.DiscoveryInfo;
import com.briviza.mobile.weiquan.find.model.ModuleItem;
import com.briviza.mobile.weiquan.util.AppUtils;
import com.briviza.mobile.weiquan.util.IntentLauncher;

public class DiscoverAdapter extends ModelAdapter<DiscoverItem, ViewHolder> implements View.OnClickListener, AdapterView.OnItemClickListener {
    private DiscoveryInfo discoveryInfo;
    private Resources resources;

    public DiscoverAdapter(Context context) {
        super(context);
        this.resources = context.getResources();
    }

    /**
     * This only stores the info; the header shows it the next time it is bound.
     */
    public void setDiscoveryInfo(DiscoveryInfo info) {
        this.discoveryInfo = info;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup viewGroup, int type) {
        return type == 0 ? inflater.inflate(R.layout.discover_index_header_view, viewGroup, false) : inflater.inflate(R.layout.discover_list_item_layout, viewGroup, false);
    }

    @Override
    protected ViewHolder createViewHolder(View view, int type) {
        // Listeners are attached once when the holder is created, so recycled rows keep them
        // without rebinding.
        if (type == 1) {
            GridHolder holder = new GridHolder();
            holder.titleView = (TextView) view.findViewById(android.R.id.text1);
            holder.moreView = (TextView) view.findViewById(R.id.item_more);
            holder.gridView = (GridView) view.findViewById(R.id.weiquan_gridview);
            holder.gridView.setAdapter(new ModuleAdapter(this.context));
            holder.moreView.setOnClickListener(this);
            holder.gridView.setOnItemClickListener(this);
            return holder;
        } else if (type != 0) {
            return null;
        } else {
            HeaderHolder headerHolder = new HeaderHolder();
            headerHolder.scoreView = (TextView) view.findViewById(R.id.discover_score);
            headerHolder.descriptionView = (TextView) view.findViewById(R.id.discover_description);
            headerHolder.scoreView.setOnClickListener(this);
            return headerHolder;
        }
    }

    @Override
    protected void bindViewHolder(ViewHolder viewHolder, int position, int type) {
        // With three items, getCount is 4, and rows 1 to 3 show items 0 to 2.
        if (type == 1) {
            // position 0 is the header, so list items are shifted by one
            DiscoverItem item = (DiscoverItem) getItem(position - 1);
            GridHolder holder = (GridHolder) viewHolder;
            holder.titleView.setText(item.getName());
            holder.moreView.setText(item.getRightText());
            holder.moreView.setTag(item);
            ((ModuleAdapter) holder.gridView.getAdapter()).replaceItems(item.getList());
        } else if (type == 0) {
            HeaderHolder headerHolder = (HeaderHolder) viewHolder;
            int totalScore = 0;
            // Without discovery info the score shows as 0, and the description keeps whatever
            // visibility it had before.
            if (this.discoveryInfo != null) {
                totalScore = this.discoveryInfo.getUserIntegral();
                if (TextUtils.isEmpty(this.discoveryInfo.getIntegralPoint())) {
                    // 8 is View.GONE and 0 is View.VISIBLE, so an empty point text hides the
                    // description line.
                    headerHolder.descriptionView.setVisibility(8);
                } else {
                    headerHolder.descriptionView.setVisibility(0);
                    headerHolder.descriptionView.setText(this.discoveryInfo.getIntegralPoint());
                }
            }
            String score = totalScore + "\u5206";
            // The whole formatted sentence, the score substring and 20 are passed to
            // AppUtils.resizeMatches.
            headerHolder.scoreView.setText(AppUtils.resizeMatches(this.resources.getString(R.string.str_discover_score_text, new Object[]{score}), score, 20));
        }
    }

    @Override
    public int getCount() {
        int len = super.getCount();
        // With no items the header is dropped too, so an empty list shows no rows at all.
        if (len == 0) {
            return 0;
        }
        // one extra row for the header
        return len + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only row 0 is the header; this must stay in step with the position - 1 shift in
        // bindViewHolder.
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.discover_score:
                DiscoverNavigator.openScore(this.context);
                return;
            case R.id.item_more:
                // The tag is the DiscoverItem stored when this row was last bound.
                IntentLauncher.openDiscoverItem(this.context, (DiscoverItem) v.getTag());
                return;
            default:
                return;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The item comes from the clicked grid's own ModuleAdapter, so it belongs to that row's
        // section.
        IntentLauncher.openModuleItem(this.context, (ModuleItem) adapterView.getItemAtPosition(position));
    }
}
