/*
 * Calls loadDetails on the DetailsRecyclerFragment given at construction whenever its view is
 * clicked, so the details load again.
 */
package com.briviza.mobile.weiquan.emall.fragment;

import android.view.View;

class DetailsRecyclerRetryClickListener implements View.OnClickListener
{
    final DetailsRecyclerFragment owner;

    DetailsRecyclerRetryClickListener(DetailsRecyclerFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        owner.loadDetails();
    }
}
