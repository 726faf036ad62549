package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the replacement backend: the teacher's course reports, read through RemoteInvoke in the
 * {code:200,msg,data} envelope. Timetable hours and sign records, the timetable by dates,
 * homework and in-class practice completion, end-of-class exams. Each area's data is
 * kept per teacher mobile in data/timetable.json, homework.json, classwork.json and end-exam.json; lists
 * are filtered by the dates and subject sent, and counts and rates are worked out from the records.
 */
final class CourseRoutes {

    /** end-of-class classes per page */
    static final int PAGE_SIZE = 3;
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("y-M-d");
    static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    private CourseRoutes() {
    }

    static void register(ReplacementServer s) {
        // a month's courses and totals; date is "2024-3" or "2024-03"
        s.route("/plugin/teaching-hours.html", req -> {
            JsonObject mine = mine(s, req, "timetable");
            if (mine == null) return;
            JsonArray courses = mine.getAsJsonArray("courses");
            String date = req.param("date");
            YearMonth month = date == null || date.isEmpty() ? YearMonth.now()
                    : YearMonth.of(Integer.parseInt(date.split("-")[0]), Integer.parseInt(date.split("-")[1]));
            JsonArray list = new JsonArray();
            double hours = 0, signedHours = 0;
            int signed = 0;
            for (JsonObject c : sortedByDate(courses, "courseDate")) {
                if (!YearMonth.from(day(c.get("courseDate").getAsString())).equals(month)) continue;
                double h = ChronoUnit.MINUTES.between(LocalTime.parse(c.get("courseStartTime").getAsString()),
                        LocalTime.parse(c.get("courseEndTime").getAsString())) / 60.0;
                hours += h;
                if ("已签到".equals(c.get("signStatus").getAsString())) {
                    signed++;
                    signedHours += h;
                }
                int valid = count(c.getAsJsonArray("students"), "studentSignStatus", "签到成功");
                int failed = count(c.getAsJsonArray("students"), "studentSignStatus", "签到失败");
                JsonObject row = copy(c, "courseId", "className", "courseName", "courseDate", "courseStartTime",
                        "courseEndTime", "signStatus");
                row.addProperty("totalNum", c.getAsJsonArray("students").size());
                row.addProperty("signInNum", valid + failed);
                row.addProperty("validNum", valid);
                row.addProperty("failNum", failed);
                list.add(row);
            }
            ok(req, ReplacementServer.obj("courseTotal", list.size(), "courseHours", number(hours),
                    "signInCourseTotal", signed, "signInCourseHours", number(signedHours), "courses", list));
        });

        // the students' sign records of one course
        s.route("/plugin/teaching-hours/detail.html", req -> {
            JsonObject mine = mine(s, req, "timetable");
            if (mine == null) return;
            JsonArray courses = mine.getAsJsonArray("courses");
            JsonObject c = byId(courses, "courseId", req.param("courseId"));
            if (c == null) {
                fail(req, "课程不存在");
                return;
            }
            JsonObject data = copy(c, "classId", "className", "courseId", "courseName");
            data.add("courses", c.getAsJsonArray("students").deepCopy());
            ok(req, data);
        });

        // the courses between two optional dates ("2024-3-5"), by date
        s.route("/plugin/timetable-query.html", req -> {
            JsonObject mine = mine(s, req, "timetable");
            if (mine == null) return;
            JsonArray courses = mine.getAsJsonArray("courses");
            JsonArray list = new JsonArray();
            for (JsonObject c : sortedByDate(courses, "courseDate")) {
                LocalDate d = day(c.get("courseDate").getAsString());
                if (!inRange(req, d)) continue;
                JsonObject row = copy(c, "courseDate", "courseStartTime", "courseEndTime", "className", "subjectName", "courseName");
                row.addProperty("courseWeek", WEEK[d.getDayOfWeek().getValue() - 1]);
                list.add(row);
            }
            ok(req, ReplacementServer.obj("courses", list));
        });

        // courses with homework / in-class practice by optional dates and subject, with the subject tree
        for (String area : new String[]{"homework", "classwork"}) {
            s.route("/plugin/" + area + ".html", req -> {
                JsonObject mine = mine(s, req, area);
                if (mine == null) return;
                List<JsonObject> picked = pick(req, sortedByDate(mine.getAsJsonArray("courses"), "courseDate"), "courseDate");
                JsonArray list = new JsonArray();
                for (JsonObject c : picked) {
                    list.add(copy(c, "courseId", "className", "courseName", "courseDate", "courseStartTime", "courseEndTime"));
                }
                JsonObject data = range(req, picked, "courseDate");
                data.add("courses", list);
                data.add("subjectTree", mine.get("subjectTree"));
                ok(req, data);
            });
        }

        // one course's homework: completion, the questions most answered wrong, the students
        s.route("/plugin/homework/detail.html", req -> {
            JsonObject mine = mine(s, req, "homework");
            if (mine == null) return;
            JsonObject c = byId(mine.getAsJsonArray("courses"), "courseId", req.param("courseId"));
            if (c == null) {
                fail(req, "课程不存在");
                return;
            }
            JsonArray students = c.getAsJsonArray("students");
            int done = students.size() - count(students, "status", "0");
            int answered = 0, wrong = 0;
            for (JsonElement q : c.getAsJsonArray("questions")) {
                answered += q.getAsJsonObject().get("doneNum").getAsInt();
                wrong += q.getAsJsonObject().get("errorNum").getAsInt();
            }
            JsonObject data = copy(c, "classId", "className", "courseName", "courseId", "workCompleteEndTime");
            data.addProperty("courseStartTime", c.get("courseDate").getAsString() + " " + c.get("courseStartTime").getAsString());
            data.addProperty("classStudentNum", String.valueOf(students.size()));
            data.addProperty("doneWorkNum", String.valueOf(done));
            data.addProperty("workCompleteRate", percent(done, students.size()));
            data.addProperty("workCorrectRate", percent(answered - wrong, answered));
            data.add("highErrorQuestions", ReplacementServer.obj("headTitle", "作业错题统计",
                    "questions", mistakes(c.getAsJsonArray("questions"), students.size(), 10)));
            JsonArray columns = new JsonArray();
            for (String t : new String[]{"姓名", "得分", "完成时间", "操作"}) columns.add(t);
            data.add("studentCompleteDetail", ReplacementServer.obj("headTitle", "学员完成情况（" + done + "/" + students.size() + "）",
                    "columnTitle", columns, "students", students.deepCopy()));
            ok(req, data);
        });

        // one course's practice: the questions most answered wrong; "" when nobody answered yet
        s.route("/plugin/classwork/detail.html", req -> {
            JsonObject mine = mine(s, req, "classwork");
            if (mine == null) return;
            JsonObject c = byId(mine.getAsJsonArray("courses"), "courseId", req.param("courseId"));
            if (c == null) {
                fail(req, "课程不存在");
                return;
            }
            if (c.getAsJsonArray("questions").size() == 0) {
                req.json(ReplacementServer.obj("code", 200, "msg", "暂无答题数据", "data", ""));
                return;
            }
            int students = c.get("classStudentNum").getAsInt();
            JsonArray questions = mistakes(c.getAsJsonArray("questions"), students, 10);
            for (JsonElement q : questions) {
                JsonObject o = q.getAsJsonObject();
                o.addProperty("correctNum", String.valueOf(o.get("doneNum").getAsInt() - o.get("errorNum").getAsInt()));
                for (String k : new String[]{"doneNum", "errorNum"}) o.addProperty(k, o.get(k).getAsString());
            }
            JsonObject data = copy(c, "courseName", "className", "classStudentNum");
            data.add("highErrorQuestions", ReplacementServer.obj("headTitle", "高频错题", "questions", questions));
            ok(req, data);
        });

        // end-of-class exams of the classes that ended in the range and subject, a page at a time
        s.route("/plugin/end-exam.html", req -> {
            JsonObject mine = mine(s, req, "end-exam");
            if (mine == null) return;
            List<JsonObject> picked = pick(req, sortedByDate(mine.getAsJsonArray("classes"), "jkrq"), "jkrq");
            JsonObject data = range(req, picked, "jkrq");
            java.util.Collections.reverse(picked);
            int page = Math.max(1, Integer.parseInt(req.params.getOrDefault("page", "1")));
            JsonArray lists = new JsonArray();
            for (JsonObject k : picked.subList(Math.min(picked.size(), (page - 1) * PAGE_SIZE), Math.min(picked.size(), page * PAGE_SIZE))) {
                JsonObject row = copy(k, "pkbid", "jkrq", "pkbname");
                JsonArray exams = new JsonArray();
                for (JsonElement e : k.getAsJsonArray("exams")) {
                    JsonObject x = e.getAsJsonObject();
                    JsonArray students = x.getAsJsonArray("students");
                    int done = students.size() - count(students, "status", "未开始");
                    int points = 0, answered = 0, wrong = 0;
                    for (JsonElement st : students) {
                        if (!"未开始".equals(st.getAsJsonObject().get("status").getAsString())) points += st.getAsJsonObject().get("score").getAsInt();
                    }
                    for (JsonElement q : x.getAsJsonArray("questions")) {
                        answered += q.getAsJsonObject().get("doneNum").getAsInt();
                        wrong += q.getAsJsonObject().get("errorNum").getAsInt();
                    }
                    JsonObject exam = copy(x, "exam_id", "paper_name", "start_time", "end_time");
                    exam.addProperty("avgpoint", done == 0 ? "0" : number((double) points / done));
                    exam.addProperty("history_count", String.valueOf(done));
                    exam.addProperty("import_stu", String.valueOf(students.size()));
                    exam.addProperty("do_rate", percent(done, students.size()));
                    exam.addProperty("correct_rate", percent(answered - wrong, answered));
                    exams.add(exam);
                }
                row.add("exam_lists", exams);
                lists.add(row);
            }
            String subjectId = req.params.getOrDefault("subjectId", "");
            data.addProperty("subjectId", subjectId);
            data.addProperty("subjectName", subjectName(mine.getAsJsonArray("subjectTree"), subjectId));
            data.addProperty("total", picked.size());
            data.addProperty("page_num", PAGE_SIZE);
            data.add("lists", lists);
            data.add("subjectTree", mine.get("subjectTree"));
            ok(req, data);
        });

        // one exam's top-10 wrong questions and the students' scores
        s.route("/plugin/end-exam/detail.html", req -> {
            JsonObject mine = mine(s, req, "end-exam");
            if (mine == null) return;
            for (JsonElement k : mine.getAsJsonArray("classes")) {
                JsonObject x = byId(k.getAsJsonObject().getAsJsonArray("exams"), "exam_id", req.param("exam_id"));
                if (x == null) continue;
                JsonArray scores = new JsonArray();
                for (JsonElement st : x.getAsJsonArray("students")) {
                    JsonObject row = st.getAsJsonObject().deepCopy();
                    row.add("paper_id", x.get("paper_id"));
                    scores.add(row);
                }
                ok(req, ReplacementServer.obj("studentCompleteDetail", scores,
                        "highErrorQuestions", mistakes(x.getAsJsonArray("questions"), x.getAsJsonArray("students").size(), 10)));
                return;
            }
            fail(req, "考试不存在");
        });
    }

