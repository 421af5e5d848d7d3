/*
 * Builds the request URLs for the app's server API as static string factories. Each public builder
 * picks an action name and a path under baseUrl, then gets a signed prefix from
 * buildTimestampedQuery or buildQueryString. That prefix carries act, mquan_id, client and version
 * fields, and the builder appends its own plain parameters after it. The sign covers only the args
 * a builder passes to the helper, often a different set from the fields it appends, and changing
 * that list or its order changes the sign. The shared static fields debug, baseUrl and mquanId are
 * set by setDebug and setMquanId, which must run first, since an unset field becomes the text null
 * in the URL.
 */
package com.briviza.mobile.weiquan.api;

import android.text.TextUtils;

import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.log.Logger;
import com.briviza.mobile.weiquan.popup.UmengAnalytics;
import com.briviza.mobile.weiquan.util.HashUtil;

import java.net.URLEncoder;

public class ApiUrls {

	/**
	 * Set only through setDebug. When true, both signing helpers log the unhashed sign input, and
	 * baseUrl points at the cmm host.
	 */
	private static boolean debug;
	/**
	 * Null until setDebug runs. Every builder prepends it by string concatenation, so before that
	 * call the URLs start with the text null.
	 */
	private static String baseUrl;

	/**
	 * Read at build time by nearly every builder: sent as mquan_id in both prefixes and often fed
	 * into the sign. Some builders also resend it as quan_id or as a second mquan_id.
	 */
	private static String mquanId;

	public static String buildLoginUrl(String name, String password) {
		// Name and password only feed the sign; nothing else is appended, so the URL is the signed
		// prefix alone.
		String query = buildTimestampedQuery("Login", name, password);
		return baseUrl + "/api/user.html" + query;
	}

	/**
	 * 注册递归调用的url
	 * 
	 * @param userName
	 *            用户名
	 * @param userPassword
	 *            用户密码
	 * @param userPhone
	 *            用户手机
	 * @return 用于注册的url
	 */
	public static String buildRegistUrl(String userName, String userPassword,
			String userPhone) {
		// Nothing is appended after the prefix, so the user name, password and phone appear only
		// inside the sign.
		StringBuilder sb = new StringBuilder(buildTimestampedQuery("Regist",
				userName, userPassword, userPhone));
		return baseUrl + "/api/user.html" + sb.toString();
	}

	/**
	 * 打赏用户所发的说说
	 * 
	 * @param sayUserId
	 * @param toId
	 * @param sayId
	 * @param score
	 * @return
	 */
	public static String buildRewardUrl(String sayUserId, String toId,
			String sayId, String score) {
		// The sign input starts with mquanId even though no quan_id is appended. With mquanId 12,
		// sayUserId 7, toId 9, sayId 3 and score 5, the arg tail of the sign input is 127935.
		StringBuilder sb = new StringBuilder(buildTimestampedQuery("Reward",
				mquanId, sayUserId, toId, sayId, score));
		sb.append("&say_id=" + sayId);
		sb.append("&user_id=" + sayUserId);
		sb.append("&to_user_id=" + toId);
		sb.append("&score=" + score);
		return baseUrl + "/api/InteCoupon.html" + sb.toString();
	}

	/**
	 * 获取某一圈子的说说列表
	 * 
	 * @param userId
	 * @param quanId
	 * @param page
	 * @param tagId
	 * @param sreachKey
	 * @return
	 */
	public static String buildGetSayListUrl(String userId, String quanId,
			String page, String tagId, String sreachKey) {
		// Only quanId and tagId are signed. userId, page and the search key travel unsigned.
		StringBuilder sb = new StringBuilder(buildTimestampedQuery(
				"GetSayList", quanId, tagId));
		sb.append("&user_id=" + userId);
		sb.append("&quan_id=" + quanId);
		sb.append("&page=" + page);
		sb.append("&tag_id=" + tagId);
		// Only the search key is URL-encoded. The one-argument URLEncoder.encode uses the platform
		// default charset and throws NullPointerException on a null sreachKey.
		sb.append("&search_key=" + URLEncoder.encode(sreachKey));
		return baseUrl + "/api/get.html" + sb.toString();
	}

	public static String buildSetCommentUrl(String userId, String quanId,
			String sayId, String pId, String msgUserId, String text) {
		// The text is signed but never appended, so this URL does not carry it. msgUserId is
		// appended but left out of the sign.
		StringBuilder sb = new StringBuilder(buildTimestampedQuery(
				"SetComment", quanId, userId, sayId, pId, text));
		sb.append("&quan_id=" + quanId);
		sb.append("&user_id=" + userId);
		sb.append("&say_id=" + sayId);
		sb.append("&pid=" + pId);
		sb.append("&msg_user_id=" + msgUserId);
		return baseUrl + "/api/set.html" + sb.toString();
	}

