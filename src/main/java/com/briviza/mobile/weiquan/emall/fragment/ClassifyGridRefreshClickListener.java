/*
 * Reloads the grid when its view is clicked by calling loadData with no PullToRefreshLayout, since
 * the click does not come from a pull gesture.
 */
package com.briviza.mobile.weiquan.emall.fragment;

import android.view.View;

import com.briviza.mobile.weiquan.emall.widget.pullgridview.PullToRefreshLayout;

class ClassifyGridRefreshClickListener implements View.OnClickListener
{
    final ClassifyGridFragment owner;

    ClassifyGridRefreshClickListener(ClassifyGridFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        owner.loadData((PullToRefreshLayout) null);
    }
}
