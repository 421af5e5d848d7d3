/*
 * Reloads a DetailsFragment by calling its loadDetails on each click of its view.
 */
package com.briviza.mobile.weiquan.emall.fragment;

import android.view.View;

class DetailsRetryClickListener implements View.OnClickListener
{
    final DetailsFragment owner;

    DetailsRetryClickListener(DetailsFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        owner.loadDetails();
    }
}
