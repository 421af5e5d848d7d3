/*
 * Lays out QuanNewItem records as a grid inside SectionAdapter rows: two items per row in hot
 * mode, three in vquan mode. adjustCount turns the item count into a row count, and bindItemHolder
 * turns a row position into the data index of the row's first item. The bind helpers fill each
 * cell and hide cells past the last item. Every cell tap goes through QuanItemTagClickListener,
 * which opens the item unless needsScore calls for the rate dialog first. setVquanMode must run
 * before views are created, because the layout, holder type and column count all follow it.
 */
package com.briviza.mobile.weiquan.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.base.ViewHolder;
import com.briviza.mobile.weiquan.bean.QuanNewItem;
import com.briviza.mobile.weiquan.util.GlideImageLoader;
import com.briviza.mobile.weiquan.util.IntentLauncher;
import com.briviza.mobile.weiquan.util.PrefsUtil;
import com.briviza.mobile.weiquan.util.RateDialog;

public class QuanListAdapter2 extends SectionAdapter<QuanNewItem> {

    /**
     * Items per row: 2 by default, or 3 after setVquanMode(true).
     */
    private int columnCount = 2;
    /**
     * Package visible so that QuanItemTagClickListener can read it.
     */
    boolean vquanMode;

    public QuanListAdapter2(Context context) {

        super(context);
    }

    private void bindItemClick(View view) {

        view.setOnClickListener(new QuanItemTagClickListener(this));
    }

    /**
     * startPosition is the data index of the row's first item. The second cell shows the next item
     * if there is one; otherwise it turns invisible and keeps its space.
     */
    private void bindHotItem(ViewHolder viewHolder, QuanNewItem item, int startPosition) {

        HotItemViewHolder holder = (HotItemViewHolder) viewHolder;

        holder.text1.setText(item.getText());
        holder.layout1.setTag(item);
        loadImage(item.getImg(), holder.image1);

        // Example with 5 items: the last row starts at 4, so 5 > 5 fails and the second cell is
        // hidden.
        if (itemCount() > startPosition + 1) {

            QuanNewItem newItem = getDataItem(startPosition + 1);

            holder.layout2.setTag(newItem);
            holder.layout2.setVisibility(View.VISIBLE);
            holder.text2.setText(newItem.getText());

            loadImage(newItem.getImg(), holder.image2);

        } else {

            holder.layout2.setVisibility(View.INVISIBLE);
        }
    }

    void openItem(QuanNewItem item) {

        // When a score is needed, the rate dialog shows and the item is not opened on this tap.
        if (needsScore(item)) {

            RateDialog.showRateDialog(context);
        } else {
            IntentLauncher.openQuanItem(context, item);
        }
    }

    private void loadImage(String img, ImageView imageView) {

        // The context must be an Activity for this cast.
        GlideImageLoader.load((Activity) context, img, imageView);
    }

    void openItemOrCheck(QuanNewItem quanItem) {

        // Takes the same steps as openItem.
        if (needsScore(quanItem)) {

            RateDialog.showRateDialog(context);
        } else {
            IntentLauncher.openQuanItem(context, quanItem);
        }
    }

