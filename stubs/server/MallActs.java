// Backend stand-in used for running and testing the app: e-mall acts (/shopapi/ShopGet.html, ShopSet.html, Address.html), read by emall ApiResult.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Tables: "goods" (with products = variants, each with its own stock), "goods_types" {id, text, parent_id},
 * "goods_likes" {user_id, g_id}, "subjects" {id, title, introduce, img_url, goods: [ids]}, "addresses",
 * "regions" {region_id, region_name, parent_id, region_type 1/2/3}, "orders".
 */
class MallActs {
    static final String GET = "/shopapi/ShopGet.html";
    static final String SET = "/shopapi/ShopSet.html";
    static final String ADDRESS = "/shopapi/Address.html";
    /** Yuan per point when points pay part of an order. */
    static final String POINT_RATE = "0.01";

    static void register(StubServer server) {
        server.on(GET, "GetGMsg", MallActs::getGMsg);
        server.on(SET, "SetGlike", MallActs::setGlike);
        server.on(GET, "GetSubjectMsg", MallActs::getSubjectMsg);
        server.on(GET, "GetGlist", MallActs::getGlist);
        server.on("/api/geta.html", "GetGlist", MallActs::getGlist);
        server.on(GET, "GetGlistByUserLike", MallActs::getGlistByUserLike);
        server.on(GET, "GetOrderConf", MallActs::getOrderConf);
        server.on(SET, "AddOrder", MallActs::addOrder);
        server.on(SET, "AddOrderTest", MallActs::addOrderTest);
        server.on(GET, "GetOrderMsg", MallActs::getOrderMsg);
        server.on(GET, "GetUserOrderList", MallActs::getUserOrderList);
        server.on(SET, "CancelOrder", MallActs::cancelOrder);
        server.on(ADDRESS, "getUserAddressList", MallActs::getUserAddressList);
        server.on(ADDRESS, "getUserAddress", MallActs::getUserAddress);
        server.on(ADDRESS, "addUserAddress", MallActs::addUserAddress);
        server.on(ADDRESS, "updateUserAddress", MallActs::updateUserAddress);
        server.on(ADDRESS, "deleteUserAddress", MallActs::deleteUserAddress);
        server.on(ADDRESS, "getRegion", MallActs::getRegion);
    }

    // ---- goods

    /** g_id, user_id -> DetailsInfo: the goods with banner, content images, variants, is_like ("1" liked) and 4 recommended goods. */
    static Reply getGMsg(Request req, Store store) {
        synchronized (store) {
            JsonObject goods = store.find("goods", "id", req.param("g_id"));
            if (goods == null) return Reply.fail("商品不存在");
            JsonObject info = ShopActs.pick(goods, "id", "title", "subtitle", "img_url", "price", "oprice", "discount",
                    "design", "sale", "count_like", "banner", "content", "products");
            info.addProperty("is_like", likes(store, req.param("user_id"), Store.str(goods, "id")) ? "1" : "0");
            info.addProperty("share_url", "http://shop.example/goods/" + Store.str(goods, "id"));
            info.addProperty("share_text", Store.str(goods, "subtitle"));
            info.addProperty("goods_number", stock(goods, null));
            List<JsonObject> others = new ArrayList<>();
            for (JsonObject other : store.table("goods")) {
                if (other != goods && Store.str(other, "type_id").equals(Store.str(goods, "type_id"))) others.add(other);
            }
            for (JsonObject other : store.table("goods")) {
                if (other != goods && !others.contains(other)) others.add(other);
            }
            JsonArray recommend = new JsonArray();
            for (JsonObject other : others.subList(0, Math.min(4, others.size()))) {
                recommend.add(ShopActs.pick(other, "id", "title", "img_url", "price"));
            }
            info.add("recommend", recommend);
            return Reply.ok(info);
        }
    }

