// Backend stand-in used for running and testing the app: acts for home, circles, posts, comments, likes.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Tables (seed.json "tables"): index_navigation, index_modules, quan_types, quans, quan_members,
 * quan_checks, says (text = the block array the app reads), say_comments, say_likes, say_rewards,
 * say_buys, share_log. Likes and comments on a market item (ShopActs' "market_items", reached by
 * the same SetLike / SetComment acts) are kept in say_likes / say_comments with kind "market".
 */
class ContentActs {
    static final int PAGE_SIZE = 10;
    static final String NEED_LOGIN = "请先登录";
    static final String NO_SAY = "帖子不存在或已删除";
    static final String NO_QUAN = "圈子不存在";
    static final String NO_POINTS = "积分不足";
    static final int SHARE_POINTS = 5;
    static final int CHECK_POINTS = 2;
    static final float REWARD_FEE = 0.05f;
    static final int[] REWARD_OPTIONS = {5, 10, 20, 50};
    static final String[] SHARE_TYPES = {"Share_QQ", "Share_QQZ", "Share_Weixin", "Share_Friend"};

    static void register(StubServer server) {
        on(server, "/api/geta.html", "GetIndexData", ContentActs::getIndexData);
        on(server, "/api/geta.html", "GetIndexMoreData", ContentActs::getIndexMoreData);
        on(server, "/api/geta.html", "getIndexNavigation", (req, store) -> Reply.ok(rows(store, "index_navigation")));
        on(server, "/api/get.html", "GetMquanTag", (req, store) -> Reply.ok(rows(store, "quan_types")));
        on(server, "/api/get.html", "GetQuanList", ContentActs::getQuanList);
        on(server, "/api/get.html", "GetQuanMsg", ContentActs::getQuanMsg);
        on(server, "/api/get.html", "GetSayList", ContentActs::getSayList);
        on(server, "/api/get.html", "GetSay", ContentActs::getSay);
        on(server, "/api/get.html", "GetCommentList", ContentActs::getCommentList);
        on(server, "/api/get.html", "GetUserSayList", ContentActs::getUserSayList);
        on(server, "/api/set.html", "SetComment", ContentActs::setComment);
        on(server, "/api/set.html", "SetLike", ContentActs::setLike);
        on(server, "/api/set.html", "DltLike", ContentActs::dltLike);
        on(server, "/api/set.html", "DltSay", ContentActs::dltSay);
        on(server, "/api/set.html", "DelComment", ContentActs::delComment);
        on(server, "/api/set.html", "SetSay", ContentActs::setSay);
        on(server, "/api/set.html", "SetUserQuan", ContentActs::setUserQuan);
        on(server, "/api/set.html", "DltUserQuan", ContentActs::dltUserQuan);
        on(server, "/api/set.html", "SetCheck", ContentActs::setCheck);
        on(server, "/api/set.html", "oneKeyCheck", ContentActs::oneKeyCheck);
        on(server, "/api/InteCoupon.html", "Reward", ContentActs::reward);
        on(server, "/api/user.html", "buySay", ContentActs::buySay);
        on(server, "/api/AnxinMain.html", "ShareIntegral", ContentActs::shareIntegral);
        on(server, "/api/geta.html", "GetUserQuan", ContentActs::getUserQuan);
        on(server, "/api/geta.html", "GetLikeSayList", ContentActs::getLikeSayList);
        on(server, "/appapi.php", "shiji_like_list", ContentActs::shijiLikeList);
    }

    /** The acts read and write several tables each, so each runs holding the store. */
    private static void on(StubServer server, String path, String act, StubServer.Act handler) {
        server.on(path, act, (req, store) -> {
            synchronized (store) {
                return handler.answer(req, store);
            }
        });
    }

    // ---- home: index modules

    /** user_id, cid -> [QuanNewModel] (quan_homepage): the modules of that tab, each with its first page (task_list: the user's tasks). */
    static Reply getIndexData(Request req, Store store) {
        JsonArray modules = new JsonArray();
        for (JsonObject row : store.table("index_modules")) {
            if (str(row, "cid").equals(req.param("cid"))) {
                JsonObject module = module(store, row, req.param("user_id"), 1, moduleSize(row));
                if ("task_list".equals(str(row, "type"))) { // the task page's TaskModel (ShopActs)
                    module.add("data", JsonParser.parseString(ShopActs.taskList(req, store).toJson()).getAsJsonObject().get("data"));
                }
                modules.add(module);
            }
        }
        return Reply.ok(modules);
    }

    /** module_id, page, data_from ("index": the home list, module size; "more": ListHotActivity, 10) -> one QuanNewModel. */
    static Reply getIndexMoreData(Request req, Store store) {
        JsonObject row = store.find("index_modules", "module_id", req.param("module_id"));
        if (row == null) {
            return Reply.fail("模块不存在");
        }
        int size = "more".equals(req.param("data_from")) ? PAGE_SIZE : moduleSize(row);
        int page = page(req);
        JsonObject module = module(store, row, req.param("user_id"), page, size);
        return Reply.ok(module).end(page * size >= moduleItems(store, row, req.param("user_id")).size());
    }

    private static int moduleSize(JsonObject row) {
        return row.has("size") ? row.get("size").getAsInt() : PAGE_SIZE;
    }

    private static JsonObject module(Store store, JsonObject row, String viewer, int page, int size) {
        JsonObject module = new JsonObject();
        for (String key : new String[] {"type", "title", "module_id", "is_more", "index_more"}) {
            module.addProperty(key, str(row, key));
        }
        module.add("data", array(slice(moduleItems(store, row, viewer), page, size)));
        return module;
    }

