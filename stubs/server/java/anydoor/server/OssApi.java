package anydoor.server;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.UUID;

/** OSS: STS credentials, upload folders, and the object store itself (PUT an object, GET it back). */
final class OssApi {
    private OssApi() {
    }

    static void register(Server s) {
        Store st = s.store;
        s.on("/oss/sts_token", r -> {
            r.user();
            JsonObject t = new JsonObject();
            String token = UUID.randomUUID().toString();
            st.stsTokens.add(token);
            t.addProperty("AccessKeyId", "STS." + UUID.randomUUID().toString().replace("-", ""));
            t.addProperty("AccessKeySecret", UUID.randomUUID().toString().replace("-", ""));
            t.addProperty("SecurityToken", token);
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            t.addProperty("Expiration", f.format(new Date(System.currentTimeMillis() + 3600 * 1000L)));
            return t;
        });
        s.on("/oss/bucket_path", r -> {
            String id = r.uid();
            JsonObject p = new JsonObject();
            for (String k : new String[]{"livehead", "userhead", "suggestions", "id_card"}) p.addProperty(k + "_path", k + "/" + id + "/");
            return p;
        });
        // The SDK sends PUT /<bucket>/<key> to an IP endpoint, PUT /<key> to a host name.
        s.fallback(r -> {
            String key = r.path.replaceFirst("^/+", "");
            if (r.method.equals("PUT")) {
                // Only the security token is checked against issued ones. The request's signature,
                // made with the access key pair, is never verified here, whereas OSS itself
                // rejects a request whose signature does not match.
                if (!st.stsTokens.contains(r.header("x-oss-security-token"))) return new Server.Raw(403, new byte[0]);
                st.files.put(key, r.body);
                Server.Raw ok = new Server.Raw(200, new byte[0]);
                ok.headers.put("ETag", "\"" + String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(r.body))) + "\"");
                return ok;
            }
            byte[] file = r.method.equals("GET") ? st.file(key) : null;
            if (file == null) return new Server.Raw(404, ("no endpoint or file " + r.path).getBytes(StandardCharsets.UTF_8));
            Server.Raw raw = new Server.Raw(200, file);
            String type = URLConnection.guessContentTypeFromName(key);
            raw.headers.put("Content-Type", type == null ? "application/octet-stream" : type);
            return raw;
        });
    }
}