    /** user_id, g_id, set_type (add / dlt) -> the user's like is added or removed and count_like follows. */
    static Reply setGlike(Request req, Store store) {
        String userId = req.param("user_id");
        if (store.userById(userId) == null) return Reply.fail(ShopActs.NEED_LOGIN);
        String setType = req.param("set_type");
        if (!"add".equals(setType) && !"dlt".equals(setType)) return Reply.fail("操作有误");
        synchronized (store) {
            JsonObject goods = store.find("goods", "id", req.param("g_id"));
            if (goods == null) return Reply.fail("商品不存在");
            String id = Store.str(goods, "id");
            boolean liked = likes(store, userId, id);
            if ("add".equals(setType) && !liked) {
                JsonObject like = new JsonObject();
                like.addProperty("user_id", userId);
                like.addProperty("g_id", id);
                store.table("goods_likes").add(like);
                goods.addProperty("count_like", String.valueOf(ShopActs.num(Store.str(goods, "count_like"), 0) + 1));
            } else if ("dlt".equals(setType) && liked) {
                for (JsonObject like : new ArrayList<>(store.table("goods_likes"))) {
                    if (userId.equals(Store.str(like, "user_id")) && id.equals(Store.str(like, "g_id"))) store.table("goods_likes").remove(like);
                }
                goods.addProperty("count_like", String.valueOf(Math.max(0, ShopActs.num(Store.str(goods, "count_like"), 0) - 1)));
            }
            JsonObject data = new JsonObject();
            data.addProperty("is_like", likes(store, userId, id) ? "1" : "0");
            data.addProperty("count_like", Store.str(goods, "count_like"));
            return Reply.ok(data).msg("add".equals(setType) ? "已喜欢" : "已取消喜欢");
        }
    }

    /** sub_id, page -> SpecialInfo {subject {title, introduce, img_url}, g_list: one page of its goods}. */
    static Reply getSubjectMsg(Request req, Store store) {
        synchronized (store) {
            JsonObject subject = store.find("subjects", "id", req.param("sub_id"));
            if (subject == null) return Reply.fail("专题不存在");
            List<JsonObject> goods = new ArrayList<>();
            for (JsonElement id : subject.getAsJsonArray("goods")) {
                JsonObject row = store.find("goods", "id", id.getAsString());
                if (row != null) goods.add(row);
            }
            int page = ShopActs.page(req);
            JsonArray list = new JsonArray();
            for (JsonObject row : ShopActs.page(goods, page)) list.add(ShopActs.pick(row, "id", "title", "img_url", "price", "oprice"));
            JsonObject data = new JsonObject();
            data.add("subject", ShopActs.pick(subject, "title", "introduce", "img_url"));
            data.add("g_list", list);
            return Reply.ok(data).end(ShopActs.isEnd(goods, page));
        }
    }

    /**
     * type_id (a type and its sub-types; empty: every goods), g_mark (a mark, a word of the title, or the type's own
     * name), page -> ColorfulItem {g, mark (the marks of the type's goods), g_type (sub-types, or the siblings of a leaf),
     * nav_text, total_count}.
     */
    static Reply getGlist(Request req, Store store) {
        String typeId = req.param("type_id");
        String mark = req.param("g_mark").trim();
        synchronized (store) {
            JsonObject type = typeId.isEmpty() ? null : store.find("goods_types", "id", typeId);
            if (!typeId.isEmpty() && type == null) return Reply.fail("分类不存在");
            List<JsonObject> inType = new ArrayList<>();
            Set<String> marks = new LinkedHashSet<>();
            for (JsonObject goods : store.table("goods")) {
                JsonObject goodsType = store.find("goods_types", "id", Store.str(goods, "type_id"));
                if (type == null || typeId.equals(Store.str(goods, "type_id"))
                        || (goodsType != null && typeId.equals(Store.str(goodsType, "parent_id")))) {
                    inType.add(goods);
                    for (JsonElement m : goods.getAsJsonArray("marks")) marks.add(m.getAsString());
                }
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject goods : inType) {
                if (mark.isEmpty() || (type != null && mark.equals(Store.str(type, "text"))) || Store.str(goods, "title").contains(mark)
                        || goods.getAsJsonArray("marks").contains(new JsonPrimitive(mark))) {
                    found.add(goods);
                }
            }
            String parent = type == null ? "0" : typeId;
            if (type != null && store.find("goods_types", "parent_id", typeId) == null) parent = Store.str(type, "parent_id");
            JsonArray gType = new JsonArray();
            for (JsonObject sub : store.table("goods_types")) {
                if (parent.equals(Store.str(sub, "parent_id"))) gType.add(ShopActs.pick(sub, "id", "text"));
            }
            JsonArray markList = new JsonArray();
            for (String m : marks) {
                JsonObject row = new JsonObject();
                row.addProperty("id", m);
                row.addProperty("text", m);
                markList.add(row);
            }
            int page = ShopActs.page(req);
            JsonObject data = new JsonObject();
            data.add("g", classifyItems(ShopActs.page(found, page)));
            data.add("mark", markList);
            data.add("g_type", gType);
            data.addProperty("nav_text", type == null ? mark : Store.str(type, "text"));
            data.addProperty("total_count", String.valueOf(found.size()));
            return Reply.ok(data).end(ShopActs.isEnd(found, page));
        }
    }

