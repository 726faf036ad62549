package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The replacement backend: a small working stand-in for the app's servers (which can't be had), on the JDK's
 * com.sun.net.httpserver. It listens on 127.0.0.1 port 80 (http) and 443 (https, the self-signed certificate in
 * stubs/server/server.p12); stubs/hosts points the app's host names here. Data lives in memory, seeded from
 * stubs/server/data/*.json. Tests start it in-process with {@link #start()}; alone it runs with the README's command.
 */
public final class ReplacementServer {

    /** The keystore password of stubs/server/server.p12 (a self-signed certificate made for this server). */
    static final char[] STORE_PASSWORD = "replacement".toCharArray();

    private static ReplacementServer running;

    final Path dir;
    final Gson gson = new Gson();
    final Map<String, Route> routes = new LinkedHashMap<>();
    /** routes that take every path of a host (the storage buckets) */
    final Map<String, Route> hostRoutes = new LinkedHashMap<>();
    /** teacher accounts by mobile */
    final Map<String, JsonObject> teachers = new ConcurrentHashMap<>();
    /** the paths asked for, in order (tests read what reached the server) */
    public final java.util.List<String> hits = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** the host and path of each request ("wenda.company.example/appteacher/...") */
    public final java.util.List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** issued tokens: token -> mobile */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    JsonObject guide;
    /** each area's data, read from data/<name>.json on first use and changed in memory by the routes */
    final Map<String, JsonElement> data = new ConcurrentHashMap<>();

    interface Route {
        void handle(Req req) throws Exception;
    }

    public static synchronized ReplacementServer start() throws Exception {
        if (running == null) {
            ReplacementServer s = new ReplacementServer(Paths.get(System.getProperty("server.dir", "stubs/server")));
            s.listen();
            running = s;
        }
        return running;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("replacement server on 127.0.0.1:80 and :443");
        Thread.currentThread().join();
    }

    ReplacementServer(Path dir) throws IOException {
        this.dir = dir;
        reset();
        guide = read("guide.json").getAsJsonObject();
        Routes.register(this);
    }

    /** Back to the seed data: the accounts and every area's data as their files give them; tokens and hits cleared. */
    public synchronized void reset() throws IOException {
        teachers.clear();
        for (JsonElement t : read("teachers.json").getAsJsonArray()) {
            teachers.put(t.getAsJsonObject().get("mobile").getAsString(), t.getAsJsonObject());
        }
        data.clear();
        tokens.clear();
        hits.clear();
        requests.clear();
    }

    /** The area's data (data/<name>.json), as the routes have changed it; tests read what the server stored here. */
    public JsonElement data(String name) {
        return data.computeIfAbsent(name, n -> {
            try {
                return read(n + ".json");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** The mobile of the teacher whose token the request carries (header or field "token"), or null. */
    String teacherOf(Req req) {
        String token = req.header("token");
        if (token == null || !tokens.containsKey(token)) token = req.param("token");
        return token == null ? null : tokens.get(token);
    }

    JsonElement read(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(dir.resolve("data").resolve(name)), StandardCharsets.UTF_8));
    }

    void route(String path, Route r) {
        routes.put(path, r);
    }

    void hostRoute(String host, Route r) {
        hostRoutes.put(host, r);
    }

    void listen() throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http.createContext("/", this::dispatch);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();

        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(dir.resolve("server.p12").toFile())) {
            ks.load(in, STORE_PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, STORE_PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", this::dispatch);
        https.setExecutor(Executors.newCachedThreadPool());
        https.start();
    }

    void dispatch(HttpExchange ex) throws IOException {
        try {
            Req req = new Req(ex);
            hits.add(req.path);
            String host = String.valueOf(req.header("Host")).replaceFirst(":\\d+$", "");
            requests.add(host + req.path);
            Route r = hostRoutes.get(host);
            if (r == null) r = routes.get(req.path);
            if (r == null && req.path.lastIndexOf('/') > 0) r = routes.get(req.path.substring(0, req.path.lastIndexOf('/')));
            if (r == null) {
                req.send(404, "text/plain", ("no such path " + req.path).getBytes(StandardCharsets.UTF_8));
            } else {
                r.handle(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
            byte[] b = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(500, b.length);
            ex.getResponseBody().write(b);
        } finally {
            ex.close();
        }
    }

    /** The stored account of this mobile (its password as last changed). */
    public JsonObject teacher(String mobile) {
        return teachers.get(mobile);
    }

    public String issueToken(String mobile) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, mobile);
        return token;
    }

    /** One request: the path with repeated slashes folded, the query, form, JSON and multipart fields. */
    final class Req {
        final HttpExchange ex;
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        JsonObject json;
        final byte[] body;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            // the raw target: "//appteacher/..." would parse as a host name
            path = ex.getRequestURI().toString().replaceFirst("[?#].*", "").replaceAll("/{2,}", "/");
            parseQuery(ex.getRequestURI().getRawQuery());
            body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("application/json") && body.length > 0) {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) {
                    json = e.getAsJsonObject();
                    for (Map.Entry<String, JsonElement> f : json.entrySet()) {
                        if (f.getValue().isJsonPrimitive()) params.put(f.getKey(), f.getValue().getAsString());
                    }
                }
            } else if (type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            }
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String param(String name) {
            return params.get(name);
        }

        void parseQuery(String q) {
            if (q == null || q.isEmpty()) return;
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                String k = i < 0 ? kv : kv.substring(0, i);
                String v = i < 0 ? "" : kv.substring(i + 1);
                params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        void parseMultipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                String headers = part.substring(0, head);
                String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
                String name = headers.replaceFirst("(?s).*?\\bname=\"([^\"]*)\".*", "$1"); // the field name, not filename=
                if (headers.contains("filename=")) {
                    files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        void send(int code, String type, byte[] body) throws IOException {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
            try (OutputStream o = ex.getResponseBody()) {
                o.write(body);
            }
        }

        void json(Object body) throws IOException {
            text(body instanceof String ? (String) body : gson.toJson(body), "application/json; charset=utf-8");
        }

        void text(String body, String type) throws IOException {
            send(200, type, body.getBytes(StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else o.addProperty((String) kv[i], v == null ? null : String.valueOf(v));
        }
        return o;
    }

    static JsonArray arr(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }
}
