/*
 * Builds request URLs for the shop API by string concatenation. Each endpoint method takes the
 * community id from ApiUrls and gets a query head from buildSignedQuery that carries act, client
 * tag, a time-based key and a signature. It then appends its own parameters and puts apiPrefix and
 * a path in front. buildSign hashes the key, action, client, version and the chosen arguments, so
 * each method fixes which values are signed and in what order. apiPrefix is shared static state
 * and stays empty until setApiPrefix is called; baseUrl is read only by getMyTuanUrl.
 */
package com.briviza.mobile.weiquan.emall.contants;

import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.log.Logger;
import com.briviza.mobile.weiquan.util.HashUtil;

import java.net.URLEncoder;

public class EmallUrls {
    /**
     * Root for the page URL built by getMyTuanUrl; the API methods use apiPrefix instead.
     */
    public static String baseUrl = "http://shop.example";
    public static boolean enabled = false;
    /**
     * Put in front of every API path; while it is empty the methods return paths that start with
     * "/shopapi" or "/api".
     */
    private static String apiPrefix = "";

    /**
     * Affects every URL built after the call; strings built earlier keep the old prefix.
     */
    public static void setApiPrefix(String prefix) {
        apiPrefix = prefix;
    }

    /**
     * Unsigned page URL: only mquan_id is added to baseUrl.
     */
    public static String getMyTuanUrl() {
        String mquanId = ApiUrls.getMquanId();
        return baseUrl + "/index/toMyTuan.html?mquan_id=" + mquanId;
    }
    
    /**
     * 商城首页
     * 
     * @param page 分页参数，页码
     */
    public static String getShopPageUrl(String page) {
        String mquanId = ApiUrls.getMquanId();
        // Signs no extra arguments, so mquan_id and page travel unsigned.
        StringBuilder builder = new StringBuilder(buildSignedQuery("GetIndexAppData"));
        builder.append("&mquan_id=" + mquanId);
        builder.append("&page=" + page);
        return apiPrefix + "/shopapi/ShopGet.html" + builder.toString();
    }

    /**
     * 获取商品列表
     * 
     * @param typeId 商品类型id
     * @param page 分页参数，页码
     */
    public static String getGoodsListUrl(String typeId, int page) {
        String mquanId = ApiUrls.getMquanId();
        // mquanId and typeId enter the signature in that order; page does not.
        StringBuilder builder = new StringBuilder(buildSignedQuery("GetGlist", mquanId,
                typeId));
        builder.append("&type_id=" + typeId);
        builder.append("&page=" + page);
        builder.append("&mquan_id=" + mquanId);

        return apiPrefix + "/shopapi/ShopGet.html" + builder.toString();
    }

    /**
     * 获取一个商品的具体信息
     * 
     * @param user_id
     * @param goodsId
     */
    public static String getGoodsMessageUrl(String user_id, String goodsId) {
        String mquanId = ApiUrls.getMquanId();
        // Signs mquanId then goodsId; user_id is appended but not signed.
        StringBuilder builder = new StringBuilder(buildSignedQuery("GetGMsg", mquanId,
                goodsId));
        builder.append("&g_id=" + goodsId);
        builder.append("&user_id=" + user_id);
        builder.append("&mquan_id=" + mquanId);

        return apiPrefix + "/shopapi/ShopGet.html" + builder.toString();
    }

    /**
     * @param typeId 商品类型id
     * @param markId 商品标签名
     * @param page 分页参数，页码
     */
    public static String getGoodsListByMarkUrl(String typeId, String markId, int page) {
        String mquanId = ApiUrls.getMquanId();
        // Same act and signed values as getGoodsListUrl, differing only by the added g_mark.
        StringBuilder builder = new StringBuilder(buildSignedQuery("GetGlist", mquanId,
                typeId));
        builder.append("&type_id=" + typeId);
        // The single-argument URLEncoder.encode uses the platform default charset.
        builder.append("&g_mark=" + URLEncoder.encode(markId));
        builder.append("&page=" + page);
        builder.append("&mquan_id=" + mquanId);
        return apiPrefix + "/shopapi/ShopGet.html" + builder.toString();
    }

