package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * The workbench endpoints of the replacement backend: each teacher's apps per role, grouped into
 * sections, from data/work.json; update.html stores the teacher's new set for the role. Envelope {code:200,msg,data}.
 */
final class WorkRoutes {

    private WorkRoutes() {
    }

    static void register(ReplacementServer s) {
        // the teacher's sections for the role (or the teacher's first role when the asked one isn't theirs)
        s.route("/appteacher/new-work/list.html", req -> {
            synchronized (s.data("work")) {
                JsonObject teacher = teacher(s, req);
                if (teacher == null) {
                    req.json(refusal());
                    return;
                }
                int role = role(teacher, req);
                JsonArray wordlist = new JsonArray();
                JsonArray works = works(teacher, role);
                for (JsonElement g : work(s).getAsJsonArray("groups")) {
                    JsonArray sublist = new JsonArray();
                    for (JsonElement number : works) {
                        JsonObject app = app(s, number.getAsString());
                        if (app.get("wid").equals(g.getAsJsonObject().get("wid"))) sublist.add(tile(app));
                    }
                    if (sublist.size() == 0) continue;
                    JsonObject section = g.getAsJsonObject().deepCopy();
                    section.add("sublist", sublist);
                    wordlist.add(section);
                }
                // no tiles: one section without an order, which the app shows as "no data"
                if (wordlist.size() == 0) wordlist.add(ReplacementServer.obj("title", "", "sublist", new JsonArray()));
                req.json(ok(ReplacementServer.obj("wordlist", wordlist, "role", role, "showlefttop", 1,
                        "ischange", teacher.getAsJsonArray("roles").size() > 1 ? 1 : 0,
                        "clicklist", teacher.get("clicklist"))));
            }
        });

        // the teacher's apps for the role
        s.route("/appteacher/new-work/use.html", req -> {
            synchronized (s.data("work")) {
                JsonObject teacher = teacher(s, req);
                if (teacher == null) {
                    req.json(refusal());
                    return;
                }
                JsonArray tiles = new JsonArray();
                for (JsonElement number : works(teacher, role(teacher, req))) tiles.add(tile(app(s, number.getAsString())));
                req.json(ok(tiles));
            }
        });

        // every app of the role
        s.route("/appteacher/new-work/all.html", req -> {
            synchronized (s.data("work")) {
                JsonArray tiles = new JsonArray();
                for (JsonElement a : work(s).getAsJsonArray("apps")) {
                    if (a.getAsJsonObject().getAsJsonArray("roles").contains(new JsonPrimitive(intParam(req, "role")))) {
                        tiles.add(tile(a.getAsJsonObject()));
                    }
                }
                req.json(ok(tiles));
            }
        });

        // stores works="<appNumber,...>" as the teacher's set for the role; each must be an app of that role
        s.route("/appteacher/new-work/update.html", req -> {
            synchronized (s.data("work")) {
                JsonObject teacher = teacher(s, req);
                int role = intParam(req, "role");
                if (teacher == null || !teacher.getAsJsonArray("roles").contains(new JsonPrimitive(role))) {
                    req.json(refusal());
                    return;
                }
                JsonArray works = new JsonArray();
                String given = req.param("works");
                for (String number : given == null || given.isEmpty() ? new String[0] : given.split(",")) {
                    JsonObject app = app(s, number);
                    if (app == null || !app.getAsJsonArray("roles").contains(new JsonPrimitive(role))) {
                        req.json(ReplacementServer.obj("code", 400, "msg", "应用不存在：" + number));
                        return;
                    }
                    works.add(number);
                }
                teacher.getAsJsonObject("works").add(String.valueOf(role), works);
                req.json(ReplacementServer.obj("code", 200, "msg", "保存成功"));
            }
        });

        // the subject tree for the subject picker, {status,data:[{id,parent_id,name,subicon,subicon1}]}
        s.route("/appserver/getsubject.html", req -> req.json(
                ReplacementServer.obj("status", 1, "data", work(s).get("subjects"))));
    }

    private static JsonObject work(ReplacementServer s) {
        return s.data("work").getAsJsonObject();
    }

    private static JsonObject teacher(ReplacementServer s, ReplacementServer.Req req) {
        String id = req.param("teacherId");
        JsonElement t = id == null ? null : work(s).getAsJsonObject("teachers").get(id);
        return t == null ? null : t.getAsJsonObject();
    }

    private static int role(JsonObject teacher, ReplacementServer.Req req) {
        int role = intParam(req, "role");
        JsonArray roles = teacher.getAsJsonArray("roles");
        return roles.contains(new JsonPrimitive(role)) ? role : roles.get(0).getAsInt();
    }

    private static JsonArray works(JsonObject teacher, int role) {
        JsonElement w = teacher.getAsJsonObject("works").get(String.valueOf(role));
        return w == null ? new JsonArray() : w.getAsJsonArray();
    }

    private static JsonObject app(ReplacementServer s, String number) {
        for (JsonElement a : work(s).getAsJsonArray("apps")) {
            if (a.getAsJsonObject().get("appNumber").getAsString().equals(number)) return a.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject tile(JsonObject app) {
        return ReplacementServer.obj("title", app.get("title").getAsString(), "img", app.get("img").getAsString(),
                "link", app.get("link").getAsString(), "appNumber", app.get("appNumber").getAsString());
    }

    private static int intParam(ReplacementServer.Req req, String name) {
        try {
            return Integer.parseInt(req.param(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject ok(JsonElement data) {
        return ReplacementServer.obj("code", 200, "msg", "ok", "data", data);
    }

    private static JsonObject refusal() {
        return ReplacementServer.obj("code", 400, "msg", "老师不存在");
    }
}
