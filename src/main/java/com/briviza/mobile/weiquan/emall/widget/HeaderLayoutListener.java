package com.briviza.mobile.weiquan.emall.widget;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{

    final RecyclerViewHeader header;
    final RecyclerView recyclerView;

    HeaderLayoutListener(RecyclerViewHeader header, RecyclerView recyclerView) {
        this.header = header;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onGlobalLayout() {
        int height = header.getHeight();
        // Waits for the first layout that gives a real height. Removing the listener makes sure
        // only one decoration is ever added.
        if(height > 0){
            // Header has height now, so we can use it to push down views beneath it!
            if(Build.VERSION.SDK_INT >= 16)
                header.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            else
                header.getViewTreeObserver().removeGlobalOnLayoutListener(this);

            // include the header's vertical margins in the offset
            if (header.aligned) {
                ViewGroup.MarginLayoutParams paramsHeader = (ViewGroup.MarginLayoutParams) header.getLayoutParams();
                // Margins are counted only when aligned, so the first row clears the whole header
                // box.
                height += paramsHeader.topMargin;
                height += paramsHeader.bottomMargin;
            }


            // add item decoration that offsets the first row by the header height
            recyclerView.addItemDecoration(new HeaderItemDecoration(header,
                    recyclerView.getLayoutManager(), height),0);
        }
    }
}