    /**
     * 获取用户订单列表
     * 
     * @param userId 用户id
     * @param orderStatus 订单状态
     * @param page 分页参数，页码
     * @param size 分页参数，页大小
     */
    public static String getUserOrderListUrl(String userId, String orderStatus, int page,
            int size) {
        String mquanId = ApiUrls.getMquanId();
        // Signs mquanId and userId; order status, page and size are left out of the signature.
        StringBuilder builder = new StringBuilder(buildSignedQuery("GetUserOrderList",
                mquanId, userId));
        builder.append("&user_id=" + userId);
        builder.append("&o_type=" + orderStatus);
        builder.append("&page=" + page);
        builder.append("&size=" + size);
        builder.append("&mquan_id=" + mquanId);

        return apiPrefix + "/shopapi/ShopGet.html" + builder.toString();
    }

    /**
     * 对某件商品点赞
     * 
     * @param userId 用户id
     * @param goodsId 商品id
     * @param setType 点赞或取消点赞
     */
    public static String setGoodsLikeUrl(String userId, String goodsId, String setType) {
        String mquanId = ApiUrls.getMquanId();
        // Signs userId then goodsId rather than mquanId, and targets ShopSet instead of ShopGet.
        StringBuilder builder = new StringBuilder(buildSignedQuery("SetGlike", userId,
                goodsId));
        builder.append("&user_id=" + userId);
        builder.append("&g_id=" + goodsId);
        builder.append("&set_type=" + setType);
        builder.append("&mquan_id=" + mquanId);

        return apiPrefix + "/shopapi/ShopSet.html" + builder.toString();
    }

    /**
     * 创建订单
     * 
     * @param userId
     * @param goodsId
     * @param ignoredFirst 未使用
     * @param ignoredSecond 未使用
     * @param ignoredThird 未使用
     * @param signValue 参与签名
     * @param ignoredFourth 未使用
     */
    public static String addOrderUrl(String userId, String goodsId, String ignoredFirst, String ignoredSecond,
            String ignoredThird, String signValue, String ignoredFourth) {
        String mquanId = ApiUrls.getMquanId();
        // userId, goodsId and signValue enter only the signature, in that order. None of them is
        // appended as a parameter, so the query carries just the signed head and mquan_id. The
        // four other arguments are not read.
        StringBuilder builder = new StringBuilder(buildSignedQuery("AddOrder", userId,
                goodsId, signValue));
        builder.append("&mquan_id=" + mquanId);
        return apiPrefix + "/shopapi/ShopSet.html" + builder.toString();
    }

    /**
     * 添加配送地址
     * 
     * @param userId 用户id
     * @param consignee 收货人
     * @param user_tel
     * @param address 配送地址
     * @param mobile 手机
     * @param province 省
     * @param city 市
     * @param district 区县
     */
    public static String addUserAddressUrl(String userId, String consignee,
            String user_tel, String address, String mobile, String province, String city,
            String district) {
        String mquanId = ApiUrls.getMquanId();
        // Five values are signed in this order; province, city, district and address are appended
        // but unsigned.
        StringBuilder builder = new StringBuilder(buildSignedQuery("addUserAddress",
                mquanId, userId, consignee, user_tel, mobile));
        builder.append("&mquan_id=" + mquanId);
        builder.append("&user_id=" + userId);
        // Only consignee and address are percent-encoded; the phone, region and id values are
        // appended as given, so they must already be URL-safe.
        builder.append("&consignee=" + URLEncoder.encode(consignee));
        builder.append("&user_tel=" + user_tel);
        builder.append("&mobile=" + mobile);
        builder.append("&province=" + province);
        builder.append("&city=" + city);
        builder.append("&district=" + district);
        builder.append("&address=" + URLEncoder.encode(address));
        return apiPrefix + "/shopapi/Address.html" + builder.toString();

    }

    /**
     * 更新配送地址
     * 
     * @param userId
     * @param addressId
     * @param consignee
     * @param user_tel
     * @param address
     * @param mobile
     * @param province
     * @param city
     * @param district
     */
    public static String updateUserAddressUrl(String userId, String addressId,
            String consignee, String user_tel, String address, String mobile,
            String province, String city, String district) {
        String mquanId = ApiUrls.getMquanId();
        // Unlike addUserAddressUrl, the second signed value is addressId, not userId.
        StringBuilder builder = new StringBuilder(buildSignedQuery("updateUserAddress",
                mquanId, addressId, consignee, user_tel, mobile));
        builder.append("&mquan_id=" + mquanId);
        builder.append("&user_id=" + userId);
        builder.append("&address_id=" + addressId);
        builder.append("&consignee=" + URLEncoder.encode(consignee));
        builder.append("&user_tel=" + user_tel);
        builder.append("&mobile=" + mobile);
        builder.append("&province=" + province);
        builder.append("&city=" + city);
        builder.append("&district=" + district);
        builder.append("&address=" + URLEncoder.encode(address));
        return apiPrefix + "/shopapi/Address.html" + builder.toString();

    }

