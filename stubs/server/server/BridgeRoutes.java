package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import static server.PreachRoutes.empty;
import static server.PreachRoutes.fail;
import static server.PreachRoutes.isBlank;
import static server.PreachRoutes.ok;

/**
 * What the web pages' bridge calls reach on the replacement backend (part of the stand-in server, see
 * ReplacementServer), on data/bridge.json: class and training attendance, employee sign-in, the scan into a
 * training class, sign-out photos, bound-teacher questions, practice uploads, bank details
 * (AES bodies), and plain placeholder pages for the page URLs (the pages themselves are not rebuilt).
 */
final class BridgeRoutes {

    private BridgeRoutes() {
    }

    static void register(ReplacementServer s) {
        for (String page : new String[]{"/plugin/faq/index.html", "/plugin/atten-train.html", "/plugin/atten-preson.html"}) {
            s.route(page, req -> req.text("<html><head><title>" + page + "</title></head><body>" + page + "</body></html>",
                    "text/html; charset=utf-8"));
        }

        // class sign-in photo with the location, by SCHEDULE_ID and kc
        s.route("/plugin/attendance/attend.html", req -> {
            synchronized (data(s)) {
                JsonObject c = find(s, "classes", "scheduleId", req.param("SCHEDULE_ID"), req);
                if (c == null || !c.get("kc").getAsString().equals(req.param("kc"))) {
                    req.json(fail(404, "没有这节课"));
                } else if (c.has("signIn")) {
                    req.json(fail(400, "已签到"));
                } else if (located(req, true) != null) {
                    req.json(fail(400, located(req, true)));
                } else {
                    c.add("signIn", place(req));
                    req.json(done("签到成功"));
                }
            }
        });

        // sign-out with the head count and one photo, by c_s_id and kc
        s.route("/plugin/attendance/upload-images.html", req -> {
            synchronized (data(s)) {
                JsonObject c = find(s, "classes", "c_s_id", req.param("c_s_id"), req);
                if (c == null || !c.get("kc").getAsString().equals(req.param("kc"))
                        || !c.get("teacher").getAsString().equals(req.param("teacher_mobile"))) {
                    req.json(fail(404, "没有这节课"));
                } else if (c.has("signOut")) {
                    req.json(fail(400, "已签退"));
                } else if (isBlank(req.param("sd_number")) || empty(req.files.get("image_file0"))) {
                    req.json(fail(400, "请填写实到人数并上传照片"));
                } else {
                    c.add("signOut", ReplacementServer.obj("sd_number", req.param("sd_number"),
                            "picBytes", req.files.get("image_file0").length));
                    req.json(done("签退成功"));
                }
            }
        });

        // whether this training's sign (type 1 in, 2 out) may be taken now
        s.route("/plugin/atten-train/check.html", req -> {
            synchronized (data(s)) {
                String refused = trainRefused(s, req);
                req.json(refused == null ? done("ok") : fail(400, refused));
            }
        });

        // the training sign with its photo and location
        s.route("/plugin/atten-train/atten.html", req -> {
            synchronized (data(s)) {
                String refused = trainRefused(s, req);
                if (refused == null) refused = located(req, true);
                if (refused != null) {
                    req.json(fail(400, refused));
                } else {
                    find(s, "trainings", "c_s_id", req.param("c_s_id"), req).getAsJsonObject("signs").add(req.param("type"), place(req));
                    req.json(done("签到成功"));
                }
            }
        });

        // the scanned code's URL: the teacher enters the training class
        s.route("/plugin/atten-train/insert-class.html", req -> {
            synchronized (data(s)) {
                JsonObject t = find(s, "trainings", "c_s_id", req.param("c_s_id"), req);
                if (t == null) {
                    req.json(fail(404, "二维码无效"));
                } else if (t.has("entered")) {
                    req.json(fail(400, "已进班"));
                } else {
                    t.addProperty("entered", LocalDate.now().toString());
                    req.json(done("进班成功"));
                }
            }
        });

        // employee sign-in (type 1) or sign-out (type 2), once each a day, with a photo when isphoto is 1
        s.route("/plugin/atten-preson/atten.html", req -> {
            String mobile = s.teacherOf(req);
            synchronized (data(s)) {
                JsonArray signs = data(s).getAsJsonArray("employeeSigns");
                String today = LocalDate.now().toString();
                boolean signedIn = false, again = false;
                for (JsonElement e : signs) {
                    JsonObject o = e.getAsJsonObject();
                    if (!o.get("teacher").getAsString().equals(mobile) || !o.get("date").getAsString().equals(today)) continue;
                    signedIn |= "1".equals(o.get("type").getAsString());
                    again |= o.get("type").getAsString().equals(req.param("type"));
                }
                String refused = mobile == null ? "登录已失效" : again ? "今天已签过" : "2".equals(req.param("type")) && !signedIn ? "请先签到"
                        : !"1".equals(req.param("type")) && !"2".equals(req.param("type")) ? "签到类型错误"
                        : located(req, "1".equals(req.param("isphoto")));
                if (refused != null) {
                    req.json(fail(400, refused));
                } else {
                    JsonObject sign = place(req);
                    sign.addProperty("teacher", mobile);
                    sign.addProperty("date", today);
                    sign.addProperty("type", req.param("type"));
                    sign.addProperty("isphoto", req.param("isphoto"));
                    sign.addProperty("city", req.param("city"));
                    signs.add(sign);
                    req.json(done("1".equals(req.param("type")) ? "签到成功" : "签退成功"));
                }
            }
        });

        // a question put to the bound teacher, BaseResponse<BindUploadInfo>
        s.route("/plugin/bind-faq/get-ques.html", req -> {
            JsonObject q = find(s, "questions", "id", req.param("id"), req);
            req.json(q == null ? fail(404, "没有这道题") : ok("ok", q));
        });

        // the answer with the stored pictures' URLs joined by commas
        s.route("/plugin/bind-faq/submit.html", req -> {
            synchronized (data(s)) {
                JsonObject q = find(s, "questions", "id", req.param("id"), req);
                if (q == null || !req.param("mobile").equals(s.teacherOf(req))) {
                    req.json(fail(404, "没有这道题"));
                } else if (isBlank(req.param("answer"))) {
                    req.json(fail(400, "请输入回复内容"));
                } else {
                    JsonArray pics = new JsonArray();
                    for (String u : req.param("anspic").split(",")) if (!u.isEmpty()) pics.add(u);
                    q.addProperty("answer", req.param("answer"));
                    q.add("anspic", pics);
                    q.addProperty("replyed", "1");
                    req.json(ok("提交成功", new JsonObject()));
                }
            }
        });

        // a practice's result: text and pictures image_file0..n
        s.route("/plugin/courses/upload.html", req -> {
            synchronized (data(s)) {
                JsonObject p = find(s, "practices", "id", req.param("id"), req);
                int images = 0;
                while (!empty(req.files.get("image_file" + images))) images++;
                if (p == null) {
                    req.json(fail(404, "没有这次练习"));
                } else if (isBlank(req.param("content")) && images == 0) {
                    req.json(fail(400, "请输入您的意见"));
                } else {
                    p.getAsJsonArray("uploads").add(ReplacementServer.obj("content", req.param("content"), "images", images));
                    req.json(done("上传成功"));
                }
            }
        });

        // the teacher's bank record, AES body of {code,msg,data{is_bank,info}}
        s.route("/appteacher/bank/index.html", req -> {
            String mobile = s.teacherOf(req);
            JsonObject bank = mobile == null ? null : data(s).getAsJsonObject("bank").getAsJsonObject(mobile);
            req.text(Aes.encrypt(s.gson.toJson(bank == null ? fail(401, "登录已失效") : ok("ok", bank))), "text/plain; charset=utf-8");
        });

        // stores the details while the record is editable (is_bank 0); then it is locked
        s.route("/appteacher/bank/store.html", req -> {
            String mobile = s.teacherOf(req);
            JsonObject reply;
            synchronized (data(s)) {
                JsonObject bank = mobile == null ? null : data(s).getAsJsonObject("bank").getAsJsonObject(mobile);
                if (bank == null) {
                    reply = fail(401, "登录已失效");
                } else if (bank.get("is_bank").getAsInt() != 0) {
                    reply = fail(400, "银行信息已提交，不能修改");
                } else if (isBlank(req.param("bank_card")) || isBlank(req.param("id_card")) || isBlank(req.param("stu_name"))) {
                    reply = fail(400, "请填写完整的银行信息");
                } else {
                    JsonObject info = bank.getAsJsonObject("info");
                    info.addProperty("USER_BANK", req.param("bank_name"));
                    info.addProperty("BANK_CARD", req.param("bank_card"));
                    info.addProperty("BANK_TEL", req.param("bank_tel"));
                    info.addProperty("USER_NAME", req.param("stu_name"));
                    info.addProperty("ID_CARD", req.param("id_card"));
                    info.addProperty("CREATE_DATE", LocalDate.now().toString());
                    bank.addProperty("is_bank", 1);
                    reply = done("提交成功");
                }
            }
            req.text(Aes.encrypt(s.gson.toJson(reply)), "text/plain; charset=utf-8");
        });
    }

