package com.briviza.mobile.weiquan.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.base.ModelAdapter;
import com.briviza.mobile.weiquan.base.ViewHolder;
import com.briviza.mobile.weiquan.bean.MessageData;
import com.briviza.mobile.weiquan.util.GlideImageLoader;
import com.briviza.mobile.weiquan.util.TimeUtils;

/**
 * Private-letter conversations: friend avatar, name, last text, time and unread count.
 */
public class MessageAdapter extends ModelAdapter<MessageData, MessageAdapter.MessageHolder> {

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.weiquan_message_list_item, parent, false);
    }

    @Override
    protected MessageHolder createViewHolder(View view, int viewType) {
        MessageHolder holder = new MessageHolder();
        holder.avatar = (ImageView) view.findViewById(R.id.message_avatar);
        holder.name = (TextView) view.findViewById(R.id.message_name);
        holder.text = (TextView) view.findViewById(R.id.message_text);
        holder.time = (TextView) view.findViewById(R.id.message_time);
        holder.count = (TextView) view.findViewById(R.id.message_count);
        return holder;
    }

    @Override
    protected void bindViewHolder(MessageHolder holder, int position, int viewType) {
        MessageData data = getItem(position);
        GlideImageLoader.load((Activity) context, data.getFriend_face_img(), R.drawable.ic_default_avatar,
                holder.avatar, false);
        holder.name.setText(data.getFriend_nick_name());
        holder.text.setText(data.getText());
        holder.time.setText(TimeUtils.formatTime(data.getAdd_time()));
        // The unread badge is hidden for an empty or "0" count.
        String count = data.getMsg_count();
        holder.count.setText(count);
        holder.count.setVisibility(TextUtils.isEmpty(count) || "0".equals(count) ? View.GONE : View.VISIBLE);
    }

    static class MessageHolder extends ViewHolder {
        ImageView avatar;
        TextView name;
        TextView text;
        TextView time;
        TextView count;
    }
}
