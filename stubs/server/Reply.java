// Backend stand-in used for running and testing the app: the reply envelope {"code","msg","is_end","data"} that util/ResponseParser reads.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

public class Reply {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final JsonObject root = new JsonObject();

    private Reply(String code, String msg) {
        root.addProperty("code", code);
        root.addProperty("msg", msg);
        root.addProperty("is_end", "1");
        root.add("data", JsonNull.INSTANCE);
    }

    /** code "0" (success) with the given data (a JsonElement or anything Gson can write). */
    public static Reply ok(Object data) {
        return new Reply("0", "成功").data(data);
    }

    /** A refusal: code "1" and the message the app shows. */
    public static Reply fail(String msg) {
        return new Reply("1", msg);
    }

    public Reply msg(String msg) {
        root.addProperty("msg", msg);
        return this;
    }

    public Reply data(Object data) {
        return put("data", data);
    }

    /** is_end "1" when the list has no further page. */
    public Reply end(boolean isEnd) {
        root.addProperty("is_end", isEnd ? "1" : "0");
        return this;
    }

    /** Any other key at the top level (e.g. top_data, user_info, integral_point). */
    public Reply put(String key, Object value) {
        root.add(key, value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        return this;
    }

    public String toJson() {
        return GSON.toJson(root);
    }
}
