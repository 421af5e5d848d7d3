/*
 * Attaches a RunnableEditorActionListener so the Runnable runs on confirm actions, returning the
 * same EditText for chaining.
 */
package com.briviza.mobile.weiquan.util;

import android.widget.EditText;

public class EditorActionBinder {

	public static EditText bindEditorAction(EditText editText, Runnable runnable) {
		editText.setOnEditorActionListener(new RunnableEditorActionListener(runnable));
		return editText;
	}
	
}
