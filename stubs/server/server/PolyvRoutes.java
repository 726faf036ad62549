package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the replacement backend: the video service (v.polyv.net points here through stubs/hosts). It answers the
 * file sizes of a vid (uc/services/rest?method=getById, with the account's read token), the vid's info that the
 * SDK's Video.loadVideo reads (videos/{vid}.json) and the video file of each bitrate (videos/{vid}_{bitrate}.mp4,
 * the size the data gives, from a byte offset with Range), sent at the data's bytesPerSecond as a streaming service
 * does. Data: data/polyv.json (read token, rate, videos with their sizes per bitrate).
 */
final class PolyvRoutes {

    private PolyvRoutes() {
    }

    static void register(ReplacementServer s) {
        s.hostRoute("v.polyv.net", req -> {
            JsonObject polyv = s.data("polyv").getAsJsonObject();
            if (req.path.equals("/uc/services/rest") && "getById".equals(req.param("method"))) {
                JsonObject v = video(polyv, req.param("vid"));
                if (!polyv.get("readtoken").getAsString().equals(req.param("readtoken"))) {
                    req.json(ReplacementServer.obj("error", "readtoken error"));
                } else if (v == null) {
                    req.json(ReplacementServer.obj("error", "vid not found"));
                } else {
                    req.json(ReplacementServer.obj("error", "0", "data", ReplacementServer.arr(v)));
                }
                return;
            }
            Matcher m = Pattern.compile("/videos/([0-9A-Za-z]+)(?:_(\\d+))?\\.(json|mp4)").matcher(req.path);
            JsonObject v = m.matches() ? video(polyv, m.group(1)) : null;
            int bitrate = v == null || m.group(2) == null ? 0 : Integer.parseInt(m.group(2));
            if (v != null && m.group(3).equals("json")) {
                req.json(ReplacementServer.obj("vid", v.get("vid").getAsString(), "title", v.get("title").getAsString(),
                        "duration", v.get("duration").getAsString()));
            } else if (v != null && bitrate >= 1 && bitrate <= v.getAsJsonArray("filesize").size()) {
                long size = v.getAsJsonArray("filesize").get(bitrate - 1).getAsLong();
                stream(req, m.group(1) + "_" + bitrate, size, polyv.get("bytesPerSecond").getAsInt());
            } else {
                req.send(404, "text/plain", ("no such video " + req.path).getBytes(StandardCharsets.UTF_8));
            }
        });
    }

    private static JsonObject video(JsonObject polyv, String vid) {
        for (JsonElement e : polyv.getAsJsonArray("videos")) {
            if (e.getAsJsonObject().get("vid").getAsString().equals(vid)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The file's bytes from the Range's start (or 0), a tenth of the rate every 100 ms; a client that stops ends it. */
    private static void stream(ReplacementServer.Req req, String name, long size, int rate) throws Exception {
        String range = req.header("Range");
        long from = range == null ? 0 : Long.parseLong(range.replaceFirst("bytes=(\\d+)-.*", "$1"));
        req.ex.getResponseHeaders().set("Content-Type", "video/mp4");
        if (range != null) req.ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (size - 1) + "/" + size);
        req.ex.sendResponseHeaders(range == null ? 200 : 206, size - from);
        byte[] chunk = new byte[Math.max(1, rate / 10)];
        try (OutputStream out = req.ex.getResponseBody()) {
            for (long at = from; at < size; at += chunk.length) {
                int n = (int) Math.min(chunk.length, size - at);
                for (int i = 0; i < n; i++) chunk[i] = (byte) (name.hashCode() + at + i);
                out.write(chunk, 0, n);
                out.flush();
                Thread.sleep(100);
            }
        } catch (IOException stopped) {
            // the client stopped the download
        }
    }
}
