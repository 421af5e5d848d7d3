/*
 * Caches child view lookups in a SparseArray stored as the layout's tag, so each found id is
 * searched once per layout. This takes over the layout's tag for that purpose.
 */
package com.briviza.mobile.weiquan.emall.util;

import android.util.SparseArray;
import android.view.View;

public class ViewFinder {

	public static <T extends View> T findCachedView(View layout, int viewId) {
		@SuppressWarnings("unchecked")
		SparseArray<View> holder = (SparseArray<View>) layout.getTag();
		if (holder == null) {
			holder = new SparseArray<View>();
			layout.setTag(holder);
		}
		View v = holder.get(viewId);
		if (v == null) {
			v = layout.findViewById(viewId);
			holder.put(viewId, v);
		}
		return (T) v;
	}

}
