// Backend stand-in used for running and testing the app: acts for profile, notices, letters, search, push and crash reports.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MessageActs {
    static final int PAGE_SIZE = 10;
    static final String NO_USER = "用户不存在";

    static void register(StubServer server) {
        server.on("/api/user.html", "UserInfo", MessageActs::userInfo);
        server.on("/api/get.html", "GetNotice", MessageActs::getNotice);
        server.on("/api/set.html", "UpDateFace", MessageActs::upDateFace);
        server.on("/api/set.html", "UpDateNickName", MessageActs::upDateNickName);
        server.on("/api/set.html", "UpDateSignature", MessageActs::upDateSignature);
        server.on("/api/set.html", "UpDatePassWord", MessageActs::upDatePassWord);
        server.on("/api/set.html", "SetOpinion", MessageActs::setOpinion);
        server.on("/api/get.html", "GetNewLetter", MessageActs::getNewLetter);
        server.on("/api/get.html", "GetLetterList", MessageActs::getLetterList);
        server.on("/api/set.html", "SetLetter", MessageActs::setLetter);
        server.on("/api/get.html", "GetNoticeList", MessageActs::getNoticeList);
        server.on("/api/geta.html", "Search", MessageActs::search);
        server.on("/appapi.php", "sg_get", MessageActs::sgGet);
        server.on("/appapi.php", "sg_click", MessageActs::sgClick);
        server.on("/appapi.php", "baidu_push_relation", MessageActs::baiduPushRelation);
        server.on("/api/get.html", "errorLog", MessageActs::errorLog);
    }

    // ---- profile

    /** user_id -> the account (result_login, a User) for the mine tab's header. */
    static Reply userInfo(Request req, Store store) {
        JsonObject user = store.userById(req.param("user_id"));
        return user == null ? Reply.fail(NO_USER) : Reply.ok(Store.publicUser(user));
    }

    /** user_id -> notice_count: msg_count (unread letters, the 私信 badge) and letter_count (unread notices, the 通知 badge). */
    static Reply getNotice(Request req, Store store) {
        String userId = req.param("user_id");
        if (store.userById(userId) == null) return Reply.fail(NO_USER);
        int letters = 0;
        int notices = 0;
        synchronized (store) {
            syncNotices(store);
            for (JsonObject letter : store.table("letters")) {
                if (userId.equals(Store.str(letter, "to_user_id")) && "0".equals(Store.str(letter, "is_read"))) letters++;
            }
            for (JsonObject notice : store.table("notices")) {
                if (userId.equals(Store.str(notice, "user_id")) && "0".equals(Store.str(notice, "is_read"))) notices++;
            }
        }
        JsonObject count = new JsonObject();
        count.addProperty("msg_count", String.valueOf(letters));
        count.addProperty("letter_count", String.valueOf(notices));
        return Reply.ok(count);
    }

    /**
     * user_id + multipart file "face" -> update_photo {face}: the upload is kept and becomes the user's face. The
     * first upload does the "user_face" task: its points, and task_finished {title, desc, integral} in the reply.
     */
    static Reply upDateFace(Request req, Store store) {
        String userId = req.param("user_id");
        JsonObject user = store.userById(userId);
        if (user == null) return Reply.fail(NO_USER);
        byte[] face = req.files.get("face");
        if (face == null || face.length == 0) return Reply.fail("请选择头像");
        String url;
        JsonObject finished = null;
        synchronized (store) {
            List<JsonObject> uploads = store.table("face_uploads");
            int n = 1;
            for (JsonObject upload : uploads) {
                if (userId.equals(Store.str(upload, "user_id"))) n++;
            }
            url = "http://server.example/img/face_" + userId + "_" + n + ".png";
            JsonObject upload = new JsonObject();
            upload.addProperty("id", store.nextId());
            upload.addProperty("user_id", userId);
            upload.addProperty("face", url);
            upload.addProperty("size", face.length);
            upload.addProperty("data", Base64.getEncoder().encodeToString(face));
            upload.addProperty("add_time", now());
            uploads.add(upload);
            user.addProperty("user_face", url);
            user.addProperty("face", url);
            JsonObject task = ShopActs.finishTask(store, user, "user_face");
            if (task != null) {
                finished = new JsonObject();
                finished.addProperty("title", Store.str(task, "name"));
                finished.addProperty("desc", Store.str(task, "desc"));
                finished.addProperty("integral", Store.str(task, "integral"));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("face", url);
        Reply reply = Reply.ok(data).msg("头像修改成功");
        return finished == null ? reply : reply.put("task_finished", finished);
    }

    /** user_id, nick_name -> the name changes. */
    static Reply upDateNickName(Request req, Store store) {
        return updateField(req, store, "nick_name", "昵称不能为空", "昵称修改成功");
    }

    /** user_id, signature -> the signature changes. */
    static Reply upDateSignature(Request req, Store store) {
        return updateField(req, store, "signature", "签名不能为空", "签名修改成功");
    }

    private static Reply updateField(Request req, Store store, String field, String empty, String done) {
        JsonObject user = store.userById(req.param("user_id"));
        if (user == null) return Reply.fail(NO_USER);
        String value = req.param(field).trim();
        if (value.isEmpty()) return Reply.fail(empty);
        synchronized (store) {
            user.addProperty(field, value);
        }
        return Reply.ok(null).msg(done);
    }

    /** user_id, old_pass (must be the current one), user_pass (new). */
    static Reply upDatePassWord(Request req, Store store) {
        JsonObject user = store.userById(req.param("user_id"));
        if (user == null) return Reply.fail(NO_USER);
        if (!Store.str(user, "user_pass").equals(req.param("old_pass"))) return Reply.fail("原密码错误");
        if (req.param("user_pass").isEmpty()) return Reply.fail("新密码不能为空");
        synchronized (store) {
            user.addProperty("user_pass", req.param("user_pass"));
        }
        return Reply.ok(null).msg("密码修改成功");
    }

    /** user_id, POST text -> one row of the table "opinions". */
    static Reply setOpinion(Request req, Store store) {
        String text = req.param("text").trim();
        if (text.isEmpty()) return Reply.fail("反馈内容不能为空");
        JsonObject row = new JsonObject();
        row.addProperty("id", store.nextId());
        row.addProperty("user_id", req.param("user_id"));
        row.addProperty("text", text);
        row.addProperty("add_time", now());
        synchronized (store) {
            store.table("opinions").add(row);
        }
        return Reply.ok(null).msg("感谢您的反馈");
    }

    // ---- letters (table "letters": id, from_user_id, to_user_id, text, add_time, is_read)

    /** user_id, page -> result_message: one row per friend, latest conversation first, msg_count = unread from that friend. */
    static Reply getNewLetter(Request req, Store store) {
        String userId = req.param("user_id");
        if (store.userById(userId) == null) return Reply.fail(NO_USER);
        Map<String, JsonObject> last = new LinkedHashMap<>();
        Map<String, Integer> unread = new LinkedHashMap<>();
        synchronized (store) {
            for (JsonObject letter : newestFirst(store.table("letters"))) {
                String from = Store.str(letter, "from_user_id");
                String to = Store.str(letter, "to_user_id");
                String friend = userId.equals(from) ? to : userId.equals(to) ? from : null;
                if (friend == null) continue;
                if (!last.containsKey(friend)) last.put(friend, letter);
                int count = unread.containsKey(friend) ? unread.get(friend) : 0;
                if (userId.equals(to) && "0".equals(Store.str(letter, "is_read"))) count++;
                unread.put(friend, count);
            }
        }
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, JsonObject> entry : last.entrySet()) {
            JsonObject friend = store.userById(entry.getKey());
            JsonObject row = new JsonObject();
            row.addProperty("id", Store.str(entry.getValue(), "id"));
            row.addProperty("friend_user_id", entry.getKey());
            row.addProperty("friend_nick_name", friend == null ? "" : Store.str(friend, "nick_name"));
            row.addProperty("friend_face_img", friend == null ? "" : Store.str(friend, "user_face"));
            row.addProperty("msg_count", String.valueOf(unread.get(entry.getKey())));
            row.addProperty("text", Store.str(entry.getValue(), "text"));
            row.addProperty("add_time", Store.str(entry.getValue(), "add_time"));
            rows.add(row);
        }
        return page(rows, req.param("page"));
    }

    /**
     * user_id, friend_user_id, type, min_id -> result_chat, newest first, at most a page. No min_id: the
     * newest page (first load and the 30 s poll); type "bottom" + min_id: the page just older than min_id
     * (ChatActivity sends its oldest letter's id); type "top" + min_id: letters newer than min_id.
     * is_end "1" when no older letter is left. The user's letters returned are marked read.
     */
    static Reply getLetterList(Request req, Store store) {
        String userId = req.param("user_id");
        String friendId = req.param("friend_user_id");
        if (store.userById(userId) == null) return Reply.fail(NO_USER);
        List<JsonObject> between = new ArrayList<>();
        synchronized (store) {
            for (JsonObject letter : store.table("letters")) {
                String from = Store.str(letter, "from_user_id");
                String to = Store.str(letter, "to_user_id");
                if ((userId.equals(from) && friendId.equals(to)) || (userId.equals(to) && friendId.equals(from))) {
                    between.add(letter);
                }
            }
        }
        List<JsonObject> page = cursorPage(between, req.param("type"), req.param("min_id"));
        JsonArray rows = new JsonArray();
        synchronized (store) {
            for (JsonObject letter : page) {
                if (userId.equals(Store.str(letter, "to_user_id"))) letter.addProperty("is_read", "1");
                JsonObject chat = new JsonObject();
                chat.addProperty("id", Store.str(letter, "id"));
                chat.addProperty("text", Store.str(letter, "text"));
                chat.addProperty("add_time", Store.str(letter, "add_time"));
                chat.add("from", brief(store.userById(Store.str(letter, "from_user_id")), "user_face"));
                chat.add("to", brief(store.userById(Store.str(letter, "to_user_id")), "user_face"));
                rows.add(chat);
            }
        }
        return Reply.ok(rows).end(isLast(between, page));
    }

    /** user_id, to_user_id, text -> a new unread letter from the user. */
    static Reply setLetter(Request req, Store store) {
        String userId = req.param("user_id");
        String toUserId = req.param("to_user_id");
        if (store.userById(userId) == null || store.userById(toUserId) == null) return Reply.fail(NO_USER);
        if (userId.equals(toUserId)) return Reply.fail("不能给自己发私信");
        String text = req.param("text").trim();
        if (text.isEmpty()) return Reply.fail("内容不能为空");
        JsonObject letter = new JsonObject();
        letter.addProperty("id", store.nextId());
        letter.addProperty("from_user_id", userId);
        letter.addProperty("to_user_id", toUserId);
        letter.addProperty("text", text);
        letter.addProperty("add_time", now());
        letter.addProperty("is_read", "0");
        synchronized (store) {
            store.table("letters").add(letter);
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", Store.str(letter, "id"));
        return Reply.ok(data).msg("发送成功");
    }

    // ---- notices (table "notices": id, user_id (who is told), friend_user_id, type like|comment, text, img, say_id,
    // add_time, is_read, source): made from ContentActs' likes and comments on the user's posts and replies to the
    // user's comments, the first time GetNotice or GetNoticeList runs after them

    /** Adds a notice for each like or comment ("say_likes" / "say_comments" of kind "say") not told yet; callers hold the store. */
    static void syncNotices(Store store) {
        for (JsonObject like : store.table("say_likes")) {
            if (!"say".equals(Store.str(like, "kind"))) continue;
            JsonObject say = store.find("says", "id", Store.str(like, "say_id"));
            if (say != null) {
                notice(store, Store.str(say, "user_id"), like, say, "like", "like:" + Store.str(like, "say_id") + ":" + Store.str(like, "user_id"));
            }
        }
        for (JsonObject comment : store.table("say_comments")) {
            if (!"say".equals(Store.str(comment, "kind"))) continue;
            JsonObject say = store.find("says", "id", Store.str(comment, "say_id"));
            if (say == null) continue;
            String source = "comment:" + Store.str(comment, "id");
            notice(store, Store.str(say, "user_id"), comment, say, "comment", source);
            JsonObject parent = "0".equals(Store.str(comment, "pid")) ? null : store.find("say_comments", "id", Store.str(comment, "pid"));
            if (parent != null) {
                notice(store, Store.str(parent, "user_id"), comment, say, "comment", source);
            }
        }
    }

    /** One notice to userId about a like or comment by its user_id, unless it is the user's own or already there. */
    private static void notice(Store store, String userId, JsonObject from, JsonObject say, String type, String source) {
        String friendId = Store.str(from, "user_id");
        if (userId.equals(friendId)) return;
        for (JsonObject notice : store.table("notices")) {
            if (source.equals(Store.str(notice, "source")) && userId.equals(Store.str(notice, "user_id"))) return;
        }
        List<String> images = ContentActs.images(say);
        JsonObject notice = new JsonObject();
        notice.addProperty("id", store.nextId());
        notice.addProperty("user_id", userId);
        notice.addProperty("friend_user_id", friendId);
        notice.addProperty("type", type);
        notice.addProperty("text", "like".equals(type) ? "" : Store.str(from, "text"));
        notice.addProperty("img", images.isEmpty() ? "" : images.get(0));
        notice.addProperty("say_id", Store.str(say, "id"));
        notice.addProperty("add_time", Store.str(from, "add_time"));
        notice.addProperty("is_read", "0");
        notice.addProperty("source", source);
        store.table("notices").add(notice);
    }

    /** user_id, type, min_id (paged like GetLetterList) -> result_remind, newest first; the returned ones are marked read. */
    static Reply getNoticeList(Request req, Store store) {
        String userId = req.param("user_id");
        if (store.userById(userId) == null) return Reply.fail(NO_USER);
        List<JsonObject> mine = new ArrayList<>();
        synchronized (store) {
            syncNotices(store);
            for (JsonObject notice : store.table("notices")) {
                if (userId.equals(Store.str(notice, "user_id"))) mine.add(notice);
            }
        }
        List<JsonObject> page = cursorPage(mine, req.param("type"), req.param("min_id"));
        JsonArray rows = new JsonArray();
        synchronized (store) {
            for (JsonObject notice : page) {
                notice.addProperty("is_read", "1");
                JsonObject row = new JsonObject();
                for (String key : new String[]{"id", "type", "text", "img", "say_id", "add_time"}) {
                    row.addProperty(key, Store.str(notice, key));
                }
                row.add("friend", brief(store.userById(Store.str(notice, "friend_user_id")), "face_img"));
                rows.add(row);
            }
        }
        return Reply.ok(rows).end(isLast(mine, page));
    }

    // ---- search

    /**
     * key_word, stp (0 both, 1 posts, 2 circles), page, user_id -> search_result at the top level:
     * quan {total, is_end, data:[QuanModel]} (circle names) and/or say {total, is_end, data:[QuanItemModel]}
     * (post titles and texts), a page of ten each. A word that found something is kept for sg_get.
     */
    static Reply search(Request req, Store store) {
        String word = req.param("key_word").trim();
        if (word.isEmpty()) return Reply.fail("请输入搜索内容");
        String stp = req.param("stp").isEmpty() ? "0" : req.param("stp");
        int page = req.param("page").isEmpty() ? 1 : Math.max(1, Integer.parseInt(req.param("page")));
        String viewer = req.param("user_id");
        String key = word.toLowerCase();
        Reply reply = Reply.ok(null);
        boolean end = true;
        int total = 0;
        synchronized (store) {
            if (!"1".equals(stp)) {
                JsonArray quans = new JsonArray();
                for (JsonObject quan : store.table("quans")) {
                    if (Store.str(quan, "quan_name").toLowerCase().contains(key)) quans.add(ContentActs.quanItem(store, quan, viewer));
                }
                total += quans.size();
                end &= page * PAGE_SIZE >= quans.size();
                reply.put("quan", half(quans, page));
            }
            if (!"2".equals(stp)) {
                List<JsonObject> says = new ArrayList<>(store.table("says"));
                Collections.sort(says, new Comparator<JsonObject>() {
                    public int compare(JsonObject a, JsonObject b) {
                        return Long.compare(Long.parseLong(Store.str(b, "add_time")), Long.parseLong(Store.str(a, "add_time")));
                    }
                });
                JsonArray found = new JsonArray();
                for (JsonObject say : says) {
                    if ((Store.str(say, "title") + "\n" + ContentActs.plainText(say)).toLowerCase().contains(key)) found.add(ContentActs.sayItem(store, say, viewer));
                }
                total += found.size();
                end &= page * PAGE_SIZE >= found.size();
                reply.put("say", half(found, page));
            }
            if (total > 0) searchWord(store, word);
        }
        return reply.end(end);
    }

    /** {total, is_end, data} of one result kind. */
    private static JsonObject half(JsonArray all, int page) {
        JsonObject half = new JsonObject();
        half.addProperty("total", String.valueOf(all.size()));
        half.addProperty("is_end", page * PAGE_SIZE >= all.size() ? "1" : "0");
        half.add("data", slice(all, page));
        return half;
    }

    // ---- suggestions (table "search_words": word, click, match)

    /** word -> result_suggest [{word, click}]: stored words containing it, most clicked first. */
    static Reply sgGet(Request req, Store store) {
        String word = req.param("word").trim().toLowerCase();
        List<JsonObject> found = new ArrayList<>();
        synchronized (store) {
            for (JsonObject row : store.table("search_words")) {
                if (!word.isEmpty() && Store.str(row, "word").toLowerCase().contains(word)) found.add(row);
            }
        }
        Collections.sort(found, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return Integer.compare(clicks(b), clicks(a));
            }
        });
        JsonArray rows = new JsonArray();
        for (JsonObject row : found.subList(0, Math.min(PAGE_SIZE, found.size()))) {
            JsonObject bean = new JsonObject();
            bean.addProperty("word", Store.str(row, "word"));
            bean.addProperty("click", String.valueOf(clicks(row)));
            rows.add(bean);
        }
        return Reply.ok(rows);
    }

    /** word, match (how many results it found) -> the word's click count goes up by one. */
    static Reply sgClick(Request req, Store store) {
        String word = req.param("word").trim();
        if (word.isEmpty()) return Reply.fail("关键词不能为空");
        synchronized (store) {
            JsonObject row = searchWord(store, word);
            row.addProperty("click", clicks(row) + 1);
            row.addProperty("match", req.param("match"));
        }
        return Reply.ok(null);
    }

    /** The row of "search_words" for the word, added with no clicks when new; callers hold the store. */
    static JsonObject searchWord(Store store, String word) {
        JsonObject row = store.find("search_words", "word", word);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("word", word);
            row.addProperty("click", 0);
            store.table("search_words").add(row);
        }
        return row;
    }

    private static int clicks(JsonObject row) {
        String click = Store.str(row, "click");
        return click.isEmpty() ? 0 : Integer.parseInt(click);
    }

    // ---- push binding and crash reports

    /** user_id, baidu_id, channel_id, appid, latitude, longitude -> the user's row in "push_bindings" (one per user). */
    static Reply baiduPushRelation(Request req, Store store) {
        String userId = req.param("user_id");
        if (store.userById(userId) == null) return Reply.fail(NO_USER);
        synchronized (store) {
            JsonObject row = store.find("push_bindings", "user_id", userId);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("user_id", userId);
                store.table("push_bindings").add(row);
            }
            for (String key : new String[]{"baidu_id", "channel_id", "appid", "latitude", "longitude"}) {
                row.addProperty(key, req.param(key));
            }
            row.addProperty("add_time", now());
        }
        return Reply.ok(null);
    }

    /** user_id + POST crash fields -> one row of "error_logs". */
    static Reply errorLog(Request req, Store store) {
        if (req.param("stack_trace").isEmpty()) return Reply.fail("日志内容不能为空");
        JsonObject row = new JsonObject();
        row.addProperty("id", store.nextId());
        row.addProperty("user_id", req.param("user_id"));
        for (String key : new String[]{"stack_trace", "model", "brand", "product", "device_id", "package_name",
                "android_version", "app_version_code", "app_version_name", "crash_date"}) {
            row.addProperty(key, req.param(key));
        }
        synchronized (store) {
            store.table("error_logs").add(row);
        }
        return Reply.ok(null);
    }

    // ---- helpers

    /** Now as Unix seconds, the add_time form the app formats (util/TimeUtils). */
    static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private static long id(JsonObject row) {
        return Long.parseLong(Store.str(row, "id"));
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        Collections.sort(sorted, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(id(b), id(a));
            }
        });
        return sorted;
    }

    /** Newest first, a page from the cursor: "bottom" + min_id = older than min_id, "top" + min_id = newer, no min_id = the newest. */
    private static List<JsonObject> cursorPage(List<JsonObject> rows, String type, String minId) {
        List<JsonObject> picked = new ArrayList<>();
        for (JsonObject row : newestFirst(rows)) {
            if (minId.isEmpty()
                    || ("bottom".equals(type) && id(row) < Long.parseLong(minId))
                    || (!"bottom".equals(type) && id(row) > Long.parseLong(minId))) {
                picked.add(row);
            }
        }
        return picked.subList(0, Math.min(PAGE_SIZE, picked.size()));
    }

    /** True when the page holds the oldest of the rows. */
    private static boolean isLast(List<JsonObject> rows, List<JsonObject> page) {
        if (page.isEmpty()) return true;
        long oldest = id(page.get(page.size() - 1));
        for (JsonObject row : rows) {
            if (id(row) < oldest) return false;
        }
        return true;
    }

    /** Page (from 1) of ten rows; is_end "1" on the last page. */
    static Reply page(JsonArray rows, String page) {
        int n = page.isEmpty() ? 1 : Math.max(1, Integer.parseInt(page));
        return Reply.ok(slice(rows, n)).end(n * PAGE_SIZE >= rows.size());
    }

    private static JsonArray slice(JsonArray rows, int page) {
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
            slice.add(rows.get(i));
        }
        return slice;
    }

    /** {user_id, nick_name, <faceKey>} of the user (a letter's from/to User, a notice's friend CommentModel). */
    private static JsonObject brief(JsonObject user, String faceKey) {
        JsonObject out = new JsonObject();
        out.addProperty("user_id", user == null ? "" : Store.str(user, "user_id"));
        out.addProperty("nick_name", user == null ? "" : Store.str(user, "nick_name"));
        out.addProperty(faceKey, user == null ? "" : Store.str(user, "user_face"));
        return out;
    }
}
