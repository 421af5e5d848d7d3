/*
 * Builds the menu list of a profile screen from SettingBean entries and divider rows, where a null
 * item marks a divider. getItemViewType picks the row type and createView inflates either a
 * section or a divider layout. Section rows get a title with an icon and an optional count badge.
 * Message and remind counts are kept in fields, and their setters refresh the list so the badge on
 * the matching menu row shows or hides.
 */
package com.briviza.mobile.weiquan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.base.ModelAdapter;
import com.briviza.mobile.weiquan.base.ViewHolder;
import com.briviza.mobile.weiquan.bean.SettingBean;
import com.briviza.mobile.weiquan.util.MenuResolver;

/**
 * Adapter for Mine menu.
 */
public class MineMenuAdapter extends ModelAdapter {
    /**
     * Type ids 0 and 1 select the two layouts; TYPE_COUNT is 2, which getViewTypeCount reports so
     * that recycled views stay with their own type.
     */
    private static int TYPE_SECTION = 0;
    private static int TYPE_ITEM = TYPE_SECTION + 1;
    private static int TYPE_COUNT = TYPE_ITEM + 1;
    private int messageCount;
    private int remindCount;

    public MineMenuAdapter(Context context) {
        super(context);
    }

    protected MineViewHolder createMineHolder(View view, int position) {
        MineViewHolder holder = null;
        if (position == TYPE_SECTION) {
            holder = new MineViewHolder();
            holder.itemView = view;
            holder.title = (TextView) view.findViewById(android.R.id.text1);
            holder.badge = (TextView) view.findViewById(R.id.textMsgCount);
        }
        return holder;
    }

    /**
     * Each count setter calls notifyDataSetChanged, so the list rebinds and the badge updates
     * right away.
     */
    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
        notifyDataSetChanged();
    }

    protected void bindMineHolder(MineViewHolder viewHolder, int position, int viewType) {
        if (viewType == TYPE_SECTION) {
            SettingBean settingBean = (SettingBean) getItem(position);
            viewHolder.title.setText(settingBean.getTitle());
            viewHolder.title.setCompoundDrawablesWithIntrinsicBounds(MenuResolver.getIconRes(settingBean.getIcon()), 0, 0, 0);
            int type = MenuResolver.getMenuId(settingBean.getTag());
            // The message count is checked before the remind count. When neither applies to this
            // row's menu id, the badge is hidden so a recycled row does not keep an old number.
            // Example: messageCount 3 on the message row shows "3".
            if (messageCount > 0 && type == R.id.item_mine_message) {
                viewHolder.badge.setText(messageCount + "");
                viewHolder.badge.setVisibility(View.VISIBLE);
            } else if (remindCount > 0 && type == R.id.item_mine_remind) {
                viewHolder.badge.setText(remindCount + "");
                viewHolder.badge.setVisibility(View.VISIBLE);
            } else {
                viewHolder.badge.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION) {
            return inflater.inflate(R.layout.weiquan_mine_section_view, parent, false);
        } else {
            return inflater.inflate(R.layout.weiquan_homepage_list_item_divide_view, parent, false);
        }
    }

    @Override
    protected ViewHolder createViewHolder(View view, int position) {
        return createMineHolder(view, position);
    }

    @Override
    protected void bindHolder(ViewHolder holder, int position, int viewType) {
        bindMineHolder((MineViewHolder) holder, position, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry in the model list becomes a divider row; any non-null entry is a section
        // row and is cast to SettingBean when bound.
        return getItem(position) == null ? TYPE_ITEM : TYPE_SECTION;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    public void setRemindCount(int count) {
        remindCount = count;
        notifyDataSetChanged();
    }
}
