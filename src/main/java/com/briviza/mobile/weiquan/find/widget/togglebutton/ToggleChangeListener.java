/*
 * Called after a tap flips the state, with the new value.
 */
package com.briviza.mobile.weiquan.find.widget.togglebutton;

/**
 * Told when a tap switches a {@link ToggleButton} on or off.
 */
public interface ToggleChangeListener {

	void onToggleChanged(boolean on);
}
