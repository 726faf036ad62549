package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the replacement backend: the morning and evening reading. A teacher's classes, each class's
 * readings with whether this teacher has read it, and the record of a reading whose recording is in the bucket.
 * Data: data/recite.json (classes by teacher mobile, readings by class, records of read readings).
 */
final class ReciteRoutes {

    /** the bucket the app puts its recordings in */
    static final String BUCKET = "ahwhrhkjcom";

    private ReciteRoutes() {
    }

    static void register(ReplacementServer s) {
        // the teacher's classes, {code:200,data:[{id,name}]}
        s.route("/plugin/recite/classes.html", req -> {
            String mobile = s.teacherOf(req);
            if (mobile == null) {
                req.json(ReplacementServer.obj("code", 401, "msg", "请先登录"));
                return;
            }
            JsonArray list = new JsonArray();
            for (JsonElement c : recite(s).getAsJsonArray("classes")) {
                JsonObject o = c.getAsJsonObject();
                if (o.get("teacher").getAsString().equals(mobile)) {
                    list.add(ReplacementServer.obj("id", o.get("id").getAsString(), "name", o.get("name").getAsString()));
                }
            }
            req.json(ReplacementServer.obj("code", 200, "msg", "ok", "data", list));
        });

        // the readings of class "id", {code:200,data:[{id,name,url,isRead:"0"|"1"}]}
        s.route("/plugin/recite/getread.html", req -> {
            String mobile = s.teacherOf(req);
            if (mobile == null) {
                req.json(ReplacementServer.obj("code", 401, "msg", "请先登录"));
                return;
            }
            JsonArray list = new JsonArray();
            for (JsonElement r : recite(s).getAsJsonArray("readings")) {
                JsonObject o = r.getAsJsonObject();
                if (o.get("classId").getAsString().equals(req.param("id"))) {
                    JsonObject row = o.deepCopy();
                    row.remove("classId");
                    row.addProperty("isRead", record(s, o.get("id").getAsString(), mobile) != null ? "1" : "0");
                    list.add(row);
                }
            }
            req.json(ReplacementServer.obj("code", 200, "msg", "ok", "data", list));
        });

        // a reading read: its recording "filename" must be in the bucket; {code:"200"} marks it read
        s.route("/plugin/recite/upload.html", req -> {
            String mobile = s.teacherOf(req);
            String id = req.param("id");
            String refused = null;
            if (mobile == null) {
                refused = "请先登录";
            } else if (reading(s, id) == null) {
                refused = "没有这篇阅读";
            } else if (req.param("filename") == null
                    || !OssRoutes.oss(s).getAsJsonObject("objects").has(BUCKET + "/" + req.param("filename"))) {
                refused = "录音文件未上传";
            }
            if (refused != null) {
                req.json(ReplacementServer.obj("code", "400", "msg", refused));
                return;
            }
            JsonArray records = recite(s).getAsJsonArray("records");
            synchronized (records) {
                records.add(ReplacementServer.obj("id", id, "teacher", mobile, "filename", req.param("filename"),
                        "filetime", req.param("filetime")));
            }
            req.json(ReplacementServer.obj("code", "200", "msg", "上传成功"));
        });

        // the reading's page (a plain placeholder: web pages are not rebuilt)
        s.route("/plugin/recite/read.html", req -> {
            JsonObject r = reading(s, req.param("id"));
            req.text("<html><body><h3>" + (r == null ? "" : r.get("name").getAsString()) + "</h3></body></html>",
                    "text/html; charset=utf-8");
        });
    }

    static JsonObject recite(ReplacementServer s) {
        return s.data("recite").getAsJsonObject();
    }

    static JsonObject reading(ReplacementServer s, String id) {
        for (JsonElement r : recite(s).getAsJsonArray("readings")) {
            if (r.getAsJsonObject().get("id").getAsString().equals(id)) return r.getAsJsonObject();
        }
        return null;
    }

    static JsonObject record(ReplacementServer s, String id, String mobile) {
        JsonArray records = recite(s).getAsJsonArray("records");
        synchronized (records) {
            for (JsonElement r : records) {
                JsonObject o = r.getAsJsonObject();
                if (o.get("id").getAsString().equals(id) && o.get("teacher").getAsString().equals(mobile)) return o;
            }
        }
        return null;
    }
}
