/*
 * Alert dialog whose whole view tree is built in code: a vertical column of mark, title and
 * content, above a row of two buttons. Setters return the dialog, so calls chain before show().
 * The cancel button starts hidden and has to be turned on with showCancelButton(true). Both
 * buttons go through one onClick, which picks the listener that matches the pressed button.
 */
package com.briviza.mobile.weiquan.emall.widget.dailog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An alert with a type mark ("!" warning, "✓" success), a title, a text and cancel/confirm
 * buttons; its views are built in code. A button without a listener closes the dialog.
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {
	public static final int WARNING_TYPE = 3;
	public static final int SUCCESS_TYPE = 2;

	public interface OnSweetClickListener {
		void onClick(SweetAlertDialog sweetAlertDialog);
	}

	private final TextView markView;
	private final TextView titleView;
	private final TextView contentView;
	private final Button cancelButton;
	private final Button confirmButton;
	private OnSweetClickListener cancelClickListener;
	private OnSweetClickListener confirmClickListener;

	public SweetAlertDialog(Context context, int alertType) {
		super(context);
		// Must come before setContentView, since window features cannot be requested after content
		// is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 16dp in pixels, e.g. 32px at density 2; the content text gets half of it above and
		// below.
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setGravity(Gravity.CENTER_HORIZONTAL);
		root.setPadding(padding, padding, padding, padding);
		markView = new TextView(context);
		markView.setTextSize(32);
		titleView = new TextView(context);
		titleView.setTextSize(18);
		titleView.setTextColor(Color.BLACK);
		contentView = new TextView(context);
		contentView.setPadding(0, padding / 2, 0, padding / 2);
		LinearLayout buttons = new LinearLayout(context);
		cancelButton = new Button(context);
		cancelButton.setText("取消");
		cancelButton.setOnClickListener(this);
		confirmButton = new Button(context);
		confirmButton.setText("确定");
		confirmButton.setOnClickListener(this);
		buttons.addView(cancelButton);
		buttons.addView(confirmButton);
		root.addView(markView);
		root.addView(titleView);
		root.addView(contentView);
		root.addView(buttons);
		setContentView(root);
		// Cancel starts hidden, so a plain alert shows only the confirm button.
		showCancelButton(false);
		changeAlertType(alertType);
	}

	public SweetAlertDialog setTitleText(String text) {
		titleView.setText(text);
		return this;
	}

	public SweetAlertDialog setContentText(String text) {
		contentView.setText(text);
		return this;
	}

	public SweetAlertDialog setCancelText(String text) {
		cancelButton.setText(text);
		return this;
	}

	public SweetAlertDialog setConfirmText(String text) {
		confirmButton.setText(text);
		return this;
	}

	public SweetAlertDialog showCancelButton(boolean show) {
		cancelButton.setVisibility(show ? View.VISIBLE : View.GONE);
		return this;
	}

	public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
		cancelClickListener = listener;
		return this;
	}

	public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
		confirmClickListener = listener;
		return this;
	}

	public void changeAlertType(int alertType) {
		// Any type other than SUCCESS_TYPE, WARNING_TYPE included, gets the "!" mark.
		if (alertType == SUCCESS_TYPE) {
			markView.setText("\u2713");
			markView.setTextColor(Color.rgb(0x8C, 0xC6, 0x3E));
		} else {
			markView.setText("!");
			markView.setTextColor(Color.rgb(0xF8, 0xBB, 0x86));
		}
	}

	@Override
	public void onClick(View v) {
		// The view is matched by identity; any view other than the cancel button counts as
		// confirm.
		OnSweetClickListener listener = v == cancelButton ? cancelClickListener : confirmClickListener;
		if (listener != null) {
			// A listener that is set replaces the dismiss, so it must close the dialog itself when
			// it is done.
			listener.onClick(this);
		} else {
			dismiss();
		}
	}
}
