// Backend stand-in used for running and testing the app: acts for the market (tab sale), tasks and points, discover top-ups, VIP and withdraw.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ShopActs {
    static final int PAGE_SIZE = 10;
    static final String NEED_LOGIN = "请先登录";
    /** Comments embedded in a market detail; shiji_get_allcomment gives the rest. */
    static final int DETAIL_COMMENTS = 3;

    static void register(StubServer server) {
        server.on("/appapi.php", "shiji_index_data", ShopActs::shijiIndexData);
        server.on("/appapi.php", "shiji_items_list", ShopActs::shijiItemsList);
        server.on("/appapi.php", "shiji_items_types", ShopActs::shijiItemsTypes);
        server.on("/appapi.php", "shiji_items_imglist", ShopActs::shijiItemsImglist);
        server.on("/appapi.php", "shiji_topic_list", ShopActs::shijiTopicList);
        server.on("/appapi.php", "shiji_shop_itemslist", ShopActs::shijiShopItemslist);
        server.on("/appapi.php", "shiji_items_detail", ShopActs::shijiItemsDetail);
        server.on("/appapi.php", "shiji_get_allcomment", ShopActs::shijiGetAllcomment);
        server.on("/api/user.html", "taskList", ShopActs::taskList);
        server.on("/api/set.html", "integralList", ShopActs::integralList);
        server.on("/api/Find.html", "GetModuleList", ShopActs::getModuleList);
        server.on("/api/AnxinPay.html", "PayConf", ShopActs::payConf);
        server.on("/api/AnxinPay.html", "AddOrder", ShopActs::addOrder);
        server.on("/api/AnxinPay.html", "Amount", ShopActs::amount);
        server.on("/api/AnxinPay.html", "bindPhone", ShopActs::bindPhone);
    }

    // ---- market (tab sale): rows of "market_items" (like_count = the "want to buy" count), categories
    // "market_categories", shops "market_shops", banners "market_tuijian". Likes (SetLike) and comments (SetComment)
    // on an item are ContentActs' acts: rows of "say_likes" / "say_comments" with kind "market".

    /** page, user_id -> market_index {items (newest first, one page), tuijian (every banner)}. */
    static Reply shijiIndexData(Request req, Store store) {
        synchronized (store) {
            List<JsonObject> items = sorted(store.table("market_items"), "time_desc");
            int page = page(req);
            JsonObject data = new JsonObject();
            data.add("items", marketBeans(store, page(items, page), req.param("user_id")));
            data.add("tuijian", array(store.table("market_tuijian")));
            return Reply.ok(data).end(isEnd(items, page));
        }
    }

    /** navid (a category id), page -> market_list {items of that category, navs (its sub-categories)}. */
    static Reply shijiItemsList(Request req, Store store) {
        String navid = req.param("navid");
        synchronized (store) {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject item : sorted(store.table("market_items"), "time_desc")) {
                if (inCategory(item, navid)) items.add(item);
            }
            JsonArray navs = new JsonArray();
            for (JsonObject category : store.table("market_categories")) {
                if (navid.equals(Store.str(category, "parent_id"))) navs.add(marketWord(category));
            }
            int page = page(req);
            JsonObject data = new JsonObject();
            data.add("items", marketBeans(store, page(items, page), req.param("user_id")));
            data.add("navs", navs);
            return Reply.ok(data).end(isEnd(items, page));
        }
    }

    /** -> market_type: the top categories (parent_id "0"). */
    static Reply shijiItemsTypes(Request req, Store store) {
        JsonArray types = new JsonArray();
        synchronized (store) {
            for (JsonObject category : store.table("market_categories")) {
                if ("0".equals(Store.str(category, "parent_id"))) types.add(marketWord(category));
            }
        }
        return Reply.ok(types);
    }

    /** navid (empty: all), word (matched in title and text), order (SortOrder label), page -> market_imglist. */
    static Reply shijiItemsImglist(Request req, Store store) {
        String navid = req.param("navid");
        String word = req.param("word").trim();
        synchronized (store) {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject item : sorted(store.table("market_items"), req.param("order"))) {
                if ((navid.isEmpty() || inCategory(item, navid))
                        && (word.isEmpty() || Store.str(item, "title").contains(word) || Store.str(item, "text").contains(word))) {
                    items.add(item);
                }
            }
            return itemPage(req, store, items);
        }
    }

    /** topic_id (a "list" banner's value), page -> market_imglist of that topic. */
    static Reply shijiTopicList(Request req, Store store) {
        synchronized (store) {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject item : sorted(store.table("market_items"), "time_desc")) {
                if (req.param("topic_id").equals(Store.str(item, "topic_id"))) items.add(item);
            }
            return itemPage(req, store, items);
        }
    }

    /** shopid, order, page -> market_imglist of that shop's items (MarketListActivity, type market_type_all). */
    static Reply shijiShopItemslist(Request req, Store store) {
        synchronized (store) {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject item : sorted(store.table("market_items"), req.param("order"))) {
                if (req.param("shopid").equals(Store.str(item, "shopid"))) items.add(item);
            }
            return itemPage(req, store, items);
        }
    }

    /** id, user_id -> market_detail: the item, its images, shop, comments and items of the same category. */
    static Reply shijiItemsDetail(Request req, Store store) {
        synchronized (store) {
            JsonObject item = store.find("market_items", "id", req.param("id"));
            if (item == null) return Reply.fail("商品不存在");
            JsonObject detail = marketBean(store, item, req.param("user_id"));
            for (String key : new String[] {"buy_url", "thumb_imgs", "s_price", "areaName"}) {
                detail.add(key, item.get(key));
            }
            JsonObject shop = store.find("market_shops", "id", Store.str(item, "shopid"));
            if (shop != null) {
                int count = 0;
                for (JsonObject other : store.table("market_items")) {
                    if (Store.str(shop, "id").equals(Store.str(other, "shopid"))) count++;
                }
                JsonObject shopinfo = shop.deepCopy();
                shopinfo.addProperty("items_count", String.valueOf(count));
                detail.add("shopinfo", shopinfo);
            } else {
                detail.add("shopinfo", JsonNull.INSTANCE);
            }
            List<JsonObject> recommend = new ArrayList<>();
            for (JsonObject other : sorted(store.table("market_items"), "hot_desc")) {
                if (recommend.size() < 4 && other != item && Store.str(item, "type_id").equals(Store.str(other, "type_id"))) {
                    recommend.add(other);
                }
            }
            detail.add("recommend", marketBeans(store, recommend, req.param("user_id")));
            List<JsonObject> comments = comments(store, Store.str(item, "id"));
            detail.add("comment", commentModels(store, comments.subList(0, Math.min(DETAIL_COMMENTS, comments.size()))));
            return Reply.ok(detail);
        }
    }

    /** say_id -> result_comments: every comment of the market item, newest first. */
    static Reply shijiGetAllcomment(Request req, Store store) {
        synchronized (store) {
            if (store.find("market_items", "id", req.param("say_id")) == null) return Reply.fail("商品不存在");
            return Reply.ok(commentModels(store, comments(store, req.param("say_id"))));
        }
    }

    private static Reply itemPage(Request req, Store store, List<JsonObject> items) {
        int page = page(req);
        return Reply.ok(marketBeans(store, page(items, page), req.param("user_id"))).end(isEnd(items, page));
    }

    private static boolean inCategory(JsonObject item, String navid) {
        return navid.equals(Store.str(item, "navid")) || navid.equals(Store.str(item, "type_id"));
    }

    /** A category as MarketWord/MarketType: id, text, cover_img, navid (the id it lists), keyword. */
    private static JsonObject marketWord(JsonObject category) {
        JsonObject word = pick(category, "id", "text", "cover_img", "keyword");
        word.addProperty("navid", Store.str(category, "id"));
        if (!word.has("keyword")) word.addProperty("keyword", "");
        return word;
    }

    private static JsonArray marketBeans(Store store, List<JsonObject> items, String userId) {
        JsonArray beans = new JsonArray();
        for (JsonObject item : items) beans.add(marketBean(store, item, userId));
        return beans;
    }

    /** An item as MarketBean: the seller's name and face, the comment count and is_like ("1" wants to buy, "2" not) for the user. */
    private static JsonObject marketBean(Store store, JsonObject item, String userId) {
        JsonObject bean = pick(item, "id", "user_id", "quan_id", "quan_name", "title", "text", "img", "cover_img",
                "quan_img", "c_price", "like_count", "add_time");
        bean.addProperty("wantbuy_count", Store.str(item, "like_count"));
        JsonObject seller = store.userById(Store.str(item, "user_id"));
        bean.addProperty("nick_name", seller == null ? "" : Store.str(seller, "nick_name"));
        bean.addProperty("face_img", seller == null ? "" : Store.str(seller, "user_face"));
        bean.addProperty("comment_count", String.valueOf(comments(store, Store.str(item, "id")).size()));
        bean.addProperty("is_like", likes(store, userId, Store.str(item, "id")) ? "1" : "2");
        bean.addProperty("share_url", "http://server.example/market/" + Store.str(item, "id"));
        return bean;
    }

    private static boolean likes(Store store, String userId, String itemId) {
        for (JsonObject like : store.table("say_likes")) {
            if ("market".equals(Store.str(like, "kind")) && userId.equals(Store.str(like, "user_id"))
                    && itemId.equals(Store.str(like, "say_id"))) {
                return true;
            }
        }
        return false;
    }

    /** The item's comments (rows of "say_comments" with kind "market"), newest first. */
    private static List<JsonObject> comments(Store store, String itemId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject comment : store.table("say_comments")) {
            if ("market".equals(Store.str(comment, "kind")) && itemId.equals(Store.str(comment, "say_id"))) found.add(comment);
        }
        Collections.reverse(found);
        return found;
    }

    /** Comments as CommentModel: id, user_id, nick_name, face_img, text, add_time, img; a reply carries ptext. */
    private static JsonArray commentModels(Store store, List<JsonObject> comments) {
        JsonArray models = new JsonArray();
        for (JsonObject comment : comments) {
            JsonObject model = pick(comment, "id", "user_id", "text", "add_time", "img");
            JsonObject user = store.userById(Store.str(comment, "user_id"));
            model.addProperty("nick_name", user == null ? "" : Store.str(user, "nick_name"));
            model.addProperty("face_img", user == null ? "" : Store.str(user, "user_face"));
            JsonObject parent = store.find("say_comments", "id", Store.str(comment, "pid"));
            if (parent != null && !"0".equals(Store.str(comment, "pid"))) {
                JsonObject ptext = pick(parent, "id", "user_id", "text");
                JsonObject parentUser = store.userById(Store.str(parent, "user_id"));
                ptext.addProperty("nick_name", parentUser == null ? "" : Store.str(parentUser, "nick_name"));
                model.add("ptext", ptext);
            }
            models.add(model);
        }
        return models;
    }

    /** The items in the order the app asks for (SortOrder labels: price_, hot_, time_ + asc/desc); newest first otherwise. */
    private static List<JsonObject> sorted(List<JsonObject> items, String order) {
        List<JsonObject> list = new ArrayList<>(items);
        Comparator<JsonObject> by;
        if (order.startsWith("price_")) {
            by = Comparator.comparingDouble(item -> Double.parseDouble(Store.str(item, "c_price")));
        } else if (order.startsWith("hot_")) {
            by = Comparator.comparingInt(item -> num(Store.str(item, "like_count"), 0));
        } else {
            by = Comparator.comparing(item -> Store.str(item, "add_time"));
        }
        list.sort(order.endsWith("_asc") ? by : by.reversed());
        return list;
    }

    // ---- tasks and points: "tasks" rows {group, group_type, key, name, desc, integral_text, integral, icon_imgurl,
    // needlogin, jump, daily (done again each day), done: [user ids; "user id date" when daily]}, points history
    // "score_logs" {user_id, integral, text, add_time}

    /** user_id[, guide] -> task_list {more, task_list: groups of TaskBean in table order, user_info (null when logged out)}. */
    static Reply taskList(Request req, Store store) {
        JsonObject user = store.userById(req.param("user_id"));
        synchronized (store) {
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            for (JsonObject task : store.table("tasks")) {
                JsonObject group = groups.get(Store.str(task, "group"));
                if (group == null) {
                    group = new JsonObject();
                    group.addProperty("name", Store.str(task, "group"));
                    group.addProperty("type", Store.str(task, "group_type"));
                    group.add("data", new JsonArray());
                    groups.put(Store.str(task, "group"), group);
                }
                JsonObject bean = pick(task, "key", "name", "desc", "integral_text", "icon_imgurl", "needlogin", "jump");
                bean.addProperty("finish", user != null && done(task, Store.str(user, "user_id")) ? "1" : "0");
                group.getAsJsonArray("data").add(bean);
            }
            JsonArray taskList = new JsonArray();
            for (JsonObject group : groups.values()) taskList.add(group);
            JsonObject data = new JsonObject();
            data.addProperty("more", "");
            data.add("task_list", taskList);
            if (user == null) {
                data.add("user_info", JsonNull.INSTANCE);
            } else {
                JsonObject info = new JsonObject();
                info.addProperty("alert", "");
                info.addProperty("integral", String.valueOf(points(user)));
                info.addProperty("today_integral", String.valueOf(todayPoints(store, Store.str(user, "user_id"))));
                info.addProperty("invite_count", "0");
                info.addProperty("invite_url", "http://server.example/invite?user_id=" + Store.str(user, "user_id"));
                data.add("user_info", info);
            }
            return Reply.ok(data);
        }
    }

    /** user_id, type ("1" earned, "2" spent, else all), page -> user_score [{integral, text, add_time}], newest first. */
    static Reply integralList(Request req, Store store) {
        String userId = req.param("user_id");
        if (store.userById(userId) == null) return Reply.fail(NEED_LOGIN);
        String type = req.param("type");
        synchronized (store) {
            List<JsonObject> logs = new ArrayList<>();
            for (JsonObject log : store.table("score_logs")) {
                int integral = num(Store.str(log, "integral"), 0);
                if (userId.equals(Store.str(log, "user_id"))
                        && (!"1".equals(type) || integral > 0) && (!"2".equals(type) || integral < 0)) {
                    logs.add(log);
                }
            }
            Collections.reverse(logs);
            int page = page(req);
            JsonArray scores = new JsonArray();
            for (JsonObject log : page(logs, page)) scores.add(pick(log, "integral", "text", "add_time"));
            return Reply.ok(scores).end(isEnd(logs, page));
        }
    }

    private static boolean done(JsonObject task, String userId) {
        JsonElement done = task.get("done");
        return done != null && done.isJsonArray() && done.getAsJsonArray().contains(new JsonPrimitive(doneBy(task, userId)));
    }

    private static String doneBy(JsonObject task, String userId) {
        return task.has("daily") ? userId + " " + now().substring(0, 10) : userId;
    }

    /** Marks the task (by key) done by the user and adds its points, unless done already (a daily one: today); the task then, else null. */
    static JsonObject finishTask(Store store, JsonObject user, String key) {
        synchronized (store) {
            JsonObject task = store.find("tasks", "key", key);
            if (task == null || done(task, Store.str(user, "user_id"))) return null;
            if (!task.has("done")) task.add("done", new JsonArray());
            task.getAsJsonArray("done").add(doneBy(task, Store.str(user, "user_id")));
            addPoints(store, user, num(Store.str(task, "integral"), 0), Store.str(task, "name"));
            return task;
        }
    }

    static int points(JsonObject user) {
        return num(Store.str(user, "integral"), 0);
    }

    private static int todayPoints(Store store, String userId) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int sum = 0;
        for (JsonObject log : store.table("score_logs")) {
            int integral = num(Store.str(log, "integral"), 0);
            if (userId.equals(Store.str(log, "user_id")) && integral > 0 && Store.str(log, "add_time").startsWith(today)) sum += integral;
        }
        return sum;
    }

    /** Changes the user's points (the "integral" field) by delta and writes the change to "score_logs". */
    static void addPoints(Store store, JsonObject user, int delta, String text) {
        synchronized (store) {
            user.addProperty("integral", points(user) + delta);
            JsonObject log = new JsonObject();
            log.addProperty("user_id", Store.str(user, "user_id"));
            log.addProperty("integral", String.valueOf(delta));
            log.addProperty("text", text);
            log.addProperty("add_time", now());
            store.table("score_logs").add(log);
        }
    }

    // ---- discover: sections "modules" {Name, RightText, RightType, RightQuery, List:[{Logo, Name, Query, NeedLogin, Type}]},
    // top-up settings "pay_conf" {for, rate, Point, vip_desc}, amounts "pay_amounts" {for, gid, text, Price, ShowPrice[, days]},
    // orders "discover_orders", withdrawals "withdraws"

    /** user_id -> discover_info {IntegralPoint, UserIntegral, ModuleList}; each module jumps by its Type and Query. A user's load does daily_find. */
    static Reply getModuleList(Request req, Store store) {
        JsonObject user = store.userById(req.param("user_id"));
        synchronized (store) {
            if (user != null) finishTask(store, user, "daily_find");
            JsonArray modules = new JsonArray();
            for (JsonObject section : store.table("modules")) {
                JsonObject item = pick(section, "Name", "RightText", "RightType", "RightQuery");
                item.add("jump", jump(Store.str(section, "RightType"), Store.str(section, "RightQuery")));
                JsonArray list = new JsonArray();
                for (JsonElement element : section.getAsJsonArray("List")) {
                    JsonObject module = element.getAsJsonObject().deepCopy();
                    module.addProperty("needlogin", module.get("NeedLogin").getAsInt());
                    module.add("jump", jump(Store.str(module, "Type"), Store.str(module, "Query")));
                    list.add(module);
                }
                item.add("List", list);
                modules.add(item);
            }
            JsonObject data = new JsonObject();
            data.addProperty("IntegralPoint", user == null ? "登录后做任务赚积分"
                    : "今日已获得" + todayPoints(store, Store.str(user, "user_id")) + "积分");
            data.addProperty("UserIntegral", user == null ? 0 : points(user));
            data.add("ModuleList", modules);
            return Reply.ok(data);
        }
    }

    /** user_id, for (PHONE, QQ, VIP, Amount) -> discover_pay_info {Point, rate, Integral, is_vip, vip_desc, VipEndTime, phone, paylist}. */
    static Reply payConf(Request req, Store store) {
        JsonObject user = store.userById(req.param("user_id"));
        synchronized (store) {
            JsonObject conf = store.find("pay_conf", "for", req.param("for"));
            if (conf == null) return Reply.fail("不支持的充值类型");
            JsonObject data = new JsonObject();
            data.add("Point", conf.get("Point"));
            data.add("rate", conf.get("rate"));
            data.addProperty("Integral", user == null ? 0 : points(user));
            data.addProperty("is_vip", user == null ? 0 : num(Store.str(user, "is_vip"), 0));
            data.addProperty("vip_desc", Store.str(conf, "vip_desc"));
            data.addProperty("VipEndTime", user == null ? "" : Store.str(user, "vip_time"));
            data.addProperty("phone", user == null ? "" : Store.str(user, "phone"));
            JsonArray paylist = new JsonArray();
            for (JsonObject amount : store.table("pay_amounts")) {
                if (req.param("for").equals(Store.str(amount, "for"))) paylist.add(pick(amount, "gid", "text", "Price", "ShowPrice"));
            }
            data.add("paylist", paylist);
            return Reply.ok(data);
        }
    }

    /**
     * user_id, d_type (1 phone, 2 QQ, 3 VIP), total_price (what is left to pay), use_integral, p_type, POST d_data
     * {phone|QQ|user_name, gid} -> discover_order_info. Points that cover the price are spent at once (need_alipay 0,
     * success_data); otherwise the order waits for Alipay (need_alipay 1, alipay_info) and no points are spent yet.
     */
    static Reply addOrder(Request req, Store store) {
        JsonObject user = store.userById(req.param("user_id"));
        if (user == null) return Reply.fail(NEED_LOGIN);
        String dType = req.param("d_type");
        String kind = "1".equals(dType) ? "PHONE" : "2".equals(dType) ? "QQ" : "3".equals(dType) ? "VIP" : "";
        JsonObject dData;
        try {
            dData = new JsonParser().parse(req.param("d_data")).getAsJsonObject();
        } catch (RuntimeException e) {
            return Reply.fail("订单信息有误");
        }
        String account = Store.str(dData, "PHONE".equals(kind) ? "phone" : "QQ".equals(kind) ? "QQ" : "user_name");
        if ("PHONE".equals(kind) && !account.matches("1\\d{10}")) return Reply.fail("手机号格式有误");
        if ("QQ".equals(kind) && !account.matches("\\d{5,}")) return Reply.fail("请输入正确QQ号");
        int integral = num(req.param("use_integral"), 0);
        if (integral < 0) return Reply.fail("积分有误");
        synchronized (store) {
            JsonObject amount = store.find("pay_amounts", "gid", Store.str(dData, "gid"));
            if (amount == null || !kind.equals(Store.str(amount, "for"))) return Reply.fail("充值项不存在");
            if (integral > points(user)) return Reply.fail("积分不足");
            BigDecimal price = new BigDecimal(Store.str(amount, "Price"));
            BigDecimal rate = new BigDecimal(Store.str(store.find("pay_conf", "for", kind), "rate"));
            BigDecimal deduction = rate.multiply(BigDecimal.valueOf(integral)).setScale(2, BigDecimal.ROUND_DOWN);
            if (deduction.compareTo(price) > 0) return Reply.fail("积分抵扣金额超出该商品价格，请输入合适的抵扣金额");
            BigDecimal toPay = price.subtract(deduction);
            if (toPay.subtract(BigDecimal.valueOf(num(req.param("total_price")))).abs().compareTo(new BigDecimal("0.01")) > 0) {
                return Reply.fail("订单金额有误");
            }
            String title = "PHONE".equals(kind) ? "话费充值" : "QQ".equals(kind) ? "Q币充值" : "VIP充值";
            JsonObject order = new JsonObject();
            order.addProperty("order_id", store.nextId());
            order.addProperty("user_id", Store.str(user, "user_id"));
            order.addProperty("d_type", dType);
            order.addProperty("gid", Store.str(amount, "gid"));
            order.addProperty("account", account);
            order.addProperty("total_price", toPay.toPlainString());
            order.addProperty("use_integral", integral);
            order.addProperty("p_type", req.param("p_type"));
            order.addProperty("add_time", now());
            boolean covered = toPay.signum() == 0;
            order.addProperty("status", covered ? "paid" : "unpaid");
            store.table("discover_orders").add(order);
            if (covered) {
                addPoints(store, user, -integral, title);
                if ("VIP".equals(kind)) extendVip(user, num(Store.str(amount, "days"), 0));
            }
            JsonObject success = new JsonObject();
            success.addProperty("title", title + (covered ? "成功" : "订单已提交"));
            success.addProperty("desc", !covered ? "请在30分钟内完成支付"
                    : "VIP".equals(kind) ? "会员有效期至" + Store.str(user, "vip_time") : "预计10分钟内到账");
            JsonArray rows = new JsonArray();
            rows.add(keyValue("VIP".equals(kind) ? "账号" : "PHONE".equals(kind) ? "充值号码" : "QQ号", account));
            rows.add(keyValue("充值项", Store.str(amount, "text")));
            rows.add(keyValue("使用积分", String.valueOf(integral)));
            rows.add(keyValue("实付金额", toPay.toPlainString() + "元"));
            success.add("data", rows);
            JsonObject data = new JsonObject();
            data.addProperty("need_alipay", covered ? 0 : 1);
            data.add("alipay_info", covered ? new JsonObject() : aliPay(Store.str(order, "order_id"), title, Store.str(amount, "text"), toPay.toPlainString()));
            data.add("success_data", success);
            return Reply.ok(data).msg(covered ? title + "成功" : "订单已提交");
        }
    }

    /** user_id, alipay_user, integral (a multiple of 10, at most the user's points) -> the points are spent; discover_order_info. */
    static Reply amount(Request req, Store store) {
        JsonObject user = store.userById(req.param("user_id"));
        if (user == null) return Reply.fail(NEED_LOGIN);
        if (Store.str(user, "phone").isEmpty()) return Reply.fail("请先绑定手机号");
        String alipay = req.param("alipay_user").trim();
        if (alipay.isEmpty()) return Reply.fail("请填写支付宝账号");
        int integral = num(req.param("integral"), -1);
        if (integral < 10 || integral % 10 != 0) return Reply.fail("提现积分必须大于10个积分，或10的倍数");
        synchronized (store) {
            if (integral > points(user)) return Reply.fail("积分不足");
            BigDecimal money = new BigDecimal(Store.str(store.find("pay_conf", "for", "Amount"), "rate"))
                    .multiply(BigDecimal.valueOf(integral)).setScale(2, BigDecimal.ROUND_DOWN);
            addPoints(store, user, -integral, "积分提现");
            JsonObject row = new JsonObject();
            row.addProperty("id", store.nextId());
            row.addProperty("user_id", Store.str(user, "user_id"));
            row.addProperty("alipay_user", alipay);
            row.addProperty("integral", integral);
            row.addProperty("money", money.toPlainString());
            row.addProperty("add_time", now());
            store.table("withdraws").add(row);
            JsonObject success = new JsonObject();
            success.addProperty("title", "提现申请已提交");
            success.addProperty("desc", "预计1-3个工作日到账");
            JsonArray rows = new JsonArray();
            rows.add(keyValue("支付宝账号", alipay));
            rows.add(keyValue("提现积分", String.valueOf(integral)));
            rows.add(keyValue("到账金额", money.toPlainString() + "元"));
            success.add("data", rows);
            JsonObject data = new JsonObject();
            data.addProperty("need_alipay", 0);
            data.add("alipay_info", new JsonObject());
            data.add("success_data", success);
            return Reply.ok(data).msg("提现申请已提交");
        }
    }

    /** user_id, phone, verify (the code SendPhoneMsg type BindPhone sent) -> the phone becomes the user's; the bind_phone task is done. */
    static Reply bindPhone(Request req, Store store) {
        JsonObject user = store.userById(req.param("user_id"));
        if (user == null) return Reply.fail(NEED_LOGIN);
        String phone = req.param("phone");
        if (!phone.matches("1\\d{10}")) return Reply.fail("手机号码格式不正确");
        JsonObject owner = store.user(phone);
        if (owner != null && owner != user) return Reply.fail("该手机号已被绑定");
        if (!store.checkCode(phone, req.param("verify"))) return Reply.fail(UserActs.WRONG_CODE);
        store.useCode(phone);
        synchronized (store) {
            user.addProperty("phone", phone);
            finishTask(store, user, "bind_phone");
        }
        return Reply.ok(null).msg("绑定成功");
    }

    private static void extendVip(JsonObject user, int days) {
        Calendar end = Calendar.getInstance();
        try {
            Date current = new SimpleDateFormat("yyyy-MM-dd").parse(Store.str(user, "vip_time"));
            if (current.after(end.getTime())) end.setTime(current);
        } catch (java.text.ParseException e) {
            // no VIP time yet: counted from today
        }
        end.add(Calendar.DAY_OF_MONTH, days);
        user.addProperty("is_vip", 1);
        user.addProperty("vip_time", new SimpleDateFormat("yyyy-MM-dd").format(end.getTime()));
    }

    private static JsonObject keyValue(String key, String value) {
        JsonObject row = new JsonObject();
        row.addProperty("key", key);
        row.addProperty("value", value);
        return row;
    }

    /** The Alipay order (AliBeanInfo) for an order that still has money to pay. */
    static JsonObject aliPay(String orderId, String name, String desc, String fee) {
        JsonObject ali = new JsonObject();
        ali.addProperty("order_id", orderId);
        ali.addProperty("p_partner", "2088000000000000");
        ali.addProperty("p_seller_id", "pay@server.example");
        ali.addProperty("p_out_trade_no", orderId);
        ali.addProperty("p_product_name", name);
        ali.addProperty("p_product_desc", desc);
        ali.addProperty("p_total_fee", fee);
        ali.addProperty("p_notify_url", "http://server.example/api/AnxinPay.html?act=notify");
        ali.addProperty("p_it_b_pay", "30m");
        return ali;
    }

    private static JsonObject jump(String type, String value) {
        JsonObject jump = new JsonObject();
        jump.addProperty("jump_type", type);
        jump.addProperty("jump_value", value);
        return jump;
    }

    // ---- helpers shared with MallActs

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static int page(Request req) {
        return Math.max(1, num(req.param("page"), 1));
    }

    static <T> List<T> page(List<T> all, int page) {
        return page(all, page, PAGE_SIZE);
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static boolean isEnd(List<?> all, int page) {
        return isEnd(all, page, PAGE_SIZE);
    }

    static boolean isEnd(List<?> all, int page, int size) {
        return page * size >= all.size();
    }

    static int num(String value, int def) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static double num(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A copy of the row's given keys (those it has). */
    static JsonObject pick(JsonObject row, String... keys) {
        JsonObject copy = new JsonObject();
        for (String key : keys) {
            if (row.has(key)) copy.add(key, row.get(key).deepCopy());
        }
        return copy;
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) array.add(row.deepCopy());
        return array;
    }
}
