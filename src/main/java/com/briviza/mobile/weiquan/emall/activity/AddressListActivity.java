/*
 * Shows the current user's saved addresses in a list whose footer holds an add-address button.
 * When opened with isForResult true, tapping a row returns that AddressItem to the caller as the
 * "addressItem" extra with RESULT_OK and closes the screen; otherwise taps do nothing. The list
 * loads once in onCreate and again in onResume whenever the static EmallUrls.enabled flag is set.
 */
package com.briviza.mobile.weiquan.emall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.emall.adapter.AddressListAdapter;
import com.briviza.mobile.weiquan.emall.bean.AddressItem;
import com.briviza.mobile.weiquan.emall.contants.EmallSwipeBackActivity;
import com.briviza.mobile.weiquan.emall.contants.EmallUrls;
import com.briviza.mobile.weiquan.emall.data.AddressRequest;
import com.briviza.mobile.weiquan.emall.util.Navigator;
import com.briviza.mobile.weiquan.widget.PromptView;

public class AddressListActivity extends EmallSwipeBackActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ListView addressListView;
    AddressListAdapter addressAdapter;
    /**
     * From the "isForResult" extra, default false; decides whether a row tap picks an address.
     */
    private boolean isForResult = false;
    private com.android.volley.b.m requestQueue;
    PromptView promptView;

    /**
     * Shows the loading prompt and sends an address request for the current user, with an
     * AddressListDataTask bound to this screen.
     */
    final void loadAddresses() {
        promptView.showLoading();
        String id = AppContext.getInstance().getUserId();
        AddressRequest request = new AddressRequest(id);
        requestQueue.a(request, new AddressListDataTask(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.emall_address_footer_button:
                Navigator.openAddressAdd((Context) this);
                break;
        }
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emall_address_list_layout);
        requestQueue = com.android.volley.b.g.a().b();
        isForResult = getIntent().getBooleanExtra("isForResult", false);

        addressListView = (ListView) findViewById(R.id.address_listview);
        addressListView.setOnItemClickListener(this);
        View footerView = View.inflate(this, R.layout.emall_address_footer_button_layout, null);
        Button addButton = (Button) footerView.findViewById(R.id.emall_address_footer_button);
        addButton.setOnClickListener(this);
        // The footer is added before setAdapter, which older Android versions require; the list
        // then wraps the adapter, so onItemClick reads items through parent.getAdapter() rather
        // than addressAdapter.
        addressListView.addFooterView(footerView);
        addressAdapter = new AddressListAdapter(this);
        addressListView.setAdapter(addressAdapter);
        promptView = (PromptView) findViewById(R.id.promptview);
        promptView.setRetryListener(new AddressListRetryListener(this));
        loadAddresses();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (isForResult) {
            AddressItem item = (AddressItem) parent.getAdapter().getItem(position);
            Intent data = new Intent();
            data.putExtra("addressItem", item);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so each time it is set gives one reload; if it is
        // already set on first start, both onCreate and onResume load.
        if (EmallUrls.enabled) {
            EmallUrls.enabled = false;
            loadAddresses();
        }
    }
}