	public static String buildGetLetterListUrl(String userId,
			String friendUserId, boolean top, String minId) {
		StringBuilder sb = new StringBuilder(buildTimestampedQuery(
				"GetLetterList", mquanId, userId, friendUserId));
		sb.append("&quan_id=" + mquanId);
		sb.append("&user_id=" + userId);
		sb.append("&friend_user_id=" + friendUserId);
		// A true flag sends type=bottom and a false one sends type=top.
		sb.append("&type=" + (top ? "bottom" : "top"));
		sb.append("&min_id=" + minId);
		return baseUrl + "/api/get.html" + sb.toString();
	}

	/**
	 * Computes the sign for buildTimestampedQuery. It joins key, type, the literal android, the
	 * version name and each arg in order with no separators, hashes the result with HashUtil.md5
	 * and keeps characters 2 through 25, 24 in all. For example, key K, type GetNotice, version v,
	 * mquanId 12 and userId 7 give the input KGetNoticeandroidv127. Because nothing separates the
	 * args, the pair 1 and 23 signs the same as 12 and 3. The hash string must be at least 26
	 * characters long or substring throws.
	 */
	private static String buildSignatureWithKey(String type, String key,
			String... args) {
		StringBuilder sb = new StringBuilder();
		sb.append(key);
		sb.append(type);
		sb.append("android");
		sb.append(AppContext.getInstance().getVersionName());
		for (String arg : args)
			sb.append(arg);
		// In debug mode this logs the full pre-hash string, key included.
		if (debug)
			Logger.log("md5:" + sb.toString());
		return HashUtil.md5(sb.toString()).substring(2, 26);
	}

	/**
	 * Uses the same SendPhoneMsg action as buildPhoneMsgUrl but turns the flag into Regist or
	 * FindPass. Neither method signs the type.
	 */
	public static String buildPhoneMsgByTypeUrl(String phone, boolean isRegist) {
		StringBuilder sb = new StringBuilder(buildTimestampedQuery(
				"SendPhoneMsg", mquanId, phone));
		sb.append("&phone=" + phone);
		sb.append("&type=" + (isRegist ? "Regist" : "FindPass"));
		return baseUrl + "/api/set.html" + sb.toString();
	}

	// 获取消息列表
	public static String buildGetNoticeListUrl(String userId, boolean top,
			String minId) {
		StringBuilder sb = new StringBuilder(buildTimestampedQuery(
				"GetNoticeList", mquanId, userId));
		sb.append("&quan_id=" + mquanId);
		sb.append("&user_id=" + userId);
		// This uses the same flag mapping as the letter list: true sends bottom and false sends
		// top.
		sb.append("&type=" + (top ? "bottom" : "top"));
		sb.append("&min_id=" + minId);
		return baseUrl + "/api/get.html" + sb.toString();
	}

	/**
	 * Builds the prefix used by most builders, always in the order act, mquan_id, F, V, key,
	 * channel, sign. It always begins with ?, so callers only append &-joined fields after it.
	 * Values are concatenated unencoded, so a null mquanId or channel is sent as the text null.
	 */
	private static String buildTimestampedQuery(String type, String... args) {
		// The key is the current time in milliseconds as decimal text. Two URLs built within the
		// same millisecond share a key, and so do their signs when the type and args also match.
		String key = "" + System.currentTimeMillis();
		String act = "?act=" + type;
		String mquan_id = "&mquan_id=" + mquanId;
		String f = "&F=android";
		String v = "&V=" + AppContext.getInstance().getVersionName();
		String keyEntity = "&key=" + key;
		// The channel is sent but is not part of the sign input.
		String channel = "&channel=" + UmengAnalytics.getChannel();
		// The same key string is both sent and hashed, so the sent key always matches the key the
		// sign was computed with.
		String sign = "&sign=" + buildSignatureWithKey(type, key, args);
		return act + mquan_id + f + v + keyEntity + channel + sign;
	}

	/**
	 * The value is read each time a URL is built, so URLs built before this call keep the old id.
	 */
	public static void setMquanId(String mquanId) {
		ApiUrls.mquanId = mquanId;
	}

	/**
	 * 上传错误日志
	 * 
	 * @param userId
	 * @return
	 */
	public static String buildErrorLogUrl(String userId) {
		// Even though it uploads an error log, this builder targets get.html, and user_id is its
		// only extra field.
		StringBuilder sb = new StringBuilder(buildTimestampedQuery("errorLog",
				mquanId, userId));
		sb.append("&user_id=" + userId);
		return baseUrl + "/api/get.html" + sb.toString();
	}

