/*
 * Reacts to Baidu Frontia push callbacks: each callback builds a summary string, logs it and
 * passes it to updateContent. Bind and unbind results set and clear a bound flag in PushPrefs. A
 * bind while the user is logged in also sends the family, user, channel and app ids to the app
 * server. A tapped notification's JSON custom content may open MainTabsActivity with extras naming
 * what to show, while pass-through messages and tag callbacks are only reported.
 */
package com.briviza.mobile.weiquan.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.b.f;
import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.briviza.mobile.weiquan.MainTabsActivity;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.config.AppConfig;
import com.briviza.mobile.weiquan.log.AppLogger;
import com.briviza.mobile.weiquan.request.PushBindRequest;
import com.briviza.mobile.weiquan.util.PushPrefs;
import com.briviza.mobile.weiquan.util.ToastUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageReceiver extends FrontiaPushMessageReceiver {

	public static final String TAG = PushMessageReceiver.class
			.getSimpleName();

	/**
	 * The context here comes from a receiver callback rather than an Activity, so
	 * FLAG_ACTIVITY_NEW_TASK is required; without it startActivity throws for a non-Activity
	 * context.
	 */
	private void launchMainTabs(Context context, Bundle extras) {
		Intent mainTabsIntent = new Intent(context, MainTabsActivity.class);
		mainTabsIntent.putExtras(extras);
		mainTabsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(mainTabsIntent);
	}

	/**
	 * 绑定请求的结果通过onBind返回。已登录时把channel id和user id提交给应用server。
	 *
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。0表示操作成功，非0表示操作失败
	 * @param appid
	 *            应用id
	 * @param userId
	 *            应用user id
	 * @param channelId
	 *            应用channel id
	 * @param requestId
	 *            向服务端发起的请求id
	 */
	@Override
	public void onBind(Context context, int errorCode, String appid,
			String userId, String channelId, String requestId) {
		String responseString = "onBind errorCode=" + errorCode + " appid="
				+ appid + " userId=" + userId + " channelId=" + channelId
				+ " requestId=" + requestId;
		Log.d(TAG, responseString);

		// 绑定成功，设置已绑定flag
		if (errorCode == 0) {
			PushPrefs.setBound(context, true);
		}

		updateContent(context, responseString);
		// The submission depends only on login state, so it runs even when errorCode is non-zero;
		// when logged out nothing is sent.
		if (AppContext.getInstance().isLoggedIn()) {
			String familyId = AppContext.getInstance().getFamilyId();
			// pushChannelId comes from PushPrefs and is separate from the channelId this callback
			// received.
			String pushChannelId = PushPrefs.getPushChannelId(context);
			//将familyId，userId，channelId，appid，pushChannelId 提交给后台服务器
			PushBindRequest request  = new PushBindRequest(familyId, userId, channelId, appid, pushChannelId);
			// The request is handed to f.a().a().a(...) together with a BindCallback built around
			// this receiver, which takes over handling of the reply.
			f.a().a().a(request, new BindCallback(this));
		}
	}

	/**
	 * 接收透传消息的函数。
	 *
	 * @param context
	 *            上下文
	 * @param message
	 *            推送的消息
	 * @param customContentString
	 *            自定义内容,为空或者json字符串
	 */
	@Override
	public void onMessage(Context context, String message,
			String customContentString) {
		String messageString = "透传消息 message=\"" + message
				+ "\" customContentString=" + customContentString;
		Log.d(TAG, messageString);

		// 自定义内容获取方式，mykey对应透传消息推送时自定义内容中设置的键
		if (!TextUtils.isEmpty(customContentString)) {
			JSONObject customJson = null;
			try {
				customJson = new JSONObject(customContentString);
				// isNull is true both for an absent key and for a JSON null, so getString is
				// reached only for a present, non-null value and cannot throw for a missing key.
				if (!customJson.isNull("mykey")) {
					customJson.getString("mykey");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		updateContent(context, messageString);
	}

	/**
	 * 接收通知点击的函数。
	 *
	 * @param context
	 *            上下文
	 * @param title
	 *            推送的通知的标题
	 * @param description
	 *            推送的通知的描述
	 * @param customContentString
	 *            自定义内容，为空或者json字符串
	 */
	@Override
	public void onNotificationClicked(Context context, String title,
			String description, String customContentString) {
		String notifyString = "通知点击 title=\"" + title + "\" description=\""
				+ description + "\" customContent=" + customContentString;
		Log.d(TAG, notifyString);

		// 自定义内容获取方法
		if (!TextUtils.isEmpty(customContentString)) {
			JSONObject customJson = null;
			try {
				customJson = new JSONObject(customContentString);
				// Keys are checked in a fixed order and only the first match opens the app:
				// quan_id gives push_type 1 with tagId, posts_id gives 2 with sayId, and
				// quan_category_id gives 3 with quanId. For example
				// {"posts_id":"7","quan_category_id":"3"} opens with push_type 2 and sayId "7",
				// and JSON with none of these keys opens nothing.
				if(customJson.has("quan_id")){
					Bundle extras = new Bundle();
					extras.putInt("push_type", 1);
					extras.putString("tagId", customJson.getString("quan_id"));
					launchMainTabs(context, extras);
				} else if(customJson.has("posts_id")) {
					Bundle extras = new Bundle();
					extras.putInt("push_type", 2);
					extras.putString("sayId", customJson.getString("posts_id"));
					launchMainTabs(context, extras);
				} else if(customJson.has("quan_category_id")) {
					Bundle extras = new Bundle();
					extras.putInt("push_type", 3);
					extras.putString("quanId", customJson.getString("quan_category_id"));
					launchMainTabs(context, extras);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		updateContent(context, notifyString);
	}

	/**
	 * setTags()的回调函数。
	 *
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param sucessTags
	 *            设置成功的tag
	 * @param failTags
	 *            设置失败的tag
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onSetTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		String responseString = "onSetTags errorCode=" + errorCode
				+ " sucessTags=" + sucessTags + " failTags=" + failTags
				+ " requestId=" + requestId;
		Log.d(TAG, responseString);

		// Tag results change no stored state; they are only reported.
		updateContent(context, responseString);
	}

	/**
	 * delTags()的回调函数。
	 *
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param sucessTags
	 *            成功删除的tag
	 * @param failTags
	 *            删除失败的tag
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onDelTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		String responseString = "onDelTags errorCode=" + errorCode
				+ " sucessTags=" + sucessTags + " failTags=" + failTags
				+ " requestId=" + requestId;
		Log.d(TAG, responseString);

		updateContent(context, responseString);
	}

	/**
	 * listTags()的回调函数。
	 *
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param tags
	 *            当前应用设置的所有tag。
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onListTags(Context context, int errorCode, List<String> tags,
			String requestId) {
		String responseString = "onListTags errorCode=" + errorCode + " tags="
				+ tags;
		Log.d(TAG, responseString);

		updateContent(context, responseString);
	}

	/**
	 * 解绑定的回调函数。
	 *
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。0表示从云推送解绑定成功；非0表示失败。
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
		String responseString = "onUnbind errorCode=" + errorCode
				+ " requestId = " + requestId;
		Log.d(TAG, responseString);
		// Mirrors onBind: only a successful unbind clears the bound flag, and on failure the flag
		// keeps its value.
		if (errorCode == 0) {
			PushPrefs.setBound(context, false);
		}
		updateContent(context, responseString);
	}

	/**
	 * Every callback funnels its summary here: AppLogger always records it, and a toast appears
	 * only when AppConfig.isDebug() is true.
	 */
	private void updateContent(Context context, String content) {
		AppLogger.debug(TAG, "updateContent >> " + content);
		if (AppConfig.isDebug()) {
			ToastUtil.show(context, content);
		}
	}

}
