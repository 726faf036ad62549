package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

/**
 * Preach sessions of the replacement backend (part of the stand-in server, see ReplacementServer): the sign list,
 * sign-in and sign-back and the preach hours with their sign-in records, on data/preach.json.
 * Envelope {code:200,msg,data} (BaseResponse).
 */
final class PreachRoutes {

    private PreachRoutes() {
    }

    static void register(ReplacementServer s) {
        // the teacher's sessions of the latest day that has any
        s.route("/plugin/preach-signin/index.html", req -> {
            String mobile = s.teacherOf(req);
            if (mobile == null) {
                req.json(fail(401, "登录已失效"));
                return;
            }
            JsonArray list = new JsonArray();
            String date = "";
            synchronized (s.data("preach")) {
                for (JsonObject p : mine(s, "sessions", mobile)) {
                    if (p.get("date").getAsString().compareTo(date) > 0) date = p.get("date").getAsString();
                }
                for (JsonObject p : mine(s, "sessions", mobile)) {
                    if (!p.get("date").getAsString().equals(date)) continue;
                    JsonObject row = p.deepCopy();
                    row.remove("teacher");
                    list.add(row);
                }
            }
            req.json(ok("ok", ReplacementServer.obj("teacherName", s.teacher(mobile).get("name").getAsString(),
                    "date", date, "list", list)));
        });

        // sign in with the photo and the location; the session goes from 0 to 1
        s.route("/plugin/preach-signin/sign-in.html", req -> {
            synchronized (s.data("preach")) {
                JsonObject p = session(s, req);
                if (p == null) {
                    req.json(fail(404, "没有这场宣讲"));
                } else if (!"0".equals(p.get("status").getAsString())) {
                    req.json(fail(400, "已签到"));
                } else if (empty(req.files.get("pic"))) {
                    req.json(fail(400, "请拍照签到"));
                } else if (isBlank(req.param("longitude")) || isBlank(req.param("latitude"))) {
                    req.json(fail(400, "缺少定位"));
                } else {
                    String id = p.get("preachId").getAsString();
                    p.add("signIn", ReplacementServer.obj("longitude", req.param("longitude"), "latitude", req.param("latitude"),
                            "pic", "/files/preach/" + id + "-in.jpg", "picBytes", req.files.get("pic").length));
                    p.addProperty("signId", "S" + id);
                    p.addProperty("status", "1");
                    req.json(ok("签到成功", ReplacementServer.obj("signId", "S" + id)));
                }
            }
        });

        // sign back with the attendance and 1-6 photos; only a signed-in session, which goes from 1 to 2
        s.route("/plugin/preach-signin/sign-back.html", req -> {
            synchronized (s.data("preach")) {
                JsonObject p = session(s, req);
                JsonArray images = new JsonArray();
                for (int i = 0; i < 6; i++) {
                    if (!empty(req.files.get("image_file" + i))) {
                        images.add("/files/preach/" + req.param("preachId") + "-back-" + i + ".jpg");
                    }
                }
                if (p == null) {
                    req.json(fail(404, "没有这场宣讲"));
                } else if ("0".equals(p.get("status").getAsString())) {
                    req.json(fail(400, "请先签到"));
                } else if (!"1".equals(p.get("status").getAsString()) || !p.get("signId").getAsString().equals(req.param("signId"))) {
                    req.json(fail(400, "已签退"));
                } else if (isBlank(req.param("attendance")) || images.size() == 0) {
                    req.json(fail(400, "请填写实到人数并上传照片"));
                } else if (isBlank(req.param("longitude")) || isBlank(req.param("latitude"))) {
                    req.json(fail(400, "缺少定位"));
                } else {
                    p.add("signBack", ReplacementServer.obj("longitude", req.param("longitude"), "latitude", req.param("latitude"),
                            "images", images));
                    p.addProperty("attendance", req.param("attendance"));
                    p.addProperty("status", "2");
                    req.json(ok("签退成功", new JsonObject()));
                }
            }
        });

        // the hours of the sessions between startDate and endDate (y-M-d); without them, the month of the latest
        s.route("/plugin/preach-hours.html", req -> {
            String mobile = s.teacherOf(req);
            if (mobile == null) {
                req.json(fail(401, "登录已失效"));
                return;
            }
            DateTimeFormatter ymd = DateTimeFormatter.ofPattern("y-M-d");
            LocalDate start, end;
            if (isBlank(req.param("startDate")) || isBlank(req.param("endDate"))) {
                LocalDate latest = LocalDate.MIN;
                for (JsonObject c : mine(s, "hours", mobile)) {
                    LocalDate d = LocalDate.parse(c.get("courseDate").getAsString());
                    if (d.isAfter(latest)) latest = d;
                }
                if (latest.equals(LocalDate.MIN)) latest = LocalDate.now();
                start = latest.withDayOfMonth(1);
                end = latest.withDayOfMonth(latest.lengthOfMonth());
            } else {
                start = LocalDate.parse(req.param("startDate"), ymd);
                end = LocalDate.parse(req.param("endDate"), ymd);
            }
            JsonArray courses = new JsonArray();
            int signedCourses = 0;
            double hours = 0, signedHours = 0;
            for (JsonObject c : mine(s, "hours", mobile)) {
                LocalDate d = LocalDate.parse(c.get("courseDate").getAsString());
                if (d.isBefore(start) || d.isAfter(end)) continue;
                double h = Duration.between(LocalTime.parse(c.get("courseStartTime").getAsString()),
                        LocalTime.parse(c.get("courseEndTime").getAsString())).toMinutes() / 60.0;
                hours += h;
                if ("已签到".equals(c.get("signStatus").getAsString())) {
                    signedCourses++;
                    signedHours += h;
                }
                JsonObject row = c.deepCopy();
                row.remove("teacher");
                row.remove("students");
                row.addProperty("signInNum", c.getAsJsonArray("students").size());
                courses.add(row);
            }
            req.json(ok("ok", ReplacementServer.obj("courseTotal", courses.size(), "courseHours", hours(hours),
                    "signInCourseTotal", signedCourses, "signInCourseHours", hours(signedHours),
                    "startDate", start.toString(), "endDate", end.toString(), "courses", courses)));
        });

        // who signed in at one session
        s.route("/plugin/preach-hours/detail.html", req -> {
            String mobile = s.teacherOf(req);
            for (JsonObject c : mine(s, "hours", mobile)) {
                if (c.get("classId").getAsString().equals(req.param("courseId"))) {
                    req.json(ok("ok", ReplacementServer.obj("className", c.get("className").getAsString(),
                            "students", c.getAsJsonArray("students").deepCopy())));
                    return;
                }
            }
            req.json(fail(404, "没有签到记录"));
        });
    }

    /** The entries of this list in data/preach.json that belong to the teacher. */
    static java.util.List<JsonObject> mine(ReplacementServer s, String list, String mobile) {
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement e : s.data("preach").getAsJsonObject().getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("teacher").getAsString().equals(mobile)) found.add(e.getAsJsonObject());
        }
        return found;
    }

    /** The session named by the request's preachId, of the teacher whose token it carries. */
    static JsonObject session(ReplacementServer s, ReplacementServer.Req req) {
        for (JsonObject p : mine(s, "sessions", s.teacherOf(req))) {
            if (p.get("preachId").getAsString().equals(req.param("preachId"))) return p;
        }
        return null;
    }

    static String hours(double h) {
        return BigDecimal.valueOf(h).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    static boolean isBlank(String v) {
        return v == null || v.trim().isEmpty();
    }

    static boolean empty(byte[] file) {
        return file == null || file.length == 0;
    }

    static JsonObject ok(String msg, JsonElement data) {
        return ReplacementServer.obj("code", 200, "msg", msg, "data", data);
    }

    static JsonObject fail(int code, String msg) {
        return ReplacementServer.obj("code", code, "msg", msg);
    }
}
