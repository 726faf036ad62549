package server;

import com.google.gson.JsonObject;

/**
 * The payroll gate of the replacement backend (part of the stand-in server, see ReplacementServer): the SMS code
 * that PasswordRoutes' phone-code.html kept for the phone opens the salary page once.
 */
final class PayrollRoutes {

    private PayrollRoutes() {
    }

    static void register(ReplacementServer s) {
        // {phone:AES, mcode:AES, version} -> {status:1,msg} when the code is the one sent to that phone
        s.route("/appserver/check_mcode", req -> {
            String phone = Aes.decrypt(req.param("phone"));
            String code = Aes.decrypt(req.param("mcode"));
            synchronized (s.data("password")) {
                JsonObject codes = s.data("password").getAsJsonObject().getAsJsonObject("smsCodes");
                if (s.teacher(phone) == null || !codes.has(phone) || !codes.get(phone).getAsString().equals(code)) {
                    req.json(ReplacementServer.obj("status", 0, "msg", "短信验证码错误"));
                } else {
                    codes.remove(phone);
                    req.json(ReplacementServer.obj("status", 1, "msg", "验证成功"));
                }
            }
        });
    }
}
