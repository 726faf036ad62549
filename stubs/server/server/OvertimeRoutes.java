package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Overtime applications of the replacement backend (part of the stand-in server, see ReplacementServer): the
 * teacher's list by approval status in pages of five, a new application, and deleting one still awaiting
 * approval, on data/overtime.json. Status 864 awaits approval, 862 is approved, 863 refused.
 */
final class OvertimeRoutes {

    static final int PAGE_SIZE = 5;

    private OvertimeRoutes() {
    }

    static void register(ReplacementServer s) {
        // status, order ("0" newest first), page -> {code:200,data{info{page,all_page},data[rows]}}
        s.route("/appteacher/app/applyindex.html", req -> {
            String mobile = s.teacherOf(req);
            if (mobile == null) {
                req.json(PreachRoutes.fail(401, "登录已失效"));
                return;
            }
            List<JsonObject> rows = new ArrayList<>();
            synchronized (s.data("overtime")) {
                for (JsonObject a : applications(s)) {
                    if (a.get("phone").getAsString().equals(mobile) && a.get("STATUS").getAsString().equals(req.param("status"))) rows.add(a);
                }
            }
            boolean oldestFirst = "1".equals(req.param("order"));
            rows.sort((x, y) -> (oldestFirst ? 1 : -1) * x.get("CREATE_DATE").getAsString().compareTo(y.get("CREATE_DATE").getAsString()));
            int page = Math.max(1, Integer.parseInt(req.param("page")));
            JsonArray data = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
                JsonObject row = rows.get(i).deepCopy();
                row.remove("phone");
                data.add(row);
            }
            int allPage = (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE;
            req.json(PreachRoutes.ok("ok", ReplacementServer.obj("info", ReplacementServer.obj("page", String.valueOf(page), "all_page", allPage), "data", data)));
        });

        // phone, start, end (unix seconds), reason -> a new application awaiting approval
        s.route("/appteacher/app/applyovertime.html", req -> {
            String mobile = s.teacherOf(req);
            long start = number(req.param("start"));
            long end = number(req.param("end"));
            if (mobile == null) {
                req.json(PreachRoutes.fail(401, "登录已失效"));
            } else if (start <= 0 || end <= 0) {
                req.json(PreachRoutes.fail(400, "请选择加班时间"));
            } else if (end <= start) {
                req.json(PreachRoutes.fail(400, "结束时间不能小于开始时间"));
            } else if (PreachRoutes.isBlank(req.param("reason"))) {
                req.json(PreachRoutes.fail(400, "请填写加班申请理由"));
            } else {
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                synchronized (s.data("overtime")) {
                    JsonObject store = s.data("overtime").getAsJsonObject();
                    int id = store.get("nextId").getAsInt();
                    store.addProperty("nextId", id + 1);
                    store.getAsJsonArray("applications").add(ReplacementServer.obj("O_A_ID", String.valueOf(id), "phone", mobile,
                            "START_TIME", f.format(new Date(start * 1000)), "END_TIME", f.format(new Date(end * 1000)),
                            "CREATE_DATE", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
                            "OT_REASON", req.param("reason").trim(), "STATUS", "864", "STATUS_NAME", "未审批"));
                }
                req.json(PreachRoutes.ok("申请成功", null));
            }
        });

        // id, phone -> the teacher's application is deleted while it awaits approval
        s.route("/appteacher/app/deleteapply.html", req -> {
            String mobile = s.teacherOf(req);
            synchronized (s.data("overtime")) {
                JsonObject found = null;
                for (JsonObject a : applications(s)) {
                    if (a.get("O_A_ID").getAsString().equals(req.param("id")) && a.get("phone").getAsString().equals(mobile)) found = a;
                }
                if (mobile == null) {
                    req.json(PreachRoutes.fail(401, "登录已失效"));
                } else if (found == null) {
                    req.json(PreachRoutes.fail(404, "没有这条申请"));
                } else if (!"864".equals(found.get("STATUS").getAsString())) {
                    req.json(PreachRoutes.fail(400, "已审批的申请不能删除"));
                } else {
                    s.data("overtime").getAsJsonObject().getAsJsonArray("applications").remove(found);
                    req.json(PreachRoutes.ok("删除成功", null));
                }
            }
        });
    }

    static List<JsonObject> applications(ReplacementServer s) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : s.data("overtime").getAsJsonObject().getAsJsonArray("applications")) all.add(e.getAsJsonObject());
        return all;
    }

    private static long number(String v) {
        try {
            return Long.parseLong(v.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