	public static String buildPhoneMsgUrl(String phone, String type) {
		StringBuilder sb = new StringBuilder(buildTimestampedQuery(
				"SendPhoneMsg", mquanId, phone));
		sb.append("&phone=" + phone);
		sb.append("&type=" + type);
		return baseUrl + "/api/set.html" + sb.toString();
	}

	public static void setDebug(boolean openDebug) {
		debug = openDebug;
		// The base host is chosen only here, so builders are usable only after this call. A later
		// call affects only URLs built afterwards.
		baseUrl = debug ? "http://cmm.server.example" : "http://server.example";
	}

	/**
	 * @return is debug
	 */
	public static boolean isDebug() {
		return debug;
	}

	/**
	 * @return the mquanId
	 */
	public static String getMquanId() {
		return mquanId;
	}

	/**
	 * 构建修改密码的url
	 * 
	 * @param userId
	 * @param oldPassword
	 * @param newPassword
	 * @return 修改密码的url
	 */
	public static String buildUpdatePasswordUrl(String userId,
			String oldPassword, String newPassword) {
		// Both passwords feed the sign in the order old then new, and swapping them changes the
		// sign. Only user_id is appended.
		StringBuilder sb = new StringBuilder(buildTimestampedQuery(
				"UpDatePassWord", userId, oldPassword, newPassword));
		sb.append("&user_id=" + userId);
		// old_pass and user_pass go in the request body (BindRequest), as Login's do.
		return baseUrl + "/api/set.html" + sb.toString();
	}

	public static String buildGetCommentListUrl(String userId, String quanId,
			String sayId, String pgae) {
		// Only quanId and sayId are signed. userId and page are appended unsigned.
		StringBuilder sb = new StringBuilder(buildTimestampedQuery(
				"GetCommentList", quanId, sayId));
		sb.append("&user_id=" + userId);
		sb.append("&quan_id=" + quanId);
		sb.append("&say_id=" + sayId);
		sb.append("&page=" + pgae);
		return baseUrl + "/api/get.html" + sb.toString();
	}

	public static String buildSetSayUrl(String pid, String userId,
			String quanId, String tags, String text) {
		// quanId, userId and text are signed, but text is not appended. pid and tags are appended
		// unsigned.
		StringBuilder sb = new StringBuilder(buildTimestampedQuery("SetSay",
				quanId, userId, text));
		sb.append("&pid=" + pid);
		sb.append("&quan_id=" + quanId);
		sb.append("&user_id=" + userId);
		sb.append("&tags=" + tags);
		return baseUrl + "/api/set.html" + sb.toString();
	}

	/**
	 * 积分兑换接口，注意第一项标识为用户id
	 * 
	 * @param userId
	 * @param ratio
	 * @param totalPrice
	 * @param integral
	 * @param userPhone
	 * @param types
	 * @return
	 */
	public static String buildAddOrderUrl(String userId, String ratio,
			String totalPrice, String integral, String userPhone, String types) {
		// The sign covers userId and userPhone only, and the phone is never appended. ratio is
		// sent under the name d_type and types under p_type.
		StringBuilder sb = new StringBuilder(buildTimestampedQuery("AddOrder",
				userId, userPhone));
		sb.append("&user_id=" + userId);
		sb.append("&total_price=" + totalPrice);
		sb.append("&use_integral=" + integral);
		sb.append("&d_type=" + ratio);
		// The prefix already carries mquan_id, so this URL contains that field twice with the same
		// value.
		sb.append("&mquan_id=" + mquanId);
		sb.append("&p_type=" + types);
		return baseUrl + "/api/AnxinPay.html" + sb.toString();
	}

	public static String buildTaskListUrl(String userId, boolean guide) {
		StringBuilder sb = new StringBuilder(buildTimestampedQuery("taskList",
				mquanId));
		sb.append("&user_id=" + userId);
		// The guide field is sent only when the flag is true. Otherwise it is absent rather than
		// sent as 0.
		if (guide) {
			sb.append("&guide=1");
		}
		return baseUrl + "/api/user.html" + sb.toString();
	}

	/**
	 * Builds the prefix for the appapi.php builders: act, mquan_id, F, V and a sign from
	 * buildSignature. It adds no key or channel field, so identical inputs yield identical URLs on
	 * every call.
	 */
	private static String buildQueryString(String type, String... args) {
		String act = "?act=" + type;
		String mquan_id = "&mquan_id=" + mquanId;
		String f = "&F=android";
		String v = "&V=" + AppContext.getInstance().getVersionName();
		String sign = "&sign=" + buildSignature(type, args);
		return act + mquan_id + f + v + sign;
	}

	/**
	 * 获取创建圈子的标签
	 * 
	 * @return
	 */
	public static String buildGetConfUrl() {
		StringBuilder sb = new StringBuilder(buildTimestampedQuery("GetConf",
				mquanId));
		// The shared mquanId is resent as quan_id and is also the only signed arg.
		sb.append("&quan_id=" + mquanId);
		return baseUrl + "/api/get.html" + sb.toString();
	}

