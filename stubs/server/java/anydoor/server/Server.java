package anydoor.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's backend: answers each endpoint by its path, whatever the host, with
 * {"code":0,"msg":"...","data":...}; data in memory, loaded from seed.json. Each area class
 * registers its handlers with {@link #on}; the live room's socket is {@link Room}.
 */
public class Server {
    public interface Handler { Object handle(Req r) throws Exception; }

    /** A business error: HTTP 200 with this code and message. */
    public static class Fail extends RuntimeException {
        final int code;
        public Fail(int code, String msg) { super(msg); this.code = code; }
    }

    /** A plain HTTP answer (OSS, files) instead of the envelope. */
    public static class Raw {
        final int status;
        final byte[] body;
        final Map<String, String> headers = new HashMap<>();
        Raw(int status, byte[] body) { this.status = status; this.body = body; }
    }

    public final Store store;
    public final Room room;
    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private Handler fallback;
    private final Gson gson = new Gson();

    public Server(String seed, int httpPort, int socketPort) throws Exception {
        store = new Store(seed);
        LoginApi.register(this);
        OssApi.register(this);
        FeesApi.register(this);
        WalletApi.register(this);
        ResourcesApi.register(this);
        InterviewApi.register(this);
        RealnameApi.register(this);
        ChatApi.register(this);
        ProfileApi.register(this);
        EnteApi.register(this);
        LiveApi.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r); t.setDaemon(true); return t; }));
        http.start();
        room = new Room(socketPort);
    }

    public void on(String path, Handler h) { routes.put(path, h); }

    /** Answers paths that no area registered. */
    public void fallback(Handler h) { fallback = h; }

    public int httpPort() { return http.getAddress().getPort(); }

    public int socketPort() { return room.getPort(); }

    private void serve(HttpExchange ex) {
        Object out;
        int code = 0;
        try {
            Req r = new Req(ex, store);
            Handler h = routes.getOrDefault(r.path, fallback);
            synchronized (store) { out = h.handle(r); }
            if (!(out instanceof Raw)) out = envelope(0, r.msg, out);
        } catch (Fail f) {
            out = envelope(code = f.code, f.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            out = envelope(code = -1, String.valueOf(e), null);
        }
        Raw raw = out instanceof Raw ? (Raw) out : new Raw(200, gson.toJson(out).getBytes(StandardCharsets.UTF_8));
        if (!(out instanceof Raw)) raw.headers.put("Content-Type", "application/json; charset=utf-8");
        System.out.println("[server] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + (out instanceof Raw ? "HTTP " + raw.status : code));
        try (OutputStream os = ex.getResponseBody()) {
            raw.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
            ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
            os.write(raw.body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private JsonObject envelope(int code, String msg, Object data) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("msg", msg);
        e.add("data", data == null ? new JsonObject() : gson.toJsonTree(data));
        return e;
    }

    /** Starts on its own: ports from -Danydoor.httpPort / -Danydoor.socketPort, free ones by default. */
    public static void main(String[] a) throws Exception {
        Server s = new Server("stubs/server/seed.json", Integer.getInteger("anydoor.httpPort", 0), Integer.getInteger("anydoor.socketPort", 0));
        System.out.println("anydoor.server=127.0.0.1:" + s.httpPort() + " anydoor.socket=127.0.0.1:" + s.socketPort());
        Thread.currentThread().join();
    }
}
