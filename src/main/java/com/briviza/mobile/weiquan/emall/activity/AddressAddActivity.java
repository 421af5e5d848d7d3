/*
 * Collects a contact name, phone, street address, sex and a province/city/district choice, then
 * sends them as a new address or as an update, or deletes an existing address. onCreate reads an
 * optional addressId extra; when it is present the screen switches to edit mode and fetches that
 * address, and fillForm copies an AddressDetailsItem into the form. The region ids live in the
 * province, city and district fields, set either by fillForm or by onActivityResult. Each request
 * is paired with an AddressOperationTask tagged with an action string and handed to the
 * requestQueue created in onCreate.
 */
package com.briviza.mobile.weiquan.emall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.emall.bean.AddressDetailsItem;
import com.briviza.mobile.weiquan.emall.contants.EmallSwipeBackActivity;
import com.briviza.mobile.weiquan.emall.data.AddressDetailsByIdRequest;
import com.briviza.mobile.weiquan.emall.data.AddressDetailsRequest;
import com.briviza.mobile.weiquan.emall.data.AreaListRequest;
import com.briviza.mobile.weiquan.emall.data.AreaSearchRequest;
import com.briviza.mobile.weiquan.emall.data.RegionDataHelper;
import com.briviza.mobile.weiquan.emall.util.Navigator;
import com.briviza.mobile.weiquan.log.Logger;
import com.briviza.mobile.weiquan.util.ToastUtil;
import com.briviza.mobile.weiquan.widget.PromptView;

public class AddressAddActivity extends EmallSwipeBackActivity implements View.OnClickListener {

    /**
     * Action tags given to AddressOperationTask so one callback type is told which request it was
     * built for: add, delete, get or update.
     */
    private final String actionAdd = "add";
    private final String actionDelete = "del";
    private final String actionGet = "get";
    private final String actionUpdate = "update";
    /**
     * Id of the address being edited, from the "addressId" extra; null or empty means a new
     * address, which hides the delete button and makes deleteAddress do nothing.
     */
    private String addressId;
    private EditText usernameEdit;
    private EditText phoneEdit;
    private TextView cityText;
    private EditText addressEdit;
    private RadioGroup sexGroup;
    private RadioButton maleRadio;
    private RadioButton femaleRadio;
    private Button saveButton;
    private Button deleteButton;
    private com.android.volley.b.m requestQueue;
    /**
     * True only when onCreate found an addressId; chooses update over add in onClick, and the
     * update label and delete button in fillForm.
     */
    private boolean editMode = false;
    /**
     * Region ids sent with add and update requests; validateInput checks only province, so city or
     * district can go out null.
     */
    private String province;
    private String city;
    private String district;
    PromptView promptView;

    /**
     * Only a sex of "2" changes the radio group, so any other value leaves the male button that
     * initViews checked. The region line joins the three display texts with dashes, for example
     * "A-B-C"; by string concatenation a null part shows as "null".
     */
    void fillForm(AddressDetailsItem addressItem) {
        usernameEdit.setText(addressItem.getAddress_user());
        phoneEdit.setText(addressItem.getAddress_phone());
        addressEdit.setText(addressItem.getAddress_text());
        province = addressItem.getAddress_province();
        city = addressItem.getAddress_city();
        district = addressItem.getAddress_district();
        if (TextUtils.equals(addressItem.getAddress_sex(), "2")) {
            femaleRadio.setChecked(true);
        }
        if (editMode) {
            saveButton.setText("更新");
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }
        cityText.setText(addressItem.getAddress_province_text()
                + "-" + addressItem.getAddress_city_text() +
                "-" + addressItem.getAddress_district_text());
    }

    /**
     * Shows the loading prompt, then passes a by-id request for the current user and this address
     * to requestQueue.a, with a task tagged actionGet.
     */
    private void loadAddress(String addressId) {
        promptView.showLoading();
        String id = AppContext.getInstance().getUserId();
        AddressDetailsByIdRequest request = new AddressDetailsByIdRequest(id, addressId);
        requestQueue.a(request, new AddressOperationTask(this, actionGet));
    }

    /**
     * 新增地址
     */
    private void saveNewAddress(String username, String sex, String detailsAddress, String phone) {
        // Nothing is sent when validation fails; the region ids come from the fields, not from the
        // arguments.
        if (validateInput(username, sex, detailsAddress, phone)) {
            String id = AppContext.getInstance().getUserId();
            AreaSearchRequest request = new AreaSearchRequest(id, username,
                    sex, detailsAddress, phone, province, city, district);
            requestQueue.a(request, new AddressOperationTask(this, actionAdd));
        }
    }