	/**
	 * 获取修改用户头像的通道
	 * 
	 * @param userId
	 * @return
	 */
	public static String buildUpdateFaceUrl(String userId) {
		StringBuilder sb = new StringBuilder(buildTimestampedQuery(
				"UpDateFace", userId));
		// Only userId is signed and sent.
		sb.append("&user_id=" + userId);
		return baseUrl + "/api/set.html" + sb.toString();
	}

	/**
	 * 获取手机号码中对应的用户id以便注册
	 * 
	 * @param phone
	 * @param signKey
	 * @return 通道
	 */
	public static String buildTestPhoneSignUrl(String phone, String signKey) {
		// The sign covers phone and then signKey, the same order in which they are appended.
		StringBuilder sb = new StringBuilder(buildTimestampedQuery(
				"TestPhoneSign", phone, signKey));
		sb.append("&phone=" + phone);
		sb.append("&sign_key=" + signKey);
		return baseUrl + "/api/set.html" + sb.toString();
	}

	/**
	 * 找回密码用
	 * 
	 * @param uname
	 * @param signKey
	 * @param yzm
	 * @return 通道
	 */
	public static String buildResetPasswordUrl(String uname, String signKey,
			String yzm) {
		// The yzm value is signed but not appended, while the user name and sign key are appended
		// raw.
		StringBuilder sb = new StringBuilder(buildTimestampedQuery(
				"ResetPassWord", mquanId, uname, signKey, yzm));
		sb.append("&quan_id=" + mquanId);
		sb.append("&user_name=" + uname);
		sb.append("&sign_key=" + signKey);
		return baseUrl + "/api/user.html" + sb.toString();
	}

	public static String buildSetLikeUrl(String userId, String quanId,
			String sayId, String msgUserId) {
		StringBuilder sb = new StringBuilder(buildTimestampedQuery("SetLike",
				quanId, userId, sayId, msgUserId));
		sb.append("&quan_id=" + quanId);
		sb.append("&user_id=" + userId);
		sb.append("&say_id=" + sayId);
		sb.append("&msg_user_id=" + msgUserId);
		return baseUrl + "/api/set.html" + sb.toString();
	}

	public static String buildBaiduPushUrl(String userId, String baiduId,
			String channelId, String appId, String location) {
		String latitude = "";
		String longitude = "";
		// Expects text of the form latitude,longitude, so 30.5,114.3 gives latitude 30.5 and
		// longitude 114.3. Text without a comma makes index 1 throw
		// ArrayIndexOutOfBoundsException. Null or empty text leaves both fields empty.
		if (!TextUtils.isEmpty(location)) {
			latitude = location.split(",")[0];
			longitude = location.split(",")[1];
		}
		// Uses the unkeyed prefix. The location is appended but left out of the sign.
		StringBuilder sb = new StringBuilder(buildQueryString(
				"baidu_push_relation", userId, baiduId, channelId, appId));
		sb.append("&user_id=" + userId);
		sb.append("&baidu_id=" + baiduId);
		sb.append("&channel_id=" + channelId);
		sb.append("&appid=" + appId);
		sb.append("&latitude=" + latitude);
		sb.append("&longitude=" + longitude);
		return baseUrl + "/appapi.php" + sb.toString();
	}

	/**
	 * Second signing scheme. It joins android, the version name, type and the args in that order
	 * with no key, runs the string through HashUtil.digest and then HashUtil.md5, and returns the
	 * whole result untrimmed. Its order of inputs differs from buildSignatureWithKey, so the two
	 * helpers cannot be swapped for one endpoint.
	 */
	private static String buildSignature(String type, String... args) {
		StringBuilder sb = new StringBuilder();
		sb.append("android");
		sb.append(AppContext.getInstance().getVersionName());
		sb.append(type);
		for (String arg : args)
			sb.append(arg);
		if (debug)
			Logger.log("md5:" + sb.toString());
		return HashUtil.md5(HashUtil.digest(sb.toString()));
	}

	public static String buildMquanTagUrl() {
		// The signed prefix is the whole query.
		String query = buildTimestampedQuery("GetMquanTag", mquanId);
		return baseUrl + "/api/get.html" + query;
	}

	public static String buildGetNoticeUrl(String userId) {
		StringBuilder sb = new StringBuilder(buildTimestampedQuery(
				"GetNotice", mquanId, userId));
		sb.append("&quan_id=" + mquanId);
		sb.append("&user_id=" + userId);
		return baseUrl + "/api/get.html" + sb.toString();
	}

