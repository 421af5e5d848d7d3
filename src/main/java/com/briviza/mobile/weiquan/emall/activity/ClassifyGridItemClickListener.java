/*
 * Handles a tap on a row of ClassifyGridActivity's right drawer. The row's ColorfulItemList id
 * becomes typeId and search runs with the row's text. The highlight moves from the previously
 * tapped row, held in extraView, to this one. The drawer title then switches to black on white and
 * the drawer closes.
 */
package com.briviza.mobile.weiquan.emall.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.emall.bean.ColorfulItemList;

class ClassifyGridItemClickListener implements AdapterView.OnItemClickListener {
	final ClassifyGridActivity activity;

	ClassifyGridItemClickListener(ClassifyGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.drawerContainer = view;
		ColorfulItemList item = (ColorfulItemList) parent.getAdapter().getItem(
				position);
		activity.typeId = item.getId();
		activity.search(item.getText());
		// extraView is null until the first tap. After that it is the row highlighted last time,
		// which goes back to no background and black text.
		if (activity.extraView != null) {
			activity.extraView.setBackgroundDrawable(null);
			((TextView) (activity.extraView
					.findViewById(R.id.col_item_tv)))
					.setTextColor(Color.BLACK);
		}
		activity.extraView = view;
		view.setBackgroundResource(R.color.app_theme);
		((TextView) (view.findViewById(R.id.col_item_tv)))
				.setTextColor(Color.WHITE);
		activity.rightDrawerList.titleBar.setTextColor(Color.BLACK);
		activity.rightDrawerList.titleContainer
				.setBackgroundColor(Color.WHITE);
		activity.drawerLayout.closeDrawer(activity.rightDrawerList);
	}
}
