/*
 * Shared fragment base: onAttach stores the activity in two fields, setTitle forwards to the
 * activity, and both hooks default to false, so a subclass overrides them to take back presses or
 * allow reuse.
 */
package com.briviza.mobile.weiquan.emall.contants;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * Base of the fragments that EmallBaseActivity's FragmentNavigator shows.
 */
public class EmallBaseFragment extends Fragment {
	/** The host activity, set in onAttach. */
	protected Activity context;
	/**
	 * Public twin of context, given the same activity in onAttach.
	 */
	public Activity hostActivity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
		hostActivity = activity;
	}

	public void setTitle(CharSequence title) {
		// A detached fragment has no activity, so the title is dropped.
		if (getActivity() != null) {
			getActivity().setTitle(title);
		}
	}

	/** Returns true when the fragment consumed the back press. */
	public boolean handleBackPressed() {
		return false;
	}

	/** Whether the navigator may reuse an instance already added under the same tag. */
	public boolean isReusable() {
		return false;
	}
}
