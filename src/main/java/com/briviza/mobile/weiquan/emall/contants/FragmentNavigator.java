/*
 * Keeps a local stack of shown shop fragments alongside a FragmentManager and swaps them into one
 * container. navigateToWithTarget first tries to return to a reusable fragment with the tag
 * already on the stack. Otherwise it finds or creates the fragment, clears the stack and back
 * stack, shows the fragment in a lazily begun transaction, commits and pushes it. saveState and
 * restoreState carry the stack as tags in a Bundle, and popFragment steps back while keeping the
 * last entry.
 */
package com.briviza.mobile.weiquan.emall.contants;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.briviza.mobile.education.R;

import java.util.Stack;

public final class FragmentNavigator {

	private Stack<EmallBaseFragment> fragmentStack;
	private FragmentManager fragmentManager;
	private FragmentActivity activity;
	private int containerId;
	/**
	 * Open transaction begun by ensureTransaction and reset to null on commit, so several steps
	 * share one commit.
	 */
	private FragmentTransaction transaction;
	/**
	 * Static, so one monitor guards stack changes in every navigator instance.
	 */
	private static final byte[] lock = new byte[1];

	private FragmentNavigator(FragmentActivity activity,
			FragmentManager fragmentManager, int containerId) {
		this.containerId = containerId;
		fragmentStack = new Stack<EmallBaseFragment>();
		this.activity = activity;
		this.fragmentManager = fragmentManager;
	}

	public static FragmentNavigator create(FragmentActivity activity,
			FragmentManager fragmentManager, int containerId) {
		return new FragmentNavigator(activity, fragmentManager, containerId);
	}

	private void linkTarget(Fragment fragment, Fragment fragmentTarget,
			int requestCode) {
		if (fragmentTarget != null) {
			fragment.setTargetFragment(fragmentTarget, requestCode);
		}
	}

	private void showFragment(Fragment fragment, String tag) {
		if (fragment != null) {
			// A detached fragment is re-attached, and one not yet added replaces the container's
			// content. An added, attached fragment leaves the transaction untouched.
			if (fragment.isDetached()) {
				ensureTransaction();
				transaction.attach(fragment);
				addBackStack(tag);
			} else if (!fragment.isAdded()) {
				ensureTransaction();
				transaction.replace(containerId, fragment, tag);
				addBackStack(tag);
			}
		}
	}

	/**
	 * Pops every local entry and, while the manager has any, one back-stack entry per local entry;
	 * rootFragment is not read.
	 */
	private void clearStack(EmallBaseFragment rootFragment) {
		while (fragmentStack.size() > 0) {
			synchronized (lock) {
				fragmentStack.pop();

				if (fragmentManager.getBackStackEntryCount() > 0)
					fragmentManager.popBackStack();
			}
		}
	}

	private void addBackStack(String tag) {
		// Records a back-stack entry only when the local stack is non-empty; navigateToWithTarget
		// clears the stack before showing, so there the new fragment becomes the only entry.
		if (fragmentStack.size() > 0) {
			transaction.addToBackStack(tag);
		}
	}

	/**
	 * Returns true when the tagged fragment is reusable and already on the stack. If it is on top
	 * nothing changes; deeper down, entries are popped until its tag is on top, and the contains
	 * check makes sure the loop stops there. Non-reusable or absent fragments return false so the
	 * caller shows one.
	 */
	private boolean popToFragment(EmallBaseFragment checkFragment, String tag) {
		if (checkFragment != null) {
			if (checkFragment.isReusable() &&
					fragmentStack.size() > 0) {
				EmallBaseFragment topFragment = fragmentStack.peek();
				if (tag.equals(topFragment.getTag()))
					return true;
				else if (fragmentStack.contains(checkFragment)) {
					while (!tag.equals(fragmentStack.peek().getTag())) {
						synchronized (lock) {
							fragmentStack.pop();
							fragmentManager.popBackStack();
						}
					}
					return true;
				}
			}
		}
		return false;
	}

