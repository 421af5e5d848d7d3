/*
 * Click handler for an address row's edit area: it holds the owning adapter and that row's item,
 * and on click opens the address editor for the item's address id through the adapter's context.
 */
package com.briviza.mobile.weiquan.emall.adapter;

import android.view.View;

import com.briviza.mobile.weiquan.emall.bean.AddressItem;
import com.briviza.mobile.weiquan.emall.util.Navigator;

class AddressActionClickListener implements View.OnClickListener {
    final AddressListAdapter adapter;
    final AddressItem item;

    AddressActionClickListener(AddressListAdapter adapter, AddressItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Navigator.openAddressEdit(this.adapter.context, this.item.getAddress_id());
    }
}
