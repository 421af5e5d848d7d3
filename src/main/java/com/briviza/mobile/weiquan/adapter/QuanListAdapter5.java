/*
 * Lists search results as QuanModel rows, each with an avatar, a highlighted title and a
 * highlighted slogan, optionally followed by one footer row. Callers load rows with setItems or
 * appendItems, set the keyword used for highlighting, and set the footer state. None of these
 * setters calls notifyDataSetChanged, so the caller must refresh the list itself. View type 2
 * marks data rows and type 1 marks the footer, which is the last position whenever hasFooter is
 * set. getView inflates and tags a holder per type, then binds either the model or the footer
 * visibility flags.
 */
package com.briviza.mobile.weiquan.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.bean.QuanModel;
import com.briviza.mobile.weiquan.util.AppUtils;
import com.briviza.mobile.weiquan.util.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class QuanListAdapter5 extends BaseAdapter {

    /**
     * Package-visible so the footer click listener can read the keyword and context when it is
     * clicked.
     */
    String keyword;
    Context context;
    private List<QuanModel> items;
    /**
     * The three footer flags are set together by setFooterState; hasFooter drives the count and
     * view type, and the other two are read only in getView.
     */
    private boolean hasFooter;
    private boolean footerTextVisible;
    private boolean footerDividerVisible;

    public QuanListAdapter5(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    private void attachClickListener(View view) {
        View.OnClickListener listener = new QuanItemClickListener3(this);
        view.setOnClickListener(listener);
    }

    /**
     * Retrieve data model given an arbitrary index.
     *
     * @param position index of model to retrieve.
     * @return a QuanModel object or null if footer.
     */
    public QuanModel getModel(int position) {
        // Data rows share their index with the items list because the footer, when present, comes
        // after them; the footer position yields null.
        return (getItemViewType(position) == 2) ? items.get(position) : null;
    }

    public void clearItems() {
        items.clear();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setItems(List<QuanModel> quanModels) {
        items.clear();
        if (quanModels != null) {
            items.addAll(quanModels);
        }
    }

    public void setFooterState(boolean hasFooter,
                               boolean footerTextVisible,
                               boolean footerDividerVisible) {
        this.hasFooter = hasFooter;
        this.footerTextVisible = footerTextVisible;
        this.footerDividerVisible = footerDividerVisible;
    }

    public void appendItems(List<QuanModel> quanModels) {
        if (quanModels != null) {
            items.addAll(quanModels);
        }
    }

    @Override
    public int getCount() {
        int count = items.size();
        // Example: 5 items with a footer give a count of 6, and the footer sits at position 5.
        return hasFooter ? count + 1 : count;
    }

    @Override
    public Object getItem(int position) {
        return getModel(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position with hasFooter set is type 1 (the footer); every other position
        // is type 2.
        return hasFooter && position == getCount() - 1 ? 1 : 2;
    }

    @Override
    public boolean isEnabled(int position) {
        // The footer row is not selectable as a list item; its text view carries its own click
        // listener instead.
        return (getItemViewType(position) != 1) && super.isEnabled(position);
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public boolean isEmpty() {
        // Only the data items count; the footer is ignored.
        return items.isEmpty();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuanViewHolder2 holder;
        MoreViewHolder holder1 = null;
        int type = getItemViewType(position);
        // A fresh row is inflated and tagged with its holder for type 2 or type 1. A recycled view
        // comes back with the holder of the same type, because the list recycles views per view
        // type.
        if (convertView == null) {
            if (type == 2) {
                holder = new QuanViewHolder2();
                convertView = LayoutInflater.from(context)
                        .inflate(R.layout.weiquan_type_list_item, parent, false);
                holder.avatar = (ImageView) convertView.findViewById(R.id.weiquan_list_avatar);
                holder.titleView = (TextView) convertView.findViewById(R.id.weiquan_list_title);
                holder.descriptionView = (TextView) convertView
                        .findViewById(R.id.weiquan_list_description);
                convertView.setTag(holder);
            } else {
                holder = null;
                if (type == 1) {
                    holder1 = new MoreViewHolder();
                    convertView = LayoutInflater.from(context)
                            .inflate(R.layout.weiquan_say_list_item_more_view, parent, false);
                    holder1.divider = convertView.findViewById(R.id.item_divide);
                    holder1.textView = (TextView) convertView.findViewById(android.R.id.text1);
                    // The listener is attached once, when the footer is inflated, and opens the
                    // search-more screen for the current keyword.
                    attachClickListener(holder1.textView);
                    convertView.setTag(holder1);
                }
            }
        } else {
            holder = null;
            if (type == 2) {
                holder = (QuanViewHolder2) convertView.getTag();
            } else if (type == 1) {
                holder1 = (MoreViewHolder) convertView.getTag();
            }
        }
        if (type == 2) {
            QuanModel model = getModel(position);
            holder.titleView.setText(AppUtils.highlightMatches((CharSequence) model.getQuan_name(), keyword));
            // An empty slogan clears the recycled row's previous description text.
            if (!TextUtils.isEmpty(model.getQuan_slogan())) {
                holder.descriptionView.setText(AppUtils.highlightMatches((CharSequence) model.getQuan_slogan(), keyword));
            } else {
                holder.descriptionView.setText("");
            }
            // The context is cast to Activity here, so the adapter must be built with an Activity.
            GlideImageLoader.load((Activity) context, model.getQuan_logo(), holder.avatar);
        } else if (type == 1) {
            // Visibility is reapplied on every bind so the footer follows the latest
            // setFooterState call.
            holder1.textView.setVisibility(footerTextVisible ? View.VISIBLE : View.GONE);
            holder1.divider.setVisibility(footerDividerVisible ? View.VISIBLE : View.GONE);
        }

        return convertView;
    }

}
