/*
 * Records one gallery cell's checkbox changes in its adapter's selection. A new instance is made
 * on each bind with that cell's path and position. It adds or removes the path in selectedPaths,
 * stores the flag in checkedStates, and mirrors the flag as the cell's selected state.
 */
package com.briviza.mobile.weiquan.adapter;

import android.widget.CompoundButton;

class GalleryCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final GalleryAdapter adapter;
    final String path;
    final int position;
    final GalleryViewHolder holder;

    GalleryCheckedListener(GalleryAdapter adapter, String path, int position, GalleryViewHolder holder) {
        this.adapter = adapter;
        this.path = path;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean b) {
        if (b) {
            adapter.selectedPaths.add(path);
            adapter.checkedStates.put(position, true);
            holder.root.setSelected(true);
        } else {
            // remove drops only the first path that is equal.
            adapter.selectedPaths.remove(path);
            adapter.checkedStates.put(position, false);
            holder.root.setSelected(false);
        }
    }
}
