/*
 * Drawer callbacks for ClassifyGridActivity. Selecting a row just closes the drawer. Reset also
 * restores typeId from typeIdCopy, shows the loading prompt and reloads through onRefresh.
 */
package com.briviza.mobile.weiquan.emall.activity;

import com.briviza.mobile.weiquan.emall.widget.ListCallback;

class ClassifyGridDrawerCallback implements ListCallback {
	final ClassifyGridActivity activity;

	ClassifyGridDrawerCallback(ClassifyGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelect() {
		activity.drawerLayout.closeDrawer(activity.rightDrawerList);
	}

	@Override
	public void onReset() {
		activity.drawerLayout.closeDrawer(activity.rightDrawerList);
		activity.typeId = activity.typeIdCopy;
		activity.promptView.showLoading();
    	activity.onRefresh();
	}
}
