package com.common.res.attr;

import com.briviza.mobile.education.R;

/**
 * Attribute sets read by the app's custom views, taken from the generated R.
 */
public class Styleable {

	/**
	 * UIShareView: 0 text, 1 textSize, 2 textColor, 3 lineColor.
	 */
	public static final int[] ShareView = R.styleable.ShareView;
}
