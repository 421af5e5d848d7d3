/*
 * Opens the shop screens by building explicit Intents with string extras and starting them from
 * the given context. Item-based helpers copy the item's id and title or text into the shared
 * openDetailsFragment or openClassifyGridWithType, so those two define the extra keys the target
 * activities read. Most launches also pass the intent through IntentLauncher.attachScreenshotId;
 * openSelectRegion, openCollect and openOrderInfo do not. Only the address-list and region helpers
 * start for a result, with fixed request codes 0 and 7, and so they take an Activity.
 */
package com.briviza.mobile.weiquan.emall.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.briviza.mobile.weiquan.emall.activity.AddressAddActivity;
import com.briviza.mobile.weiquan.emall.activity.AddressListActivity;
import com.briviza.mobile.weiquan.emall.activity.ClassifyGridActivity;
import com.briviza.mobile.weiquan.emall.activity.CollectActivity;
import com.briviza.mobile.weiquan.emall.activity.DetailsFragmentActivity;
import com.briviza.mobile.weiquan.emall.activity.NewOrderActivity;
import com.briviza.mobile.weiquan.emall.activity.OrderDetailsActivity;
import com.briviza.mobile.weiquan.emall.activity.OrderInfoActivity;
import com.briviza.mobile.weiquan.emall.activity.SelectRegionActivity;
import com.briviza.mobile.weiquan.emall.activity.SpecialMaterialActivity;
import com.briviza.mobile.weiquan.emall.bean.BestBannerItem;
import com.briviza.mobile.weiquan.emall.bean.BestTypeItem;
import com.briviza.mobile.weiquan.emall.bean.CarlorfulMarkItem;
import com.briviza.mobile.weiquan.emall.bean.ClassifyItem;
import com.briviza.mobile.weiquan.emall.bean.RecommendListItem;
import com.briviza.mobile.weiquan.emall.bean.SpecialGItem;
import com.briviza.mobile.weiquan.util.IntentLauncher;

public class Navigator {
	/**
	 * Even though it is not called for a result, it still starts AddressListActivity with request
	 * code 0 and isForResult set to false.
	 */
	public static void openAddressList(Activity context) {
		openAddressListForResult(context, false);
	}

	public static void openSpecialGDetail(Context context,SpecialGItem item) {
		openDetailsFragment(context, item.getId(), item.getTitle());
	}

	public static void openClassifyDetail(Context context,ClassifyItem item) {
		openDetailsFragment(context, item.getId(), item.getTitle());
	}

	public static void openCarlorfulMarkGrid(Context context,CarlorfulMarkItem item,String type) {
		openClassifyGridWithType(context, item.getId(), item.getText(), type);
	}

	/**
	 * The type string lets one grid activity serve several listings. openClassifyGrid passes "1",
	 * while the mark and best-type helpers pass the caller's type.
	 */
	public static void openClassifyGridWithType(Context context, String typeId,
			String title, String type) {
		Intent intent = new Intent(context, ClassifyGridActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("typeId", typeId);
		intent.putExtra("title", title);
		IntentLauncher.attachScreenshotId(context, intent);
		context.startActivity(intent);
	}

	public static void openBestTypeGrid(Context context, BestTypeItem item,String type) {
		openClassifyGridWithType(context, item.getId(), item.getText(), type);
	}

	public static void openRecommendDetail(Context context,RecommendListItem item) {
		openDetailsFragment(context, item.getId(), item.getTitle());
	}
	
	public static void openBestBannerDetail(Context context,BestBannerItem item) {
		openDetailsFragment(context, item.getId(), item.getTitle());
	}
	
	/**
	 * The calling activity's onActivityResult must match request code 7 to receive the chosen
	 * region.
	 */
	public static void openSelectRegion(Activity context) {
		Intent intent = new Intent(context, SelectRegionActivity.class);
		context.startActivityForResult(intent, 7);
	}
	
	/**
	 * Both address-list entry points use request code 0, so isForResult is the only value that
	 * tells the two calls apart in the started activity's intent.
	 */
	public static void openAddressListForResult(Activity context, boolean isForResult){
		Intent intent = new Intent(context, AddressListActivity.class);
		intent.putExtra("isForResult", isForResult);
		IntentLauncher.attachScreenshotId(context, intent);
		context.startActivityForResult(intent, 0);
	}
	
	public static void openNewOrder(Context context){
		Intent intent = new Intent(context, NewOrderActivity.class);
		IntentLauncher.attachScreenshotId(context, intent);
		context.startActivity(intent);
	}
	
	public static void openAddressAdd(Context context){
		Intent intent = new Intent(context, AddressAddActivity.class);
		IntentLauncher.attachScreenshotId(context, intent);
		context.startActivity(intent);
	}
	
	/**
	 * Opens the same screen as openAddressAdd but adds an addressId extra, the only difference
	 * between adding and editing.
	 */
	public static void openAddressEdit(Context context, String address_id){
		Intent intent = new Intent(context, AddressAddActivity.class);
		intent.putExtra("addressId", address_id);
		IntentLauncher.attachScreenshotId(context, intent);
		context.startActivity(intent);
	}
	
	/**
	 * Every item-based detail helper funnels here, and the item's id and title become detailsId
	 * and detailsTitle.
	 */
	public static void openDetailsFragment(Context context, String id, String title){
		Intent intent = new Intent(context, DetailsFragmentActivity.class);
		intent.putExtra("detailsId", id);
		intent.putExtra("detailsTitle", title);
		IntentLauncher.attachScreenshotId(context, intent);
		context.startActivity(intent);
	}

	public static void openSpecialMaterial(Context context, String subId) {
		Intent intent = new Intent(context, SpecialMaterialActivity.class);
		intent.putExtra("subId", subId);
		IntentLauncher.attachScreenshotId(context, intent);
		context.startActivity(intent);
	}
	
	public static void openOrderDetails(Context context,String orderId , String g_id, String productId){
		Intent intent = new Intent(context, OrderDetailsActivity.class);
		intent.putExtra("g_id", g_id);
		intent.putExtra("productId", productId);
		IntentLauncher.attachScreenshotId(context, intent);

		context.startActivity(intent);
	}
	
	public static void openCollect(Context context){
		Intent intent = new Intent(context, CollectActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * Passes the string "0" as productId for lookups by g_id alone.
	 */
	public static void openOrderDetailsByGid(Context context, String orderId,
			String g_id) {
		openOrderDetails(context, orderId, g_id, "0");
	}

	/**
	 * Started without a screenshot id, unlike most launches here; the status travels as
	 * pay_status.
	 */
	public static void openOrderInfo(Context context, String orderId,
			String status) {
		Intent intent = new Intent(context, OrderInfoActivity.class);
		intent.putExtra("orderId", orderId);
		intent.putExtra("pay_status", status);
		context.startActivity(intent);
	}

	public static void openClassifyGrid(Context context,String typeId, String title) {
		openClassifyGridWithType(context, typeId, title, "1");
	}

}