    /**
     * 生成请求签名
     * 
     * @param act
     */
    public static String buildSign(String act, String key, String... args) {
        StringBuilder b = new StringBuilder();
        b.append(key);
        b.append(act);
        b.append("android");
        b.append(AppContext.getInstance().getVersionName());
        // A null argument is appended as the text "null", so it still changes the hashed string.
        for (String param : args) {
            b.append(param);
        }
        Logger.log("" + b.toString());
        String signCode = HashUtil.digest(b.toString()).substring(2, 26);
        return signCode;
    }

    /**
     * 生成带签名的公共请求参数
     */
    public static String buildSignedQuery(String act, String... args) {
        // The key is the current time in milliseconds, so calls in different milliseconds get
        // different keys and signatures; the same value is sent as key and fed into buildSign.
        String key = "" + System.currentTimeMillis();
        // Produces "?act=<act>&F=android<version>&key=<key>&sign=<sign>". The version follows
        // "android" with no separator, the same text buildSign hashes. Callers append further
        // "&name=value" pairs after it.
        String url = "?act=" + act
                + "&F=android"
                + AppContext.getInstance().getVersionName()
                + "&key=" + key + "&sign=" + buildSign(act, key, args);
        return url;
    }

    /**
     * 获取商品分类列表
     */
    public static String getGoodsTypeListUrl() {
        String mquanId = ApiUrls.getMquanId();
        // Only mquanId is signed.
        StringBuilder builder = new StringBuilder(buildSignedQuery("GetGTypeList",
                mquanId));
        builder.append("&mquan_id=" + mquanId);
        return apiPrefix + "/shopapi/ShopGet.html" + builder.toString();
    }

    /**
     * 获取收货地址列表
     * 
     * @param userId
     */
    public static String getUserAddressListUrl(String userId) {
        String mquanId = ApiUrls.getMquanId();
        StringBuilder builder = new StringBuilder(buildSignedQuery("getUserAddressList",
                mquanId, userId));
        builder.append("&user_id=" + userId);
        builder.append("&mquan_id=" + mquanId);
        return apiPrefix + "/shopapi/Address.html" + builder.toString();
    }

    /**
     * 搜索商品
     * 
     * @param goodsName
     * @param page
     */
    public static String getGoodsSearchUrl(String goodsName, int page) {
        // Unlike the other list calls this uses /api/geta.html, sends no mquan_id and signs no
        // arguments; the search text travels as g_mark.
        StringBuilder builder = new StringBuilder(buildSignedQuery("GetGlist"));
        builder.append("&g_mark=" + URLEncoder.encode(goodsName));
        builder.append("&page=" + page);
        return apiPrefix + "/api/geta.html" + builder.toString();
    }

    /**
     * 用户点赞过的商品列表
     * 
     * @param userId
     * @param action
     */
    public static String getUserGoodsLikeListUrl(String userId, String action) {
        String mquanId = ApiUrls.getMquanId();
        StringBuilder builder = new StringBuilder(buildSignedQuery(
                "GetGlistByUserLike", userId));
        builder.append("&user_id=" + userId);
        builder.append("&mquan_id=" + mquanId);
        // The from parameter is added only when action is non-null.
        if (action != null) {
            builder.append("&from=" + action);
        }
        return apiPrefix + "/shopapi/ShopGet.html" + builder.toString();
    }

    /**
     * 确认订单信息
     * 
     * @param userId
     * @param goodsId
     * @param goodsNum
     */
    public static String getOrderConfUrl(String userId, String goodsId, String goodsNum) {
        String mquanId = ApiUrls.getMquanId();
        // Signs mquanId and userId; goodsNum is sent under the name product_id, and neither it nor
        // goodsId is signed.
        StringBuilder builder = new StringBuilder(buildSignedQuery("GetOrderConf",
                mquanId, userId));
        builder.append("&user_id=" + userId);
        builder.append("&g_id=" + goodsId);
        builder.append("&mquan_id=" + mquanId);
        builder.append("&product_id=" + goodsNum);
        return apiPrefix + "/shopapi/ShopGet.html" + builder.toString();
    }

