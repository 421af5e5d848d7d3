/*
 * Handles a tap on a row in ClassifyActivity's right drawer. It shows the fragment for the chosen
 * ColorfulItemList and moves the pink highlight from the previous row to this one. It then sets
 * the drawer title to black on white. After the tap, both emptyView and headerView point at the
 * tapped row.
 */
package com.briviza.mobile.weiquan.emall.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.emall.bean.ColorfulItemList;

class ClassifyItemClickListener implements AdapterView.OnItemClickListener {
	final ClassifyActivity activity;

	ClassifyItemClickListener(ClassifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.emptyView = view;
		ColorfulItemList item = (ColorfulItemList) parent.getAdapter().getItem(
				position);
		activity.showClassifyFragment(item);
		// headerView is null before the first tap, so no earlier row needs its highlight removed.
		if (activity.headerView != null) {
			activity.headerView.setBackgroundDrawable(null);
			((TextView) (activity.headerView.findViewById(R.id.col_item_tv)))
					.setTextColor(Color.BLACK);
		}
		activity.headerView = view;
		view.setBackgroundResource(R.color.pink);
		((TextView) (view.findViewById(R.id.col_item_tv))).setTextColor(Color.WHITE);
		activity.rightDrawer.titleView.setTextColor(Color.BLACK);
		activity.rightDrawer.backgroundView.setBackgroundColor(Color.WHITE);
	}
}
