/*
 * Item decoration that reserves a fixed offset on each item in a RecyclerView's first row; the
 * header's alignTop flag puts the space at the bottom or at the top.
 */
package com.briviza.mobile.weiquan.emall.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

class HeaderItemDecoration extends RecyclerView.ItemDecoration{

    final RecyclerViewHeader header;
    private int spanCount;
    private int offset;

   public HeaderItemDecoration(RecyclerViewHeader header,
                               RecyclerView.LayoutManager layoutManager, int offset) {

       super();
       this.header = header;

       // These are exact class checks, so a subclass of LinearLayoutManager or GridLayoutManager
       // leaves spanCount at 0 and no laid-out item gets the offset; staggered grids are matched
       // by instanceof.
       if ( layoutManager.getClass() == LinearLayoutManager.class)
           spanCount = 1;
       else if ( layoutManager.getClass() == GridLayoutManager.class)
           spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
       else if (layoutManager instanceof StaggeredGridLayoutManager)
           spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
       this.offset = offset;
   }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      super.getItemOffsets(outRect, view, parent, state);

      int layoutPosition = parent.getChildLayoutPosition(view);
      // Positions below spanCount form the first row; for example, with 3 spans, items 0 to 2 get
      // the offset and item 3 gets 0.
      int value = layoutPosition < spanCount ? offset : 0;
      if(header.alignTop){
          outRect.bottom  = value;
      }else {
          outRect.top = value;
      }
  }
}
