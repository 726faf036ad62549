package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.util.Base64;

import javax.imageio.ImageIO;

/**
 * Part of the replacement backend: the Mine tab's endpoints (teacher info, avatar, face photo, messages, share,
 * about, feedback). Pictures the app uploads are kept in data/mine.json "files" and served under /files/mine/.
 */
final class MineRoutes {

    private MineRoutes() {
    }

    static void register(ReplacementServer s) {
        // the teacher's info by teacherId (the uc_id the log-in saved), Retrofit envelope {code,msg,data}
        s.route("/appteacher/user/info.html", req -> {
            String mobile = null;
            for (JsonObject t : s.teachers.values()) {
                if (t.get("uc_id").getAsString().equals(req.param("teacherId"))) mobile = t.get("mobile").getAsString();
            }
            if (mobile == null) {
                req.json(ReplacementServer.obj("code", 404, "msg", "教师不存在"));
                return;
            }
            JsonObject info = mine(s).getAsJsonObject("profiles").getAsJsonObject(mobile).deepCopy();
            info.addProperty("name", s.teacher(mobile).get("name").getAsString());
            boolean unread = false;
            for (JsonElement m : messages(s, mobile)) unread |= !m.getAsJsonObject().get("is_read").getAsBoolean();
            req.json(ReplacementServer.obj("code", 200, "msg", "ok", "data", ReplacementServer.obj("is_unread", unread, "info", info)));
        });

        // the avatar, set once: multipart userfile + token -> {status:1,msg,data{imageurl}}
        s.route("/appserver/avatar", req -> {
            String mobile = s.teacherOf(req);
            byte[] image = req.files.get("userfile");
            if (mobile == null) {
                req.json(ReplacementServer.obj("status", 0, "msg", "请先登录"));
                return;
            }
            JsonObject profile = mine(s).getAsJsonObject("profiles").getAsJsonObject(mobile);
            synchronized (profile) {
                if (!profile.get("img").getAsString().isEmpty()) {
                    req.json(ReplacementServer.obj("status", 0, "msg", "头像只能设置一次"));
                } else if (!isImage(image)) {
                    req.json(ReplacementServer.obj("status", 0, "msg", "请上传图片"));
                } else {
                    String url = store(s, "http://ol.company.example", "avatar-" + mobile + ".jpg", image);
                    profile.addProperty("img", url);
                    req.json(ReplacementServer.obj("status", 1, "msg", "上传成功", "data", ReplacementServer.obj("imageurl", url)));
                }
            }
        });

        // the face photo on file -> {code:200,data:url}, else {code,msg}
        s.route("/plugin/attendance/cxkq.html", req -> {
            String mobile = s.teacherOf(req);
            JsonObject faces = mine(s).getAsJsonObject("faces");
            if (mobile == null) {
                req.json(ReplacementServer.obj("code", 401, "msg", "请先登录"));
            } else if (faces.has(mobile)) {
                req.json(ReplacementServer.obj("code", 200, "msg", "ok", "data", faces.get(mobile).getAsString()));
            } else {
                req.json(ReplacementServer.obj("code", 404, "msg", "您还没有上传考勤照片"));
            }
        });

        // a new face photo, multipart pic -> {code,msg}
        s.route("/plugin/attendance/jskq.html", req -> {
            String mobile = s.teacherOf(req);
            byte[] image = req.files.get("pic");
            if (mobile == null) {
                req.json(ReplacementServer.obj("code", 401, "msg", "请先登录"));
            } else if (!isImage(image)) {
                req.json(ReplacementServer.obj("code", 400, "msg", "照片无法识别，请重新拍照"));
            } else {
                String url = store(s, "http://wenda.company.example", "face-" + mobile + ".jpg", image);
                JsonObject faces = mine(s).getAsJsonObject("faces");
                synchronized (faces) {
                    faces.addProperty(mobile, url);
                }
                req.json(ReplacementServer.obj("code", 200, "msg", "上传成功"));
            }
        });

        // the teacher's messages (BaseResponse envelope, data a list); once listed they count as read
        s.route("/message.html", req -> {
            String mobile = s.teacherOf(req);
            if (mobile == null) {
                req.json(ReplacementServer.obj("code", 401, "msg", "请先登录"));
                return;
            }
            JsonArray list = messages(s, mobile);
            synchronized (list) {
                JsonArray sent = list.deepCopy();
                for (JsonElement m : list) m.getAsJsonObject().addProperty("is_read", true);
                req.json(ReplacementServer.obj("code", 200, "msg", "ok", "data", sent));
            }
        });

        // what the share screen shares and the about text
        s.route("/appteacher/app/share.html", req -> req.json(ReplacementServer.obj("code", 200, "msg", "ok", "data", mine(s).get("share"))));
        s.route("/appteacher/app/about.html", req -> req.json(ReplacementServer.obj("code", 200, "msg", "ok",
                "data", ReplacementServer.obj("about", mine(s).get("about").getAsString()))));

        // feedback {mobile,type,imgids,content,...,token}; its pictures must be in the storage service
        s.route("/appserver/teacher_comment.html", req -> {
            String mobile = s.teacherOf(req);
            String content = req.param("content") == null ? "" : req.param("content").trim();
            String imgids = req.param("imgids") == null ? "" : req.param("imgids");
            String refused = null;
            if (mobile == null) refused = "请先登录";
            else if (!"1".equals(req.param("type")) && !"2".equals(req.param("type"))) refused = "请选择问题类型";
            else if (content.length() < 10) refused = "意见不少于10字";
            else if (!imgids.isEmpty() && imgids.split(",").length > 6) refused = "最多6张图片";
            else if (!imgids.isEmpty()) {
                for (String url : imgids.split(",")) {
                    if (!stored(s, url)) refused = "图片未上传：" + url;
                }
            }
            if (refused != null) {
                req.json(ReplacementServer.obj("code", 400, "msg", refused));
                return;
            }
            JsonObject entry = req.json.deepCopy();
            entry.remove("token");
            entry.addProperty("mobile", mobile);
            JsonArray feedback = mine(s).getAsJsonArray("feedback");
            synchronized (feedback) {
                feedback.add(entry);
            }
            req.json(ReplacementServer.obj("code", 200, "msg", "提交成功"));
        });

        // the pictures stored above
        s.route("/files/mine", req -> {
            String name = req.path.substring(req.path.lastIndexOf('/') + 1);
            JsonObject files = mine(s).getAsJsonObject("files");
            if (files.has(name)) {
                req.send(200, "image/jpeg", Base64.getDecoder().decode(files.get(name).getAsString()));
            } else {
                req.send(404, "text/plain", new byte[0]);
            }
        });
    }

