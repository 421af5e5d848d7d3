/*
 * Backs the module grid inside each discover section row. Each cell is a single text view that
 * shows the module name and, above it, a logo fetched by Glide. One LogoTarget is kept per text
 * view, so repeated binds of a recycled cell reuse the same target.
 */
package com.briviza.mobile.weiquan.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import com.bumptech.glide.Glide;
import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.base.ModelAdapter;
import com.briviza.mobile.weiquan.base.ViewHolder;
import com.briviza.mobile.weiquan.find.model.ModuleItem;

public class ModuleAdapter extends ModelAdapter {

    /**
     * Keyed by the cell's text view, so the map grows with the number of distinct cell views
     * created.
     */
    private final Map<TextView, LogoTarget> logoTargets = new HashMap<TextView, LogoTarget>();

    public ModuleAdapter(Context context) {
        super(context);
    }

    private void loadLogo(String logo, TextView textView) {
        // The logo is loaded asynchronously and placed by LogoTarget once ready.
        // One target is kept per cell, so a new load replaces the cell's pending one.
        LogoTarget target = logoTargets.get(textView);
        if (target == null) {
            target = new LogoTarget(this, textView);
            logoTargets.put(textView, target);
        }
        Glide.with(this.context).load(logo).into(target);
    }

    /**
     * The second argument receives the view type passed in from createViewHolder.
     */
    protected ModuleHolder createHolder(View v, int position) {
        ModuleHolder holder = new ModuleHolder();
        holder.titleView = (TextView) v.findViewById(R.id.tv_discover_section);
        return holder;
    }

    /**
     * The item at position must be a ModuleItem, or the cast throws. The name is set at once,
     * while the logo arrives later through the target.
     */
    protected void bindModuleHolder(ModuleHolder viewHolder, int position, int type) {
        ModuleItem item = (ModuleItem) getItem(position);
        viewHolder.titleView.setText(item.getName());
        loadLogo(item.getLogo(), viewHolder.titleView);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup viewGroup, int type) {
        return inflater.inflate(R.layout.discover_grid_list_item, viewGroup, false);
    }

    @Override
    protected ViewHolder createViewHolder(View v, int type) {
        return createHolder(v, type);
    }

    @Override
    protected void bindViewHolder(ViewHolder viewHolder, int position, int type) {
        bindModuleHolder((ModuleHolder) viewHolder, position, type);
    }
}
