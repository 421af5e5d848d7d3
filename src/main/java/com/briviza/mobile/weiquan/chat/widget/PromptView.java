/*
 * Full-size vertical panel that stacks three inflated layouts (tips, retry and loading) and
 * switches which of them show. It starts gone; showLoadError reveals tips and retry with a fixed
 * failure message, and hide sets every child and the panel itself to gone. Callers wire the retry
 * button through setRetryListener, while setPromptViewVisibility toggles only the panel and leaves
 * each child as last set.
 */
package com.briviza.mobile.weiquan.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briviza.mobile.education.R;

public class PromptView extends LinearLayout {

	private View retryView;
	private View tipsView;
	private View loadingView;

	private TextView retryText;
	private TextView tipsText;
	private TextView loadingText;
	private Button retryButton;

	public PromptView(Context context) {
		super(context); 
		initView(context);
	}
 
 
	public PromptView(Context context, AttributeSet attrs) {
		super(context,attrs); 
		initView(context);
	}
 
	/**
	 * Run by both constructors; since the panel starts GONE, nothing shows until showLoadError or
	 * setPromptViewVisibility is called.
	 */
	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		setGravity(Gravity.CENTER);
		setVisibility(View.GONE); 
		setOrientation(LinearLayout.VERTICAL);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT); 
		setLayoutParams(params);
		
		// Inflated with a null root, so each layout's own root params are dropped; addView then
		// uses defaults, except the loading view, which gets the match-parent params.
		retryView = inflater.inflate(R.layout.common_view_retry , null);
		tipsView = inflater.inflate(R.layout.common_view_tips , null);
		loadingView = inflater.inflate(R.layout.common_view_loading , null);
		
		retryText = (TextView) retryView.findViewById(R.id.common_retry_text);
		retryButton = (Button) retryView.findViewById(R.id.common_retry_btn); 
		tipsText =  (TextView) tipsView.findViewById(R.id.common_tips_text);
		loadingText =  (TextView) loadingView.findViewById(R.id.common_loading_text);
		
		addView(tipsView);
		addView(retryView);
		addView(loadingView,params); 
	}
	
	public void hide(){
		tipsView.setVisibility(View.GONE); 
		retryView.setVisibility(View.GONE); 
		loadingView.setVisibility(View.GONE);
		
		setVisibility(View.GONE);
	}
	

	public void showLoadError( ) {
		tipsView.setVisibility(View.VISIBLE); 
			// Loading is hidden here so the error state never shows next to a spinner.
			loadingView.setVisibility(View.GONE);
		retryView.setVisibility(View.VISIBLE); 
		
		setVisibility(View.VISIBLE); 
		
		// Replaces whatever text the retry layout held, on every call.
		retryText.setText("数据加载失败！");
	} 
	
	public void setPromptViewVisibility(int visibility){ 
		setVisibility(visibility); 
	}
	
	/**
	 * 设置重试点击EVENT
	 * @param onClickListener
	 */
	public void setRetryListener( final OnClickListener onClickListener ){
		// Safe to call any time after construction, because initView has already looked up
		// retryButton.
		retryButton.setOnClickListener(onClickListener); 
	}  
}