	/**
	 * 获取用户的头像详情
	 * @param userId
	 * @param userName
	 * @return
	 */
	public static String buildUserInfoUrl(String userId, String userName) {
		// Only userId is signed. The user name is appended encoded, and a null name throws
		// NullPointerException.
		StringBuilder sb = new StringBuilder(buildTimestampedQuery("UserInfo",
				userId));
		sb.append("&user_id=" + userId);
		sb.append("&user_name=" + URLEncoder.encode(userName));
		return baseUrl + "/api/user.html" + sb.toString();
	}

	public static String buildGetQuanListUrl(String userId, String tagId,
			String page) {
		// Only mquanId is signed, so userId, tagId and page are unsigned.
		StringBuilder sb = new StringBuilder(buildTimestampedQuery(
				"GetQuanList", mquanId));
		sb.append("&user_id=" + userId);
		sb.append("&tag_id=" + tagId);
		sb.append("&page=" + page);
		return baseUrl + "/api/get.html" + sb.toString();
	}

	/**
	 * 修改用户昵称
	 * 
	 * @param userId
	 * @param username
	 * @return
	 */
	public static String buildUpdateNickNameUrl(String userId, String username) {
		// The sign uses the raw nickname while the URL carries its encoded form.
		StringBuilder sb = new StringBuilder(buildTimestampedQuery(
				"UpDateNickName", userId, username));
		sb.append("&user_id=" + userId);
		sb.append("&nick_name=" + URLEncoder.encode(username));
		return baseUrl + "/api/set.html" + sb.toString();
	}

	public static String buildSearchUrl(String userId, String word, String tag,
			String page) {
		// The sign covers only the raw word, and the URL sends the word encoded. Paging, tag, user
		// and the quan_id taken from mquanId are unsigned. The path is geta.html, not get.html.
		StringBuilder sb = new StringBuilder(buildTimestampedQuery("Search",
				word));
		sb.append("&key_word=" + URLEncoder.encode(word));
		sb.append("&stp=" + tag);
		sb.append("&page=" + page);
		sb.append("&user_id=" + userId);
		sb.append("&quan_id=" + mquanId);
		return baseUrl + "/api/geta.html" + sb.toString();
	}

	public static String buildItemsImgListUrl(String userId, String page,
			String navid, String word, String order) {
		// Sign order is mquanId, navid, order, page, userId, word, which differs from the append
		// order below. The word enters the sign unencoded.
		StringBuilder sb = new StringBuilder(buildQueryString(
				"shiji_items_imglist", mquanId, navid, order, page, userId,
				word));
		sb.append("&page=" + page);
		sb.append("&user_id=" + userId);
		sb.append("&navid=" + navid);
		sb.append("&order=" + order);
		sb.append("&word=" + URLEncoder.encode(word));
		return baseUrl + "/appapi.php" + sb.toString();
	}

	public static String buildAdvImgUrl() {
		// No fields follow the prefix, and the sign covers mquanId alone.
		StringBuilder sb = new StringBuilder(buildQueryString("adv_img",
				mquanId));
		return baseUrl + "/appapi.php" + sb.toString();
	}

	public static String buildOneKeyCheckUrl(String userId) {
		// userId is signed before mquanId here, the reverse of the order most builders use.
		StringBuilder sb = new StringBuilder(buildTimestampedQuery(
				"oneKeyCheck", userId, mquanId));
		sb.append("&user_id=" + userId);
		return baseUrl + "/api/set.html" + sb.toString();
	}

	public static String buildGetSayUrl(String userId, String quanId,
			String sayId) {
		StringBuilder sb = new StringBuilder(buildTimestampedQuery("GetSay",
				quanId, sayId));
		sb.append("&user_id=" + userId);
		sb.append("&quan_id=" + quanId);
		sb.append("&say_id=" + sayId);
		// The type is fixed at top, unlike the list builders that switch it.
		sb.append("&type=top");
		return baseUrl + "/api/get.html" + sb.toString();
	}

	public static String buildGetIndexMoreDataUrl(String userId, String page,
			String moduleId, String data_from) {
		// mquanId and moduleId are signed. userId, page and data_from are appended unsigned.
		StringBuilder sb = new StringBuilder(buildTimestampedQuery(
				"GetIndexMoreData", mquanId, moduleId));
		sb.append("&user_id=" + userId);
		sb.append("&page=" + page);
		sb.append("&module_id=" + moduleId);
		sb.append("&data_from=" + data_from);
		return baseUrl + "/api/geta.html" + sb.toString();
	}

	public static String buildIndexNavigationUrl() {
		String query = buildTimestampedQuery("getIndexNavigation", mquanId);
		return baseUrl + "/api/geta.html" + query;
	}

