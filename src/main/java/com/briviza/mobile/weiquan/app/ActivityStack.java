/*
 * A single, eagerly built instance holds activities in the order addActivity is called;
 * removeActivity drops the first entry equal to the one given, and adding the same activity twice
 * keeps two entries.
 */
package com.briviza.mobile.weiquan.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities that are alive, in the order they were created.
 */
public class ActivityStack {
	private static final ActivityStack instance = new ActivityStack();
	private final List<Activity> activities = new ArrayList<Activity>();

	public static ActivityStack getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}
}
