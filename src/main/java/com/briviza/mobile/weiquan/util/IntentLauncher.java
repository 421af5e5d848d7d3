/*
 * Gathers the app's navigation in one place: each static method builds an Intent for one screen,
 * service or broadcast, fills its extras and starts it from the given Context. Most activity
 * launches first call attachScreenshotId, which must run before startActivity so the screenshot id
 * is already in the intent when it is sent. handleJump is the shared dispatcher: list items,
 * tasks, discover items and module items all reach it, and it maps an XModel's jump type and value
 * onto the other launchers after an optional login check. Requests for the main screen go through
 * buildMainIntent and carry a push key and value instead of naming an explicit class.
 */
package com.briviza.mobile.weiquan.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.activity.AdvertActivity;
import com.briviza.mobile.weiquan.activity.CommentActivity;
import com.briviza.mobile.weiquan.activity.DetailActivity;
import com.briviza.mobile.weiquan.activity.FeedBackActivity;
import com.briviza.mobile.weiquan.activity.FrameActivity;
import com.briviza.mobile.weiquan.activity.ListHotActivity;
import com.briviza.mobile.weiquan.activity.LoginActivity;
import com.briviza.mobile.weiquan.activity.MarketDetailActivity;
import com.briviza.mobile.weiquan.activity.MarketGridActivity;
import com.briviza.mobile.weiquan.activity.MarketListActivity;
import com.briviza.mobile.weiquan.activity.MarketTypeActivity;
import com.briviza.mobile.weiquan.activity.MarketViewActivity;
import com.briviza.mobile.weiquan.activity.MessageActivity;
import com.briviza.mobile.weiquan.activity.PersonalActivity;
import com.briviza.mobile.weiquan.activity.PhotoActivity;
import com.briviza.mobile.weiquan.activity.PublishActivity;
import com.briviza.mobile.weiquan.activity.QuanListActivity;
import com.briviza.mobile.weiquan.activity.RegisterActivity;
import com.briviza.mobile.weiquan.activity.RelationActivity;
import com.briviza.mobile.weiquan.activity.RemindActivity;
import com.briviza.mobile.weiquan.activity.SearchActivity;
import com.briviza.mobile.weiquan.activity.SearchMoreActivity;
import com.briviza.mobile.weiquan.activity.SearchResultActivity;
import com.briviza.mobile.weiquan.activity.SelectTagActivity;
import com.briviza.mobile.weiquan.activity.SettingActivity;
import com.briviza.mobile.weiquan.activity.TaskDialogActivity;
import com.briviza.mobile.weiquan.activity.UserDetailActivity;
import com.briviza.mobile.weiquan.activity.UserLikeActivity;
import com.briviza.mobile.weiquan.activity.UserQuanActivity;
import com.briviza.mobile.weiquan.activity.WebViewActivity;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.bean.MarketRecommend;
import com.briviza.mobile.weiquan.bean.QuanItemModel;
import com.briviza.mobile.weiquan.bean.QuanNewItem;
import com.briviza.mobile.weiquan.bean.QuanType;
import com.briviza.mobile.weiquan.bean.TaskBean;
import com.briviza.mobile.weiquan.bean.XModel;
import com.briviza.mobile.weiquan.emall.util.Navigator;
import com.briviza.mobile.weiquan.find.DiscoverFragment;
import com.briviza.mobile.weiquan.find.api.DiscoverNavigator;
import com.briviza.mobile.weiquan.find.model.DiscoverItem;
import com.briviza.mobile.weiquan.find.model.ModuleItem;
import com.briviza.mobile.weiquan.fragment.HomeFragment;
import com.briviza.mobile.weiquan.fragment.IndexFragment;
import com.briviza.mobile.weiquan.fragment.UserTaskFragment;
import com.briviza.mobile.weiquan.popup.AdWallLauncher;
import com.briviza.mobile.weiquan.service.ReportService;
import com.briviza.mobile.weiquan.video.HTML5WebViewPlayer;
import com.briviza.mobile.weiquan.widget.screenshot.ScreenshotCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields; the only state its methods read lives in AppContext, namely the screenshot cache
 * and the login flag.
 */
