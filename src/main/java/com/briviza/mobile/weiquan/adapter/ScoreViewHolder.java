/*
 * Holds the three text views of a score row in QuanItemAdapter.
 */
package com.briviza.mobile.weiquan.adapter;

import android.widget.TextView;

import com.briviza.mobile.weiquan.base.ViewHolder;

class ScoreViewHolder extends ViewHolder {

	TextView text;

	TextView name;

	TextView time;

}
