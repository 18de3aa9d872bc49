package anydoor.server;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The live room's socket: what one client sends goes to the other clients on the same path
 * (the room); every message is kept in {@link #messages}, e.g. LiveActivity's red-packet token.
 */
public class Room extends WebSocketServer {
    public final List<String> messages = new CopyOnWriteArrayList<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private Exception failure;

    Room(int port) throws Exception {
        super(new InetSocketAddress("127.0.0.1", port));
        setReuseAddr(true);
        start();
        if (!started.await(10, TimeUnit.SECONDS) || failure != null) throw new IllegalStateException("socket not started", failure);
    }

    @Override
    public void onStart() { started.countDown(); }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        messages.add(message);
        for (WebSocket c : getConnections()) {
            if (c != conn && c.getResourceDescriptor().equals(conn.getResourceDescriptor())) c.send(message);
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            failure = ex;
            started.countDown();
        }
    }
}
