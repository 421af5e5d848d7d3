/*
 * Wraps the UISectionView that itself forms a group header row in QuanListAdapter4.
 */
package com.briviza.mobile.weiquan.adapter;

import com.briviza.mobile.weiquan.base.ViewHolder;
import com.briviza.mobile.weiquan.widget.UISectionView;

class SectionViewHolder extends ViewHolder{

	UISectionView sectionView;
	
}
