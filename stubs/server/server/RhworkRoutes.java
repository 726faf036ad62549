package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Part of the replacement backend: the {center} endpoints of the com.common.rhwork module (WorkApi, envelope
 * {code:0,msg,data}, a non-zero code is a refusal with its msg). Lecture 1 (firstcourse/*): a teacher's classes by
 * teaching date, their students, and the record of committee and photos; practical graduation (practicalgraduate/*):
 * the projects, a month's grades of a project, and the record of comment and photos. A record is taken only while
 * the class allows it (canModify, isFinish) and only with photos that are stored in the module's bucket.
 * Data: data/rhwork.json (teaching dates as days before today, grade months as months from this one).
 */
final class RhworkRoutes {

    static final String PHOTO_PREFIX = "https://oss-bucket.example/";
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private RhworkRoutes() {
    }

    static void register(ReplacementServer s) {
        String base = "/center/crm/teaching/firstcourse/";
        // the teacher's classes taught between startDate and endDate
        s.route(base + "index", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : work(s).getAsJsonArray("lectures")) {
                JsonObject c = e.getAsJsonObject();
                String day = teachingDay(c);
                if (c.get("teacherId").getAsString().equals(req.param("teacherId"))
                        && day.compareTo(String.valueOf(req.param("startDate"))) >= 0
                        && day.compareTo(String.valueOf(req.param("endDate"))) <= 0) {
                    list.add(lecture(s, c));
                }
            }
            ok(req, list);
        });
        // one class with its record
        s.route(base + "detail", req -> {
            JsonObject c = lectureClass(s, req);
            if (c == null) fail(req, "班级不存在");
            else ok(req, lecture(s, c));
        });
        // the class's students
        s.route(base + "students", req -> {
            JsonObject c = lectureClass(s, req);
            if (c == null) fail(req, "班级不存在");
            else ok(req, c.get("students"));
        });
        // the record of committee (student ids) and photos; update keeps what it is not sent
        s.route(base + "insert", req -> saveLecture(s, req, true));
        s.route(base + "update", req -> saveLecture(s, req, false));

        String practical = "/center/crm/practicalgraduate/";
        // the projects
        s.route(practical + "subjectOptions", req -> ok(req, work(s).get("projects")));
        // the teacher's grades of month "date" (yyyy-MM), of project "course" (0: every project)
        s.route(practical + "list", req -> {
            JsonArray items = new JsonArray();
            int course = Integer.parseInt(req.param("course") == null ? "0" : req.param("course"));
            for (JsonElement e : work(s).getAsJsonArray("grades")) {
                JsonObject g = e.getAsJsonObject();
                if (g.get("teacherId").getAsString().equals(req.param("teacherId")) && month(g).equals(req.param("date"))
                        && (course == 0 || g.get("course").getAsInt() == course)) {
                    items.add(practicalItem(s, g));
                }
            }
            ok(req, ReplacementServer.obj("items", items, "total", items.size()));
        });
        // the record of grade "id"
        s.route(practical + "getById", req -> {
            JsonObject r = find(work(s).getAsJsonArray("practicalRecords"), "crmGradeId", req.param("id"));
            if (r == null) fail(req, "记录不存在");
            else ok(req, r);
        });
        // the record of comment and photos of a finished grade
        s.route(practical + "save", req -> savePractical(s, req, true));
        s.route(practical + "update", req -> savePractical(s, req, false));
    }

    static JsonObject work(ReplacementServer s) {
        return s.data("rhwork").getAsJsonObject();
    }

    static void ok(ReplacementServer.Req req, JsonElement data) throws Exception {
        req.json(ReplacementServer.obj("code", 0, "msg", "ok", "data", data));
    }

    static void fail(ReplacementServer.Req req, String msg) throws Exception {
        req.json(ReplacementServer.obj("code", 1, "msg", msg));
    }

    static JsonObject find(JsonArray list, String key, String value) {
        synchronized (list) {
            for (JsonElement e : list) {
                if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
            }
        }
        return null;
    }

    static String teachingDay(JsonObject c) {
        return LocalDate.now().minusDays(c.get("daysAgo").getAsInt()).format(DAY);
    }

    static JsonObject lectureClass(ReplacementServer s, ReplacementServer.Req req) {
        JsonObject c = find(work(s).getAsJsonArray("lectures"), "classId", req.param("classId"));
        return c != null && c.get("teacherId").getAsString().equals(req.param("teacherId")) ? c : null;
    }

    /** A class as the app reads it (LectureBean): isNew until a record is taken, then the record's fields. */
    static JsonObject lecture(ReplacementServer s, JsonObject c) {
        JsonObject r = find(work(s).getAsJsonArray("lectureRecords"), "classId", c.get("classId").getAsString());
        JsonObject b = ReplacementServer.obj("classId", c.get("classId").getAsString(), "className", c.get("className").getAsString(),
                "teacherId", c.get("teacherId").getAsString(), "teachingTime", teachingDay(c), "auditionNum", c.get("auditionNum").getAsInt(),
                "auditionPerformance", c.get("auditionPerformance").getAsString(), "canModify", c.get("canModify").getAsInt(),
                "isNew", r == null ? 1 : 0);
        if (r != null) {
            for (String k : new String[]{"classCommittee", "pictureUrl", "createTime"}) b.add(k, r.get(k));
        }
        return b;
    }

    /** Why these photos are refused (1 to 6 URLs of objects stored in the bucket), or null. */
    static String photosRefused(ReplacementServer s, String urls) {
        String[] list = urls == null || urls.isEmpty() ? new String[0] : urls.split(",");
        if (list.length < 1 || list.length > 6) return "请上传图片，最多上传6张";
        JsonObject objects = OssRoutes.oss(s).getAsJsonObject("objects");
        for (String u : list) {
            if (!u.startsWith(PHOTO_PREFIX) || !objects.has("oss-bucket/" + u.substring(PHOTO_PREFIX.length()))) return "图片未上传：" + u;
        }
        return null;
    }

    static void saveLecture(ReplacementServer s, ReplacementServer.Req req, boolean insert) throws Exception {
        JsonObject c = lectureClass(s, req);
        JsonArray records = work(s).getAsJsonArray("lectureRecords");
        JsonObject r = c == null ? null : find(records, "classId", c.get("classId").getAsString());
        String committee = req.param("classCommittee");
        String pictures = req.param("pictureUrl");
        String refused = c == null ? "班级不存在"
                : c.get("canModify").getAsInt() != 1 ? "超过修改时间，无法修改"
                : insert && r != null ? "已上传，请勿重复上传"
                : !insert && r == null ? "尚未上传"
                : (committee != null || insert) && !committeeOf(c, committee) ? "请选择班委（最多三个）"
                : pictures != null || insert ? photosRefused(s, pictures) : null;
        if (refused != null) {
            fail(req, refused);
            return;
        }
        synchronized (records) {
            if (insert) {
                r = ReplacementServer.obj("classId", c.get("classId").getAsString(), "teacherId", req.param("teacherId"),
                        "createTime", LocalDateTime.now().format(TIME));
                records.add(r);
            }
            if (committee != null) r.addProperty("classCommittee", committee);
            if (pictures != null) r.addProperty("pictureUrl", pictures);
        }
        ok(req, null);
    }

    /** 1 to 3 student ids of the class */
    static boolean committeeOf(JsonObject c, String ids) {
        if (ids == null || ids.isEmpty() || ids.split(",").length > 3) return false;
        for (String id : ids.split(",")) {
            if (find(c.getAsJsonArray("students"), "studentId", id) == null) return false;
        }
        return true;
    }

    static String month(JsonObject g) {
        return LocalDate.now().plusMonths(g.get("monthOffset").getAsInt()).format(DateTimeFormatter.ofPattern("yyyy-MM"));
    }

    /** A grade as the app reads it (PracticalItem). */
    static JsonObject practicalItem(ReplacementServer s, JsonObject g) {
        JsonObject r = find(work(s).getAsJsonArray("practicalRecords"), "crmGradeId", g.get("id").getAsString());
        String[] days = g.get("days").getAsString().split("~");
        JsonObject item = g.deepCopy();
        for (String k : new String[]{"course", "teacherId", "monthOffset", "days"}) item.remove(k);
        item.addProperty("dateSlot", month(g) + "-" + days[0] + "~" + month(g) + "-" + days[1]);
        item.addProperty("isNew", r == null ? 1 : 0);
        item.addProperty("practicalGraduateId", r == null ? 0 : r.get("id").getAsInt());
        return item;
    }

    static void savePractical(ReplacementServer s, ReplacementServer.Req req, boolean insert) throws Exception {
        JsonObject g = find(work(s).getAsJsonArray("grades"), "id", req.param("crmGradeId"));
        if (g != null && !g.get("teacherId").getAsString().equals(req.param("crmTeacherId"))) g = null;
        JsonArray records = work(s).getAsJsonArray("practicalRecords");
        JsonObject r = g == null ? null : find(records, "crmGradeId", g.get("id").getAsString());
        String refused = g == null ? "班级不存在"
                : g.get("isFinish").getAsInt() != 1 ? "还未结课，无法上传"
                : g.get("canModify").getAsInt() != 1 ? "超过修改时间，无法修改"
                : insert && r != null ? "已上传，请勿重复上传"
                : !insert && r == null ? "尚未上传"
                : photosRefused(s, req.param("ossPicUrls"));
        if (refused != null) {
            fail(req, refused);
            return;
        }
        String now = LocalDateTime.now().format(TIME);
        synchronized (records) {
            if (insert) {
                r = ReplacementServer.obj("id", records.size() + 1, "crmGradeId", g.get("id").getAsString(),
                        "crmTeacherId", req.param("crmTeacherId"), "createTime", now);
                records.add(r);
            }
            r.addProperty("comment", req.param("comment"));
            r.addProperty("ossPicUrls", req.param("ossPicUrls"));
            r.addProperty("updateTime", now);
        }
        ok(req, null);
    }
}