	/**
	 * This URL has no signed prefix, so it carries no F, V, key or sign field. act comes first,
	 * and mquan_id comes after the encoded word.
	 */
	public static String buildSgGetUrl(String word) {
		StringBuilder sb = new StringBuilder();
		sb.append(baseUrl);
		sb.append("/appapi.php");
		sb.append("?act=sg_get");
		sb.append("&word=" + URLEncoder.encode(word));
		sb.append("&mquan_id=" + mquanId);
		return sb.toString();
	}

	public static String buildUpdateSignatureUrl(String userId, String signature) {
		// The raw signature text is signed and its encoded form is sent.
		StringBuilder sb = new StringBuilder(buildTimestampedQuery(
				"UpDateSignature", userId, signature));
		sb.append("&user_id=" + userId);
		sb.append("&signature=" + URLEncoder.encode(signature));
		return baseUrl + "/api/set.html" + sb.toString();
	}

	public static String buildDeleteLikeUrl(String userId, String quanId,
			String sayId) {
		// DltLike signs quanId, userId, sayId in that order, matching the append order.
		StringBuilder sb = new StringBuilder(buildTimestampedQuery("DltLike",
				quanId, userId, sayId));
		sb.append("&quan_id=" + quanId);
		sb.append("&user_id=" + userId);
		sb.append("&say_id=" + sayId);
		return baseUrl + "/api/set.html" + sb.toString();
	}

	public static String buildShopItemsListUrl(String userId, String page,
			String shopid, String order) {
		// The sign order is mquanId, order, page, shopid, userId.
		StringBuilder sb = new StringBuilder(buildQueryString(
				"shiji_shop_itemslist", mquanId, order, page, shopid, userId));
		sb.append("&page=" + page);
		sb.append("&order=" + order);
		sb.append("&user_id=" + userId);
		sb.append("&shopid=" + shopid);
		return baseUrl + "/appapi.php" + sb.toString();
	}

	public static String buildItemTypesUrl(String userId) {
		StringBuilder sb = new StringBuilder(buildQueryString(
				"shiji_items_types", mquanId, userId));
		sb.append("&user_id=" + userId);
		return baseUrl + "/appapi.php" + sb.toString();
	}

	public static String buildThirdLoginUrl(String userFrom, String accessToken) {
		// The access token is signed but not appended, while user_from is both signed and sent.
		StringBuilder sb = new StringBuilder(buildTimestampedQuery(
				"ThirdLogin", mquanId, userFrom, accessToken));
		sb.append("&quan_id=" + mquanId);
		sb.append("&user_from=" + userFrom);
		return baseUrl + "/api/user.html" + sb.toString();
	}

	public static String buildDeleteSayUrl(String userId, String quanId,
			String sayId) {
		// quanId is appended but left out of the sign, which covers only userId and sayId.
		StringBuilder sb = new StringBuilder(buildTimestampedQuery("DltSay",
				userId, sayId));
		sb.append("&quan_id=" + quanId);
		sb.append("&user_id=" + userId);
		sb.append("&say_id=" + sayId);
		return baseUrl + "/api/set.html" + sb.toString();
	}

	public static String buildBindPhoneUrl(String userId, String mquanId,
			String phone, String verify) {
		// The mquanId parameter shadows the field. The prefix uses the field and the line after
		// user_id uses the parameter, so the URL can carry two different mquan_id values.
		StringBuilder sb = new StringBuilder(buildTimestampedQuery("bindPhone",
				userId, phone, verify));
		sb.append("&user_id=" + userId);
		sb.append("&mquan_id=" + mquanId);
		sb.append("&phone=" + phone);
		sb.append("&verify=" + verify);
		return baseUrl + "/api/AnxinPay.html" + sb.toString();
	}

	public static String buildModuleListUrl(String userId) {
		// mquan_id appears both in the prefix and below, and the path is Find.html.
		StringBuilder sb = new StringBuilder(buildTimestampedQuery(
				"GetModuleList", mquanId, userId));
		sb.append("&user_id=" + userId);
		sb.append("&mquan_id=" + mquanId);
		return baseUrl + "/api/Find.html" + sb.toString();
	}

	public static String buildShareIntegralUrl(String userId, String shareType) {
		// userId and shareType are signed and appended in the same order.
		StringBuilder sb = new StringBuilder(buildTimestampedQuery(
				"ShareIntegral", userId, shareType));
		sb.append("&user_id=" + userId);
		sb.append("&share_type=" + shareType);
		return baseUrl + "/api/AnxinMain.html" + sb.toString();
	}

	public static String buildUserSayListUrl(String userId,
			String friendUserId, String page) {
		// The sign covers mquanId and friendUserId. userId and page are unsigned.
		StringBuilder sb = new StringBuilder(buildTimestampedQuery(
				"GetUserSayList", mquanId, friendUserId));
		sb.append("&user_id=" + userId);
		sb.append("&friend_user_id=" + friendUserId);
		sb.append("&page=" + page);
		return baseUrl + "/api/get.html" + sb.toString();
	}

