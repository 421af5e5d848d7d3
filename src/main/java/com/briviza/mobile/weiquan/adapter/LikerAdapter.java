/*
 * Shows the avatars of users who liked a post, one per row, and each avatar opens that user's
 * personal page when clicked. ModelAdapter calls createView and createViewHolder once per new row
 * view and bindView on each reuse, and the typed buildHolder and bindHolder do the work.
 */
package com.briviza.mobile.weiquan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.base.ModelAdapter;
import com.briviza.mobile.weiquan.base.ViewHolder;
import com.briviza.mobile.weiquan.bean.User;
import com.briviza.mobile.weiquan.util.GlideImageLoader;
import com.briviza.mobile.weiquan.widget.CircleImageView;

public class LikerAdapter extends ModelAdapter {

	/**
	 * Kept for LikerClickListener, which reads this field directly.
	 */
	Context context2;

	public LikerAdapter(Context context) {
		super(context);
		context2 = context;
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup parent, int viewType) {
		return inflater.inflate(R.layout.details_liker_item, parent, false);
	}

	public LikerHolder buildHolder(View v, int viewType) {
		LikerHolder holder = new LikerHolder();
		holder.avatarView = (CircleImageView) v.findViewById(R.id.details_like_img);
		return holder;
	}

	public void bindHolder(LikerHolder holder, int position, int viewType) {
		User item = (User) getItem(position);
		String userface = item.getFace();
		// Falls back to user_face when face is null or empty.
		String temp = TextUtils.isEmpty(userface) ? item.getUser_face() : userface;
		GlideImageLoader.loadAvatar(temp, holder.avatarView);
		// A new listener is made on every bind so that it captures this row's user, replacing the
		// one set for the row's earlier user.
		holder.avatarView.setOnClickListener(new LikerClickListener(this, item));
	}

	@Override
	public ViewHolder createViewHolder(View v, int viewType) {
		return buildHolder(v, viewType);
	}

	@Override
	public void bindView(ViewHolder holder, int position, int itemType) {
		bindHolder((LikerHolder) holder, position, itemType);
	}

}
