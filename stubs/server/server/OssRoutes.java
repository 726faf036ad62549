package server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Part of the replacement backend: the storage service that the app uploads pictures and recordings to (its
 * buckets' hosts point here through stubs/hosts), and the temporary credentials that the app's server hands out
 * for it. An upload must be signed with a key pair the data holds or one that serversts.html issued, with its
 * security token; what is stored is read back by GET. Data: data/oss.json (buckets by host, key pairs, objects).
 */
final class OssRoutes {

    private OssRoutes() {
    }

    static void register(ReplacementServer s) {
        // temporary credentials for the logged-in teacher, {code:"200",data:{AccessKeyId,AccessKeySecret,SecurityToken}}
        s.route("/plugin/recite/serversts.html", req -> {
            if (s.teacherOf(req) == null) {
                req.json(ReplacementServer.obj("code", 401, "msg", "请先登录"));
                return;
            }
            JsonObject keys = oss(s).getAsJsonObject("keys");
            String id = "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            JsonObject pair = ReplacementServer.obj("secret", UUID.randomUUID().toString(), "token", UUID.randomUUID().toString());
            synchronized (keys) {
                keys.add(id, pair);
            }
            req.json(ReplacementServer.obj("code", 200, "msg", "ok", "data", ReplacementServer.obj("AccessKeyId", id,
                    "AccessKeySecret", pair.get("secret").getAsString(), "SecurityToken", pair.get("token").getAsString())));
        });
        for (Map.Entry<String, com.google.gson.JsonElement> b : oss(s).getAsJsonObject("hosts").entrySet()) {
            String bucket = b.getValue().getAsString();
            s.hostRoute(b.getKey(), req -> bucket(s, bucket, req));
        }
    }

    static JsonObject oss(ReplacementServer s) {
        return s.data("oss").getAsJsonObject();
    }

    /** PUT stores the object when the request is signed; GET reads it back (the buckets are public-read). */
    private static void bucket(ReplacementServer s, String bucket, ReplacementServer.Req req) throws Exception {
        String key = bucket + "/" + java.net.URLDecoder.decode(req.path.substring(1), StandardCharsets.UTF_8);
        JsonObject objects = oss(s).getAsJsonObject("objects");
        String method = req.ex.getRequestMethod();
        if ("PUT".equals(method)) {
            String refused = refused(s, bucket, req);
            if (refused != null) {
                req.ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
                req.send(403, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + refused
                        + "</Code><Message>" + refused + "</Message><RequestId>0</RequestId><HostId>" + req.header("Host")
                        + "</HostId></Error>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            synchronized (objects) {
                objects.addProperty(key, Base64.getEncoder().encodeToString(req.body));
            }
            StringBuilder md5 = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(req.body)) md5.append(String.format("%02X", x));
            req.ex.getResponseHeaders().set("ETag", "\"" + md5 + "\"");
            req.ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
            req.send(200, "application/xml", new byte[0]);
        } else if (objects.has(key)) {
            req.send(200, "application/octet-stream", Base64.getDecoder().decode(objects.get(key).getAsString()));
        } else {
            req.send(404, "text/plain", ("no such object " + key).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Why an upload is refused (the storage service's error code), or null when its signature holds. */
    private static String refused(ReplacementServer s, String bucket, ReplacementServer.Req req) throws Exception {
        String auth = req.header("Authorization");
        if (auth == null || !auth.startsWith("OSS ") || auth.indexOf(':') < 0) return "AccessDenied";
        String id = auth.substring(4, auth.lastIndexOf(':'));
        JsonObject pair = oss(s).getAsJsonObject("keys").getAsJsonObject(id);
        if (pair == null) return "InvalidAccessKeyId";
        if (pair.has("token") && !pair.get("token").getAsString().equals(req.header("x-oss-security-token"))) {
            return "InvalidSecurityToken";
        }
        // the signature: HMAC-SHA1 over verb, Content-MD5, Content-Type, Date, the x-oss- headers and the resource
        Map<String, String> ossHeaders = new TreeMap<>();
        for (Map.Entry<String, java.util.List<String>> h : req.ex.getRequestHeaders().entrySet()) {
            String name = h.getKey().toLowerCase(Locale.ROOT);
            if (name.startsWith("x-oss-")) ossHeaders.put(name, h.getValue().get(0).trim());
        }
        StringBuilder text = new StringBuilder(req.ex.getRequestMethod()).append('\n')
                .append(nonNull(req.header("Content-MD5"))).append('\n')
                .append(nonNull(req.header("Content-Type"))).append('\n')
                .append(nonNull(req.header("Date"))).append('\n');
        for (Map.Entry<String, String> h : ossHeaders.entrySet()) text.append(h.getKey()).append(':').append(h.getValue()).append('\n');
        text.append('/').append(bucket).append(java.net.URLDecoder.decode(req.path, StandardCharsets.UTF_8));
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(pair.get("secret").getAsString().getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        String expected = Base64.getEncoder().encodeToString(mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8)));
        return expected.equals(auth.substring(auth.lastIndexOf(':') + 1)) ? null : "SignatureDoesNotMatch";
    }

    private static String nonNull(String v) {
        return v == null ? "" : v;
    }
}
