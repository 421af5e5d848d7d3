/*
 * Backs a chat ListView with an in-memory list of ChatModel messages and shows each one as a left
 * or a right bubble. getItemViewType compares the sender's user id with currentUserId to choose
 * the bubble. getView inflates the matching layout only for a fresh view and caches its child
 * views in a ChatViewHolder tag. It then fills the text, the formatted time and the avatar on
 * every call. Messages are only appended, and the add methods do not notify the list themselves.
 */
package com.briviza.mobile.weiquan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.bean.ChatModel;
import com.briviza.mobile.weiquan.util.GlideImageLoader;
import com.briviza.mobile.weiquan.util.TimeUtils;
import com.briviza.mobile.weiquan.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends BaseAdapter {

	private List<ChatModel> messages;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Id of the signed-in user; each message's sender is compared with it to choose the right-hand
	 * layout.
	 */
	private String currentUserId;

	public ChatAdapter(Context context, String currentUserId) {
		this.context = context;
		this.currentUserId = currentUserId;
		messages = new ArrayList<ChatModel>();
		this.inflater = LayoutInflater.from(context);
	}

	public ChatModel getMessage(int index) {
		return messages.get(index);
	}

	/**
	 * Returns the live backing list, so changes made through it change what the adapter shows.
	 */
	public List<ChatModel> getMessages() {
		return messages;
	}

	public void addMessage(ChatModel mes) {
		messages.add(mes);
	}

	public void addMessages(List<ChatModel> mss) {
		messages.addAll(mss);
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return getMessage(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		ChatModel chatModel = messages.get(position);
		// Type 2 marks the current user's own messages and type 1 everyone else's; getFrom() must
		// be non-null.
		if (currentUserId.equals(chatModel.getFrom().getUser_id())) {
			return 2;
		} else {
			return 1;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatViewHolder holder;
		// ListView recycles views only within one type, so a reused view already has the right
		// layout and only needs rebinding.
		if (convertView == null) {
			View view = null;
			if (getItemViewType(position) == 1) {
				view = inflater.inflate(
						R.layout.weiquan_chat_item_left_layout, parent, false);
			} else {
				view = inflater.inflate(
						R.layout.weiquan_chat_item_right_layout, parent, false);
			}
			holder = new ChatViewHolder();

			holder.content = (TextView) view.findViewById(R.id.chat_content);
			holder.time = (TextView) view
					.findViewById(R.id.chat_listitem_time);
			holder.avatar = (CircleImageView) view
					.findViewById(R.id.chat_userPhoto);
			view.setTag(holder);
			convertView = view;
		} else {
			holder = (ChatViewHolder) convertView.getTag();
		}

		ChatModel chatModel = messages.get(position);
		holder.content.setText(chatModel.getText());
		holder.time.setText(TimeUtils.formatTime(chatModel.getAdd_time()));
		GlideImageLoader.loadAvatar(chatModel.getFrom().getUser_face(),
				holder.avatar);
		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		// Type values must be below this count, so types 1 and 2 need at least 3.
		return 3;
	}
}