    /** All items of a module in its order: seeded ones (banner, type grid) or built from goods, posts, circles and users. */
    private static List<JsonElement> moduleItems(Store store, JsonObject row, String viewer) {
        List<JsonElement> items = new ArrayList<>();
        if (row.has("data")) {
            for (JsonElement item : row.getAsJsonArray("data")) items.add(item);
            return items;
        }
        String quanType = str(row, "quan_type");
        List<JsonObject> says = new ArrayList<>();
        for (JsonObject say : newestFirst(store.table("says"))) {
            JsonObject quan = store.find("quans", "quan_id", str(say, "quan_id"));
            if (quanType.isEmpty() || (quan != null && quanType.equals(str(quan, "type_id")))) says.add(say);
        }
        switch (str(row, "type")) {
            case "goods_list": // the goods its "goods" ids name, as ClassifyItem
                for (JsonElement id : row.getAsJsonArray("goods")) {
                    JsonObject goods = store.find("goods", "id", id.getAsString());
                    if (goods == null) continue;
                    JsonObject item = ShopActs.pick(goods, "id", "title", "img_url", "price", "oprice", "count_like", "designer", "need_score");
                    item.addProperty("needlogin", 0);
                    item.add("jump", jump("goods_detail", str(goods, "id")));
                    items.add(item);
                }
                break;
            case "today_hot": // most liked and commented first
                sortByHeat(store, says, true);
                for (JsonObject say : says) items.add(hotItem(store, say));
                break;
            case "say_title": // most commented first
                sortByHeat(store, says, false);
                for (JsonObject say : says) items.add(sayItem(store, say, viewer));
                break;
            case "new_say":
                for (JsonObject say : says) items.add(sayItem(store, say, viewer));
                break;
            case "pic_falls":
                for (JsonObject say : says) {
                    for (String img : images(say)) {
                        JsonObject picture = new JsonObject();
                        picture.addProperty("img", img);
                        picture.addProperty("needlogin", 0);
                        picture.add("jump", jump("say", str(say, "id")));
                        items.add(picture);
                    }
                }
                break;
            case "vquan":
                for (JsonObject quan : store.table("quans")) {
                    if (quanType.isEmpty() || quanType.equals(str(quan, "type_id"))) {
                        JsonObject item = new JsonObject();
                        item.addProperty("id", str(quan, "quan_id"));
                        item.addProperty("index_type", "quan");
                        item.addProperty("name", str(quan, "quan_name"));
                        item.addProperty("text", str(quan, "quan_slogan"));
                        item.addProperty("img", str(quan, "quan_logo"));
                        item.addProperty("needlogin", 0);
                        item.add("jump", jump("quan", str(quan, "quan_id")));
                        items.add(item);
                    }
                }
                break;
            case "master": // the circles' owners, with pictures from their posts
                Set<String> owners = new LinkedHashSet<>();
                for (JsonObject quan : store.table("quans")) {
                    if (quanType.isEmpty() || quanType.equals(str(quan, "type_id"))) owners.add(str(quan, "author_id"));
                }
                for (String ownerId : owners) {
                    JsonObject user = store.userById(ownerId);
                    if (user == null) continue;
                    JsonObject master = new JsonObject();
                    master.addProperty("user_id", ownerId);
                    master.addProperty("user_name", str(user, "nick_name"));
                    master.addProperty("face", str(user, "user_face"));
                    master.addProperty("signature", str(user, "signature"));
                    JsonArray imgs = new JsonArray();
                    for (JsonObject say : newestFirst(store.table("says"))) {
                        if (!ownerId.equals(str(say, "user_id"))) continue;
                        for (String img : images(say)) {
                            if (imgs.size() < 3) imgs.add(img);
                        }
                    }
                    master.add("img", imgs);
                    items.add(master);
                }
                break;
            default:
                break;
        }
        return items;
    }

    /** A post as the home's QuanNewItem. */
    private static JsonObject hotItem(Store store, JsonObject say) {
        JsonObject item = new JsonObject();
        item.addProperty("id", str(say, "id"));
        item.addProperty("index_type", "say");
        item.addProperty("name", title(say));
        item.addProperty("text", title(say));
        List<String> imgs = images(say);
        JsonObject quan = store.find("quans", "quan_id", str(say, "quan_id"));
        item.addProperty("img", !imgs.isEmpty() ? imgs.get(0) : quan != null ? str(quan, "quan_logo") : "");
        item.addProperty("add_time", str(say, "add_time"));
        item.addProperty("needlogin", 0);
        item.add("jump", jump("say", str(say, "id")));
        return item;
    }

    private static void sortByHeat(Store store, List<JsonObject> says, boolean withLikes) {
        Collections.sort(says, Comparator.comparingInt((JsonObject say) -> -(comments(store, "say", str(say, "id")).size()
                + (withLikes ? likes(store, "say", str(say, "id")).size() : 0))));
    }

    // ---- circles

