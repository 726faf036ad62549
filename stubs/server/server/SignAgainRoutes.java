package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Re-sign requests of the replacement backend (part of the stand-in server, see ReplacementServer): the month's
 * courses that need a re-sign and the submitted requests, on data/sign-again.json.
 */
final class SignAgainRoutes {

    private SignAgainRoutes() {
    }

    static void register(ReplacementServer s) {
        // the teacher's courses of the latest month that has any; envelope {code:200,msg,data}
        s.route("/plugin/sign-again.html", req -> {
            String mobile = s.teacherOf(req);
            if (mobile == null) {
                req.json(PreachRoutes.fail(401, "登录已失效"));
                return;
            }
            JsonArray courses = new JsonArray();
            String month = "";
            synchronized (s.data("sign-again")) {
                for (JsonObject c : courses(s, mobile)) {
                    if (c.get("date").getAsString().substring(0, 7).compareTo(month) > 0) month = c.get("date").getAsString().substring(0, 7);
                }
                for (JsonObject c : courses(s, mobile)) {
                    if (!c.get("date").getAsString().startsWith(month)) continue;
                    JsonObject row = c.deepCopy();
                    row.remove("teacher");
                    courses.add(row);
                }
            }
            req.json(PreachRoutes.ok("ok", ReplacementServer.obj("month", month, "courses", courses)));
        });

        // a re-sign request with its reason and photos; the course shows it submitted. Reply {code,message}
        s.route("/plugin/sign-again/submit.html", req -> {
            String mobile = s.teacherOf(req);
            synchronized (s.data("sign-again")) {
                JsonObject course = null;
                for (JsonObject c : courses(s, mobile)) {
                    if (c.get("courseId").getAsString().equals(req.param("course_id"))
                            && c.get("type").getAsString().equals(req.param("type"))) course = c;
                }
                StringBuilder pics = new StringBuilder();
                String base = "http://wenda.company.example/files/sign-again/" + req.param("course_id");
                if (!PreachRoutes.empty(req.files.get("sign_in_pic"))) pics.append(base).append("-in.jpg");
                for (int i = 0; i < 6; i++) {
                    if (PreachRoutes.empty(req.files.get("sign_back_pics" + i))) continue;
                    pics.append(pics.length() > 0 ? "," : "").append(base).append("-back-").append(i).append(".jpg");
                }
                String message;
                if (mobile == null) {
                    message = "登录已失效";
                } else if (course == null) {
                    message = "没有这节课";
                } else if ("审批通过".equals(course.get("status").getAsString())) {
                    message = "已审批通过，无需补签";
                } else if (PreachRoutes.isBlank(req.param("reason"))) {
                    message = "请填写补签原因";
                } else if (pics.length() == 0) {
                    message = "请上传签到或签退照片";
                } else {
                    course.addProperty("status", "已提交");
                    course.addProperty("apply_reason", req.param("reason").trim());
                    course.addProperty("pics", pics.toString());
                    req.json(ReplacementServer.obj("code", 200, "message", "提交成功"));
                    return;
                }
                req.json(ReplacementServer.obj("code", 400, "message", message));
            }
        });
    }

    static java.util.List<JsonObject> courses(ReplacementServer s, String mobile) {
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (com.google.gson.JsonElement e : s.data("sign-again").getAsJsonObject().getAsJsonArray("courses")) {
            if (e.getAsJsonObject().get("teacher").getAsString().equals(mobile)) found.add(e.getAsJsonObject());
        }
        return found;
    }
}
