/*
 * ListView with a title bar header: the constructor inflates the header, looks up its views, and
 * wires the title container and left icon to FooterClickListener and HeaderClickListener, each
 * given this list.
 */
package com.briviza.mobile.weiquan.emall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briviza.mobile.education.R;

public class AddHeadListview extends ListView {

	private View headView;
	private ImageView leftIcon;
	private TextView titleTextView;
	public TextView titleBar;
	public RelativeLayout titleContainer;
	/**
	 * This is package-visible, so classes in this package, such as the listeners handed this list,
	 * can read the callback set through setOnNewclickListener.
	 */
	ListCallback newClickListener;

	public AddHeadListview(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initHeadView();
	}

	private void initHeadView()
	{
		headView = View.inflate(getContext(), R.layout.emall_list_head_view,
				null);
		leftIcon = (ImageView) headView.findViewById(R.id.titlebar_left_icon);
		titleTextView = (TextView) headView
				.findViewById(R.id.titlebar_text_view);
		titleBar = (TextView) headView.findViewById(R.id.titlebar_text_bar);
		titleBar.setClickable(false);
		titleContainer = (RelativeLayout) headView
				.findViewById(R.id.titlebar_con_text);
		titleContainer.setOnClickListener(new FooterClickListener(this));
		leftIcon.setOnClickListener(new HeaderClickListener(this));
		// The header is added in the constructor, before any adapter can be set.
		addHeaderView(headView);
	}

	public void setOnNewclickListener(ListCallback callback)
	{
		newClickListener = callback;
	}
}
