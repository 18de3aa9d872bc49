package net.meltefen.http;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Requests in flight, by the tag (screen, presenter, ...) that sent them, so that a tag going away
 * can cancel its requests and close their loading dialogs.
 */
public class RequestHelper {

    /** Marks an object that requests can be sent for (the request tag). */
    public interface Detachable {
    }

    private static final Map<JsonCallback, Detachable> inFlight = new HashMap<>();

    static synchronized void register(JsonCallback callback, Detachable tag) {
        inFlight.put(callback, tag);
    }

    static synchronized void unregister(JsonCallback callback) {
        inFlight.remove(callback);
    }

    public static void cancel(Context context, Detachable tag) {
        VolleyManager.getQueue(context).cancelAll(tag);
        List<JsonCallback> cancelled = new ArrayList<>();
        synchronized (RequestHelper.class) {
            for (Iterator<Map.Entry<JsonCallback, Detachable>> it = inFlight.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<JsonCallback, Detachable> e = it.next();
                if (e.getValue() == tag) {
                    cancelled.add(e.getKey());
                    it.remove();
                }
            }
        }
        for (JsonCallback callback : cancelled) {
            callback.closeDialog();
        }
    }
}
