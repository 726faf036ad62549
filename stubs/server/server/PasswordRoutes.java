package server;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * Part of the replacement backend (a stand-in for the app's servers): reset by SMS and change password.
 * Captcha codes are kept per rand and SMS codes per phone in data("password") (no SMS is sent: the code is logged).
 */
final class PasswordRoutes {

    /** the segments a..g of each digit, as bits */
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
    private static final Random RANDOM = new Random();

    private PasswordRoutes() {
    }

    static void register(ReplacementServer s) {
        // a captcha image whose code is remembered for the rand asked with
        s.route("/appteacher/user/graphic-code.html", req -> {
            String code = digits(4);
            synchronized (s.data("password")) {
                store(s, "captchas").addProperty(String.valueOf(req.param("rand")), code);
            }
            req.send(200, "image/png", draw(code));
        });

        // {username,code,rand} -> SmsRespone1 {success,msg}; the SMS code is kept for the phone
        s.route("/appteacher/user/phone-code.html", req -> {
            String phone = req.param("username");
            JsonObject reply;
            synchronized (s.data("password")) {
                JsonObject captchas = store(s, "captchas");
                String rand = String.valueOf(req.param("rand"));
                if (!captchas.has(rand) || !captchas.get(rand).getAsString().equalsIgnoreCase(req.param("code"))) {
                    reply = ReplacementServer.obj("success", false, "msg", "图形验证码错误");
                } else if (s.teacher(phone) == null) {
                    reply = ReplacementServer.obj("success", false, "msg", "该手机号未注册");
                } else {
                    captchas.remove(rand);
                    String code = digits(6);
                    store(s, "smsCodes").addProperty(phone, code);
                    System.out.println("SMS code for " + phone + ": " + code);
                    reply = ReplacementServer.obj("success", true, "msg", "发送成功");
                }
            }
            req.json(reply);
        });

        // {phone,newPassword,phoneCode} all AES -> {status,msg}; the SMS code must be the one kept for the phone
        s.route("/appteacher/user/forget-password.html", req -> {
            String phone = Aes.decrypt(req.param("phone"));
            String code = Aes.decrypt(req.param("phoneCode"));
            JsonObject reply;
            synchronized (s.data("password")) {
                JsonObject codes = store(s, "smsCodes");
                JsonObject t = s.teacher(phone);
                if (t == null || !codes.has(phone) || !codes.get(phone).getAsString().equals(code)) {
                    reply = ReplacementServer.obj("status", 0, "msg", "短信验证码错误");
                } else {
                    codes.remove(phone);
                    t.addProperty("password", Aes.decrypt(req.param("newPassword")));
                    reply = ReplacementServer.obj("status", 1, "msg", "修改成功");
                }
            }
            req.json(reply);
        });

        // {token,oriPassword,newPassword} AES -> {status,msg,data{token}}; the old token goes stale
        s.route("/appteacher/user/edit-password.html", req -> {
            String token = Aes.decrypt(req.param("token"));
            String mobile = token == null ? null : s.tokens.get(token);
            JsonObject t = mobile == null ? null : s.teacher(mobile);
            JsonObject reply;
            if (t == null) {
                reply = ReplacementServer.obj("status", 0, "msg", "登录已失效");
            } else if (!t.get("password").getAsString().equals(Aes.decrypt(req.param("oriPassword")))) {
                reply = ReplacementServer.obj("status", 0, "msg", "原密码错误");
            } else {
                t.addProperty("password", Aes.decrypt(req.param("newPassword")));
                s.tokens.remove(token);
                reply = ReplacementServer.obj("status", 1, "msg", "修改成功",
                        "data", ReplacementServer.obj("token", s.issueToken(mobile)));
            }
            req.json(reply);
        });
    }

    private static JsonObject store(ReplacementServer s, String name) {
        return s.data("password").getAsJsonObject().getAsJsonObject(name);
    }

    private static String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(RANDOM.nextInt(10));
        return b.toString();
    }

    /** The code as seven-segment digits, dark on light (no font needed). */
    private static byte[] draw(String code) throws Exception {
        BufferedImage img = new BufferedImage(24 * code.length() + 8, 40, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(new Color(0xEE, 0xEE, 0xEE));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(new Color(0x22, 0x33, 0x88));
        for (int i = 0; i < code.length(); i++) {
            int bits = SEGMENTS[code.charAt(i) - '0'];
            int x = 8 + 24 * i;
            int[][] seg = {{x, 4, 14, 3}, {x + 13, 4, 3, 16}, {x + 13, 19, 3, 16}, {x, 33, 14, 3},
                    {x, 19, 3, 16}, {x, 4, 3, 16}, {x, 18, 14, 3}};
            for (int k = 0; k < 7; k++) {
                if ((bits >> k & 1) != 0) g.fillRect(seg[k][0], seg[k][1], seg[k][2], seg[k][3]);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
