package anydoor.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** One request: its path and its parameters from the query and a form or multipart body. */
public class Req {
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    public final String method, path;
    public final byte[] body;
    public final Map<String, List<String>> params = new HashMap<>();
    public final HttpExchange ex;
    /** The envelope's msg on success. */
    public String msg = "ok";
    private final Store store;

    Req(HttpExchange ex, Store store) throws Exception {
        this.ex = ex;
        this.store = store;
        method = ex.getRequestMethod();
        // Raw: the OSS SDK sends "//<key>", which URI would read as an authority.
        path = URLDecoder.decode(ex.getRequestURI().toString().split("\\?")[0].replace("+", "%2B"), "UTF-8");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
        body = bytes.toByteArray();
        form(ex.getRequestURI().getRawQuery());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (!method.equals("POST")) return;
        if (type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                Matcher m = NAME.matcher(head < 0 ? "" : part.substring(0, head));
                if (!m.find()) continue;
                String v = part.substring(head + 4);
                if (v.endsWith("\r\n")) v = v.substring(0, v.length() - 2);
                add(m.group(1), new String(v.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        } else {
            form(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void form(String s) throws Exception {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            String[] p = kv.split("=", 2);
            add(URLDecoder.decode(p[0], "UTF-8"), p.length > 1 ? URLDecoder.decode(p[1], "UTF-8") : "");
        }
    }

    private void add(String k, String v) { params.computeIfAbsent(k, x -> new ArrayList<>()).add(v); }

    /** The first value of a parameter, or null. */
    public String p(String k) {
        List<String> v = params.get(k);
        return v == null ? null : v.get(0);
    }

    /** The first present of several parameter names. */
    public String p(String... names) {
        for (String k : names) if (p(k) != null) return p(k);
        return null;
    }

    public int i(String k, int def) { return p(k) == null || p(k).isEmpty() ? def : Integer.parseInt(p(k)); }

    public String header(String name) { return ex.getRequestHeaders().getFirst(name); }

    /** The user whose session key is the param ak; an unknown key is an expired session (10014). */
    public JsonObject user() {
        JsonObject u = store.userByAk(p("ak"));
        if (u == null) throw new Server.Fail(10014, "登录已过期，请重新登录");
        return u;
    }

    /** The user_id of user(). */
    public String uid() { return Store.s(user(), "user_id"); }
}
