/*
 * Hierarchy listener installed by MultiRadioGroup. It attaches the group's shared checked-change
 * listener to each radio button added directly, or to the last one found inside an added
 * container, and detaches it when that child is removed. Every event is then forwarded to any
 * delegate set through the group.
 */
package com.briviza.mobile.weiquan.find.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

class RadioHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
	
	MultiRadioGroup group;
	ViewGroup.OnHierarchyChangeListener delegate;

	public void onChildViewAdded(View parent, View child) {
		if (parent == group && child instanceof RadioButton) {
			if (child.getId() == View.NO_ID) {
				// A button without an id gets its hash code as its id, because the group tracks
				// the checked button by id and looks it up with findViewById.
				child.setId(child.hashCode());
			}
			((RadioButton) child).setOnCheckedChangeListener(group.checkedChangeListener);
		} else if (parent == group && child instanceof ViewGroup && group.findRadioButton((ViewGroup) child) != null) {
			RadioButton radio = group.findRadioButton((ViewGroup) child);
			if (radio.getId() == View.NO_ID) {
				radio.setId(radio.hashCode());
			}
			radio.setOnCheckedChangeListener(group.checkedChangeListener);
		}

		if (delegate != null) {
			delegate.onChildViewAdded(parent, child);
		}
	}

	public void onChildViewRemoved(View parent, View child) {
		if (parent == group && child instanceof RadioButton) {
			((RadioButton) child).setOnCheckedChangeListener(null);
		} else if (parent == group && child instanceof ViewGroup && group.findRadioButton((ViewGroup) child) != null) {
			group.findRadioButton((ViewGroup) child).setOnCheckedChangeListener(null);
		}

		if (delegate != null) {
			delegate.onChildViewRemoved(parent, child);
		}
	}
}
