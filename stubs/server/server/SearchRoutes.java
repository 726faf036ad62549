package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

/**
 * Hot search keywords of the replacement backend (part of the stand-in server, see ReplacementServer), on
 * data/search.json.
 */
final class SearchRoutes {

    private SearchRoutes() {
    }

    static void register(ReplacementServer s) {
        // {data:[{keyword}]}
        s.route("/index.php/Home/App/search_keywords", req -> {
            JsonArray data = new JsonArray();
            synchronized (s.data("search")) {
                for (JsonElement k : s.data("search").getAsJsonObject().getAsJsonArray("keywords")) data.add(ReplacementServer.obj("keyword", k.getAsString()));
            }
            req.json(ReplacementServer.obj("status", 1, "data", data));
        });
    }
}
