/*
 * Holds the header view of QuanListAdapter3's section row.
 */
package com.briviza.mobile.weiquan.adapter;

import com.briviza.mobile.weiquan.base.ViewHolder;
import com.briviza.mobile.weiquan.widget.UISectionView;

class SectionHolder extends ViewHolder {
	UISectionView sectionView;
}
