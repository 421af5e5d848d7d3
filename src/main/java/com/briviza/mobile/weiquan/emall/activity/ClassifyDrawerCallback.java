/*
 * Drawer callbacks for ClassifyActivity. Selecting a row only closes the right drawer. Reset swaps
 * in a ClassifyUnionAllFragment built from the activity's type, typeId and title. It then clears
 * the fragment container, closes the drawer and restores the unselected look of the drawer title
 * and of the row last tapped.
 */
package com.briviza.mobile.weiquan.emall.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.emall.fragment.ClassifyUnionAllFragment;
import com.briviza.mobile.weiquan.emall.widget.ListCallback;

class ClassifyDrawerCallback implements ListCallback {
	final ClassifyActivity activity;

	ClassifyDrawerCallback(ClassifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelect() {
		activity.drawerLayout.closeDrawer(activity.rightDrawer);
	}

	@Override
	public void onReset() {
		ClassifyUnionAllFragment fragment = new ClassifyUnionAllFragment();
		Bundle bundle = new Bundle();
		bundle.putString("type", activity.type);
		bundle.putString("type_id", activity.typeId);
		bundle.putString("classify_name", activity.title);
		fragment.setArguments(bundle);
		activity.getSupportFragmentManager().beginTransaction()
				.replace(R.id.classify_frame, fragment).commit();
		activity.fragmentContainer.removeAllViews();
		activity.drawerLayout.closeDrawer(activity.rightDrawer);
		// emptyView holds the row last tapped in the drawer, as set by ClassifyItemClickListener.
		// It becomes headerView again with its pink background and white text removed.
		if (activity.emptyView != null) {
			activity.headerView = activity.emptyView;
			activity.emptyView.setBackgroundDrawable(null);
			((TextView) (activity.emptyView.findViewById(R.id.col_item_tv)))
					.setTextColor(Color.BLACK);
		}
		activity.titleText.setText("全部风格");
		// These title colours reverse the black-on-white that ClassifyItemClickListener sets when
		// a row is chosen.
		activity.rightDrawer.titleView.setTextColor(Color.WHITE);
		activity.rightDrawer.backgroundView.setBackgroundColor(Color.RED);
	}
}