    /** user_id[, from] -> the goods the user likes (ClassifyItem list), last liked first. */
    static Reply getGlistByUserLike(Request req, Store store) {
        String userId = req.param("user_id");
        if (store.userById(userId) == null) return Reply.fail(ShopActs.NEED_LOGIN);
        synchronized (store) {
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject like : store.table("goods_likes")) {
                JsonObject row = store.find("goods", "id", Store.str(like, "g_id"));
                if (row != null && userId.equals(Store.str(like, "user_id"))) goods.add(row);
            }
            Collections.reverse(goods);
            return Reply.ok(classifyItems(goods));
        }
    }

    private static JsonArray classifyItems(List<JsonObject> goods) {
        JsonArray items = new JsonArray();
        for (JsonObject row : goods) {
            items.add(ShopActs.pick(row, "id", "title", "img_url", "price", "oprice", "count_like", "designer", "need_score"));
        }
        return items;
    }

    private static boolean likes(Store store, String userId, String goodsId) {
        for (JsonObject like : store.table("goods_likes")) {
            if (userId.equals(Store.str(like, "user_id")) && goodsId.equals(Store.str(like, "g_id"))) return true;
        }
        return false;
    }

    /** The variant's stock, or (no variant) the goods' stock: the sum over its variants when it has any. */
    private static int stock(JsonObject goods, JsonObject product) {
        if (product != null) return product.get("number").getAsInt();
        JsonArray products = goods.getAsJsonArray("products");
        if (products == null || products.size() == 0) return goods.get("goods_number").getAsInt();
        int sum = 0;
        for (JsonElement p : products) sum += p.getAsJsonObject().get("number").getAsInt();
        return sum;
    }

    private static void changeStock(JsonObject goods, JsonObject product, int delta) {
        if (product != null) {
            product.addProperty("number", stock(goods, product) + delta);
        } else if (goods.getAsJsonArray("products") == null || goods.getAsJsonArray("products").size() == 0) {
            goods.addProperty("goods_number", stock(goods, null) + delta);
        }
    }

    /** The app sends product_id "0" (or none) for goods bought without a variant. */
    private static boolean noVariant(Request req) {
        return req.param("product_id").isEmpty() || "0".equals(req.param("product_id"));
    }

    private static JsonObject product(JsonObject goods, String productId) {
        JsonArray products = goods.getAsJsonArray("products");
        if (products == null) return null;
        for (JsonElement p : products) {
            if (productId.equals(Store.str(p.getAsJsonObject(), "product_id"))) return p.getAsJsonObject();
        }
        return null;
    }

    // ---- orders: rows of "orders"; status 1 unpaid, 2 paid and sent, 3 done, 0 cancelled

    /** user_id, g_id, product_id -> ShopOrderInfo: the user's first address, the goods or variant, points and their rate. */
    static Reply getOrderConf(Request req, Store store) {
        JsonObject user = store.userById(req.param("user_id"));
        if (user == null) return Reply.fail(ShopActs.NEED_LOGIN);
        synchronized (store) {
            JsonObject goods = store.find("goods", "id", req.param("g_id"));
            if (goods == null) return Reply.fail("商品不存在");
            JsonObject product = product(goods, req.param("product_id"));
            if (!noVariant(req) && product == null) return Reply.fail("该款式不存在");
            int stock = stock(goods, product);
            if (stock <= 0) return Reply.fail("商品已售罄");
            JsonObject info = new JsonObject();
            for (JsonObject address : store.table("addresses")) {
                if (Store.str(user, "user_id").equals(Store.str(address, "user_id"))) {
                    JsonObject a = ShopActs.pick(address, "address_id", "address_user", "address_phone");
                    a.addProperty("address_text", fullAddress(store, address));
                    info.add("address", a);
                    break;
                }
            }
            String price = product != null ? Store.str(product, "price") : Store.str(goods, "price");
            info.addProperty("g_img_url", product != null ? Store.str(product, "img") : Store.str(goods, "img_url"));
            info.addProperty("g_name", Store.str(goods, "title"));
            info.addProperty("g_type", product != null ? Store.str(product, "title") : "");
            info.addProperty("g_point", Store.str(goods, "point"));
            info.addProperty("g_price", Float.parseFloat(price));
            info.addProperty("g_number", 1);
            info.addProperty("Integral", ShopActs.points(user));
            info.addProperty("g_max_number", stock);
            info.addProperty("IntegralRate", Float.parseFloat(POINT_RATE));
            info.addProperty("use_integral", Store.str(goods, "use_integral"));
            info.addProperty("use_coupon", "0");
            info.addProperty("g_price_text", "￥" + price);
            info.add("CouponList", new JsonArray());
            return Reply.ok(info);
        }
    }

    /**
     * POST user_id, g_id, address_id, order_mark, pay_type (2 Alipay, 1 WeChat), total_price, integral, product_id,
     * goods_num, auth -> a new unpaid order (OrderBackInfo with ali_pay / weixin_pay); the stock and the points are taken.
     * More than the stock: code "404" with data {num: the stock left}.
     */
    static Reply addOrder(Request req, Store store) {
        JsonObject user = store.userById(req.param("user_id"));
        if (user == null) return Reply.fail(ShopActs.NEED_LOGIN);
        if (!Store.str(user, "auth").equals(req.param("auth"))) return Reply.fail("登录已失效，请重新登录");
        String payType = req.param("pay_type");
        if (!"1".equals(payType) && !"2".equals(payType)) return Reply.fail("请选择支付方式");
        int count = ShopActs.num(req.param("goods_num"), 0);
        if (count < 1) return Reply.fail("购买数量有误");
        int integral = ShopActs.num(req.param("integral"), 0);
        if (integral < 0) return Reply.fail("积分有误");
        synchronized (store) {
            JsonObject goods = store.find("goods", "id", req.param("g_id"));
            if (goods == null) return Reply.fail("商品不存在");
            JsonObject product = product(goods, req.param("product_id"));
            if (!noVariant(req) && product == null) return Reply.fail("该款式不存在");
            JsonObject address = store.find("addresses", "address_id", req.param("address_id"));
            if (address == null || !Store.str(user, "user_id").equals(Store.str(address, "user_id"))) return Reply.fail("请选择收货地址");
            int stock = stock(goods, product);
            if (count > stock) {
                JsonObject left = new JsonObject();
                left.addProperty("num", String.valueOf(stock));
                return Reply.fail("库存不足，仅剩" + stock + "件").put("code", "404").data(left);
            }
            if (integral > 0 && !"1".equals(Store.str(goods, "use_integral"))) return Reply.fail("该商品不能使用积分");
            if (integral > ShopActs.points(user)) return Reply.fail("积分不足");
            BigDecimal all = new BigDecimal(product != null ? Store.str(product, "price") : Store.str(goods, "price"))
                    .multiply(BigDecimal.valueOf(count));
            BigDecimal deduction = new BigDecimal(POINT_RATE).multiply(BigDecimal.valueOf(integral)).setScale(2, BigDecimal.ROUND_DOWN);
            if (deduction.compareTo(all) > 0) return Reply.fail("积分抵扣金额超出商品价格");
            BigDecimal total = all.subtract(deduction).setScale(2, BigDecimal.ROUND_HALF_UP);
            if (total.subtract(BigDecimal.valueOf(ShopActs.num(req.param("total_price")))).abs().compareTo(new BigDecimal("0.01")) > 0) {
                return Reply.fail("订单金额有误，请刷新后重试");
            }
            JsonObject order = new JsonObject();
            order.addProperty("order_id", store.nextId());
            order.addProperty("user_id", Store.str(user, "user_id"));
            order.addProperty("g_id", Store.str(goods, "id"));
            order.addProperty("product_id", product == null ? "" : Store.str(product, "product_id"));
            order.addProperty("g_name", Store.str(goods, "title") + (product == null ? "" : " " + Store.str(product, "title")));
            order.addProperty("g_num", String.valueOf(count));
            order.addProperty("img_url", Store.str(goods, "img_url"));
            order.addProperty("p_type", payType);
            order.addProperty("u_name", Store.str(address, "address_user"));
            order.addProperty("u_phone", Store.str(address, "address_phone"));
            order.addProperty("u_address", fullAddress(store, address));
            order.addProperty("u_mark", req.param("order_mark"));
            order.addProperty("total_price", total.toPlainString());
            order.addProperty("integral", String.valueOf(integral));
            order.addProperty("integral_price", deduction.toPlainString());
            order.addProperty("add_time", ShopActs.now());
            setStatus(order, "1");
            order.addProperty("pay_type_text", "2".equals(payType) ? "支付宝" : "微信支付");
            order.addProperty("coupon_text", "");
            store.table("orders").add(order);
            changeStock(goods, product, -count);
            if (integral > 0) ShopActs.addPoints(store, user, -integral, "商城下单抵扣");
            return Reply.ok(orderBack(order)).msg("下单成功");
        }
    }

    /** user_id, order_id -> PayStatus {status}: "1" while the user's order is unpaid (payable), "0" otherwise (never "2"). */
    static Reply addOrderTest(Request req, Store store) {
        synchronized (store) {
            JsonObject order = store.find("orders", "order_id", req.param("order_id"));
            if (order == null || !req.param("user_id").equals(Store.str(order, "user_id"))) return Reply.fail("订单不存在");
            JsonObject status = new JsonObject();
            status.addProperty("status", "1".equals(Store.str(order, "pay_status")) ? "1" : "0");
            return Reply.ok(status);
        }
    }

    /** order_id -> OrderBackInfo. */
    static Reply getOrderMsg(Request req, Store store) {
        synchronized (store) {
            JsonObject order = store.find("orders", "order_id", req.param("order_id"));
            if (order == null) return Reply.fail("订单不存在");
            return Reply.ok(orderBack(order));
        }
    }

    /** user_id, o_type (0 all, 1 unpaid, 2 paid, 3 done), page, size -> NewOrderItem list, newest first. */
    static Reply getUserOrderList(Request req, Store store) {
        String userId = req.param("user_id");
        if (store.userById(userId) == null) return Reply.fail(ShopActs.NEED_LOGIN);
        String type = req.param("o_type");
        synchronized (store) {
            List<JsonObject> orders = new ArrayList<>();
            for (JsonObject order : store.table("orders")) {
                if (userId.equals(Store.str(order, "user_id"))
                        && (type.isEmpty() || "0".equals(type) || type.equals(Store.str(order, "status")))) {
                    orders.add(order);
                }
            }
            Collections.reverse(orders);
            int page = ShopActs.page(req);
            int size = Math.max(1, ShopActs.num(req.param("size"), ShopActs.PAGE_SIZE));
            JsonArray items = new JsonArray();
            for (JsonObject order : ShopActs.page(orders, page, size)) {
                JsonObject item = ShopActs.pick(order, "order_id", "img_url", "status_text", "status", "total_price", "pay_status", "delete_status");
                item.addProperty("order_type", Store.str(order, "status"));
                item.addProperty("title", Store.str(order, "g_name"));
                item.addProperty("pay_fee", Store.str(order, "total_price"));
                items.add(item);
            }
            return Reply.ok(items).end(ShopActs.isEnd(orders, page, size));
        }
    }

    /**
     * user_id, order_id, delete_status (the order's, as listed): an unpaid order (delete_status "1") is cancelled and
     * gives back its stock and points; a cancelled or done one ("2") is deleted; a paid order in delivery ("0") stays.
     */
    static Reply cancelOrder(Request req, Store store) {
        JsonObject user = store.userById(req.param("user_id"));
        if (user == null) return Reply.fail(ShopActs.NEED_LOGIN);
        synchronized (store) {
            JsonObject order = store.find("orders", "order_id", req.param("order_id"));
            if (order == null || !Store.str(user, "user_id").equals(Store.str(order, "user_id"))) return Reply.fail("订单不存在");
            String state = Store.str(order, "delete_status");
            if ("1".equals(state)) {
                setStatus(order, "0");
                JsonObject goods = store.find("goods", "id", Store.str(order, "g_id"));
                if (goods != null) changeStock(goods, product(goods, Store.str(order, "product_id")), ShopActs.num(Store.str(order, "g_num"), 0));
                int integral = ShopActs.num(Store.str(order, "integral"), 0);
                if (integral > 0) ShopActs.addPoints(store, user, integral, "取消订单退还积分");
                return Reply.ok(null).msg("订单已取消");
            } else if ("2".equals(state)) {
                store.table("orders").remove(order);
                return Reply.ok(null).msg("订单已删除");
            }
            return Reply.fail("该订单不能删除");
        }
    }

    private static void setStatus(JsonObject order, String status) {
        String[] values;
        switch (status) {
            case "1": values = new String[] {"待付款", "1", "1", "1"}; break;
            case "2": values = new String[] {"已发货", "2", "2", "0"}; break;
            case "3": values = new String[] {"已完成", "3", "2", "2"}; break;
            default: values = new String[] {"已取消", "0", "0", "2"}; break;
        }
        order.addProperty("status", status);
        order.addProperty("status_text", values[0]);
        order.addProperty("send_status", values[1]);
        order.addProperty("pay_status", values[2]);
        order.addProperty("delete_status", values[3]);
    }

    /** An order as OrderBackInfo; an unpaid one carries the payment of its pay type (ali_pay or weixin_pay). */
    private static JsonObject orderBack(JsonObject order) {
        JsonObject info = ShopActs.pick(order, "order_id", "g_name", "g_num", "p_type", "u_name", "u_phone", "u_address",
                "u_mark", "total_price", "integral", "integral_price", "add_time", "status", "status_text", "send_status",
                "pay_status", "delete_status", "pay_type_text", "coupon_text");
        if ("1".equals(Store.str(order, "pay_status"))) {
            String id = Store.str(order, "order_id");
            if ("2".equals(Store.str(order, "p_type"))) {
                info.add("ali_pay", ShopActs.aliPay(id, Store.str(order, "g_name"), Store.str(order, "g_name") + " x" + Store.str(order, "g_num"),
                        Store.str(order, "total_price")));
            } else {
                // The prepayid and sign here are made up from the order id and String.hashCode,
                // not obtained from WeChat Pay or signed with a merchant key as WeChat Pay
                // requires, so the WeChat client would not accept this payload for a real payment.
                JsonObject wx = new JsonObject();
                wx.addProperty("appid", "wx0000000000000000");
                wx.addProperty("partnerid", "1900000000");
                wx.addProperty("prepayid", "wx" + id);
                wx.addProperty("noncestr", Integer.toHexString(id.hashCode()));
                wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                wx.addProperty("sign", Integer.toHexString(("wx" + id).hashCode()));
                wx.addProperty("package", "Sign=WXPay");
                info.add("weixin_pay", wx);
            }
        }
        return info;
    }

    // ---- addresses: rows of "addresses" {address_id, user_id, address_user, address_phone, address_sex (1 male, 2 female),
    // address_province, address_city, address_district (region ids), address_text}

    /** user_id -> AddressItem list (with the region names). */
    static Reply getUserAddressList(Request req, Store store) {
        String userId = req.param("user_id");
        if (store.userById(userId) == null) return Reply.fail(ShopActs.NEED_LOGIN);
        synchronized (store) {
            JsonArray list = new JsonArray();
            for (JsonObject address : store.table("addresses")) {
                if (userId.equals(Store.str(address, "user_id"))) {
                    JsonObject item = addressDetails(store, address);
                    for (String key : new String[] {"address_province", "address_city", "address_district", "address_sex"}) item.remove(key);
                    list.add(item);
                }
            }
            return Reply.ok(list);
        }
    }

    /** address_id -> AddressDetailsItem. */
    static Reply getUserAddress(Request req, Store store) {
        synchronized (store) {
            JsonObject address = store.find("addresses", "address_id", req.param("address_id"));
            if (address == null) return Reply.fail("地址不存在");
            return Reply.ok(addressDetails(store, address));
        }
    }

    /** user_id, consignee, user_tel (the sex code), mobile, province, city, district (region ids), address -> the new address. */
    static Reply addUserAddress(Request req, Store store) {
        if (store.userById(req.param("user_id")) == null) return Reply.fail(ShopActs.NEED_LOGIN);
        String error = checkAddress(req, store);
        if (error != null) return Reply.fail(error);
        synchronized (store) {
            JsonObject address = new JsonObject();
            address.addProperty("address_id", store.nextId());
            address.addProperty("user_id", req.param("user_id"));
            fillAddress(address, req);
            store.table("addresses").add(address);
            return Reply.ok(addressDetails(store, address)).msg("添加成功");
        }
    }

    /** address_id plus the fields of addUserAddress -> the address changes. */
    static Reply updateUserAddress(Request req, Store store) {
        String error = checkAddress(req, store);
        if (error != null) return Reply.fail(error);
        synchronized (store) {
            JsonObject address = store.find("addresses", "address_id", req.param("address_id"));
            if (address == null || !req.param("user_id").equals(Store.str(address, "user_id"))) return Reply.fail("地址不存在");
            fillAddress(address, req);
            return Reply.ok(addressDetails(store, address)).msg("更新成功");
        }
    }

    /** address_id -> the address is removed. */
    static Reply deleteUserAddress(Request req, Store store) {
        synchronized (store) {
            JsonObject address = store.find("addresses", "address_id", req.param("address_id"));
            if (address == null) return Reply.fail("地址不存在");
            store.table("addresses").remove(address);
            return Reply.ok(null).msg("删除成功");
        }
    }

    /** -> AddressAreaItem list: the provinces, each with its cities (list), each with its districts (list). */
    static Reply getRegion(Request req, Store store) {
        synchronized (store) {
            return Reply.ok(regions(store, "0"));
        }
    }

    private static JsonArray regions(Store store, String parentId) {
        JsonArray list = new JsonArray();
        for (JsonObject region : store.table("regions")) {
            if (parentId.equals(Store.str(region, "parent_id"))) {
                JsonObject item = ShopActs.pick(region, "region_id", "region_name", "parent_id", "region_type");
                item.add("list", regions(store, Store.str(region, "region_id")));
                list.add(item);
            }
        }
        return list;
    }

    private static String checkAddress(Request req, Store store) {
        if (req.param("consignee").trim().isEmpty()) return "请填写收货人";
        if (!req.param("mobile").matches("1\\d{10}")) return "手机号码格式不正确";
        JsonObject province = store.find("regions", "region_id", req.param("province"));
        JsonObject city = store.find("regions", "region_id", req.param("city"));
        JsonObject district = store.find("regions", "region_id", req.param("district"));
        if (province == null || city == null || district == null || !"0".equals(Store.str(province, "parent_id"))
                || !req.param("province").equals(Store.str(city, "parent_id")) || !req.param("city").equals(Store.str(district, "parent_id"))) {
            return "请选择所在地区";
        }
        if (req.param("address").trim().isEmpty()) return "请填写详细地址";
        return null;
    }

    private static void fillAddress(JsonObject address, Request req) {
        address.addProperty("address_user", req.param("consignee").trim());
        address.addProperty("address_phone", req.param("mobile"));
        address.addProperty("address_sex", "2".equals(req.param("user_tel")) ? "2" : "1");
        address.addProperty("address_province", req.param("province"));
        address.addProperty("address_city", req.param("city"));
        address.addProperty("address_district", req.param("district"));
        address.addProperty("address_text", req.param("address").trim());
    }

    /** The address with the names of its regions (address_*_text). */
    private static JsonObject addressDetails(Store store, JsonObject address) {
        JsonObject item = ShopActs.pick(address, "address_id", "address_user", "address_phone", "address_sex",
                "address_province", "address_city", "address_district", "address_text");
        for (String level : new String[] {"province", "city", "district"}) {
            JsonObject region = store.find("regions", "region_id", Store.str(address, "address_" + level));
            item.addProperty("address_" + level + "_text", region == null ? "" : Store.str(region, "region_name"));
        }
        return item;
    }

    private static String fullAddress(Store store, JsonObject address) {
        JsonObject item = addressDetails(store, address);
        return Store.str(item, "address_province_text") + " " + Store.str(item, "address_city_text") + " "
                + Store.str(item, "address_district_text") + " " + Store.str(item, "address_text");
    }
}