    /** The {code:200,msg} reply these pages' calls read. */
    private static JsonObject done(String msg) {
        return ReplacementServer.obj("code", 200, "msg", msg);
    }

    static JsonObject data(ReplacementServer s) {
        return s.data("bridge").getAsJsonObject();
    }

    /** The entry of the list whose field has this value and that belongs to the teacher of the request, or null. */
    static JsonObject find(ReplacementServer s, String list, String field, String value, ReplacementServer.Req req) {
        String mobile = s.teacherOf(req);
        for (JsonElement e : data(s).getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get(field).getAsString().equals(value) && o.get("teacher").getAsString().equals(mobile)) return o;
        }
        return null;
    }

    /** Why a training sign is refused (not this teacher's, unknown type, done already, out before in), or null. */
    private static String trainRefused(ReplacementServer s, ReplacementServer.Req req) {
        JsonObject t = find(s, "trainings", "c_s_id", req.param("c_s_id"), req);
        String type = req.param("type");
        if (t == null) return "没有这次培训";
        if (!"1".equals(type) && !"2".equals(type)) return "签到类型错误";
        if (t.getAsJsonObject("signs").has(type)) return "1".equals(type) ? "已签到" : "已签退";
        if ("2".equals(type) && !t.getAsJsonObject("signs").has("1")) return "请先签到";
        return null;
    }

    /** What is missing of the location (and of the photo, when one is needed), or null. */
    private static String located(ReplacementServer.Req req, boolean photo) {
        if (isBlank(req.param("longitude")) || isBlank(req.param("latitude"))) return "缺少定位";
        return photo && empty(req.files.get("pic")) ? "请拍照签到" : null;
    }

    private static JsonObject place(ReplacementServer.Req req) {
        JsonObject o = ReplacementServer.obj("longitude", req.param("longitude"), "latitude", req.param("latitude"));
        if (!empty(req.files.get("pic"))) o.addProperty("picBytes", req.files.get("pic").length);
        return o;
    }
}
