// Backend stand-in used for running and testing the app: the in-memory data (users, phone codes, config, advert, request log), seeded from seed.json.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class Store {
    private static final int MAX_REQUESTS = 500;

    private final JsonObject seed;
    private final Random random = new Random();
    private List<JsonObject> users;
    private JsonObject config;
    private JsonObject advert;
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> verifiedPhones = new HashSet<>();
    private final LinkedList<Request> requests = new LinkedList<>();
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private int lastId;

    Store(JsonObject seed) {
        this.seed = seed;
        reset();
    }

    /** Reads the seed from the given file, or (null) from the class path resource "server/seed.json". */
    public static Store load(String file) {
        try {
            if (file != null) {
                try (Reader in = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
                    return new Store(new JsonParser().parse(in).getAsJsonObject());
                }
            }
            InputStream res = Store.class.getClassLoader().getResourceAsStream("server/seed.json");
            if (res == null) {
                return load("stubs/server/seed.json"); // run from the project directory outside Maven
            }
            try (Reader in = new InputStreamReader(res, StandardCharsets.UTF_8)) {
                return new Store(new JsonParser().parse(in).getAsJsonObject());
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed " + file, e);
        }
    }

    /** Back to the seed: seeded users only, no codes, empty request log. */
    public synchronized void reset() {
        users = new ArrayList<>();
        for (JsonElement user : seed.getAsJsonArray("users")) {
            users.add(user.getAsJsonObject().deepCopy());
        }
        config = seed.getAsJsonObject("config").deepCopy();
        advert = seed.getAsJsonObject("advert").deepCopy();
        codes.clear();
        verifiedPhones.clear();
        requests.clear();
        tables.clear();
        JsonObject seeded = seed.has("tables") ? seed.getAsJsonObject("tables") : new JsonObject();
        for (Map.Entry<String, JsonElement> table : seeded.entrySet()) {
            List<JsonObject> rows = table(table.getKey());
            for (JsonElement row : table.getValue().getAsJsonArray()) {
                rows.add(row.getAsJsonObject().deepCopy());
            }
        }
        lastId = 20000;
    }

    // ---- tables: seeded lists of rows (posts, circles, comments, letters...), changed by the acts

    /** The live rows of a table (seed "tables" key), created empty on first use; callers synchronize on the store. */
    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** The first row of the table whose field has the value, or null. */
    public synchronized JsonObject find(String table, String field, String value) {
        for (JsonObject row : table(table)) {
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** A new id for a row the app creates. */
    public synchronized String nextId() {
        return String.valueOf(++lastId);
    }

    // ---- users

    /** The account whose user_name or phone is the given value, or null. */
    public synchronized JsonObject user(String nameOrPhone) {
        for (JsonObject user : users) {
            if (nameOrPhone.equals(str(user, "user_name")) || nameOrPhone.equals(str(user, "phone"))) {
                return user;
            }
        }
        return null;
    }

    public synchronized JsonObject userById(String userId) {
        for (JsonObject user : users) {
            if (userId.equals(str(user, "user_id"))) return user;
        }
        return null;
    }

    public synchronized List<JsonObject> users() {
        return new ArrayList<>(users);
    }

    /** A new account named by its phone, with the next free user_id and a fresh auth token. */
    synchronized JsonObject addUser(String phone, String pass, String nickName) {
        int maxId = 10000;
        for (JsonObject user : users) {
            maxId = Math.max(maxId, Integer.parseInt(str(user, "user_id")));
        }
        JsonObject user = new JsonObject();
        user.addProperty("user_id", String.valueOf(maxId + 1));
        user.addProperty("user_name", phone);
        user.addProperty("user_pass", pass);
        user.addProperty("nick_name", nickName);
        user.addProperty("user_face", seed.get("default_face").getAsString());
        user.addProperty("signature", "");
        user.addProperty("phone", phone);
        user.addProperty("auth", Long.toHexString(random.nextLong()));
        user.addProperty("is_vip", 0);
        user.addProperty("integral", 0);
        user.addProperty("vip_time", "");
        users.add(user);
        return user;
    }

    /** The user as the app receives it: everything but the password. */
    static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("user_pass");
        return copy;
    }

    // ---- phone codes

    /** Stores and returns a new 6-digit code for the phone (what SendPhoneMsg "texts"). */
    public synchronized String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        verifiedPhones.remove(phone);
        return code;
    }

    /** The code last sent to the phone, or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    synchronized boolean checkCode(String phone, String code) {
        return !code.isEmpty() && code.equals(codes.get(phone));
    }

    /** TestPhoneSign passed: the phone may now register. */
    synchronized void markVerified(String phone) {
        verifiedPhones.add(phone);
    }

    public synchronized boolean isVerified(String phone) {
        return verifiedPhones.contains(phone);
    }

    /** A code is used once: registering or resetting drops it. */
    synchronized void useCode(String phone) {
        codes.remove(phone);
        verifiedPhones.remove(phone);
    }

    // ---- global config and launch advert (tests may change them; reset restores the seed)

    /** GetConf's data, a GlobalModel. */
    public synchronized JsonObject config() {
        return config;
    }

    /** adv_img's data: status "1" shows img_1080_1920 at launch. */
    public synchronized JsonObject advert() {
        return advert;
    }

    // ---- request log

    synchronized void record(Request request) {
        requests.add(request);
        if (requests.size() > MAX_REQUESTS) requests.removeFirst();
    }

    /** Every recorded request, oldest first. */
    public synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /** The recorded requests with that act, oldest first. */
    public synchronized List<Request> requests(String act) {
        List<Request> found = new ArrayList<>();
        for (Request request : requests) {
            if (act.equals(request.act)) found.add(request);
        }
        return found;
    }

    static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
