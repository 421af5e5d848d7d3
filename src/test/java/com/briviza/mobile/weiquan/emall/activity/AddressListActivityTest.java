/*
 * Walks through the e-mall address flow against the fake backend. The list is opened for a result,
 * its add button leads to the add screen, and that screen opens the region picker. Results are
 * passed between the screens by hand with receiveResult. After a save, the list is paused and
 * resumed so it reloads, and a row tap returns the picked address. Further tests edit and delete
 * through the add screen, check the order of local validation messages, and check a province that
 * has no cities.
 */
package com.briviza.mobile.weiquan.emall.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.Backend;
import com.briviza.mobile.weiquan.Screens;
import com.briviza.mobile.weiquan.Taps;
import com.briviza.mobile.weiquan.emall.Shop;
import com.briviza.mobile.weiquan.emall.bean.AddressItem;
import com.briviza.mobile.weiquan.emall.data.RegionDataHelper;
import com.briviza.mobile.weiquan.emall.util.Navigator;
import com.briviza.mobile.weiquan.emall.widget.wheel.WheelView;
import com.briviza.mobile.weiquan.util.PrefsUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Addresses: list and pick (getUserAddressList), add with the region wheels (getRegion), edit, delete, refusals. */
@RunWith(RobolectricTestRunner.class)
public class AddressListActivityTest {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    /** A fresh start: no regions in memory. */
    private static void forgetRegions() throws Exception {
        // Sets the static field named instance to null by reflection; a null receiver is what
        // Field.set takes for a static field.
        Field instance = RegionDataHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void addressIsAddedWithTheRegionWheelsAndPicked() throws Exception {
        Store store = Backend.fresh();
        Taps.login(store, "10001");
        forgetRegions();

        Activity host = Shop.host();
        // The true flag opens the list for picking, and the row tap at the end returns the chosen
        // address as the list's result.
        Navigator.openAddressListForResult(host, true);
        ActivityController<AddressListActivity> listController =
                Robolectric.buildActivity(AddressListActivity.class, Shop.next(host)).setup();
        final AddressListActivity list = listController.get();
        final ListView rows = (ListView) list.findViewById(R.id.address_listview);
        Backend.await(() -> rows.getAdapter().getCount() == 3); // two addresses and the add button
        List<String> texts = Screens.rows(rows);
        assertTrue(texts.toString(), texts.contains("李琴    13800000001") && texts.contains("上海市 上海市 徐汇区-漕溪北路100号3楼"));

        list.findViewById(R.id.emall_address_footer_button).performClick();
        final AddressAddActivity add = Robolectric.buildActivity(AddressAddActivity.class, Shop.next(list)).setup().get();
        // Waits until a region update time is stored, which shows the regions were fetched before
        // the picker is opened below.
        Backend.await(() -> PrefsUtil.getRegionUpdateTime(add) > 0);
        type(add, R.id.address_add_username_edt, "李琴");
        ((RadioButton) add.findViewById(R.id.address_add_radio_female)).setChecked(true);
        type(add, R.id.address_add_phone_edt, "13800000001");
        type(add, R.id.address_add_details_address_edt, "科技园南路8号");

        add.findViewById(R.id.address_add_city).performClick();
        Intent pick = Shop.next(add);
        SelectRegionActivity region = Robolectric.buildActivity(SelectRegionActivity.class, pick).setup().get();
        ((WheelView) region.findViewById(R.id.id_province)).setCurrentItem(2); // 广东省
        ((WheelView) region.findViewById(R.id.id_city)).setCurrentItem(1); // 深圳市
        region.findViewById(R.id.region_confirm).performClick();
        Intent chosen = Shadows.shadowOf(region).getResultIntent();
        assertEquals("440305", chosen.getStringExtra("districtId"));
        // Robolectric does not route one activity's result into another, so the picker's result is
        // handed to the add screen by hand.
        Shadows.shadowOf(add).receiveResult(pick, Activity.RESULT_OK, chosen);
        // The add screen shows the picked region with spaced hyphens, while the edit screen below
        // shows a stored address with bare hyphens.
        assertEquals("广东省 - 深圳市 - 南山区", text(add, R.id.address_add_city));

        add.findViewById(R.id.address_add_save_btn).performClick();
        Backend.await(() -> add.isFinishing());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The new address is the last row of the addresses table.
        JsonObject saved = store.table("addresses").get(store.table("addresses").size() - 1);
        // The store keeps the city id, 440300, not the district id, 440305, that the picker
        // returned.
        assertEquals("440300", saved.get("address_city").getAsString());
        assertEquals("2", saved.get("address_sex").getAsString());

        // back on the list: it reloads, and a tap returns the new address
        listController.pause().resume();
        Backend.await(() -> rows.getAdapter().getCount() == 4);
        // Position 2 is the new address, after the two existing ones.
        rows.performItemClick(rows.getAdapter().getView(2, null, rows), 2, 2);
        AddressItem item = (AddressItem) Shadows.shadowOf(list).getResultIntent().getSerializableExtra("addressItem");
        assertEquals(saved.get("address_id").getAsString(), item.getAddress_id());
        assertTrue(list.isFinishing());
    }

    @Test
    public void addressIsEditedAndDeleted() {
        Store store = Backend.fresh();
        Taps.login(store, "10001");
        Activity host = Shop.host();
        Navigator.openAddressList(host);
        ActivityController<AddressListActivity> listController =
                Robolectric.buildActivity(AddressListActivity.class, Shop.next(host)).setup();
        final AddressListActivity list = listController.get();
        final ListView rows = (ListView) list.findViewById(R.id.address_listview);
        Backend.await(() -> rows.getAdapter().getCount() == 3);

        // The row's edit area opens AddressAddActivity for that address. Its fields are filled
        // asynchronously, hence the wait on the name.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.address_item_edt_layout).performClick();
        final AddressAddActivity edit = Robolectric.buildActivity(AddressAddActivity.class, Shop.next(list)).setup().get();
        Backend.await(() -> "李琴".equals(text(edit, R.id.address_add_username_edt)));
        assertEquals("上海市-上海市-徐汇区", text(edit, R.id.address_add_city));
        assertEquals("更新", text(edit, R.id.address_add_save_btn));
        assertTrue(((RadioButton) edit.findViewById(R.id.address_add_radio_female)).isChecked());
        type(edit, R.id.address_add_details_address_edt, "漕溪北路100号5楼");
        edit.findViewById(R.id.address_add_save_btn).performClick();
        Backend.await(() -> edit.isFinishing());
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        assertEquals("漕溪北路100号5楼", store.find("addresses", "address_id", "1001").get("address_text").getAsString());

        // both deleted, the last one too: the list reloads with none
        for (int i = 1; i >= 0; i--) {
            rows.getAdapter().getView(i, null, rows).findViewById(R.id.address_item_edt_layout).performClick();
            final AddressAddActivity delete = Robolectric.buildActivity(AddressAddActivity.class, Shop.next(list)).setup().get();
            // Waits for the fields to fill, so the address is loaded before the delete is sent.
            Backend.await(() -> text(delete, R.id.address_add_username_edt).length() > 0);
            delete.findViewById(R.id.address_add_del_btn).performClick();
            Backend.await(() -> delete.isFinishing());
            assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        }
        assertNull(store.find("addresses", "address_id", "1002"));
        assertNull(store.find("addresses", "address_id", "1001"));
        listController.pause().resume();
        Backend.await(() -> rows.getAdapter().getCount() == 1); // the add button only
    }

    @Test
    public void aMissingFieldIsRefusedBeforeSending() {
        Store store = Backend.fresh();
        Taps.login(store, "10001");
        Activity host = Shop.host();
        Navigator.openAddressAdd(host);
        // openAddressAdd opens the screen without an address, so saving means adding a new one.
        AddressAddActivity add = Robolectric.buildActivity(AddressAddActivity.class, Shop.next(host)).setup().get();
        type(add, R.id.address_add_username_edt, "李琴");
        add.findViewById(R.id.address_add_save_btn).performClick();
        // Fields are checked in a fixed order: phone, then detail address, then city. Each click
        // reports the first field that is still missing.
        assertEquals("请填写收货人联系方式", ShadowToast.getTextOfLatestToast());
        type(add, R.id.address_add_phone_edt, "13800000001");
        add.findViewById(R.id.address_add_save_btn).performClick();
        assertEquals("请填写收货地址", ShadowToast.getTextOfLatestToast());
        type(add, R.id.address_add_details_address_edt, "科技园南路8号");
        add.findViewById(R.id.address_add_save_btn).performClick();
        assertEquals("请填写收货城市", ShadowToast.getTextOfLatestToast());
        // No addUserAddress request is sent while any field is missing.
        assertTrue(store.requests("addUserAddress").isEmpty());
    }

    @Test
    public void aProvinceWithoutCitiesOnlySaysItsName() throws Exception {
        Store store = Backend.fresh();
        // A top-level province (parent 0, region type 1) with no child rows in the regions table.
        JsonObject province = new JsonObject();
        province.addProperty("region_id", "810000");
        province.addProperty("region_name", "香港特别行政区");
        province.addProperty("parent_id", "0");
        province.addProperty("region_type", "1");
        store.table("regions").add(province);
        forgetRegions();
        final Activity host = Shop.host();
        // Passing true forces a refresh from the server, so the added province is fetched. The
        // stored update time turns positive once the refresh is saved.
        RegionDataHelper.getInstance().refreshRegions(true);
        Backend.await(() -> PrefsUtil.getRegionUpdateTime(host) > 0);

        Navigator.openSelectRegion(host);
        SelectRegionActivity region = Robolectric.buildActivity(SelectRegionActivity.class, Shop.next(host)).setup().get();
        ((WheelView) region.findViewById(R.id.id_province)).setCurrentItem(3);
        region.findViewById(R.id.region_confirm).performClick();
        // Without a city to complete the region, confirming only shows a toast, and no result is
        // set.
        assertEquals("香港特别行政区", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(region).getResultIntent());
    }
}
