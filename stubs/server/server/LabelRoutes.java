package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Teacher labels of the replacement backend (part of the stand-in server, see ReplacementServer): every label in
 * its groups, the teacher's own, and saving the teacher's choice, on data/labels.json.
 */
final class LabelRoutes {

    private LabelRoutes() {
    }

    static void register(ReplacementServer s) {
        // A-all: {code:200,data{label[{label_name,sub_label[{label_id,label_name}]}]}}
        s.route("/appteacher/label/all.html", req -> {
            synchronized (s.data("labels")) {
                req.json(PreachRoutes.ok("ok", ReplacementServer.obj("label", s.data("labels").getAsJsonObject().get("all").deepCopy())));
            }
        });

        // A-list: teacherId -> the teacher's labels {label[{label_id,label_name}]}
        s.route("/appteacher/label/list.html", req -> {
            JsonArray mine = new JsonArray();
            synchronized (s.data("labels")) {
                JsonArray ids = s.data("labels").getAsJsonObject().getAsJsonObject("teachers").getAsJsonArray(String.valueOf(req.param("teacherId")));
                for (JsonElement id : ids == null ? new JsonArray() : ids) mine.add(label(s, id.getAsString()));
            }
            req.json(PreachRoutes.ok("ok", ReplacementServer.obj("label", mine)));
        });

        // teacherId (the token's teacher), labels ("id,id") -> the labels are the teacher's now; {label: their names}
        s.route("/appteacher/label/update.html", req -> {
            String mobile = s.teacherOf(req);
            String teacherId = req.param("teacherId");
            if (mobile == null || !s.teacher(mobile).get("teacherId").getAsString().equals(teacherId)) {
                req.json(PreachRoutes.fail(401, "登录已失效"));
                return;
            }
            JsonArray ids = new JsonArray();
            StringBuilder names = new StringBuilder();
            synchronized (s.data("labels")) {
                for (String id : String.valueOf(req.param("labels")).split(",")) {
                    JsonObject l = label(s, id.trim());
                    if (l == null) {
                        req.json(PreachRoutes.fail(400, "没有这个标签"));
                        return;
                    }
                    ids.add(id.trim());
                    names.append(names.length() > 0 ? "," : "").append(l.get("label_name").getAsString());
                }
                s.data("labels").getAsJsonObject().getAsJsonObject("teachers").add(teacherId, ids);
            }
            req.json(PreachRoutes.ok("保存成功", ReplacementServer.obj("label", names.toString())));
        });
    }

    private static JsonObject label(ReplacementServer s, String id) {
        for (JsonElement group : s.data("labels").getAsJsonObject().getAsJsonArray("all")) {
            for (JsonElement l : group.getAsJsonObject().getAsJsonArray("sub_label")) {
                if (l.getAsJsonObject().get("label_id").getAsString().equals(id)) return l.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }
}
