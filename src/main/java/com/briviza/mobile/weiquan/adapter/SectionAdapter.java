/*
 * Base for ModelAdapter lists that can show one header row at position 0, ahead of the data. When
 * loadMoreEnabled is set, type 0 is the header and every other position is type 1, shifted down by
 * one. The final create and bind methods send type 0 to a UISectionView and every other type to
 * the subclass hooks. A click on the header's load-more control calls onLoadMore with loadMoreKey
 * through SectionLoadMoreListener.
 */
package com.briviza.mobile.weiquan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briviza.mobile.weiquan.base.ModelAdapter;
import com.briviza.mobile.weiquan.base.ViewHolder;
import com.briviza.mobile.weiquan.widget.UISectionView;

public abstract class SectionAdapter<Model> extends ModelAdapter<Model, ViewHolder> {

    /**
     * Turns the header row on; subclasses read it to offset their positions.
     */
    protected boolean loadMoreEnabled;
    
    /**
     * Key passed to onLoadMore; it is package-visible so the listener can read it.
     */
    String loadMoreKey;
    
    private boolean showArrow;
    
    private String sectionTitle;
    
    public SectionAdapter(Context context) {
        super(context);
    }
    
    /**
     * Call this before the list counts its rows, since the flag changes getCount and every
     * position mapping.
     */
    public void setSectionHeader(boolean b, String title){
        this.loadMoreEnabled = b;
        this.sectionTitle = title;
    }

    /**
     * Adds the header's single row, so 4 data rows become 5.
     */
    protected int adjustPosition(int position) {
        return loadMoreEnabled ? position + 1 : position;
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup parent, int type) {
        if(type == 0)
            return new UISectionView(context);
        else
            return createItemView(inflater,parent,type);
    }
    
    @Override
    public final ViewHolder createViewHolder(View view, int type) {
        if(type == 0){
            SectionHolder2 holder = new SectionHolder2();
            holder.sectionView = (UISectionView)view;
            holder.sectionView.setOnLoadMoreListener(new SectionLoadMoreListener(this));
            return holder;
        }else
            return createItemHolder(view,type);
    }

    @Override
    public final void bindViewHolder(ViewHolder holder, int position,
            int type) {
        // The header shows the title, or a divider when there is none.
        if(type == 0)
            ((SectionHolder2) holder).sectionView.setTitleOrDivider(false, sectionTitle, showArrow);
        else
            bindItemHolder(holder, position, type);
    }
    
    protected abstract View createItemView(LayoutInflater inflater, ViewGroup parent,
            int type);

    protected abstract ViewHolder createItemHolder(View view, int type);

    protected abstract void bindItemHolder(ViewHolder holder, int position, int type);

    public void setSection(int status, String key, boolean showArrow) {
        this.loadMoreKey = key;
        this.showArrow = showArrow;
    }
    
    /**
     * Does nothing by default; subclasses override it to fetch more data.
     */
    protected void onLoadMore(String key){};
    
    /**
     * Subclasses that group items into rows override this and still apply adjustPosition.
     */
    protected int adjustCount(int count){
        return adjustPosition(count);
    }
    
    /**
     * Reads by raw data index, with no header offset.
     */
    public Model getDataItem(int position){
        return super.getItem(position);
    }
    
    @Override
    public final int getCount() {
        int count = super.getCount();
        // An empty list reports 0 rows, so the header never shows on its own.
        return count == 0 ? 0 : adjustCount(count);
    }

    @Override
    public Model getItem(int position) {
        // The header has no model, so it returns null.
        if (getItemViewType(position) == 0)
            return null;
        else
            return super.getItem(loadMoreEnabled ? position - 1 : position);
    }

    @Override
    public int getItemViewType(int position) {
        return loadMoreEnabled && position == 0 ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public boolean isEnabled(int position) {
        // The header row cannot be clicked.
        return getItemViewType(position) == 0 ? false : super.isEnabled(position);
    }

}
