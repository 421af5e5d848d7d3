/*
 * Lays out ClassifyItem data two per row, under an optional section header that comes from
 * SectionAdapter. Both row counting and binding map a list position to a pair of data indexes, so
 * adjustCount and bindItemHolder must agree on columns and on the header offset. Each half of a
 * row is tagged with its item so ClassifyHolder can handle clicks.
 */
package com.briviza.mobile.weiquan.adapter;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.base.ViewHolder;
import com.briviza.mobile.weiquan.emall.bean.ClassifyItem;
import com.briviza.mobile.weiquan.util.GlideImageLoader;

public class ClassifyAdapter extends SectionAdapter<ClassifyItem> {

    private Fragment fragment;
    /**
     * Items per row; adjustCount divides by it and bindItemHolder multiplies by it.
     */
    private int columns = 2;

    public ClassifyAdapter(Fragment context) {
        super(context.getActivity());
        this.fragment = context;
    }

    private void loadImage(ImageView view, String url) {
        GlideImageLoader.load(fragment, url, R.drawable.weiquan_placeholder_drawable,
                view, true);
    }

    @Override
    protected int adjustCount(int count) {
        // Rounds up, so 5 items give 3 rows, and adjustPosition then adds 1 more row when the
        // header is on.
        count = count  % this.columns == 0 ? count / this.columns : count / this.columns + 1;
        return adjustPosition(count);
    }

    @Override
    protected View createItemView(LayoutInflater inflater, ViewGroup parent, int type) {
        return inflater.inflate(R.layout.emall_classif_list_item_view, parent,
                false);
    }

    @Override
    protected ViewHolder createItemHolder(View view, int type) {
        return new ClassifyHolder(view);
    }

    @Override
    protected void bindItemHolder(ViewHolder holder, int position, int type) {
        // Removes the header row and converts to the first data index: with the header on, list
        // position 3 is row 2, which holds items 4 and 5.
        position = loadMoreEnabled ? position - 1 : position;
        position = position * this.columns;
        ClassifyHolder h = (ClassifyHolder) holder;

        ClassifyItem apartment = getDataItem(position);
        h.leftItem.setTag(apartment);

        h.leftTitle.setText(apartment.getTitle());
        h.leftPrice.setText("￥"
                + apartment.getPrice());
        h.leftOriginalPrice.setText("市场价 "
                + apartment.getoPrice());

        loadImage(h.leftImage, apartment.getImg_url());
        h.leftItem.setVisibility(View.VISIBLE);

        // An odd last item leaves the right half INVISIBLE rather than GONE, so the left half
        // keeps its width; with 5 items, row 2 shows item 4 alone.
        if (itemCount() > position + 1) {
            apartment = getDataItem(position + 1);
            h.rightItem.setTag(apartment);

            h.rightTitle.setText(apartment.getTitle());
            h.rightPrice.setText("￥"
                    + apartment.getPrice());
            h.rightOriginalPrice.setText("市场价 "
                    + apartment.getoPrice());

            loadImage(h.rightImage, apartment.getImg_url());
            h.rightItem.setVisibility(View.VISIBLE);
        } else {
            h.rightItem.setVisibility(View.INVISIBLE);
        }
    }

}