    /** The area's data of the teacher whose token the request carries; without a known token, replies the failure. */
    static JsonObject mine(ReplacementServer s, ReplacementServer.Req req, String area) throws Exception {
        String mobile = s.teacherOf(req);
        if (mobile == null) {
            req.json(ReplacementServer.obj("code", 401, "msg", "登录已失效，请重新登录"));
            return null;
        }
        JsonElement mine = s.data(area).getAsJsonObject().get(mobile);
        return mine != null ? mine.getAsJsonObject()
                : ReplacementServer.obj("subjectTree", new JsonArray(), "courses", new JsonArray(), "classes", new JsonArray());
    }

    static void ok(ReplacementServer.Req req, JsonObject data) throws Exception {
        req.json(ReplacementServer.obj("code", 200, "msg", "ok", "data", data));
    }

    static void fail(ReplacementServer.Req req, String msg) throws Exception {
        req.json(ReplacementServer.obj("code", 0, "msg", msg));
    }

    static LocalDate day(String text) {
        return LocalDate.parse(text.trim().split(" ")[0], DAY);
    }

    /** Whether the day lies within the startDate and endDate sent (either may be absent or empty). */
    static boolean inRange(ReplacementServer.Req req, LocalDate d) {
        String from = req.param("startDate"), to = req.param("endDate");
        return (from == null || from.isEmpty() || !d.isBefore(day(from))) && (to == null || to.isEmpty() || !d.isAfter(day(to)));
    }

