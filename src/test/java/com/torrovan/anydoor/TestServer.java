package com.torrovan.anydoor;

import anydoor.server.Server;
import anydoor.server.Store;

/**
 * Starts the backend replacement (stubs/server) once per JVM on free loopback ports and points the
 * app at it through the anydoor.server / anydoor.socket properties.
 */
public final class TestServer {
    private static Server server;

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
     * Back to the seed: data, codes, files, socket messages. Also turns ButterKnife's click guard
     * back on: it re-enables itself by a post that a finished test's looper never ran.
     */
    public static void reset() throws Exception {
        store().reset();
        get().room.messages.clear();
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
