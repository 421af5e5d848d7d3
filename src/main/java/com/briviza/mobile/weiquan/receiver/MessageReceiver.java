/*
 * Handles the push library's callbacks: each one builds a one-line summary of its arguments, logs
 * it at info level under TAG and passes the same text to logContent for a debug log. A bind or
 * unbind with errorCode 0 sets or clears the bind flag in PrefsUtil. A bind while AppContext
 * reports a logged-in user also passes the bind ids to g.a().a().a with a FiveFieldRequest and a
 * BindListener. A clicked notification's custom JSON content has its first key and value carried
 * into the main screen through launchPushActivity.
 */
package com.briviza.mobile.weiquan.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.b.g;
import com.baidu.android.pushservice.PushMessageReceiver;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.log.Logger;
import com.briviza.mobile.weiquan.api2.FiveFieldRequest;
import com.briviza.mobile.weiquan.util.IntentLauncher;
import com.briviza.mobile.weiquan.util.PrefsUtil;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>文件描述：推送广播接收器<p>
 */
public class MessageReceiver extends PushMessageReceiver {

    /**
     * Log tag used by every callback; it is the simple class name, MessageReceiver.
     */
    public static final String TAG = MessageReceiver.class.getSimpleName();

    @Override
    public void onBind(Context context, int errorCode, String appId,
                       String userId, String channelId, String requestId) {
        // String concatenation turns null arguments into the text null, so a summary is always
        // built, even for a failed bind.
        String responseString = "onBind errorCode=" + errorCode + " appid="
                + appId + " userId=" + userId + " channelId=" + channelId
                + " requestId=" + requestId;
        Logger.info(TAG, responseString);

        // 绑定成功，设置已绑定flag
        if (errorCode == 0) {
            PrefsUtil.setBindFlag(context, true);
        }
        logContent(context, responseString);
        // The report depends only on the login state, not on errorCode, so a failed bind by a
        // logged-in user still sends its ids; without a logged-in user the ids are only logged.
        if (AppContext.getInstance().isLoggedIn()) {
            // 上报绑定信息
            String bduid = AppContext.getInstance().getUserId();
            // The value read by PrefsUtil.getBaiduLbs goes into the request's last field, in the
            // slot held by the local named brand.
            String brand = PrefsUtil.getBaiduLbs(context);
            // Argument order is the app's user id, then the push userId, channelId and appId, then
            // brand; BindListener only logs what it receives.
            g.a().a().a(new FiveFieldRequest(bduid, userId, channelId, appId, brand), new BindListener(this));
        }
    }

    @Override
    public void onSetTags(Context context, int errorCode,
                          List<String> sucessTags, List<String> failTags, String requestId) {
        String responseString = "onSetTags errorCode=" + errorCode
                + " sucessTags=" + sucessTags + " failTags=" + failTags
                + " requestId=" + requestId;
        Logger.info(TAG, responseString);

        logContent(context, responseString);
    }

    @Override
    public void onDelTags(Context context, int errorCode,
                          List<String> sucessTags, List<String> failTags, String requestId) {
        String responseString = "onDelTags errorCode=" + errorCode
                + " sucessTags=" + sucessTags + " failTags=" + failTags
                + " requestId=" + requestId;
        Logger.info(TAG, responseString);

        logContent(context, responseString);
    }

    @Override
    public void onListTags(Context context, int errorCode, List<String> tags,
                           String requestId) {
        String responseString = "onListTags errorCode=" + errorCode + " tags="
                + tags;

        Logger.info(TAG, responseString);

        logContent(context, responseString);
    }

    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        String responseString = "onUnbind errorCode=" + errorCode
                + " requestId = " + requestId;
        Logger.info(TAG, responseString);

        // 解绑定成功，设置未绑定flag
        if (errorCode == 0) {
            // A failed unbind leaves the stored flag as it was.
            PrefsUtil.setBindFlag(context, false);
        }
        logContent(context, responseString);
    }

    @Override
    public void onMessage(Context context, String message,
                          String customContentString) {
        String messageString = "透传消息 message=\"" + message
                + "\" customContentString=" + customContentString;
        Logger.info(TAG, messageString);

        // 读取自定义内容中的mykey
        if (!TextUtils.isEmpty(customContentString)) {
            JSONObject customJson = null;
            try {
                // Text that is not a JSON object throws JSONException, which is printed and
                // swallowed, so logContent below still runs.
                customJson = new JSONObject(customContentString);
                String myvalue = null;
                // isNull is true both for a missing key and for an explicit JSON null, so
                // getString is only reached when a value exists.
                if (!customJson.isNull("mykey")) {
                    myvalue = customJson.getString("mykey");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        logContent(context, messageString);
    }

    @Override
    public void onNotificationArrived(Context context, String title,
                                      String description, String customContentString) {
        String notifyString = "onNotificationArrived  title=\"" + title
                + "\" description=\"" + description + "\" customContent="
                + customContentString;
        Logger.info(TAG, notifyString);

        logContent(context, notifyString);
    }

    @Override
    public void onNotificationClicked(Context context, String title,
                                      String description, String customContentString) {
        String notifyString = "通知点击 title=\"" + title + "\" description=\""
                + description + "\" customContent=" + customContentString;
        Logger.info(TAG, notifyString);

        // 取自定义内容中的第一个键值对，带入主界面
        if (!TextUtils.isEmpty(customContentString)) {
            JSONObject customJson = null;
            try {
                customJson = new JSONObject(customContentString);
                // Only the first key the iterator yields is used and later pairs are ignored; an
                // empty object launches nothing. For example, if "id" is yielded first from
                // {"id":"42"}, push_key is id and push_value is 42.
                Iterator<String> keys = customJson.keys();
                if (keys.hasNext()) {
                    String key = keys.next();
                    String value = customJson.getString(key);
                    Bundle extras = new Bundle();
                    extras.putString("push_key", key);
                    extras.putString("push_value", value);
                    launchPushActivity(context, extras);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        logContent(context, notifyString);
    }

    /**
     * Starts the screen built by IntentLauncher.buildMainIntent with the given extras merged into
     * its intent.
     */
    private void launchPushActivity(Context ctx, Bundle extras) {
        Intent intent = IntentLauncher.buildMainIntent(ctx);
        intent.putExtras(extras);
        // A broadcast receiver has no activity task, and Android rejects starting an activity from
        // a non-activity context without FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.getApplicationContext().startActivity(intent);
    }

    // 输出消息日志
    private void logContent(Context context, String content) {
        // Writes only to the debug log, with an updateContent >> prefix; the context argument is
        // not used.
        Logger.debug(TAG, "updateContent >> " + content);
    }

}
