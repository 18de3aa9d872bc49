package com.torrovan.anydoor;

import anydoor.server.Server;
import anydoor.server.Store;

import com.android.volley.RequestQueue;
import com.torrovan.anydoor.b.oss.OssUtil;
import com.torrovan.anydoor.hxim.cache.ImManager;

import net.meltefen.http.VolleyManager;

/**
 * Starts the backend replacement (stubs/server) once per JVM on free loopback ports and points the
 * app at it through the anydoor.server / anydoor.socket properties.
 */
public final class TestServer {
    private static Server server;
    private static RequestQueue queue;
    private static final java.util.Set<Object> inFlight = java.util.concurrent.ConcurrentHashMap.newKeySet();

    private TestServer() {
    }

    public static synchronized Server get() {
        if (server == null) {
            try {
                server = new Server("stubs/server/seed.json", 0, 0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("anydoor.server", "127.0.0.1:" + server.httpPort());
            System.setProperty("anydoor.socket", "127.0.0.1:" + server.socketPort());
        }
        return server;
    }

    public static Store store() {
        return get().store;
    }

    /** The SMS code last issued to a mobile for a type. */
    public static String code(String mobile, String type) {
        return store().code(mobile, type);
    }

    /** Points anydoor.server at a port that nothing listens on (a dropped connection) while it runs. */
    public static void offline(Runnable r) throws Exception {
        String server = System.getProperty("anydoor.server");
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            System.setProperty("anydoor.server", "127.0.0.1:" + closed.getLocalPort());
        }
        try {
            r.run();
        } finally {
            System.setProperty("anydoor.server", server);
        }
    }

    /**
     * Back to the seed: data, codes, files, socket messages. The rest starts as in a new app process, where statics
     * that outlive a test's Application don't exist:
     * ButterKnife's click guard is on (it re-enables itself by a post that a finished test's looper never ran);
     * the last test's Volley queue is stopped and its requests in flight cancelled (their answers would reach this
     * test's main looper and write with the old screens: a contact fetch's answer opened the user provider on the
     * last test's database);
     * the IM cache has no user name and no open database, as ImManager leaves it on logout (DbManager and
     * DatabaseHelper would keep the last test's file, named after the last test's user);
     * no OSS helper (held weakly, so whether one survives is up to the GC): the first test's Application built its
     * client before the server's address was set, a later one keeps an STS token that the reset store no longer knows.
     */
    public static void reset() throws Exception {
        store().reset();
        get().room.messages.clear();
        field(butterknife.internal.DebouncingOnClickListener.class, "enabled").setBoolean(null, true);
        if (queue != null && queue != VolleyManager.queue) {
            queue.cancelAll(r -> true);
            queue.stop();
        }
        if (queue != VolleyManager.queue) {
            inFlight.clear();
            VolleyManager.queue.addRequestEventListener((request, event) -> {
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) inFlight.add(request);
                if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) inFlight.remove(request);
            });
        }
        queue = VolleyManager.queue;
        java.lang.reflect.Method imReset = ImManager.class.getDeclaredMethod("reset");
        imReset.setAccessible(true);
        imReset.invoke(ImManager.getInstance());
        field(OssUtil.class, "mWeakUtil").set(null, null);
    }

    /** True when every Volley request of this test has been answered on the main thread (or cancelled). */
    public static boolean answered() {
        return inFlight.isEmpty();
    }

    private static java.lang.reflect.Field field(Class<?> c, String name) throws Exception {
        java.lang.reflect.Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
