package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The main screen's start-up checks (part of the stand-in server): the version check and its apk, the questionnaires. */
final class MainRoutes {

    private MainRoutes() {
    }

    static void register(ReplacementServer s) {
        // the latest version of the app the query's model names, in the envelope {code:200,msg,data}
        s.route("/appserver/check_version_new.html", req -> {
            JsonElement v = s.data("main").getAsJsonObject().getAsJsonObject("versions").get(String.valueOf(req.param("model")));
            req.json(v == null ? ReplacementServer.obj("code", 0, "msg", "没有该应用") : ReplacementServer.obj("code", 200, "msg", "ok", "data", v));
        });

        // the apk that download_url names: a zip (an apk's format) holding the version code it carries
        s.route("/appserver/download", req -> {
            JsonObject v = s.data("main").getAsJsonObject().getAsJsonObject("versions").getAsJsonObject("teacher");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("versionCode"));
                zip.write(v.get("versionCode").getAsString().getBytes(StandardCharsets.UTF_8));
            }
            req.send(200, "application/vnd.android.package-archive", out.toByteArray());
        });

        // the questionnaires the teacher of the token hasn't answered, Retrofit envelope {code:200,msg,data:[{id,title,is_must}]}
        s.route("/plugin/teaching-evaluation/index.html", req -> {
            String mobile = s.teacherOf(req);
            if (mobile == null) {
                req.json(ReplacementServer.obj("code", 401, "msg", "请先登录"));
                return;
            }
            JsonArray list = new JsonArray();
            synchronized (s.data("main")) {
                for (JsonElement e : questionnaires(s)) {
                    JsonObject q = e.getAsJsonObject();
                    if (!q.getAsJsonArray("answeredBy").contains(new JsonPrimitive(mobile))) {
                        list.add(ReplacementServer.obj("id", q.get("id").getAsString(), "title", q.get("title").getAsString(), "is_must", q.get("is_must").getAsInt()));
                    }
                }
            }
            req.json(ReplacementServer.obj("code", 200, "msg", "ok", "data", list));
        });

        // the questionnaire page: a plain placeholder (the real page isn't rebuilt); its POST is the page's
        // submission, which marks the questionnaire wjid answered by the teacher of the token
        s.route("/plugin/teaching-evaluation/wjlist.html", req -> {
            String wjid = req.param("wjid");
            if (!"POST".equals(req.ex.getRequestMethod())) {
                req.text("<html><body><h3>问卷 " + wjid + "</h3><form method=\"post\"><button>提交</button></form></body></html>", "text/html; charset=utf-8");
                return;
            }
            String mobile = s.teacherOf(req);
            synchronized (s.data("main")) {
                for (JsonElement e : questionnaires(s)) {
                    if (mobile != null && e.getAsJsonObject().get("id").getAsString().equals(wjid)) {
                        e.getAsJsonObject().getAsJsonArray("answeredBy").add(mobile);
                        req.json(ReplacementServer.obj("code", 200, "msg", "提交成功"));
                        return;
                    }
                }
            }
            req.json(ReplacementServer.obj("code", 0, "msg", mobile == null ? "请先登录" : "问卷不存在"));
        });

        // the privacy policy and service agreement pages, plain placeholders
        s.route("/help", req -> req.text("<html><body><h3>" + (req.path.contains("privacy") ? "隐私声明" : "服务条款")
                + "</h3></body></html>", "text/html; charset=utf-8"));
    }

    private static JsonArray questionnaires(ReplacementServer s) {
        return s.data("main").getAsJsonObject().getAsJsonArray("questionnaires");
    }
}