	public static String buildSetCheckUrl(String userId, String quanId) {
		// The sign order is quanId then userId.
		StringBuilder sb = new StringBuilder(buildTimestampedQuery("SetCheck",
				quanId, userId));
		sb.append("&quan_id=" + quanId);
		sb.append("&user_id=" + userId);
		return baseUrl + "/api/set.html" + sb.toString();
	}

	public static String buildIntegralListUrl(String userId, String type,
			String page) {
		// userId is signed before mquanId and then the type. Page is unsigned.
		StringBuilder sb = new StringBuilder(buildTimestampedQuery(
				"integralList", userId, mquanId, type));
		sb.append("&user_id=" + userId);
		sb.append("&type=" + type);
		sb.append("&page=" + page);
		return baseUrl + "/api/set.html" + sb.toString();
	}

	public static String buildSetOpinionUrl(String userId, String text) {
		// The opinion text is signed but not appended.
		StringBuilder sb = new StringBuilder(buildTimestampedQuery(
				"SetOpinion", mquanId, userId, text));
		sb.append("&user_id=" + userId);
		sb.append("&quan_id=" + mquanId);
		return baseUrl + "/api/set.html" + sb.toString();
	}

	public static String buildSetLetterUrl(String userId, String toUserId,
			String text) {
		// The raw text is signed and its encoded form is sent last.
		StringBuilder sb = new StringBuilder(buildTimestampedQuery("SetLetter",
				mquanId, userId, toUserId, text));
		sb.append("&user_id=" + userId);
		sb.append("&quan_id=" + mquanId);
		sb.append("&to_user_id=" + toUserId);
		sb.append("&text=" + URLEncoder.encode(text));
		return baseUrl + "/api/set.html" + sb.toString();
	}

	public static String buildIndexDataUrl(String userId, String cid) {
		// Only mquanId is signed. userId and cid are unsigned.
		StringBuilder sb = new StringBuilder(buildTimestampedQuery(
				"GetIndexData", mquanId));
		sb.append("&user_id=" + userId);
		sb.append("&cid=" + cid);
		return baseUrl + "/api/geta.html" + sb.toString();
	}

	public static String buildTopicListUrl(String userId, String page,
			String topicId) {
		// The sign order is mquanId, page, topicId, userId.
		StringBuilder sb = new StringBuilder(buildQueryString(
				"shiji_topic_list", mquanId, page, topicId, userId));
		sb.append("&page=" + page);
		sb.append("&user_id=" + userId);
		sb.append("&topic_id=" + topicId);
		return baseUrl + "/appapi.php" + sb.toString();
	}

	public static String buildQuanMsgUrl(String userId, String quanId) {
		// Only quanId is signed.
		StringBuilder sb = new StringBuilder(buildTimestampedQuery(
				"GetQuanMsg", quanId));
		sb.append("&user_id=" + userId);
		sb.append("&quan_id=" + quanId);
		return baseUrl + "/api/get.html" + sb.toString();
	}

	public static String buildItemsListUrl(String userId, String page,
			String navid) {
		// The sign order is mquanId, navid, page, userId.
		StringBuilder sb = new StringBuilder(buildQueryString(
				"shiji_items_list", mquanId, navid, page, userId));
		sb.append("&page=" + page);
		sb.append("&user_id=" + userId);
		sb.append("&navid=" + navid);
		return baseUrl + "/appapi.php" + sb.toString();
	}

	public static String buildBuySayUrl(String userId, String sayId) {
		// mquanId, userId and sayId are signed in that order.
		StringBuilder sb = new StringBuilder(buildTimestampedQuery("buySay",
				mquanId, userId, sayId));
		sb.append("&user_id=" + userId);
		sb.append("&say_id=" + sayId);
		return baseUrl + "/api/user.html" + sb.toString();
	}

	public static String buildAmountUrl(String userId, String aliUser,
			String integral) {
		// The account and integral values are signed and also appended raw, and mquan_id is
		// appended a second time.
		StringBuilder sb = new StringBuilder(buildTimestampedQuery("Amount",
				userId, aliUser, integral));
		sb.append("&user_id=" + userId);
		sb.append("&alipay_user=" + aliUser);
		sb.append("&integral=" + integral);
		sb.append("&mquan_id=" + mquanId);
		return baseUrl + "/api/AnxinPay.html" + sb.toString();
	}

	public static String buildDeleteCommentUrl(String userId, String commentId) {
		// Only the comment id is signed. userId travels unsigned.
		StringBuilder sb = new StringBuilder(buildTimestampedQuery(
				"DelComment", commentId));
		sb.append("&user_id=" + userId);
		sb.append("&comment_id=" + commentId);
		return baseUrl + "/api/set.html" + sb.toString();
	}