    /** user_id, tag_id (a circle category; empty = all), page -> [QuanModel] (result_list), one group after another. */
    static Reply getQuanList(Request req, Store store) {
        String typeId = req.param("tag_id");
        List<String> groups = new ArrayList<>();
        List<JsonObject> quans = new ArrayList<>();
        for (JsonObject quan : store.table("quans")) {
            if (typeId.isEmpty() || typeId.equals(str(quan, "type_id"))) {
                quans.add(quan);
                if (!groups.contains(str(quan, "group_name"))) groups.add(str(quan, "group_name"));
            }
        }
        // QuanListAdapter4 expects the circles of one group_name next to each other
        Collections.sort(quans, Comparator.comparingInt((JsonObject quan) -> groups.indexOf(str(quan, "group_name"))));
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject quan : quans) items.add(quanItem(store, quan, req.param("user_id")));
        return paged(items, page(req));
    }

    /** user_id, quan_id -> {nav_tags, tags, detail{.., is_care, is_check, author}} (result_detail). */
    static Reply getQuanMsg(Request req, Store store) {
        JsonObject quan = store.find("quans", "quan_id", req.param("quan_id"));
        if (quan == null) {
            return Reply.fail(NO_QUAN);
        }
        String quanId = str(quan, "quan_id");
        String userId = req.param("user_id");
        JsonArray navTags = new JsonArray();
        navTags.add(type("0", "全部"));
        navTags.addAll(quan.getAsJsonArray("tags"));

        int sayCount = 0;
        int commentCount = 0;
        for (JsonObject say : store.table("says")) {
            if (quanId.equals(str(say, "quan_id"))) {
                sayCount++;
                commentCount += comments(store, "say", str(say, "id")).size();
            }
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("name", str(quan, "quan_name"));
        detail.addProperty("say_list_type", str(quan, "say_list_type"));
        detail.addProperty("intr", str(quan, "intr"));
        detail.addProperty("logo", str(quan, "quan_logo"));
        detail.addProperty("say_count", String.valueOf(sayCount));
        detail.addProperty("care_count", String.valueOf(members(store, quanId).size()));
        detail.addProperty("comment_count", String.valueOf(commentCount));
        detail.addProperty("share_url", "http://server.example/share/quan/" + quanId + ".html");
        detail.addProperty("is_care", isMember(store, userId, quanId) ? "1" : "2");
        detail.addProperty("is_check", isMember(store, userId, quanId) && checkedToday(store, userId, quanId) ? "1" : "2");
        detail.addProperty("open_say", str(quan, "open_say"));
        detail.addProperty("group_id", str(quan, "group_id"));
        JsonObject author = new JsonObject();
        JsonObject owner = store.userById(str(quan, "author_id"));
        author.addProperty("user_id", str(quan, "author_id"));
        author.addProperty("nick_name", owner == null ? "" : str(owner, "nick_name"));
        detail.add("author", author);

        JsonObject data = new JsonObject();
        data.add("nav_tags", navTags);
        data.add("tags", quan.getAsJsonArray("tags").deepCopy());
        data.add("detail", detail);
        return Reply.ok(data);
    }

    /** user_id, quan_id: join the circle. */
    static Reply setUserQuan(Request req, Store store) {
        String userId = req.param("user_id");
        String quanId = req.param("quan_id");
        if (store.userById(userId) == null) {
            return Reply.fail(NEED_LOGIN);
        }
        if (store.find("quans", "quan_id", quanId) == null) {
            return Reply.fail(NO_QUAN);
        }
        if (isMember(store, userId, quanId)) {
            return Reply.fail("已经关注过该圈子");
        }
        JsonObject member = new JsonObject();
        member.addProperty("user_id", userId);
        member.addProperty("quan_id", quanId);
        member.addProperty("add_time", now());
        store.table("quan_members").add(member);
        return Reply.ok(null).msg("关注成功");
    }

    /** user_id, quan_id: leave the circle. */
    static Reply dltUserQuan(Request req, Store store) {
        String userId = req.param("user_id");
        if (store.userById(userId) == null) {
            return Reply.fail(NEED_LOGIN);
        }
        if (!removeWhere(store.table("quan_members"), "user_id", userId, "quan_id", req.param("quan_id"))) {
            return Reply.fail("还没有关注该圈子");
        }
        return Reply.ok(null).msg("已取消关注");
    }

    /** user_id, quan_id: today's check-in in a joined circle; points with integral_point. */
    static Reply setCheck(Request req, Store store) {
        String userId = req.param("user_id");
        String quanId = req.param("quan_id");
        JsonObject user = store.userById(userId);
        if (user == null) {
            return Reply.fail(NEED_LOGIN);
        }
        if (!isMember(store, userId, quanId)) {
            return Reply.fail("请先关注该圈子");
        }
        if (checkedToday(store, userId, quanId)) {
            return Reply.fail("今天已经签到过了");
        }
        checkIn(store, user, quanId);
        return Reply.ok(null).msg("签到成功").put("integral_point", text("签到成功，积分+" + CHECK_POINTS));
    }

    /** user_id: checks in every joined circle not checked in today (VIP only). */
    static Reply oneKeyCheck(Request req, Store store) {
        JsonObject user = store.userById(req.param("user_id"));
        if (user == null) {
            return Reply.fail(NEED_LOGIN);
        }
        if (user.get("is_vip").getAsInt() != 1) {
            return Reply.fail("开通VIP会员后才能一键签到");
        }
        int count = 0;
        for (JsonObject member : new ArrayList<>(store.table("quan_members"))) {
            String quanId = str(member, "quan_id");
            if (str(member, "user_id").equals(str(user, "user_id")) && !checkedToday(store, str(user, "user_id"), quanId)) {
                checkIn(store, user, quanId);
                count++;
            }
        }
        if (count == 0) {
            return Reply.ok(null).msg("今天已全部签到");
        }
        return Reply.ok(null).msg("签到成功")
                .put("integral_point", text("签到" + count + "个圈子，积分+" + count * CHECK_POINTS));
    }

    private static void checkIn(Store store, JsonObject user, String quanId) {
        JsonObject check = new JsonObject();
        check.addProperty("user_id", str(user, "user_id"));
        check.addProperty("quan_id", quanId);
        check.addProperty("day", today());
        store.table("quan_checks").add(check);
        JsonObject quan = store.find("quans", "quan_id", quanId);
        ShopActs.addPoints(store, user, CHECK_POINTS, "圈子签到：" + (quan == null ? quanId : str(quan, "quan_name")));
    }

    /** user_id, page -> user_quan: data = the user's circles (newest joined first), user_info {is_vip:int, alert, vip_time}. */
    static Reply getUserQuan(Request req, Store store) {
        JsonObject user = store.userById(req.param("user_id"));
        if (user == null) {
            return Reply.fail(NEED_LOGIN);
        }
        List<JsonElement> items = new ArrayList<>();
        List<JsonObject> joined = new ArrayList<>(store.table("quan_members"));
        Collections.reverse(joined);
        for (JsonObject member : joined) {
            JsonObject quan = store.find("quans", "quan_id", str(member, "quan_id"));
            if (quan != null && str(member, "user_id").equals(str(user, "user_id"))) {
                items.add(quanItem(store, quan, str(user, "user_id")));
            }
        }
        boolean vip = user.get("is_vip").getAsInt() == 1;
        JsonObject info = new JsonObject();
        info.addProperty("is_vip", vip ? 1 : 0);
        info.addProperty("alert", vip ? "VIP会员有效期至" + str(user, "vip_time") : "开通VIP会员，即可一键签到所有圈子");
        info.addProperty("vip_time", str(user, "vip_time"));
        return paged(items, page(req)).put("user_info", info);
    }

    // ---- posts

    /** user_id, quan_id, page, tag_id ("0"/empty = all), search_key -> result_items: top_data (page 1) + data. */
    static Reply getSayList(Request req, Store store) {
        String quanId = req.param("quan_id");
        String tagId = req.param("tag_id");
        String key = req.param("search_key").trim().toLowerCase();
        String viewer = req.param("user_id");
        int page = page(req);
        JsonArray top = new JsonArray();
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject say : newestFirst(store.table("says"))) {
            if (!quanId.isEmpty() && !quanId.equals(str(say, "quan_id"))) continue;
            if (page == 1 && "1".equals(str(say, "is_top"))) top.add(sayItem(store, say, viewer));
            if (!tagId.isEmpty() && !"0".equals(tagId) && !say.getAsJsonArray("tags").contains(new JsonPrimitive(tagId))) continue;
            if (!key.isEmpty() && !(title(say) + plainText(say)).toLowerCase().contains(key)) continue;
            items.add(sayItem(store, say, viewer));
        }
        return paged(items, page).put("top_data", top);
    }

    /** user_id, say_id -> QuanItemDetail (result_comments_detail) with the first two pages of comments; counts a view. */
    static Reply getSay(Request req, Store store) {
        JsonObject say = store.find("says", "id", req.param("say_id"));
        if (say == null) {
            return Reply.fail(NO_SAY);
        }
        String viewer = req.param("user_id");
        String sayId = str(say, "id");
        String authorId = str(say, "user_id");
        say.addProperty("view_count", say.get("view_count").getAsInt() + 1);
        JsonObject author = store.userById(authorId);
        JsonObject quan = store.find("quans", "quan_id", str(say, "quan_id"));

        JsonObject detail = new JsonObject();
        detail.addProperty("id", sayId);
        detail.addProperty("quan_id", str(say, "quan_id"));
        detail.addProperty("quan_name", quan == null ? "" : str(quan, "quan_name"));
        detail.addProperty("user_id", authorId);
        detail.addProperty("nick_name", author == null ? "" : str(author, "nick_name"));
        detail.addProperty("user_face", author == null ? "" : str(author, "user_face"));
        detail.addProperty("title", title(say));
        detail.addProperty("add_time", str(say, "add_time"));
        detail.add("tags", tags(store, say));

        JsonArray text = say.getAsJsonArray("text").deepCopy();
        JsonObject hide = say.has("hide") ? say.getAsJsonObject("hide") : null;
        if (hide != null) {
            if (authorId.equals(viewer) || bought(store, viewer, sayId)) {
                text.addAll(hide.getAsJsonArray("buy_content").deepCopy());
            } else {
                JsonObject buy = new JsonObject();
                buy.addProperty("title", str(hide, "title"));
                buy.addProperty("desc", str(hide, "desc"));
                buy.addProperty("log", "已有" + countWhere(store.table("say_buys"), "say_id", sayId) + "人购买");
                detail.add("hide", buy);
            }
        }
        detail.add("text", text);

        List<JsonObject> likes = likes(store, "say", sayId);
        JsonArray likers = new JsonArray();
        for (int i = likes.size() - 1; i >= 0; i--) {
            JsonObject liker = store.userById(str(likes.get(i), "user_id"));
            if (liker != null) likers.add(userBrief(liker));
        }
        detail.add("like", likers);
        detail.addProperty("like_count", String.valueOf(likes.size()));
        detail.addProperty("is_like", isLiked(store, "say", viewer, sayId) ? "1" : "2");

        List<JsonElement> comments = commentItems(store, "say", sayId);
        detail.addProperty("comment_count", String.valueOf(comments.size()));
        // The first two pages: DetailActivity asks GetCommentList for more from page 3 on.
        detail.add("comment", array(slice(comments, 1, 2 * PAGE_SIZE)));

        detail.addProperty("share_url", shareUrl(sayId));
        detail.addProperty("link_url", "");
        detail.addProperty("view_count", str(say, "view_count"));
        detail.addProperty("check_status", "2");
        JsonObject reward = new JsonObject();
        reward.addProperty("fee", REWARD_FEE);
        JsonArray options = new JsonArray();
        for (int option : REWARD_OPTIONS) options.add(option);
        reward.add("reward", options);
        detail.add("reward", reward);
        int rewarders = 0;
        int rewardTotal = 0;
        for (JsonObject row : store.table("say_rewards")) {
            if (sayId.equals(str(row, "say_id"))) {
                rewarders++;
                rewardTotal += row.get("score").getAsInt();
            }
        }
        detail.addProperty("reward_text", rewarders == 0 ? "" : "已有" + rewarders + "人打赏，共" + rewardTotal + "积分");
        detail.addProperty("can_del", authorId.equals(viewer) ? 1 : 0);
        detail.addProperty("can_del_comment", authorId.equals(viewer) ? 1 : 0);
        return Reply.ok(detail);
    }

    /** user_id, quan_id, say_id, page -> [CommentModel] (result_comments), newest first. */
    static Reply getCommentList(Request req, Store store) {
        String sayId = req.param("say_id");
        String kind = kind(store, sayId);
        if (kind == null) {
            return Reply.fail(NO_SAY);
        }
        return paged(commentItems(store, kind, sayId), page(req));
    }

    /** user_id, quan_id, say_id, pid ("0" or the comment replied to), msg_user_id; POST text; image parts "0","1".. -> {comment_id}. */
    static Reply setComment(Request req, Store store) {
        String userId = req.param("user_id");
        if (store.userById(userId) == null) {
            return Reply.fail(NEED_LOGIN);
        }
        String sayId = req.param("say_id");
        String kind = kind(store, sayId);
        if (kind == null) {
            return Reply.fail(NO_SAY);
        }
        String text = req.param("text").trim();
        if (text.isEmpty() && req.files.isEmpty()) {
            return Reply.fail("评论内容不能为空");
        }
        String pid = req.param("pid").isEmpty() ? "0" : req.param("pid");
        if (!"0".equals(pid) && store.find("say_comments", "id", pid) == null) {
            return Reply.fail("回复的评论不存在");
        }
        String id = store.nextId();
        JsonArray imgs = new JsonArray();
        for (String part : req.files.keySet()) {
            String url = "http://server.example/img/comment_" + id + "_" + part + ".png";
            JsonObject img = new JsonObject();
            img.addProperty("source", url);
            img.addProperty("S110X110", url);
            img.addProperty("S100X100", url);
            imgs.add(img);
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", id);
        comment.addProperty("kind", kind);
        comment.addProperty("say_id", sayId);
        comment.addProperty("user_id", userId);
        comment.addProperty("pid", pid);
        comment.addProperty("text", text);
        comment.add("img", imgs);
        comment.addProperty("add_time", now());
        store.table("say_comments").add(comment);
        JsonObject data = new JsonObject();
        data.addProperty("comment_id", id);
        return Reply.ok(data).msg("评论成功");
    }

    /** user_id, comment_id; POST auth: deletes the user's own comment. */
    static Reply delComment(Request req, Store store) {
        JsonObject user = store.userById(req.param("user_id"));
        if (user == null || (!req.param("auth").isEmpty() && !req.param("auth").equals(str(user, "auth")))) {
            return Reply.fail(NEED_LOGIN);
        }
        JsonObject comment = store.find("say_comments", "id", req.param("comment_id"));
        if (comment == null) {
            return Reply.fail("评论不存在");
        }
        if (!str(comment, "user_id").equals(str(user, "user_id"))) {
            return Reply.fail("只能删除自己的评论");
        }
        store.table("say_comments").remove(comment);
        return Reply.ok(null).msg("删除成功");
    }

    /** user_id, quan_id, say_id, msg_user_id: likes a post (or a market item). */
    static Reply setLike(Request req, Store store) {
        String userId = req.param("user_id");
        if (store.userById(userId) == null) {
            return Reply.fail(NEED_LOGIN);
        }
        String sayId = req.param("say_id");
        String kind = kind(store, sayId);
        if (kind == null) {
            return Reply.fail(NO_SAY);
        }
        if (isLiked(store, kind, userId, sayId)) {
            return Reply.fail("已经赞过了");
        }
        JsonObject like = new JsonObject();
        like.addProperty("kind", kind);
        like.addProperty("say_id", sayId);
        like.addProperty("user_id", userId);
        like.addProperty("add_time", now());
        store.table("say_likes").add(like);
        countMarketLike(store, kind, sayId, 1);
        return Reply.ok(null).msg("点赞成功");
    }

    /** user_id, quan_id, say_id: takes the like back. */
    static Reply dltLike(Request req, Store store) {
        String userId = req.param("user_id");
        if (store.userById(userId) == null) {
            return Reply.fail(NEED_LOGIN);
        }
        String sayId = req.param("say_id");
        String kind = kind(store, sayId);
        if (kind == null || !isLiked(store, kind, userId, sayId)) {
            return Reply.fail("还没有赞过");
        }
        for (JsonObject like : likes(store, kind, sayId)) {
            if (userId.equals(str(like, "user_id"))) store.table("say_likes").remove(like);
        }
        countMarketLike(store, kind, sayId, -1);
        return Reply.ok(null).msg("已取消赞");
    }

    /** A market item's own like_count (when its row has one) follows the likes kept here. */
    private static void countMarketLike(Store store, String kind, String itemId, int delta) {
        JsonObject item = "market".equals(kind) ? store.find("market_items", "id", itemId) : null;
        if (item != null && item.has("like_count")) {
            int count = Math.max(0, Integer.parseInt(str(item, "like_count")) + delta);
            if (item.get("like_count").getAsJsonPrimitive().isNumber()) {
                item.addProperty("like_count", count);
            } else {
                item.addProperty("like_count", String.valueOf(count));
            }
        }
    }

    /** user_id, quan_id, say_id: the author deletes the post, with its comments and likes. */
    static Reply dltSay(Request req, Store store) {
        JsonObject say = store.find("says", "id", req.param("say_id"));
        if (say == null) {
            return Reply.fail(NO_SAY);
        }
        if (!str(say, "user_id").equals(req.param("user_id"))) {
            return Reply.fail("只能删除自己的帖子");
        }
        store.table("says").remove(say);
        store.table("say_comments").removeAll(comments(store, "say", str(say, "id")));
        store.table("say_likes").removeAll(likes(store, "say", str(say, "id")));
        return Reply.ok(null).msg("删除成功");
    }

    /** pid, quan_id, user_id, tags ("11,12"); POST text, title; image parts "0","1".. -> a new post, first in its circle; does daily_say. */
    static Reply setSay(Request req, Store store) {
        String userId = req.param("user_id");
        if (store.userById(userId) == null) {
            return Reply.fail(NEED_LOGIN);
        }
        JsonObject quan = store.find("quans", "quan_id", req.param("quan_id"));
        if (quan == null) {
            return Reply.fail(NO_QUAN);
        }
        if ("2".equals(str(quan, "open_say"))) {
            return Reply.fail("该圈子暂不允许发帖");
        }
        String content = req.param("text").trim();
        if (content.isEmpty()) {
            return Reply.fail("内容不能为空");
        }
        String id = store.nextId();
        JsonArray text = new JsonArray();
        text.add(text(content));
        for (String part : req.files.keySet()) {
            String url = "http://server.example/img/say_" + id + "_" + part;
            JsonObject img = new JsonObject();
            img.addProperty("source", url + ".png");
            img.addProperty("S640X640", url + "_640.png");
            JsonObject block = new JsonObject();
            block.add("img", img);
            text.add(block);
        }
        JsonArray tags = new JsonArray();
        for (String tag : req.param("tags").split(",")) {
            if (!tag.trim().isEmpty()) tags.add(tag.trim());
        }
        JsonObject say = new JsonObject();
        say.addProperty("id", id);
        say.addProperty("quan_id", str(quan, "quan_id"));
        say.addProperty("user_id", userId);
        say.addProperty("title", req.param("title").trim());
        say.add("tags", tags);
        say.addProperty("is_top", "2");
        say.addProperty("view_count", 0);
        say.addProperty("add_time", now());
        say.add("text", text);
        store.table("says").add(0, say);
        ShopActs.finishTask(store, store.userById(userId), "daily_say");
        JsonObject data = new JsonObject();
        data.addProperty("say_id", id);
        return Reply.ok(data).msg("发表成功");
    }

    /** user_id (giver), to_user_id, say_id, score: moves points to the author, less the fee. */
    static Reply reward(Request req, Store store) {
        JsonObject giver = store.userById(req.param("user_id"));
        if (giver == null) {
            return Reply.fail(NEED_LOGIN);
        }
        JsonObject say = store.find("says", "id", req.param("say_id"));
        if (say == null) {
            return Reply.fail(NO_SAY);
        }
        String toId = req.param("to_user_id").isEmpty() ? str(say, "user_id") : req.param("to_user_id");
        JsonObject author = store.userById(toId);
        if (author == null) {
            return Reply.fail("用户不存在");
        }
        if (toId.equals(str(giver, "user_id"))) {
            return Reply.fail("不能打赏自己");
        }
        int score;
        try {
            score = Integer.parseInt(req.param("score"));
        } catch (NumberFormatException e) {
            score = 0;
        }
        if (score <= 0) {
            return Reply.fail("打赏积分不正确");
        }
        if (giver.get("integral").getAsInt() < score) {
            return Reply.fail(NO_POINTS);
        }
        ShopActs.addPoints(store, giver, -score, "打赏帖子：" + title(say));
        ShopActs.addPoints(store, author, score - (int) (score * REWARD_FEE), "收到打赏：" + title(say));
        JsonObject row = new JsonObject();
        row.addProperty("say_id", str(say, "id"));
        row.addProperty("user_id", str(giver, "user_id"));
        row.addProperty("to_user_id", toId);
        row.addProperty("score", score);
        row.addProperty("add_time", now());
        store.table("say_rewards").add(row);
        return Reply.ok(null).msg("打赏成功");
    }

    /** user_id, say_id: pays the post's price in points -> the paid blocks (buy_content). */
    static Reply buySay(Request req, Store store) {
        JsonObject user = store.userById(req.param("user_id"));
        if (user == null) {
            return Reply.fail(NEED_LOGIN);
        }
        JsonObject say = store.find("says", "id", req.param("say_id"));
        if (say == null) {
            return Reply.fail(NO_SAY);
        }
        if (!say.has("hide")) {
            return Reply.fail("该内容无需购买");
        }
        String userId = str(user, "user_id");
        String sayId = str(say, "id");
        JsonObject hide = say.getAsJsonObject("hide");
        if (userId.equals(str(say, "user_id")) || bought(store, userId, sayId)) {
            return Reply.ok(hide.getAsJsonArray("buy_content").deepCopy()).msg("已购买");
        }
        int price = hide.get("price").getAsInt();
        if (user.get("integral").getAsInt() < price) {
            return Reply.fail(NO_POINTS);
        }
        ShopActs.addPoints(store, user, -price, "购买付费内容：" + title(say));
        JsonObject row = new JsonObject();
        row.addProperty("say_id", sayId);
        row.addProperty("user_id", userId);
        row.addProperty("add_time", now());
        store.table("say_buys").add(row);
        return Reply.ok(hide.getAsJsonArray("buy_content").deepCopy()).msg("购买成功");
    }

    /** user_id, share_type (Share_QQ|Share_QQZ|Share_Weixin|Share_Friend): points once per type per day. */
    static Reply shareIntegral(Request req, Store store) {
        JsonObject user = store.userById(req.param("user_id"));
        if (user == null) {
            return Reply.fail(NEED_LOGIN);
        }
        String type = req.param("share_type");
        boolean known = false;
        for (String shareType : SHARE_TYPES) known |= shareType.equals(type);
        if (!known) {
            return Reply.fail("分享类型错误");
        }
        for (JsonObject row : store.table("share_log")) {
            if (str(row, "user_id").equals(str(user, "user_id")) && type.equals(str(row, "share_type"))
                    && today().equals(str(row, "day"))) {
                return Reply.ok(null).msg("今天已获得过该分享积分");
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("user_id", str(user, "user_id"));
        row.addProperty("share_type", type);
        row.addProperty("day", today());
        store.table("share_log").add(row);
        ShopActs.addPoints(store, user, SHARE_POINTS, "分享奖励");
        return Reply.ok(null).msg("分享成功").put("integral_point", text("分享成功，积分+" + SHARE_POINTS));
    }

    // ---- a user's lists

    /** user_id, page -> [QuanItemModel] (RESULT_TYPE_SAY_LIST): the posts the user liked, last liked first. */
    static Reply getLikeSayList(Request req, Store store) {
        String userId = req.param("user_id");
        if (store.userById(userId) == null) {
            return Reply.fail(NEED_LOGIN);
        }
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject say : likedItems(store, "say", userId, "says")) items.add(sayItem(store, say, userId));
        return paged(items, page(req));
    }

    /** user_id, friend_user_id, page -> {user, list} (result_users): the user's header and posts. */
    static Reply getUserSayList(Request req, Store store) {
        JsonObject friend = store.userById(req.param("friend_user_id"));
        if (friend == null) {
            return Reply.fail("用户不存在");
        }
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject say : newestFirst(store.table("says"))) {
            if (str(friend, "user_id").equals(str(say, "user_id"))) items.add(sayItem(store, say, req.param("user_id")));
        }
        int page = page(req);
        JsonObject user = userBrief(friend);
        user.addProperty("signature", str(friend, "signature"));
        JsonObject data = new JsonObject();
        data.add("user", user);
        data.add("list", array(slice(items, page, PAGE_SIZE)));
        return Reply.ok(data).end(page * PAGE_SIZE >= items.size());
    }

    /** user_id, page -> [MarketBean] (market_imglist): the market items (ShopActs' market_items) the user liked. */
    static Reply shijiLikeList(Request req, Store store) {
        String userId = req.param("user_id");
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject item : likedItems(store, "market", userId, "market_items")) {
            JsonObject copy = item.deepCopy();
            copy.addProperty("is_like", "1");
            items.add(copy);
        }
        return paged(items, page(req));
    }

    /** Rows of the table whose "id" the user liked (kind say|market), last liked first. */
    private static List<JsonObject> likedItems(Store store, String kind, String userId, String table) {
        List<JsonObject> found = new ArrayList<>();
        List<JsonObject> likes = store.table("say_likes");
        for (int i = likes.size() - 1; i >= 0; i--) {
            JsonObject like = likes.get(i);
            if (kind.equals(str(like, "kind")) && userId.equals(str(like, "user_id"))) {
                JsonObject row = store.find(table, "id", str(like, "say_id"));
                if (row != null) found.add(row);
            }
        }
        return found;
    }

    // ---- shapes

    /** A post as QuanItemModel. */
    static JsonObject sayItem(Store store, JsonObject say, String viewer) {
        String sayId = str(say, "id");
        JsonObject author = store.userById(str(say, "user_id"));
        JsonObject quan = store.find("quans", "quan_id", str(say, "quan_id"));
        JsonObject item = new JsonObject();
        item.addProperty("id", sayId);
        item.addProperty("user_id", str(say, "user_id"));
        item.addProperty("quan_id", str(say, "quan_id"));
        item.addProperty("quan_name", quan == null ? "" : str(quan, "quan_name"));
        item.addProperty("nick_name", author == null ? "" : str(author, "nick_name"));
        item.addProperty("face_img", author == null ? "" : str(author, "user_face"));
        item.addProperty("title", title(say));
        item.addProperty("text", plainText(say));
        JsonArray imgs = new JsonArray();
        for (String img : images(say)) imgs.add(img);
        item.add("img", imgs);
        item.addProperty("like_count", String.valueOf(likes(store, "say", sayId).size()));
        item.addProperty("comment_count", String.valueOf(comments(store, "say", sayId).size()));
        item.addProperty("is_like", isLiked(store, "say", viewer, sayId) ? "1" : "2");
        item.addProperty("add_time", str(say, "add_time"));
        item.add("tag", tags(store, say));
        item.addProperty("share_url", shareUrl(sayId));
        item.addProperty("index_type", "say");
        item.addProperty("needlogin", 0);
        item.add("jump", jump("say", sayId));
        return item;
    }

    /** A circle as QuanModel; mark_type "care" when the viewer has joined it. */
    static JsonObject quanItem(Store store, JsonObject quan, String viewer) {
        String quanId = str(quan, "quan_id");
        int says = 0;
        for (JsonObject say : store.table("says")) {
            if (quanId.equals(str(say, "quan_id"))) says++;
        }
        JsonArray fans = new JsonArray();
        for (JsonObject member : members(store, quanId)) {
            JsonObject user = store.userById(str(member, "user_id"));
            if (user != null && fans.size() < 5) {
                JsonObject fan = new JsonObject();
                fan.addProperty("user_id", str(user, "user_id"));
                fan.addProperty("user_face", str(user, "user_face"));
                fans.add(fan);
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("quan_id", quanId);
        item.addProperty("quan_logo", str(quan, "quan_logo"));
        item.addProperty("quan_name", str(quan, "quan_name"));
        item.addProperty("quan_slogan", str(quan, "quan_slogan"));
        item.addProperty("new_say_count", String.valueOf(says));
        item.add("quan_fans", fans);
        item.addProperty("group_name", str(quan, "group_name"));
        item.addProperty("mark_type", isMember(store, viewer, quanId) ? "care" : "");
        return item;
    }

    /** The comments on a post or market item as CommentModel, newest first; a reply carries ptext. */
    private static List<JsonElement> commentItems(Store store, String kind, String sayId) {
        List<JsonElement> items = new ArrayList<>();
        List<JsonObject> rows = comments(store, kind, sayId);
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject row = rows.get(i);
            JsonObject user = store.userById(str(row, "user_id"));
            JsonObject comment = new JsonObject();
            comment.addProperty("id", str(row, "id"));
            comment.addProperty("user_id", str(row, "user_id"));
            comment.addProperty("nick_name", user == null ? "" : str(user, "nick_name"));
            comment.addProperty("face_img", user == null ? "" : str(user, "user_face"));
            comment.addProperty("text", str(row, "text"));
            comment.addProperty("add_time", str(row, "add_time"));
            comment.add("img", row.getAsJsonArray("img").deepCopy());
            JsonObject parent = "0".equals(str(row, "pid")) ? null : store.find("say_comments", "id", str(row, "pid"));
            if (parent != null) {
                JsonObject parentUser = store.userById(str(parent, "user_id"));
                JsonObject ptext = new JsonObject();
                ptext.addProperty("id", str(parent, "id"));
                ptext.addProperty("user_id", str(parent, "user_id"));
                ptext.addProperty("nick_name", parentUser == null ? "" : str(parentUser, "nick_name"));
                ptext.addProperty("text", str(parent, "text"));
                comment.add("ptext", ptext);
            }
            items.add(comment);
        }
        return items;
    }

    private static JsonObject userBrief(JsonObject user) {
        JsonObject brief = new JsonObject();
        brief.addProperty("user_id", str(user, "user_id"));
        brief.addProperty("nick_name", str(user, "nick_name"));
        brief.addProperty("user_face", str(user, "user_face"));
        return brief;
    }

    /** The post's tag ids resolved against its circle's tags, as [QuanType]. */
    private static JsonArray tags(Store store, JsonObject say) {
        JsonArray tags = new JsonArray();
        JsonObject quan = store.find("quans", "quan_id", str(say, "quan_id"));
        for (JsonElement id : say.getAsJsonArray("tags")) {
            String text = "";
            if (quan != null) {
                for (JsonElement tag : quan.getAsJsonArray("tags")) {
                    if (id.getAsString().equals(str(tag.getAsJsonObject(), "id"))) text = str(tag.getAsJsonObject(), "text");
                }
            }
            tags.add(type(id.getAsString(), text));
        }
        return tags;
    }

    /** The title, or the start of the text for a post sent without one. */
    private static String title(JsonObject say) {
        String title = str(say, "title");
        if (!title.isEmpty()) return title;
        String text = plainText(say);
        return text.length() > 20 ? text.substring(0, 20) : text;
    }

    static String plainText(JsonObject say) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement block : say.getAsJsonArray("text")) {
            if (block.getAsJsonObject().has("text")) {
                if (sb.length() > 0) sb.append('\n');
                sb.append(str(block.getAsJsonObject(), "text"));
            }
        }
        return sb.toString();
    }

    /** The free image blocks' sources. */
    static List<String> images(JsonObject say) {
        List<String> images = new ArrayList<>();
        for (JsonElement block : say.getAsJsonArray("text")) {
            if (block.getAsJsonObject().has("img")) images.add(str(block.getAsJsonObject().getAsJsonObject("img"), "source"));
        }
        return images;
    }

    private static String shareUrl(String sayId) {
        return "http://server.example/share/say/" + sayId + ".html";
    }

    private static JsonObject jump(String type, String value) {
        JsonObject jump = new JsonObject();
        jump.addProperty("jump_type", type);
        jump.addProperty("jump_value", value);
        return jump;
    }

    private static JsonObject type(String id, String text) {
        JsonObject type = new JsonObject();
        type.addProperty("id", id);
        type.addProperty("text", text);
        return type;
    }

    private static JsonObject text(String text) {
        JsonObject object = new JsonObject();
        object.addProperty("text", text);
        return object;
    }

    // ---- table look-ups

    /** "say" when a post has this id, else "market" when a market item has, else null. */
    private static String kind(Store store, String sayId) {
        if (store.find("says", "id", sayId) != null) return "say";
        if (store.find("market_items", "id", sayId) != null) return "market";
        return null;
    }

    private static List<JsonObject> likes(Store store, String kind, String sayId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject like : store.table("say_likes")) {
            if (kind.equals(str(like, "kind")) && sayId.equals(str(like, "say_id"))) found.add(like);
        }
        return found;
    }

    private static boolean isLiked(Store store, String kind, String userId, String sayId) {
        for (JsonObject like : likes(store, kind, sayId)) {
            if (userId.equals(str(like, "user_id"))) return true;
        }
        return false;
    }

    /** Oldest first, as stored. */
    private static List<JsonObject> comments(Store store, String kind, String sayId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject comment : store.table("say_comments")) {
            if (kind.equals(str(comment, "kind")) && sayId.equals(str(comment, "say_id"))) found.add(comment);
        }
        return found;
    }

    private static List<JsonObject> members(Store store, String quanId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject member : store.table("quan_members")) {
            if (quanId.equals(str(member, "quan_id"))) found.add(member);
        }
        return found;
    }

    private static boolean isMember(Store store, String userId, String quanId) {
        for (JsonObject member : members(store, quanId)) {
            if (userId.equals(str(member, "user_id"))) return true;
        }
        return false;
    }

    private static boolean checkedToday(Store store, String userId, String quanId) {
        for (JsonObject check : store.table("quan_checks")) {
            if (userId.equals(str(check, "user_id")) && quanId.equals(str(check, "quan_id")) && today().equals(str(check, "day"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean bought(Store store, String userId, String sayId) {
        for (JsonObject row : store.table("say_buys")) {
            if (userId.equals(str(row, "user_id")) && sayId.equals(str(row, "say_id"))) return true;
        }
        return false;
    }

    private static int countWhere(List<JsonObject> rows, String field, String value) {
        int count = 0;
        for (JsonObject row : rows) {
            if (value.equals(str(row, field))) count++;
        }
        return count;
    }

    /** Removes the rows matching both fields; false when there was none. */
    private static boolean removeWhere(List<JsonObject> rows, String field1, String value1, String field2, String value2) {
        boolean removed = false;
        for (Iterator<JsonObject> it = rows.iterator(); it.hasNext(); ) {
            JsonObject row = it.next();
            if (value1.equals(str(row, field1)) && value2.equals(str(row, field2))) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    /** Newest add_time first; rows with the same time keep the table order. */
    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        Collections.sort(sorted, Comparator.comparingLong((JsonObject row) -> -Long.parseLong(str(row, "add_time"))));
        return sorted;
    }

    private static JsonArray rows(Store store, String table) {
        JsonArray rows = new JsonArray();
        for (JsonObject row : store.table(table)) rows.add(row.deepCopy());
        return rows;
    }

    // ---- paging

    private static int page(Request req) {
        try {
            return Math.max(1, Integer.parseInt(req.param("page")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static <T> List<T> slice(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    /** One page of 10 as data, is_end "1" on the last page. */
    private static Reply paged(List<JsonElement> items, int page) {
        return Reply.ok(array(slice(items, page, PAGE_SIZE))).end(page * PAGE_SIZE >= items.size());
    }

    private static JsonArray array(List<? extends JsonElement> items) {
        JsonArray array = new JsonArray();
        for (JsonElement item : items) array.add(item);
        return array;
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private static String str(JsonObject object, String key) {
        return Store.str(object, key);
    }
}
