package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Students' questions of the replacement backend (part of the stand-in server, see ReplacementServer): the
 * teacher's questions, newest first, in pages of limit, on data/ask.json.
 */
final class AskRoutes {

    private AskRoutes() {
    }

    static void register(ReplacementServer s) {
        // A-ask-list: limit, page, teacherId -> {code:200,data{askList[{id,student_id,teacher_id,message,create_time,...}]}}
        s.route("/appuse/ask/ask-list.html", req -> {
            List<JsonObject> mine = new ArrayList<>();
            synchronized (s.data("ask")) {
                for (JsonElement e : s.data("ask").getAsJsonObject().getAsJsonArray("asks")) {
                    if (e.getAsJsonObject().get("teacher_id").getAsString().equals(req.param("teacherId"))) mine.add(e.getAsJsonObject().deepCopy());
                }
            }
            mine.sort((x, y) -> Long.compare(y.get("create_time").getAsLong(), x.get("create_time").getAsLong()));
            int limit = Math.max(1, Integer.parseInt(req.param("limit")));
            int page = Math.max(1, Integer.parseInt(req.param("page")));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * limit; i < Math.min(mine.size(), page * limit); i++) list.add(mine.get(i));
            req.json(PreachRoutes.ok("ok", ReplacementServer.obj("askList", list)));
        });
    }
}
