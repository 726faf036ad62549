package server;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

/** The endpoints of the replacement backend (part of the stand-in server, see ReplacementServer). */
final class Routes {

    private Routes() {
    }

    static void register(ReplacementServer s) {
        // guide images, Retrofit envelope {code:200,msg,data}
        s.route("/appuse/banner/content.html", req -> req.json(
                ReplacementServer.obj("code", 200, "msg", "ok", "data", s.guide)));

        // log in with AES-encrypted phone and password; the reply body is AES-encrypted LoginModel1
        s.route("/appteacher/user/login.html", req -> {
            String mobile = Aes.decrypt(req.param("username"));
            String password = Aes.decrypt(req.param("password"));
            JsonObject t = s.teachers.get(mobile);
            JsonObject reply;
            if (t == null || !t.get("password").getAsString().equals(password)) {
                reply = ReplacementServer.obj("status", 0, "errorCode", "1001", "msg", "账号或密码错误");
            } else {
                String token = s.issueToken(mobile);
                JsonObject info = t.deepCopy();
                info.remove("password");
                info.addProperty("token", token);
                reply = ReplacementServer.obj("status", 1, "errorCode", "0", "msg", "登录成功",
                        "data", ReplacementServer.obj("teacherId", t.get("teacherId").getAsString(), "token", token, "userinfo", info));
                req.ex.getResponseHeaders().add("Set-Cookie", "session=" + token + "; Path=/");
            }
            req.text(Aes.encrypt(s.gson.toJson(reply)), "text/plain; charset=utf-8");
        });

        // token check {token:AES} -> {status,msg}
        s.route("/appteacher/user/check-token.html", req -> {
            String token = Aes.decrypt(req.param("token"));
            boolean ok = token != null && s.tokens.containsKey(token);
            req.json(ReplacementServer.obj("status", ok ? 1 : 0, "msg", ok ? "ok" : "登录已失效"));
        });

        OssRoutes.register(s);

        // uploaded files, and a plain placeholder picture for every other image the seed data names
        s.route("/files", req -> {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = img.getGraphics();
            g.setColor(new java.awt.Color(0x3F, 0x82, 0xD8));
            g.fillRect(0, 0, 64, 64);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            req.send(200, "image/png", out.toByteArray());
        });
        EvaluateRoutes.register(s);
        MineRoutes.register(s);

        CourseRoutes.register(s);
        ReciteRoutes.register(s);
        RhworkRoutes.register(s);
        PasswordRoutes.register(s);
        PreachRoutes.register(s);
        SignAgainRoutes.register(s);
        BridgeRoutes.register(s);
        PayrollRoutes.register(s);
        OvertimeRoutes.register(s);
        LabelRoutes.register(s);
        SearchRoutes.register(s);
        AskRoutes.register(s);
        MainRoutes.register(s);
        MapRoutes.register(s);
        PolyvRoutes.register(s);
        WorkRoutes.register(s);
    }
}