    /**
     * APP选择地址时列出区域服务列表
     */
    public static String getRegionUrl() {
        String mquanId = ApiUrls.getMquanId();
        StringBuilder builder = new StringBuilder(buildSignedQuery("getRegion", mquanId));
        builder.append("&mquan_id=" + mquanId);
        return apiPrefix + "/shopapi/Address.html" + builder.toString();
    }

    /**
     * 获取订单详情
     * 
     * @param orderId
     */
    public static String getOrderMsgUrl(String orderId) {
        String mquanId = ApiUrls.getMquanId();
        // Signs only orderId.
        StringBuilder builder = new StringBuilder(buildSignedQuery("GetOrderMsg", orderId));
        builder.append("&mquan_id=" + mquanId);
        builder.append("&order_id=" + orderId);
        return apiPrefix + "/shopapi/ShopGet.html" + builder.toString();
    }

    /**
     * 获取专题详情
     * 
     * @param subId
     * @param page
     */
    public static String getSubjectMsgUrl(String subId, String page) {
        String mquanId = ApiUrls.getMquanId();
        // Signs only subId; page is unsigned.
        StringBuilder builder = new StringBuilder(buildSignedQuery("GetSubjectMsg", subId));
        builder.append("&sub_id=" + subId);
        builder.append("&page=" + page);
        builder.append("&mquan_id=" + mquanId);
        return apiPrefix + "/shopapi/ShopGet.html" + builder.toString();
    }

    /**
     * 取消或删除订单
     * 
     * @param user_id
     * @param orderId
     * @param operation
     */
    public static String cancelOrderUrl(String user_id, String orderId, String operation) {
        String mquanId = ApiUrls.getMquanId();

        // Signs user_id then orderId; operation is sent as delete_status.
        StringBuilder builder = new StringBuilder(buildSignedQuery("CancelOrder", user_id,
                orderId));
        builder.append("&user_id=" + user_id);
        builder.append("&order_id=" + orderId);
        builder.append("&delete_status=" + operation);
        builder.append("&mquan_id=" + mquanId);

        return apiPrefix + "/shopapi/ShopSet.html" + builder.toString();
    }

    /**
     * 读取某个地址信息
     * 
     * @param userId
     * @param addressId
     */
    public static String getUserAddressUrl(String userId, String addressId) {
        String mquanId = ApiUrls.getMquanId();
        // userId is not read; the address is picked by addressId alone, which is signed after
        // mquanId.
        StringBuilder builder = new StringBuilder(buildSignedQuery("getUserAddress",
                mquanId, addressId));
        builder.append("&mquan_id=" + mquanId);
        builder.append("&address_id=" + addressId);

        return apiPrefix + "/shopapi/Address.html" + builder.toString();

    }

    /**
     * 删除地址
     * 
     * @param userId
     * @param addressId
     */
    public static String deleteUserAddressUrl(String userId, String addressId) {
        String mquanId = ApiUrls.getMquanId();
        // Same signed values and parameters as getUserAddressUrl, differing only in act.
        StringBuilder builder = new StringBuilder(buildSignedQuery("deleteUserAddress",
                mquanId, addressId));
        builder.append("&mquan_id=" + mquanId);
        builder.append("&address_id=" + addressId);

        return apiPrefix + "/shopapi/Address.html" + builder.toString();
    }

    /**
     * 确定订单
     * 
     * @param userId
     * @param orderId
     */
    public static String addOrderTestUrl(String userId, String orderId) {
        String mquanId = ApiUrls.getMquanId();
        // Signs only orderId; user_id and mquan_id are unsigned.
        StringBuilder builder = new StringBuilder(buildSignedQuery("AddOrderTest", orderId));
        builder.append("&user_id=" + userId);
        builder.append("&order_id=" + orderId);
        builder.append("&mquan_id=" + mquanId);
        return apiPrefix + "/shopapi/ShopSet.html" + builder.toString();

    }

}
