/*
 * Holds the UISectionView that SectionAdapter uses as its header row.
 */
package com.briviza.mobile.weiquan.adapter;

import com.briviza.mobile.weiquan.base.ViewHolder;
import com.briviza.mobile.weiquan.widget.UISectionView;

/**
 * 索引头
 */
class SectionHolder2 extends ViewHolder {

	UISectionView sectionView;

}
