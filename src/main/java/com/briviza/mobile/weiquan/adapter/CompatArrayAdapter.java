/*
 * Makes both addAll overloads work on every API level: from API 11 the platform addAll runs, and
 * below it each element goes through add in iteration order.
 */
package com.briviza.mobile.weiquan.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.widget.ArrayAdapter;

import java.util.Collection;

/**
 * @see ArrayAdapter
 */
@SuppressLint("NewApi")
public class CompatArrayAdapter<T> extends ArrayAdapter<T> {

	public CompatArrayAdapter(Context context, int resource) {
		super(context, resource);
	}
	
	@Override
	public void addAll(Collection<? extends T> collection) {
		// ArrayAdapter gained addAll in API 11, so super.addAll is only called from that level up.
		if (Build.VERSION.SDK_INT >= 11) {
			super.addAll(collection);
		}else {
			for (T t : collection) {
				super.add(t);
			}
		}
	}

	@Override
	public void addAll(T ... items) {
		if (Build.VERSION.SDK_INT >= 11) {
			super.addAll(items);
		}else {
			for (T t : items) {
				super.add(t);
			}
		}
	}
	
}
