/*
 * Points-redemption panel in which a toggle shows or hides an input for how many points to use,
 * and a label shows their money value. setScoreInfo stores the maximum points and the price per
 * point, which ScoreTextWatcher reads to check the input and update the price;
 * ScoreEditorActionListener hides the keyboard. Every price update and every toggle change runs
 * the optional callback, after which the host can read getIntegral or getScorePrice.
 */
package com.briviza.mobile.weiquan.find.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.find.callback.FindCallback;
import com.briviza.mobile.weiquan.find.widget.togglebutton.ToggleButton;
import com.briviza.mobile.weiquan.find.widget.togglebutton.ToggleChangeListener;

import java.math.BigDecimal;

/**
 * 积分选择布局
 */
public class UIMultiScoreView extends LinearLayout implements ToggleChangeListener  {

	private TextView explanText;
	private TextView scoreToPriceText;
	private LinearLayout rootLayout;
	EditText scoreEdit;
	private ToggleButton toggleButton;
	private FindCallback callBack;
	private boolean toggleOn = true;
	/**
	 * Set by setScoreInfo and read by ScoreTextWatcher to cap the input and price it.
	 */
	float pricePerScore;
	int maxScore;
	
	public UIMultiScoreView(Context context) {
		this(context, null);
	}
	
	public UIMultiScoreView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void notifyCallBack() {
		if (callBack != null) 
			callBack.run();
	}
	
	private void initView(Context context) {
		View view = View.inflate(context, R.layout.discover_common_score_layout, null);
		explanText = (TextView) view.findViewById(R.id.discover_score_explan);
		scoreToPriceText = (TextView) view.findViewById(R.id.discover_score2price);
		rootLayout = (LinearLayout) view.findViewById(R.id.discover_score_root_layout);
		scoreEdit = (EditText) view.findViewById(R.id.discover_score_edt);
		scoreEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
		scoreEdit.setOnEditorActionListener(new ScoreEditorActionListener(this));
		scoreEdit.addTextChangedListener(new ScoreTextWatcher(this));
		toggleButton = (ToggleButton) view.findViewById(R.id.discover_score_tb);
		toggleButton.setOnToggleChanged(this);
		toggleButton.setToggleOn(true);
		addView(view);
	}
	
	/**
	 * Called by ScoreTextWatcher as well as by this class, and it notifies the callback on every
	 * call.
	 */
	final void updatePrice(int integral, float pricePerIntegral) {
		String price = String.valueOf(computePrice(integral, pricePerIntegral));
		scoreToPriceText.setText(price + "元");
		notifyCallBack();
	}
	
	/** 积分与购买金额的基本换算规则 */
	private float computePrice(int integral, float pricePerIntegral) {
		// The rate is built from its decimal string, so 0.015f multiplies as exactly 0.015. For
		// example, 7 points × 0.015 = 0.105, which ROUND_DOWN cuts to 0.10 and which is returned
		// as 0.1.
		BigDecimal bigDecimal = new BigDecimal(Float.toString(pricePerIntegral)).multiply(new BigDecimal(integral));
		BigDecimal decimal = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN);
		return decimal.floatValue();
	}
	
	/**
	 * The price label starts at the value of the full balance, and the explanation text is
	 * formatted with the balance and that same value.
	 */
	public void setScoreInfo(int maxIntegral, float pricePerIntegral) {
		maxScore = maxIntegral;
		pricePerScore = pricePerIntegral;
		updatePrice(maxIntegral, pricePerIntegral);
		String text = String.format(getContext().getString(R.string.discover_tariffe_score_explan), 
				String.valueOf(maxIntegral), String.valueOf(computePrice(maxIntegral, pricePerIntegral)));
		explanText.setText(text);
	}
	
	@Override
	public void onToggleChanged(boolean isOn) {
		toggleOn = isOn;
		if (isOn) {
			rootLayout.setVisibility(View.VISIBLE);
		} else {
			rootLayout.setVisibility(View.GONE);
			// Clearing the field triggers ScoreTextWatcher, which prices zero points before the
			// callback below runs.
			scoreEdit.setText("");
		}
		notifyCallBack();
	}
	
	public String getIntegral() {
		return scoreEdit.getText().toString();
	}
	
	/**
	 * Empty input counts as zero points.
	 */
	public float getScorePrice() {
		return computePrice(
				Integer.parseInt(TextUtils.isEmpty(scoreEdit.getText().toString()) ? "0" : scoreEdit.getText().toString()), 
				pricePerScore);
	}

	public void setCallBack(FindCallback callBack) {
		this.callBack = callBack;
	}
	
	/** 显示或隐藏togglebutton */
	public void setToggleButtonVisibility(int visibility) {
		toggleButton.setVisibility(visibility);
	}
}