public final class IntentLauncher {

    // Stores a screenshot of the calling activity and passes its id on with the intent.
    public static void attachScreenshotId(Context context, Intent intent) {
        // Only an Activity can be captured, so application or service contexts and null arguments
        // leave the intent without the extra and put nothing in the cache.
        if (context != null && intent != null && context instanceof Activity) {
            ScreenshotCache screenshotCache = AppContext.getInstance().getScreenshotCache();
            // The launch time in milliseconds serves as both the cache key and the extra's value,
            // so the opened screen can look up the capture by that number.
            long currentTimeMillis = System.currentTimeMillis();
            screenshotCache.put(currentTimeMillis, screenshotCache.capture((Activity) context));
            intent.putExtra("activity_screenshot_id", currentTimeMillis);
        }
    }

    public static void openSearchMore(Context context, String word, String stp) {
        Intent intent = new Intent(context, SearchMoreActivity.class);
        intent.putExtra("word", word);
        intent.putExtra("stp", stp);
        attachScreenshotId(context, intent);
        context.startActivity(intent);
    }


    public static void openSettings(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        attachScreenshotId(context, intent);
        context.startActivity(intent);
    }

    /**
     * state travels as a boolean extra; handleJump and openQuanItem always pass false.
     */
    public static void openDetail(Context context, String sayId, boolean state) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("state", state);
        intent.putExtra("sayId", sayId);
        attachScreenshotId(context, intent);
        context.startActivity(intent);
    }

    /**
     * handleJump's user_face case is the caller that passes true here.
     */
    public static void openUserDetail(Context context, boolean pick_status) {
        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtra("pick_status", pick_status);
        attachScreenshotId(context, intent);
        context.startActivity(intent);
    }

    /**
     * Unlike openRegisterDirect, this sets the state extra to true; neither of the two attaches a
     * screenshot id.
     */
    public static void openRegister(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("state", true);
        context.startActivity(intent);
    }

    public static void openLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        attachScreenshotId(context, intent);
        context.startActivity(intent);
    }

    public static void openPersonal(Context context, String userId) {
        Intent intent = new Intent(context, PersonalActivity.class);
        intent.putExtra("userId", userId);
        attachScreenshotId(context, intent);
        context.startActivity(intent);
    }

    /**
     * Plain alias of openPersonal that sends the same extras.
     */
    public static void openUserPage(Context context, String userId) {
        openPersonal(context, userId);
    }

    public static void openQuanList(Context context, String quanId) {
        Intent intent = new Intent(context, QuanListActivity.class);
        intent.putExtra("quanId", quanId);
        attachScreenshotId(context, intent);
        context.startActivity(intent);
    }

    /**
     * Sends an implicit VIEW intent. If no installed app handles the URI, the
     * ActivityNotFoundException is caught and printed and nothing opens.
     */
    public static void openUri(Context context, String uri) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void openTaobaoDetail(Context context, String detailURL) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(detailURL));

        try {
            // The explicit component sends the link straight to the Taobao app's detail screen
            // when that app is installed.
            intent.setComponent(
                    new ComponentName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity"));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Clearing the component turns the intent back into an implicit VIEW, so any handler
            // such as a browser can take the URL. This second launch is not caught, so it still
            // throws if nothing at all handles the URL.
            intent.setComponent(null);
            context.startActivity(intent);
        }
    }

    public static void openRegisterDirect(Context context) {
        context.startActivity(new Intent(context, RegisterActivity.class));
    }

    public static void openSearchResult(Context context, String word) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("word", word);
        attachScreenshotId(context, intent);
        context.startActivity(intent);
    }

    /**
     * FrameActivity receives the fragment's class name in fname and that fragment's arguments in
     * the args bundle. Every FrameActivity launcher here sets showBack to true. cid is an int,
     * whereas the other launchers pass string ids.
     */
    public static void openCategory(Context context, int cid) {
        Bundle args = new Bundle();
        args.putInt("cid", cid);
        args.putBoolean("showBack", true);
        Intent intent = new Intent(context, FrameActivity.class);
        intent.putExtra("args", args);
        intent.putExtra("fname", IndexFragment.class.getName());
        attachScreenshotId(context, intent);
        context.startActivity(intent);
    }

    /**
     * Follows the same FrameActivity pattern as openCategory, with HomeFragment and a string
     * tagId.
     */
    public static void openTagFrame(Context context, String tagId) {
        Bundle args = new Bundle();
        args.putString("tagId", tagId);
        args.putBoolean("showBack", true);
        Intent intent = new Intent(context, FrameActivity.class);
        intent.putExtra("args", args);
        intent.putExtra("fname", HomeFragment.class.getName());
        attachScreenshotId(context, intent);
        context.startActivity(intent);
    }

    public static void openFeedBack(Context context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        attachScreenshotId(context, intent);
        context.startActivity(intent);
    }

    /**
     * handleJump's link case passes an empty title. openQuanItem passes the item's text as the
     * title and its id as the uri.
     */
    public static void openWebView(Context context, String title, String uri) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("uri", uri);
        attachScreenshotId(context, intent);
        context.startActivity(intent);
    }

    /**
     * Sends no extras and attaches no screenshot id.
     */
    public static void openAdvert(Context context) {
        context.startActivity(new Intent(context, AdvertActivity.class));
    }

    /**
     * list must be a java.util.ArrayList or a subclass of it. The cast lets it travel as a
     * Serializable extra; it throws ClassCastException for other List types, such as the result of
     * Arrays.asList. A null list passes the cast unchanged.
     */
    public static void openPublish(Context context, String quanId, List<QuanType> list) {
        Intent intent = new Intent(context, PublishActivity.class);
        intent.putExtra("quanId", quanId);
        intent.putExtra("modelType", (ArrayList<QuanType>) list);

        attachScreenshotId(context, intent);

        context.startActivity(intent);
    }

    /**
     * Builds an implicit intent whose action is the app's package name plus .MAIN_RECEIVE, so
     * package a.b yields action a.b.MAIN_RECEIVE. Whichever activity declares that action receives
     * the intent.
     */
    public static Intent buildMainIntent(Context context) {
        final String packageName = context.getPackageName();
        return new Intent(packageName + ".MAIN_RECEIVE");
    }

    public static void openMainReceiver(Context context) {
        Intent intent = buildMainIntent(context);
        // CLEAR_TOP finishes any activities above an existing instance of the target in the task
        // and brings that instance forward instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * push_key tells the main screen what to show. handleJump sends quan_id together with the
     * circle id, or sends find, task or mall with a null value.
     */
    public static void openMainWithPush(Context context, String key, String value) {
        Intent intent = buildMainIntent(context);
        intent.putExtra("push_key", key);
        intent.putExtra("push_value", value);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Takes an Activity because the result returns through onActivityResult with request code
     * 1000, which the caller must match. list has the same ArrayList requirement as in
     * openPublish.
     */
    public static void openSelectTag(Activity activity, List<QuanType> list) {
        Intent intent = new Intent(activity, SelectTagActivity.class);
        intent.putExtra("modelType", (ArrayList<QuanType>) list);
        attachScreenshotId(activity, intent);
        activity.startActivityForResult(intent, 1000);
    }

    /**
     * The result returns with request code 1500. layerNo is stored under the extra key userId, and
     * no screenshot id is attached.
     */
    public static void openComment(Activity activity, String quanId, String sayId, String layerNo) {
        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra("quanId", quanId);
        intent.putExtra("sayId", sayId);
        intent.putExtra("userId", layerNo);
        activity.startActivityForResult(intent, 1500);
    }

    /**
     * Goes through LocalBroadcastManager, so only receivers registered in this process for this
     * action get the result string.
     */
    public static void sendShareBroadcast(Context context, String result) {
        Intent intent = new Intent("com.briviza.mobile.weiquan.SHARE_RECEIVER_ACTION");
        intent.putExtra("share_receiver", result);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * id becomes market_list_navid. openMarketRecommend passes an empty word and market_type_topic
     * when it opens topic lists.
     */
    public static void openMarketList(Context context, String title, String id, String word, String marketType) {
        Intent intent = new Intent(context, MarketListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("market_list_navid", id);
        intent.putExtra("market_list_word", word);
        intent.putExtra("market_list_type", marketType);

        attachScreenshotId(context, intent);

        context.startActivity(intent);
    }

    public static void openListHot(Context context, String moduleId) {
        Intent intent = new Intent(context, ListHotActivity.class);
        intent.putExtra("module_id", moduleId);
        attachScreenshotId(context, intent);
        context.startActivity(intent);
    }

    public static void openMarketGrid(Context context, String title, String marketTypeId) {
        Intent intent = new Intent(context, MarketGridActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("market_type_id", marketTypeId);
        attachScreenshotId(context, intent);
        context.startActivity(intent);
    }

    public static void openMarketType(Context context) {
        Intent intent = new Intent(context, MarketTypeActivity.class);
        attachScreenshotId(context, intent);
        context.startActivity(intent);
    }

    public static void openMarketView(Context context, String title, String uri) {
        Intent intent = new Intent(context, MarketViewActivity.class);
        intent.putExtra("uri", uri);
        intent.putExtra("title", title);
        attachScreenshotId(context, intent);
        context.startActivity(intent);
    }

    public static void openMarketDetail(Context context, String detailId) {
        Intent intent = new Intent(context, MarketDetailActivity.class);
        intent.putExtra("market_detail_id", detailId);
        attachScreenshotId(context, intent);
        context.startActivity(intent);
    }

    /**
     * Dispatches on the recommendation type. Example: type list with value 12 opens
     * MarketListActivity with the fixed topic title, navid 12, an empty word and type
     * market_type_topic. Because equals is called on the literal, a null or unknown type matches
     * no branch and nothing opens.
     */
    public static void openMarketRecommend(Context context, MarketRecommend recommend) {
        String type = recommend.getType();
        if ("item".equals(type)) {
            IntentLauncher.openMarketDetail(context, recommend.getValue());
        } else if ("list".equals(type)) {
            IntentLauncher.openMarketList(context, "市集专题", recommend.getValue(), "",
                    "market_type_topic");
        } else if ("h5".equals(type)) {
            IntentLauncher.openMarketView(context, "市集", recommend.getValue());
        }
    }

    /**
     * Puts the video path in the uri extra and attaches no screenshot id.
     */
    public static void openHtml5Player(Context context, String videoPath) {
        Intent intent = new Intent(context, HTML5WebViewPlayer.class);
        intent.putExtra("uri", videoPath);
        context.startActivity(intent);
    }

    /**
     * images has the same ArrayList requirement as openPublish; index is passed through unchanged.
     */
    public static void openPhotoViewer(Context context, int index, List<String> images) {
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("images", (ArrayList<String>) images);
        attachScreenshotId(context, intent);
        context.startActivity(intent);
    }

    public static void openSearch(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        attachScreenshotId(context, intent);
        context.startActivity(intent);
    }

    public static void openUserLike(Context context) {
        Intent intent = new Intent(context, UserLikeActivity.class);
        attachScreenshotId(context, intent);
        context.startActivity(intent);
    }

    /**
     * The title extra is the int 1001 here and 1000 in openUserQuan, which is the only difference
     * between the two methods. handleJump's onekey_check case uses this one.
     */
    public static void openUserQuanAlt(Context context) {
        Intent intent = new Intent(context, UserQuanActivity.class);
        intent.putExtra("title", 1001);
        attachScreenshotId(context, intent);
        context.startActivity(intent);
    }

    public static void openUserQuan(Context context) {
        Intent intent = new Intent(context, UserQuanActivity.class);
        intent.putExtra("title", 1000);
        attachScreenshotId(context, intent);
        context.startActivity(intent);
    }

    public static void openRelation(Context context) {
        Intent intent = new Intent(context, RelationActivity.class);
        attachScreenshotId(context, intent);
        context.startActivity(intent);
    }

    /**
     * Targets a class name inside this app's own package. If no such activity is declared, the
     * ActivityNotFoundException is swallowed and the call does nothing.
     */
    public static void openAnxinWork(Context context) {
        try {
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), "com.briviza.mobile.anxin.AnxinWorkActivity");
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }

    }

    public static void openMessages(Context context) {
        Intent intent = new Intent(context, MessageActivity.class);
        attachScreenshotId(context, intent);
        context.startActivity(intent);
    }

    public static void openRemind(Context context) {
        Intent intent = new Intent(context, RemindActivity.class);
        attachScreenshotId(context, intent);
        context.startActivity(intent);
    }

    /**
     * Besides the usual FrameActivity extras, this passes a title string read from resources.
     */
    public static void openUserTask(Context context) {
        Bundle args = new Bundle();
        args.putBoolean("showBack", true);
        Intent intent = new Intent(context, FrameActivity.class);
        intent.putExtra("args", args);
        intent.putExtra("fname", UserTaskFragment.class.getName());
        intent.putExtra("title", context.getString(R.string.str_user_task_title));
        attachScreenshotId(context, intent);
        context.startActivity(intent);
    }

    /**
     * NEW_TASK lets this start from a non-Activity context such as a service or the application,
     * which Android otherwise rejects.
     */
    public static void openTaskDialog(Context context, String dialogTitle, String dialogContent,
                                       String taskScore) {
        Intent intent = new Intent(context, TaskDialogActivity.class);
        intent.putExtra("dialog_title", dialogTitle);
        intent.putExtra("dialog_content", dialogContent);
        intent.putExtra("dialog_score", taskScore);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Starts ReportService instead of an activity; errorLog is the only extra.
     */
    public static void reportError(Context context, String errorLog) {
        Intent intent = new Intent(context, ReportService.class);
        intent.putExtra("errorLog", errorLog);
        context.startService(intent);
    }

    /**
     * Any exception, including a missing market app, is caught and printed. markMarketVisited runs
     * only after startActivity returns without throwing, so a failed launch is never recorded as a
     * visit.
     */
    public static void openMarket(Context context) {
        try {
            Intent intent = AppUtils.getMarketIntent(context);
            context.startActivity(intent);
            PrefsUtil.markMarketVisited(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The rating dialog's choice: open this app's page in the market (openMarket marks it visited).
    public static void handleRateChoice(Context context) {
        openMarket(context);
    }

    public static void openDiscover(Context context) {
        Bundle args = new Bundle();
        args.putBoolean("showBack", true);
        Intent intent = new Intent(context, FrameActivity.class);
        intent.putExtra("args", args);
        intent.putExtra("fname", DiscoverFragment.class.getName());
        attachScreenshotId(context, intent);
        context.startActivity(intent);
    }

    /**
     * Finished tasks are ignored. Unfinished ones go through handleJump, including its login
     * check.
     */
    public static void openTask(Context context, TaskBean task) {
        if (!task.isFinish()) {
            IntentLauncher.handleJump(context, task);
        }
    }

    // Items of the lists open through their jump data, like every other XModel.
    public static void openNewItem(Context context, QuanNewItem item) {
        handleJump(context, item);
    }

    public static void openItemModel(Context context, QuanItemModel model) {
        handleJump(context, model);
    }

    // By index type: the cards (QuanItemClickListener) pass only id, text and index_type, no jump.
    public static void openQuanItem(Context context, QuanNewItem item) {
        // Because equals is called on the literal, a null index type matches nothing and opens
        // nothing. For link, the item's id is used as the URL and its text as the title.
        if ("quan".equals(item.getIndex_type())) {
            openQuanList(context, item.getId());
        } else if ("say".equals(item.getIndex_type())) {
            openDetail(context, item.getId(), false);
        } else if ("link".equals(item.getIndex_type())) {
            openWebView(context, item.getText(), item.getId());
        }
    }

    public static void openDiscoverItem(Context context, DiscoverItem item) {
        handleJump(context, item);
    }

    public static void openModuleItem(Context context, ModuleItem item) {
        handleJump(context, item);
    }

    /**
     * If the model needs login and the user is not logged in, this opens the login screen and
     * drops the jump; nothing is stored, so the user must trigger it again after logging in.
     * Otherwise it maps jumptype to a launcher and passes jumpval as the id or URL wherever the
     * target takes one.
     */
    public static void handleJump(Context context, XModel m) {
        boolean isneedlogin = m.isNeedlogin();
        if (isneedlogin && !AppContext.getInstance().isLoggedIn()) {
            IntentLauncher.openLogin(context);
        } else {
            String jumptype = m.getJumpType();
            String jumpval = m.getJumpValue();
            // A switch on a String throws NullPointerException when jumptype is null, so every
            // model must carry a jump type. jumpval may be null for the types that ignore it.
            switch (jumptype) {
                case "quan":// 圈圈
                    IntentLauncher.openQuanList(context, jumpval);
                    break;
                case "say": // 进入详情
                    IntentLauncher.openDetail(context, jumpval, false);
                    break;
                case "link": // 外链
                    IntentLauncher.openWebView(context, "", jumpval);
                    break;
                case "user":// 用户
                    IntentLauncher.openPersonal(context, jumpval);
                    break;
                case "bbs_nav": // 圈圈导航
                    IntentLauncher.openMainWithPush(context, "quan_id", jumpval);
                    break;
                case "find": // 发现
                    IntentLauncher.openMainWithPush(context, "find", null);
                    break;
                case "find_work": // 找兼职
                    openAnxinWork(context);
                    break;
                case "task": // 任务
                    IntentLauncher.openMainWithPush(context, "task", null);
                    break;
                case "login": // 登录
                    IntentLauncher.openLogin(context);
                    break;
                case "user_face": // 头像
                    IntentLauncher.openUserDetail(context, true);
                    break;
                case "bind_phone": //绑定手机号
                    // The cast requires the context to be an Activity; any other context throws
                    // ClassCastException here.
                    DiscoverNavigator.openVerifyCode((Activity) context);
                    break;
                case "amount"://提现
                    DiscoverNavigator.openWithdraw(context);
                    break;
                case "qb_recharge": //Q币充值
                    DiscoverNavigator.openQq(context);
                    break;
                case "onekey_check": // 一键审核
                    IntentLauncher.openUserQuanAlt(context);
                    break;
                case "phone_recharge": // 话费充值
                    DiscoverNavigator.openTariff(context);
                    break;
                case "vip_recharge": // 会员充值
                    DiscoverNavigator.openVip(context);
                    break;
                case "open_app":
                    DiscoverNavigator.openSchemeVideo(context, jumpval);
                    break;
                case "h5_icon": // H5页面
                    DiscoverNavigator.openWebView(context, jumpval);
                    break;
                // The ad-wall cases ignore jumpval and only hand the context to AdWallLauncher.
                case "youmi":
                    AdWallLauncher.showOffersWall(context);
                    break;
                case "domob":
                    AdWallLauncher.showAdWall(context);
                    break;
                case "limei":
                    AdWallLauncher.openAdwallActivity(context);
                    break;
                case "dianru":
                    AdWallLauncher.openDrActivity(context);
                    break;
                case "dianle":
                    AdWallLauncher.showOffers(context);
                    break;
                case "goods_detail"://商品详情
                    Navigator.openDetailsFragment(context, jumpval, "");
                    break;
                case "goods_subject"://专题
                    Navigator.openSpecialMaterial(context, jumpval);
                    break;
                case "goods_nav"://市集导航
                    Navigator.openClassifyGrid(context, jumpval, "");
                    break;
                case "mall_index"://市集首页
                    IntentLauncher.openMainWithPush(context, "mall", null);
                    break;
                // bbs_index and any unrecognised type fall through to here and do nothing, so
                // unknown types are ignored rather than causing a failure.
                case "bbs_index":
                default:
                    break;
            }
        }
    }

}
