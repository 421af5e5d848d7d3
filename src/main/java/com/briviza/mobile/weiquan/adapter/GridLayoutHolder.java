/*
 * Holds the grid layout and section view of a PIC_FALLS row, found by id in createViewHolder.
 */
package com.briviza.mobile.weiquan.adapter;

import com.briviza.mobile.weiquan.base.ViewHolder;
import com.briviza.mobile.weiquan.widget.UIGridLayout;
import com.briviza.mobile.weiquan.widget.UISectionView;

class GridLayoutHolder extends ViewHolder {
    UIGridLayout gridLayout;
    UISectionView sectionView;
}
