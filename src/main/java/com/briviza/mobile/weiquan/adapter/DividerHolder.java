/*
 * Holds the views of QuanListAdapter3's footer row.
 */
package com.briviza.mobile.weiquan.adapter;

import android.view.View;
import android.widget.TextView;

import com.briviza.mobile.weiquan.base.ViewHolder;

class DividerHolder extends ViewHolder {
	View dividerView;
	TextView dividerText;
}