	public static String buildSetUserQuanUrl(String userId, String quanId) {
		// This builder and buildDeleteUserQuanUrl build identical fields and sign order and differ
		// only in act.
		StringBuilder sb = new StringBuilder(buildTimestampedQuery("SetUserQuan",
				quanId, userId));
		sb.append("&quan_id=" + quanId);
		sb.append("&user_id=" + userId);
		return baseUrl + "/api/set.html" + sb.toString();
	}

	public static String buildDeleteUserQuanUrl(String userId, String quanId) {
		StringBuilder sb = new StringBuilder(buildTimestampedQuery("DltUserQuan",
				quanId, userId));
		sb.append("&quan_id=" + quanId);
		sb.append("&user_id=" + userId);
		return baseUrl + "/api/set.html" + sb.toString();
	}

	public static String buildNewLetterUrl(String userId, String page) {
		// mquanId is sent both in the prefix and as quan_id.
		StringBuilder sb = new StringBuilder(buildTimestampedQuery("GetNewLetter",
				mquanId, userId));
		sb.append("&quan_id=" + mquanId);
		sb.append("&user_id=" + userId);
		sb.append("&page=" + page);
		return baseUrl + "/api/get.html" + sb.toString();
	}

	public static String buildUserQuanUrl(String userId, String page) {
		StringBuilder sb = new StringBuilder(buildTimestampedQuery("GetUserQuan",
				mquanId, userId));
		sb.append("&user_id=" + userId);
		sb.append("&page=" + page);
		return baseUrl + "/api/geta.html" + sb.toString();
	}

	public static String buildLikeSayListUrl(String userId, String page) {
		// Only userId is signed, and the request goes to geta.html.
		StringBuilder sb = new StringBuilder(buildTimestampedQuery(
				"GetLikeSayList", userId));
		sb.append("&user_id=" + userId);
		sb.append("&page=" + page);
		return baseUrl + "/api/geta.html" + sb.toString();
	}

	/**
	 * An unsigned URL like buildSgGetUrl. The word is encoded but match_type is appended raw.
	 */
	public static String buildSgClickUrl(String word, String match_type) {
		StringBuilder sb = new StringBuilder();
		sb.append(baseUrl);
		sb.append("/appapi.php");
		sb.append("?act=sg_click");
		sb.append("&word=" + URLEncoder.encode(word));
		sb.append("&match=" + match_type);
		sb.append("&mquan_id=" + mquanId);
		return sb.toString();
	}

	public static String buildShijiIndexUrl(String userId, String page) {
		// The sign order is mquanId, page, userId.
		StringBuilder sb = new StringBuilder(buildQueryString(
				"shiji_index_data", mquanId, page, userId));
		sb.append("&page=" + page);
		sb.append("&user_id=" + userId);

		return baseUrl + "/appapi.php" + sb.toString();
	}

	public static String buildAllCommentUrl(String userId, String sayId) {
		// sayId is signed before userId.
		StringBuilder sb = new StringBuilder(buildQueryString(
				"shiji_get_allcomment", mquanId, sayId, userId));
		sb.append("&say_id=" + sayId);
		sb.append("&user_id=" + userId);
		return baseUrl + "/appapi.php" + sb.toString();
	}

	public static String buildShijiLikeListUrl(String userId, String page) {
		// This uses the same sign layout as buildShijiIndexUrl with a different act.
		StringBuilder sb = new StringBuilder(buildQueryString(
				"shiji_like_list", mquanId, page, userId));
		sb.append("&page=" + page);
		sb.append("&user_id=" + userId);
		return baseUrl + "/appapi.php" + sb.toString();
	}

	public static String buildItemDetailUrl(String userId, String itemId) {
		// itemId is signed before mquanId, while the other appapi.php builders start with mquanId.
		// It is sent under the name id.
		StringBuilder sb = new StringBuilder(buildQueryString(
				"shiji_items_detail", itemId, mquanId, userId));
		sb.append("&id=" + itemId);
		sb.append("&user_id=" + userId);
		return baseUrl + "/appapi.php" + sb.toString();
	}

	/**
	 * 获取余额和相关用于查看余额的参数
	 * 
	 * @param userId
	 * @param fro
	 * @return
	 */
	public static String buildPayConfUrl(String userId, String fro) {
		// The fro value is sent under the field name for, and mquan_id appears twice, once from
		// the prefix and once appended.
		StringBuilder sb = new StringBuilder(buildTimestampedQuery("PayConf",
				userId, fro));
		sb.append("&user_id=" + userId);
		sb.append("&mquan_id=" + mquanId);
		sb.append("&for=" + fro);
		return baseUrl + "/api/AnxinPay.html" + sb.toString();
	}
}
