package net.meltefen.http;

/**
 * Where requests go. The system property {@code anydoor.server} (host:port) sends every http(s)
 * request to that server over plain http, with its path and query kept; {@code anydoor.socket}
 * does the same for ws(s). Unset, a URL stays as written.
 */
public final class ServerSetting {

    private ServerSetting() {
    }

    public static String http(String url) {
        return rewrite(url, System.getProperty("anydoor.server"), "http://");
    }

    public static String socket(String url) {
        return rewrite(url, System.getProperty("anydoor.socket"), "ws://");
    }

    private static String rewrite(String url, String hostPort, String scheme) {
        if (url == null || hostPort == null || hostPort.isEmpty()) {
            return url;
        }
        int start = url.indexOf("://");
        if (start < 0) {
            return url;
        }
        int path = url.indexOf('/', start + 3);
        return scheme + hostPort + (path < 0 ? "" : url.substring(path));
    }
}