    static JsonObject mine(ReplacementServer s) {
        return s.data("mine").getAsJsonObject();
    }

    private static JsonArray messages(ReplacementServer s, String mobile) {
        JsonObject all = mine(s).getAsJsonObject("messages");
        synchronized (all) {
            if (!all.has(mobile)) all.add(mobile, new JsonArray());
            return all.getAsJsonArray(mobile);
        }
    }

    private static boolean isImage(byte[] bytes) throws java.io.IOException {
        return bytes != null && ImageIO.read(new ByteArrayInputStream(bytes)) != null;
    }

    /** Keeps the picture under a new name and returns the URL it is served at. */
    private static String store(ReplacementServer s, String host, String name, byte[] bytes) {
        name = System.nanoTime() + "-" + name;
        JsonObject files = mine(s).getAsJsonObject("files");
        synchronized (files) {
            files.addProperty(name, Base64.getEncoder().encodeToString(bytes));
        }
        return host + "/files/mine/" + name;
    }

    /** Whether the URL names an object in one of the storage service's buckets. */
    private static boolean stored(ReplacementServer s, String url) {
        URI u = URI.create(url.trim());
        JsonElement bucket = OssRoutes.oss(s).getAsJsonObject("hosts").get(u.getHost());
        return bucket != null && OssRoutes.oss(s).getAsJsonObject("objects").has(bucket.getAsString() + "/" + u.getPath().substring(1));
    }
}