    /** The rows in the date range and, when a subjectId is sent, of that subject. */
    static List<JsonObject> pick(ReplacementServer.Req req, List<JsonObject> rows, String dateKey) {
        String subject = req.param("subjectId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) {
            if (inRange(req, day(r.get(dateKey).getAsString()))
                    && (subject == null || subject.isEmpty() || subject.equals(r.get("subjectId").getAsString()))) {
                out.add(r);
            }
        }
        return out;
    }

    /** startDate and endDate of the reply: those sent, else the first and last of the rows (else today). */
    static JsonObject range(ReplacementServer.Req req, List<JsonObject> rows, String dateKey) {
        String from = req.param("startDate"), to = req.param("endDate");
        String first = rows.isEmpty() ? LocalDate.now().toString() : day(rows.get(0).get(dateKey).getAsString()).toString();
        String last = rows.isEmpty() ? first : day(rows.get(rows.size() - 1).get(dateKey).getAsString()).toString();
        return ReplacementServer.obj("startDate", from == null || from.isEmpty() ? first : day(from).toString(),
                "endDate", to == null || to.isEmpty() ? last : day(to).toString());
    }

    static List<JsonObject> sortedByDate(JsonArray rows, String dateKey) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : rows) out.add(e.getAsJsonObject());
        out.sort(Comparator.comparing(o -> day(o.get(dateKey).getAsString())));
        return out;
    }

    /** The questions by error rate, highest first, at most max; each with its rate and how many didn't answer. */
    static JsonArray mistakes(JsonArray questions, int students, int max) {
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonElement q : questions) {
            JsonObject o = q.getAsJsonObject().deepCopy();
            int done = o.get("doneNum").getAsInt();
            o.addProperty("errorRate", percent(o.get("errorNum").getAsInt(), done));
            o.addProperty("unDoNum", students - done);
            sorted.add(o);
        }
        sorted.sort(Comparator.comparingDouble((JsonObject o) -> -o.get("errorNum").getAsDouble() / Math.max(1, o.get("doneNum").getAsInt())));
        JsonArray out = new JsonArray();
        for (JsonObject o : sorted.subList(0, Math.min(max, sorted.size()))) out.add(o);
        return out;
    }

    static String subjectName(JsonArray tree, String id) {
        for (JsonElement t : tree) {
            for (JsonElement c : t.getAsJsonObject().getAsJsonArray("children")) {
                if (c.getAsJsonObject().get("id").getAsString().equals(id)) return c.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    static JsonObject byId(JsonArray rows, String key, String id) {
        for (JsonElement e : rows) {
            if (e.getAsJsonObject().get(key).getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    static int count(JsonArray rows, String key, String value) {
        int n = 0;
        for (JsonElement e : rows) {
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) n++;
        }
        return n;
    }

    static JsonObject copy(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (from.has(k)) o.add(k, from.get(k));
        }
        return o;
    }

    static String percent(int part, int whole) {
        return whole == 0 ? "0%" : Math.round(part * 100.0 / whole) + "%";
    }

    /** 1.5 as "1.5", 3.0 as "3" */
    static String number(double v) {
        double r = Math.round(v * 10) / 10.0;
        return r == Math.rint(r) ? String.valueOf((long) r) : String.valueOf(r);
    }
}
