/*
 * Shows local image files in a RecyclerView with a checkbox on each image, and keeps track of the
 * selection. Paths are appended with addPaths. bindHolder loads each file with Glide and restores
 * its checkbox from checkedStates, which is keyed by position. GalleryCheckedListener updates
 * selectedPaths and checkedStates as boxes change, and both fields are package-visible so it can
 * write them.
 */
package com.briviza.mobile.weiquan.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.briviza.mobile.education.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryViewHolder> {
    private Activity activity;
    private List<String> paths;
    /**
     * Selected paths, in the order they were checked.
     */
    List<String> selectedPaths;
    /**
     * Checked flag for each adapter position; positions stay stable because paths are only
     * appended.
     */
    SparseBooleanArray checkedStates;

    public GalleryAdapter(Activity activity) {
        this.activity = activity;
        paths = new ArrayList<String>();
        selectedPaths = new ArrayList<String>();
        checkedStates = new SparseBooleanArray();
    }

    public GalleryViewHolder createHolder(ViewGroup itemView, int pos) {
        View view = LayoutInflater.from(activity).inflate(R.layout.weiquan_gallery_list_item, itemView, false);
        GalleryViewHolder vh = new GalleryViewHolder(view);
        return vh;
    }

    /**
     * Returns null outside the list bounds instead of throwing.
     */
    public String getPath(int pos) {
        if (pos >= 0 && pos < paths.size())
            return paths.get(pos);
        else
            return null;
    }

    public ArrayList<String> getSelectedPaths() {
        // The cast holds because the constructor builds an ArrayList; the caller receives the live
        // list.
        return (ArrayList<String>) selectedPaths;
    }

    public void bindHolder(GalleryViewHolder holder, int pos) {
        final String path = getPath(pos);
        // A null or empty path hides the cell but keeps its space in the grid.
        if (!TextUtils.isEmpty(path)) {
            holder.root.setVisibility(View.VISIBLE);
            Glide.with(activity)
                    .load(new File(path))
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.image);
        } else {
            holder.root.setVisibility(View.INVISIBLE);
        }

        // Clearing the old listener first stops setChecked from firing the previous position's
        // listener on a recycled holder, which would add or remove the wrong path.
        holder.checkBox.setOnCheckedChangeListener(null);
        // Positions that were never checked read false.
        holder.checkBox.setChecked(checkedStates.get(pos));
        holder.checkBox.setOnCheckedChangeListener(new GalleryCheckedListener(this, path, pos, holder));
    }

    public void addPaths(List<String> ps) {
        paths.addAll(ps);
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public void onBindViewHolder(GalleryViewHolder holder, int pos) {
        bindHolder(holder, pos);
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup itemView, int pos) {
        return createHolder(itemView, pos);
    }

}
