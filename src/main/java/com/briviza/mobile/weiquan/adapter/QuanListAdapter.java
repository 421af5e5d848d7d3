/*
 * Backs the list of the user's own circles through ModelAdapter: rows are appended a page at a
 * time, cleared on refresh and removed one by one. Each bind sets the logo, name and slogan again,
 * so recycled rows stay current.
 */
package com.briviza.mobile.weiquan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.base.ModelAdapter;
import com.briviza.mobile.weiquan.base.ViewHolder;
import com.briviza.mobile.weiquan.bean.QuanModel;
import com.briviza.mobile.weiquan.util.GlideImageLoader;

import java.util.List;

/**
 * The user's own circles, one per row, in a SwipeListView whose row layout also holds the swipe-out
 * delete button.
 */
public class QuanListAdapter extends ModelAdapter<QuanModel, ViewHolder> {

    /**
     * An Activity is required, not just a Context, because bindViewHolder casts the context back
     * to Activity for image loading.
     */
    public QuanListAdapter(Activity activity) {
        super(activity);
    }

    /**
     * Appends a page; the caller clears the list first when it refreshes.
     */
    public void setItems(List<QuanModel> items) {
        // This only appends, so calling it twice with the same page without clear() in between
        // lists those rows twice.
        addAllItems(items);
    }

    public void clear() {
        clearItems();
    }

    public void removeItem(int position) {
        removeItemAt(position);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.weiquan_myquan_list_item, parent, false);
    }

    @Override
    protected ViewHolder createViewHolder(View view, int viewType) {
        QuanViewHolder holder = new QuanViewHolder();
        holder.avatar = (ImageView) view.findViewById(R.id.weiquan_list_avatar);
        holder.title = (TextView) view.findViewById(R.id.weiquan_list_title);
        holder.description = (TextView) view.findViewById(R.id.weiquan_list_description);
        return holder;
    }

    @Override
    protected void bindViewHolder(ViewHolder viewHolder, int position, int viewType) {
        QuanViewHolder holder = (QuanViewHolder) viewHolder;
        QuanModel model = getItem(position);
        holder.title.setText(model.getQuan_name());
        holder.description.setText(model.getQuan_slogan());
        GlideImageLoader.load((Activity) context, model.getQuan_logo(), holder.avatar);
    }
}
