/*
 * Shows a dialog at the bottom of the window that lists a product's options as chips in a
 * FlowLayout. The constructor inflates and wires the views, and bindSubGoods fills the chips once.
 * Each chip's SubGoodsClickListener updates the header and calls selectSubGoods. The buy button
 * dismisses the dialog and then notifies the SubGoodsCallback set through setCallback.
 */
package com.briviza.mobile.weiquan.emall.data;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.emall.bean.DetailsSubGoodsItem;
import com.briviza.mobile.weiquan.util.GlideImageLoader;
import com.briviza.mobile.weiquan.widget.FlowLayout;

import java.util.ArrayList;

public class SubGoodsDialog implements View.OnClickListener, OnSubGoodsShowListener {
	/**
	 * Package-private so that SubGoodsClickListener can read the context, views and callback
	 * directly.
	 */
	Context context;
	ArrayList<DetailsSubGoodsItem> subGoods;
	SubGoodsCallback callback;
	ImageView image;
	TextView priceView;
	TextView nameView;
	
	private Dialog dialog;
	private FlowLayout flowLayout;
	private ImageView closeButton;
	private Button buyButton;
	
	private DetailsSubGoodsItem selectedItem;
	
	public SubGoodsDialog(Context context) {
		this.context = context;
		initDialog();
	}
	
	private void bindViews(View v) {
		image = (ImageView) v.findViewById(R.id.sub_dla_img);
		priceView = (TextView) v.findViewById(R.id.sub_dla_price);
		nameView = (TextView) v.findViewById(R.id.sub_dla_name);
		flowLayout = (FlowLayout) v.findViewById(R.id.sub_dla_flowlayout);
		closeButton = (ImageView ) v.findViewById(R.id.sub_dla_close);
		closeButton.setOnClickListener(this);
		
		buyButton = (Button) v.findViewById(R.id.sub_dla_buy_btn);
		buyButton.setOnClickListener(this);
	}
	
	private void initDialog() {
		dialog = new Dialog(context, R.style.MMTheme_DataSheet);
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rootView = inflater.inflate(R.layout.emall_details_subdla_layout, null);
		bindViews(rootView);
		
		// A minimum width far above any screen width makes the content stretch to the full width
		// the window allows.
		rootView.setMinimumWidth(10000);
		
		// Gravity BOTTOM with x set to 0 places the window at the bottom edge.
		// onWindowAttributesChanged applies these attributes before the content view is set.
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.x = 0;
		lp.gravity = Gravity.BOTTOM;
		dialog.onWindowAttributesChanged(lp);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(rootView);
	}
	
	public DetailsSubGoodsItem getSelectedItem() {
		return selectedItem;
	}
	
	public void selectSubGoods(View subView, DetailsSubGoodsItem item) {
		if (item != null) {
			selectedItem = item;
			String str = item.getProduct_id();
			int size = flowLayout.getChildCount();
			for (int i = 0; i < size; i++) {
				View cv = flowLayout.getChildAt(i);
				// Each chip's tag must be a DetailsSubGoodsItem, as bindSubGoods sets it.
				// TextUtils.equals treats two null ids as equal. Every chip whose product_id
				// matches is selected, and all others are cleared.
				if (TextUtils.equals(str, ((DetailsSubGoodsItem)cv.getTag()).getProduct_id())) {
					cv.setSelected(true);
				} else {
					cv.setSelected(false);
				}
			}
		}
	}
	
	public void setCallback(SubGoodsCallback v) {
		callback = v;
	}
	
	public void bindSubGoods(ArrayList<DetailsSubGoodsItem> list, final String imgUrl, String price) {
		// Binding happens once. While subGoods is non-empty, a later call leaves the chips, image
		// and price unchanged, and a null or empty list is ignored.
		if (list != null && list.size() > 0 && (subGoods == null || subGoods.size() <= 0)) {
			subGoods = list;

			// 将商品属性信息显示出来
			if (!TextUtils.isEmpty(imgUrl)) { 
				GlideImageLoader.load((Activity)context, imgUrl, image);
			}
			priceView.setText("\uffe5" + price);
			
			for (DetailsSubGoodsItem item : list) {
				TextView words = (TextView) LayoutInflater.from(context).inflate(
						R.layout.emall_subgoods_words_view, flowLayout, false);
				words.setText(item.getTitle());
				// Options whose number is 0 or less get setTextColor(-1) and the selected-button
				// background. SubGoodsClickListener also ignores their clicks.
				if (item.getNumber() <= 0) {
					// 将当前的按钮置灰
					words.setTextColor(-1);
					words.setBackgroundResource(R.drawable.emall_details_buy_btn_bg_selected);
				}

				words.setTag(item);
				words.setOnClickListener(new SubGoodsClickListener(this, item));
				flowLayout.addView(words);
			}
		}
	}
	
	public void show() {
		if (dialog != null) {
			dialog.show();
		}
	}
	
	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
	
	public boolean isShowing() {
		if (dialog == null) return false;
		return dialog.isShowing();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.sub_dla_close:
			dismiss();
			break;
		case R.id.sub_dla_buy_btn:
			// The dialog is dismissed first, and only then is the callback handed the buy button
			// view.
			dismiss();
			if (callback != null) {
				callback.dlaBuyCallBack(v);
			}
			break;
		default:
			break;
		}
	}
	
}
