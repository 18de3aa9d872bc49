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

    /** Back to the seed: data, codes, files, socket messages. */
    public static void reset() throws Exception {
        store().reset();
        get().room.messages.clear();
    }
}