    /**
     * 编辑地址
     */
    private void saveAddressUpdate(String username, String sex, String detailsAddress, String phone) {
        if (validateInput(username, sex, detailsAddress, phone)) {
            String id = AppContext.getInstance().getUserId();
            // Unlike the add request, this one also carries addressId.
            AreaListRequest request = new AreaListRequest(id, addressId, username, sex,
                    detailsAddress, phone, province, city, district);
            requestQueue.a(request, new AddressOperationTask(this, actionUpdate));
        }
    }

    /**
     * 删除地址
     */
    private void deleteAddress() {
        // With no addressId the click does nothing; no loading prompt is shown for this request.
        if (!TextUtils.isEmpty(addressId)) {
            String id = AppContext.getInstance().getUserId();
            AddressDetailsRequest request = new AddressDetailsRequest(id, addressId);
            requestQueue.a(request, new AddressOperationTask(this, actionDelete));
        }
    }

    /**
     * Checks name, phone, street address and province in that order and toasts only the first one
     * missing; sex is not checked. With both name and phone empty, for example, only the name
     * message appears and false is returned.
     */
    private boolean validateInput(String username, String sex, String detailsAddress, String phone) {
        boolean result = false;
        if (TextUtils.isEmpty(username)) {
            ToastUtil.show(this, "请填写收货人姓名");
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(this, "请填写收货人联系方式");
        } else if (TextUtils.isEmpty(detailsAddress)) {
            ToastUtil.show(this, "请填写收货地址");
        } else if (TextUtils.isEmpty(province)) {
            ToastUtil.show(this, "请填写收货城市");
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Needs setContentView done and addressId already read, because the delete button's visibility
     * depends on it. Male is checked here as the default that fillForm may override.
     */
    public void initViews() {
        promptView = (PromptView) findViewById(R.id.promptview);
        usernameEdit = (EditText) findViewById(R.id.address_add_username_edt);
        phoneEdit = (EditText) findViewById(R.id.address_add_phone_edt);
        cityText = (TextView) findViewById(R.id.address_add_city);
        cityText.setOnClickListener(this);
        addressEdit = (EditText) findViewById(R.id.address_add_details_address_edt);
        sexGroup = (RadioGroup) findViewById(R.id.address_add_radiogroup);
        maleRadio = (RadioButton) findViewById(R.id.address_add_radio_male);
        femaleRadio = (RadioButton) findViewById(R.id.address_add_radio_female);
        maleRadio.setChecked(true);
        saveButton = (Button) findViewById(R.id.address_add_save_btn);
        saveButton.setOnClickListener(this);
        deleteButton = (Button) findViewById(R.id.address_add_del_btn);
        deleteButton.setOnClickListener(this);
        if (TextUtils.isEmpty(addressId)) {
            deleteButton.setVisibility(View.GONE);
        } else {
            deleteButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode,  int resultCode,  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result with request code 7 is read; the three ids are overwritten even
        // when an extra is missing, but the region text changes only when a non-empty one came
        // back.
        if ((resultCode == RESULT_OK) && (requestCode == 7)) {
            province = data.getStringExtra("provinceId");
            city = data.getStringExtra("cityId");
            district = data.getStringExtra("districtId");
            String regionText = data.getStringExtra("region");
            if (!TextUtils.isEmpty(regionText)) {
                cityText.setText(regionText);
            }
            Logger.debug(tag, "regionText : " + regionText);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.address_add_save_btn:
                String username = usernameEdit.getText().toString();
                // Sex stays "0" only when the checked id equals 0; otherwise the female button
                // gives "2", and any other id, including -1 when nothing is checked, gives "1".
                String sex = "0";
                if (sexGroup.getCheckedRadioButtonId() != 0) {
                    if (sexGroup.getCheckedRadioButtonId() == R.id.address_add_radio_female) {
                        sex = "2";
                    } else {
                        sex = "1";
                    }
                }
                String detailsAddress = addressEdit.getText().toString();
                String phone = phoneEdit.getText().toString();
                if (editMode) {
                    saveAddressUpdate(username, sex, detailsAddress, phone);
                } else {
                    saveNewAddress(username, sex, detailsAddress, phone);
                }
                break;
            case R.id.address_add_del_btn:
                deleteAddress();
                break;
            case R.id.address_add_city:
                Navigator.openSelectRegion(this);
                break;
        }

    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emall_address_add_layout);
        // The queue has to exist before loadAddress or any save sends a request.
        requestQueue = com.android.volley.b.g.a().b();
        addressId = getIntent().getStringExtra("addressId");
        setTitle("地址管理");
        // Loads the regions for the region picker this screen opens (its wheels read the cache).
        RegionDataHelper.getInstance().refreshRegions(false);
        initViews();
        // editMode is set before loadAddress so that fillForm shows the update label and delete
        // button.
        if (!TextUtils.isEmpty(addressId)) {
            editMode = true;
            loadAddress(addressId);
        }
    }
}
