package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

/**
 * Student appraisal, class-change applications, quality inspection (part of the stand-in server, see
 * ReplacementServer), on data/evaluate.json. Replies in the plugin envelope {code:200,msg,data}.
 */
final class EvaluateRoutes {

    private static final int QAD_PAGE_SIZE = 5;
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    private EvaluateRoutes() {
    }

    static void register(ReplacementServer s) {
        // the subject tree of the filters
        s.route("/plugin/stu-evaluate/get-subject-tree.html", req -> {
            if (s.teacherOf(req) == null) {
                req.json(fail("登录已失效"));
                return;
            }
            req.json(ok(ReplacementServer.obj("subjectTree", data(s).get("subjectTree"))));
        });

        // the teacher's classes that run within the range, of the subject when one is sent
        s.route("/plugin/stu-evaluate/index.html", req -> {
            String mobile = s.teacherOf(req);
            if (mobile == null) {
                req.json(fail("登录已失效"));
                return;
            }
            LocalDate from = date(req.param("startDate")), to = date(req.param("endDate"));
            JsonArray lists = new JsonArray();
            for (JsonElement e : data(s).getAsJsonArray("appraisals")) {
                JsonObject a = e.getAsJsonObject();
                if (!mobile.equals(a.get("teacher").getAsString()) || !ofSubject(a, req.param("subjectId"))) continue;
                if (!overlaps(date(a.get("sj").getAsString()), date(a.get("end").getAsString()), from, to)) continue;
                JsonObject row = a.deepCopy();
                row.addProperty("sksj", a.get("sj").getAsString() + "至" + a.get("end").getAsString());
                lists.add(row);
            }
            req.json(ok(ReplacementServer.obj("lists", lists)));
        });

        // the teacher's pending class-change applications made within the range, of the subject when one is sent
        s.route("/plugin/bind-record/index.html", req -> {
            String mobile = s.teacherOf(req);
            if (mobile == null) {
                req.json(fail("登录已失效"));
                return;
            }
            LocalDate from = date(req.param("startDate")), to = date(req.param("endDate"));
            JsonArray lists = new JsonArray();
            synchronized (data(s)) {
                for (JsonElement e : data(s).getAsJsonArray("changeApplications")) {
                    JsonObject a = e.getAsJsonObject();
                    if (!mobile.equals(a.get("teacher").getAsString()) || !"pending".equals(a.get("status").getAsString())
                            || !ofSubject(a, req.param("subjectId"))) continue;
                    LocalDate applied = Instant.ofEpochSecond(a.get("apply_date").getAsLong()).atZone(ZONE).toLocalDate();
                    if (overlaps(applied, applied, from, to)) lists.add(a.deepCopy());
                }
            }
            req.json(ok(ReplacementServer.obj("subjectId", req.param("subjectId"), "startDate", req.param("startDate"),
                    "endDate", req.param("endDate"), "lists", lists)));
        });

        // the teacher confirms an application: the change is recorded and the application leaves the pending list
        s.route("/plugin/bind-record/submit.html", req -> {
            String mobile = s.teacherOf(req);
            if (mobile == null) {
                req.json(fail("登录已失效"));
                return;
            }
            synchronized (data(s)) {
                JsonObject found = null;
                for (JsonElement e : data(s).getAsJsonArray("changeApplications")) {
                    JsonObject a = e.getAsJsonObject();
                    if (a.get("record_id").getAsString().equals(req.param("record_id")) && mobile.equals(a.get("teacher").getAsString())) {
                        found = a;
                    }
                }
                if (found == null || !"pending".equals(found.get("status").getAsString())) {
                    req.json(fail(found == null ? "申请不存在" : "该申请已处理"));
                    return;
                }
                found.addProperty("status", "confirmed");
                data(s).getAsJsonArray("changes").add(ReplacementServer.obj("record_id", req.param("record_id"),
                        "ddcp", req.param("ddcp"), "new_tea_xm", req.param("new_tea_xm"), "new_tea_sj", req.param("new_tea_sj"),
                        "confirmedBy", mobile));
            }
            req.json(ok(""));
        });

        // the permission gate of quality inspection: only the inspectors in the data may pass
        s.route("/plugin/teaching-evaluation/beforeplugin.html", req -> {
            if (s.teacherOf(req) == null) {
                req.json(fail("登录已失效"));
            } else if (!isInspector(s, req.param("teachermobile"))) {
                req.json(fail("您没有质检权限"));
            } else {
                req.json(ok(""));
            }
        });

        // courses to inspect within the range, of the subject and teacher when sent, a page at a time
        s.route("/plugin/teaching-evaluation/info.html", req -> {
            if (s.teacherOf(req) == null || !isInspector(s, s.teacherOf(req))) {
                req.json(fail("您没有质检权限"));
                return;
            }
            LocalDate from = date(req.param("startDate")), to = date(req.param("endDate"));
            String subject = req.param("subjectName"), teacher = req.param("teacherMobile");
            JsonArray matching = new JsonArray();
            for (JsonElement e : data(s).getAsJsonArray("qadCourses")) {
                JsonObject c = e.getAsJsonObject();
                if (subject != null && !subject.isEmpty() && !subject.equals(c.get("subjectName").getAsString())) continue;
                if (teacher != null && !teacher.isEmpty() && !teacher.equals(c.get("teacherMobile").getAsString())) continue;
                LocalDate day = date(c.get("courseDate").getAsString());
                if (overlaps(day, day, from, to)) matching.add(c);
            }
            int page = req.param("page") == null ? 1 : Integer.parseInt(req.param("page"));
            JsonArray courses = new JsonArray();
            for (int i = (page - 1) * QAD_PAGE_SIZE; i >= 0 && i < Math.min(matching.size(), page * QAD_PAGE_SIZE); i++) {
                courses.add(matching.get(i));
            }
            req.json(ok(ReplacementServer.obj("courses", courses)));
        });
    }

    private static JsonObject data(ReplacementServer s) {
        return s.data("evaluate").getAsJsonObject();
    }

    private static boolean isInspector(ReplacementServer s, String mobile) {
        for (JsonElement e : data(s).getAsJsonArray("inspectors")) {
            if (e.getAsString().equals(mobile)) return true;
        }
        return false;
    }

    private static boolean ofSubject(JsonObject row, String subjectId) {
        return subjectId == null || subjectId.isEmpty() || subjectId.equals(row.get("subject_id").getAsString());
    }

    /** "2024-03-05" or "2024-3-5"; null when absent */
    private static LocalDate date(String s) {
        return s == null || s.isEmpty() ? null : LocalDate.parse(s, DateTimeFormatter.ofPattern("y-M-d"));
    }

    /** whether [start, end] meets [from, to]; an absent bound is open */
    private static boolean overlaps(LocalDate start, LocalDate end, LocalDate from, LocalDate to) {
        return (from == null || !end.isBefore(from)) && (to == null || !start.isAfter(to));
    }

    private static JsonObject ok(Object data) {
        JsonObject o = ReplacementServer.obj("code", 200, "msg", "ok");
        if (data instanceof JsonElement) o.add("data", (JsonElement) data);
        else o.addProperty("data", String.valueOf(data));
        return o;
    }

    private static JsonObject fail(String msg) {
        return ReplacementServer.obj("code", 0, "msg", msg);
    }
}