    private void bindVQuanItem(ViewHolder viewHolder, QuanNewItem item, int position) {

        VQuanItemViewHolder holder = (VQuanItemViewHolder) viewHolder;

        holder.layout1.setTag(item);
        holder.text1.setText(item.getName());
        loadImage(item.getImg(), holder.image1);

        // Example with 7 items in three columns: the last row starts at 6, so 7 > 7 and 7 > 8 both
        // fail, and cells two and three turn invisible.
        if (itemCount() > position + 1) {

            QuanNewItem dataItem = getDataItem(position + 1);

            holder.text2.setText(dataItem.getName());
            loadImage(dataItem.getImg(), holder.image2);
            holder.layout2.setTag(dataItem);
            holder.layout2.setVisibility(View.VISIBLE);

        } else {

            holder.layout2.setVisibility(View.INVISIBLE);
        }

        if (itemCount() > position + 2) {

            QuanNewItem dataItem = getDataItem(position + 2);

            holder.text3.setText(dataItem.getName());
            loadImage(dataItem.getImg(), holder.image3);
            holder.layout3.setTag(dataItem);
            holder.layout3.setVisibility(View.VISIBLE);

        } else {

            holder.layout3.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * True only when the item asks for a score, PrefsUtil reports the score prompt as not shown,
     * and the app instance reports it is initialized.
     */
    private boolean needsScore(QuanNewItem item) {

        return item.isNeedScore() &&
                !PrefsUtil.isScoreShown(context) &&
                AppContext.getInstance().isInitialized();
    }

    // number of rows: items grouped by columnCount, rounded up
    @Override
    protected int adjustCount(int itemCount) {

        int count;

        if (itemCount % columnCount == 0) {

            count = itemCount / columnCount;
        } else {

            count = itemCount / columnCount + 1;
        }

        // adjustPosition from SectionAdapter then adjusts the row count. Example: 5 items in two
        // columns give 2 + 1 = 3 rows before that step.
        return adjustPosition(count);
    }

    @Override
    public View createItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {

        // viewType is not used here; only vquanMode picks the layout.
        int layoutId = !vquanMode
                ? R.layout.weiquan_homepage_list_item_hot_view
                : R.layout.weiquan_homepage_list_item_vquan_view;

        return inflater.inflate(layoutId, parent, false);
    }

    @Override
    public ViewHolder createItemHolder(View view, int viewType) {

        ViewHolder holder;

        // Binding casts to the holder type chosen here, so vquanMode must not change between
        // creating and binding holders.
        if (!vquanMode) {

            HotItemViewHolder itemHolder = new HotItemViewHolder();

            itemHolder.layout1 = view.findViewById(R.id.item_layout1);
            itemHolder.layout2 = view.findViewById(R.id.item_layout2);

            itemHolder.text1 = (TextView) view.findViewById(R.id.item_text1);
            itemHolder.text2 = (TextView) view.findViewById(R.id.item_text2);

            itemHolder.image1 = (ImageView) view.findViewById(R.id.item_image1);
            itemHolder.image2 = (ImageView) view.findViewById(R.id.item_image2);

            // Listeners are attached once per holder. The item they open comes from the tag set at
            // bind time.
            bindItemClick(itemHolder.layout1);
            bindItemClick(itemHolder.layout2);

            holder = itemHolder;

        } else {

            VQuanItemViewHolder itemHolder = new VQuanItemViewHolder();

            itemHolder.layout1 = view.findViewById(R.id.item_layout1);
            itemHolder.layout2 = view.findViewById(R.id.item_layout2);
            itemHolder.layout3 = view.findViewById(R.id.item_layout3);

            itemHolder.text1 = (TextView) view.findViewById(R.id.item_text1);
            itemHolder.text2 = (TextView) view.findViewById(R.id.item_text2);
            itemHolder.text3 = (TextView) view.findViewById(R.id.item_text3);

            itemHolder.image1 = (ImageView) view.findViewById(R.id.item_image1);
            itemHolder.image2 = (ImageView) view.findViewById(R.id.item_image2);
            itemHolder.image3 = (ImageView) view.findViewById(R.id.item_image3);

            bindItemClick(itemHolder.layout1);
            bindItemClick(itemHolder.layout2);
            bindItemClick(itemHolder.layout3);

            holder = itemHolder;
        }

        return holder;
    }

    @Override
    public void bindItemHolder(ViewHolder viewHolder, int position, int viewType) {

        // With loadMoreEnabled the row index is one less than the position. Example: position 2
        // becomes row 1, whose first item in two columns is index 2.
        if (loadMoreEnabled) {

            position--;
        }

        // Row index times the column count gives the first item's data index; row 2 in vquan mode
        // starts at item 6.
        position *= columnCount;
        QuanNewItem item = getDataItem(position);

        if (!vquanMode) {

            bindHotItem(viewHolder, item, position);
        } else {
            bindVQuanItem(viewHolder, item, position);
        }
    }

    @Override
    protected void onLoadMore(String obj) {

        // Opens the hot list page with the value SectionAdapter passes in.
        IntentLauncher.openListHot(context, obj);
    }

    /**
     * Changing the mode changes the column count and so the row count; call it before views are
     * created.
     */
    public void setVquanMode(boolean vquanMode) {

        this.vquanMode = vquanMode;
        this.columnCount = vquanMode ? 3 : 2;
    }
}