	private EmallBaseFragment findOrCreateFragment(
			Class<? extends EmallBaseFragment> newFragment, String tag,
			Bundle args) {
		EmallBaseFragment fragment = (EmallBaseFragment) fragmentManager
				.findFragmentByTag(tag);
		// A fragment found by tag is reused only when it reports isReusable; otherwise a new
		// instance is built from the class name with args, so args reach only newly created
		// fragments.
		if (fragment == null || fragment.isReusable() == false)
			fragment = (EmallBaseFragment) EmallBaseFragment.instantiate(activity,
					newFragment.getName(), args);
		return fragment;
	}

	private void pushFragment(EmallBaseFragment fragment) {
		synchronized (lock) {
			fragmentStack.add(fragment);
		}
	}

	protected void commitTransaction() {
		// A missing or empty transaction is skipped. executePendingTransactions runs the commit at
		// once, so the fragment is in place before pushFragment and later findFragmentByTag calls.
		if (transaction != null && transaction.isEmpty() == false) {
			transaction.setCustomAnimations(R.anim.slide_down_in,
					R.anim.slide_down_out);
			transaction.commitAllowingStateLoss();
			transaction = null;
			fragmentManager.executePendingTransactions();
		}
	}

	public void saveState(Bundle bundle) {
		// Stores tags bottom to top under "stack"; restoreState reads them back in the same order.
		String[] stack = new String[fragmentStack.size()];
		int i = 0;
		for (EmallBaseFragment fragment : fragmentStack) {
			stack[i] = fragment.getTag();
			i++;
		}
		bundle.putStringArray("stack", stack);
	}

	public void navigateTo(Class<? extends EmallBaseFragment> fragment,
			String fragmentTag, Bundle args) {
		navigateToWithTarget(fragment, fragmentTag, args, null, 0);
	}

	public void navigateToWithTarget(
			Class<? extends EmallBaseFragment> newFragment, String fragmentTag,
			Bundle args, Fragment fragmentTarget, int requestCode) {
		if (popToFragment(
				(EmallBaseFragment) fragmentManager.findFragmentByTag(fragmentTag),
				fragmentTag) == false) {
			EmallBaseFragment fragment = findOrCreateFragment(newFragment,
					fragmentTag, args);
			linkTarget(fragment, fragmentTarget, requestCode);
			clearStack(fragment);
			showFragment(fragment, fragmentTag);
			commitTransaction();
			pushFragment(fragment);
		}
	}

	protected FragmentTransaction ensureTransaction() {
		if (transaction == null) {
			transaction = fragmentManager.beginTransaction();
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		}
		return transaction;
	}

	/**
	 * Looks each saved tag up in the fragment manager, so it only finds fragments the manager
	 * already holds; a null bundle leaves the stack unchanged.
	 */
	public void restoreState(Bundle bundle) {
		if (bundle != null) {
			String[] stack = bundle.getStringArray("stack");
			for (String fragmentTag : stack) {
				EmallBaseFragment fragment = (EmallBaseFragment) fragmentManager
						.findFragmentByTag(fragmentTag);
				fragmentStack.add(fragment);
			}
		}
	}

	public int getStackSize() {
		synchronized (lock) {
			return fragmentStack.size();
		}
	}

	/**
	 * Stack.peek throws EmptyStackException on an empty stack, so check getStackSize first.
	 */
	public EmallBaseFragment getTopFragment() {
		synchronized (lock) {
			return fragmentStack.peek();
		}
	}

	/**
	 * Pops only when more than one entry remains, keeping the bottom fragment, and returns true
	 * when it popped; popBackStackImmediate applies the pop before returning.
	 */
	public boolean popFragment() {
		boolean toRoot = false;
		if (fragmentStack.size() > 1) {
			toRoot = true;
			synchronized (lock) {
				fragmentStack.pop();
				fragmentManager.popBackStackImmediate();
			}
		}
		return toRoot;
	}

}
