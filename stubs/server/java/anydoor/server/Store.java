package anydoor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * The server's data: the seed's tables (arrays of JSON records, e.g. "users", "enterprises"),
 * issued SMS codes, OSS tokens and stored files. Handlers run one at a time (Server locks it).
 */
public class Store {
    private final String seed;
    private final Random random = new Random();
    private int nextId = 100000;
    public JsonObject db;
    /** Issued SMS codes by "mobile/type". */
    private final Map<String, String> codes = new HashMap<>();
    /** Uploaded files by request path (without the leading slash). */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    public final Set<String> stsTokens = new HashSet<>();

    Store(String seed) throws Exception {
        this.seed = seed;
        reset();
    }

    /** Back to the seed. */
    public synchronized void reset() throws Exception {
        try (Reader in = new InputStreamReader(Files.newInputStream(Paths.get(seed)), StandardCharsets.UTF_8)) {
            db = new JsonParser().parse(in).getAsJsonObject();
        }
        codes.clear();
        files.clear();
        stsTokens.clear();
    }

    public JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    /** Records of a table whose field equals value (as text). */
    public List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (value != null && value.equals(s(e.getAsJsonObject(), field))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    public JsonObject find(String table, String field, String value) {
        List<JsonObject> l = where(table, field, value);
        return l.isEmpty() ? null : l.get(0);
    }

    /** Adds a record with a new "id". */
    public JsonObject insert(String table, JsonObject o) {
        o.addProperty("id", String.valueOf(nextId++));
        table(table).add(o);
        return o;
    }

    /** A field as text, or null. */
    public static String s(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public JsonObject userByAk(String ak) { return ak == null || ak.isEmpty() ? null : find("users", "ak", ak); }

    public JsonObject userByMobile(String mobile) { return find("users", "mobile_phone", mobile); }

    /** The user's session key: kept while logged in, a new one after a logout. */
    public void login(JsonObject u) {
        if (s(u, "ak") == null) u.addProperty("ak", UUID.randomUUID().toString().replace("-", ""));
    }

    /** A user as the app's User bean reads it: without the password hash, with ente_info. */
    public JsonObject userView(JsonObject u) {
        JsonObject v = u.deepCopy();
        v.remove("login_pwd");
        JsonObject ente = find("enterprises", "id", s(u, "ente_id"));
        if (ente != null) v.add("ente_info", ente);
        return v;
    }

    /** A page: "page" 1-based, else "page_no" 0-based; "page_size" long (10). */
    public static <T> List<T> page(List<T> all, Req r) {
        int size = r.i("page_size", 10), n = all.size();
        int from = Math.min(n, r.p("page") != null ? (r.i("page", 1) - 1) * size : r.i("page_no", 0) * size);
        return all.subList(from, Math.min(n, from + size));
    }

    /** Records as a JSON array. */
    public static JsonArray arr(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonElement e : l) a.add(e);
        return a;
    }

    public void issueCode(String mobile, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile + "/" + type, code);
        System.out.println("[server] verify code " + code + " for " + mobile + " (type " + type + ")");
    }

    /** The code last issued to a mobile for a type, or null. */
    public String code(String mobile, String type) { return codes.get(mobile + "/" + type); }

    /** Whether code is the one last issued to a mobile for a type; a match is used up when use is set. */
    public boolean code(String mobile, String type, String code, boolean use) {
        if (code == null || !code.equals(code(mobile, type))) return false;
        if (use) codes.remove(mobile + "/" + type);
        return true;
    }

    /** A stored file by its path or by the object key at its end. */
    public byte[] file(String key) {
        for (Map.Entry<String, byte[]> e : files.entrySet()) {
            if (e.getKey().equals(key) || e.getKey().endsWith("/" + key)) return e.getValue();
        }
        return null;
    }
}
