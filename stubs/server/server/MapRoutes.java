package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The campus map (part of the stand-in server, see ReplacementServer), on data/map.json: the consultation phone
 * number, and the answers of the map service's POI and district searches (the served search SDK sends them to its
 * hosts, which stubs/hosts points here) from a small school list, in that service's JSON.
 */
final class MapRoutes {

    private MapRoutes() {
    }

    static void register(ReplacementServer s) {
        // the consultation phone, Retrofit envelope {code:200,msg,data}
        s.route("/appuse/student/phone-num.html", req -> req.json(ReplacementServer.obj("code", 200, "msg", "ok",
                "data", ReplacementServer.obj("phoneNum", data(s).get("consultPhone").getAsString()))));

        // POI search: the schools whose name holds the keywords, in the city (text search) or within the radius of
        // the location (around search), nearest first when asked, a page at a time
        ReplacementServer.Route pois = req -> {
            String keywords = req.param("keywords"), city = req.param("city"), location = req.param("location");
            int radius = req.param("radius") == null ? 3000 : Integer.parseInt(req.param("radius"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : data(s).getAsJsonArray("schools")) {
                JsonObject school = e.getAsJsonObject().deepCopy();
                if (keywords != null && !school.get("name").getAsString().contains(keywords)) continue;
                if (city != null && !city.isEmpty() && !school.get("cityname").getAsString().startsWith(city)
                        && !school.get("adcode").getAsString().startsWith(city)) continue;
                if (location != null) {
                    long metres = Math.round(distance(point(location), point(school.get("location").getAsString())));
                    if (metres > radius) continue;
                    school.addProperty("distance", String.valueOf(metres));
                }
                found.add(school);
            }
            if ("distance".equals(req.param("sortrule")) && location != null) {
                found.sort(Comparator.comparingLong(p -> Long.parseLong(p.get("distance").getAsString())));
            }
            int size = req.param("offset") == null ? 20 : Integer.parseInt(req.param("offset"));
            int page = req.param("page") == null ? 1 : Integer.parseInt(req.param("page"));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i >= 0 && i < Math.min(found.size(), page * size); i++) list.add(found.get(i));
            JsonObject reply = ok();
            reply.addProperty("count", String.valueOf(found.size()));
            reply.add("pois", list);
            req.json(reply);
        };
        s.route("/v3/place/around", pois);
        s.route("/v3/place/text", pois);

        // district search: the district named by the keywords, with its sub-districts
        s.route("/v3/config/district", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : data(s).getAsJsonArray("districts")) {
                JsonObject d = e.getAsJsonObject();
                String keywords = req.param("keywords");
                if (keywords != null && (d.get("name").getAsString().startsWith(keywords) || d.get("adcode").getAsString().equals(keywords))) {
                    list.add(d.deepCopy());
                }
            }
            JsonObject reply = ok();
            reply.addProperty("count", String.valueOf(list.size()));
            reply.add("districts", list);
            req.json(reply);
        });
    }

    private static JsonObject data(ReplacementServer s) {
        return s.data("map").getAsJsonObject();
    }

    private static JsonObject ok() {
        return ReplacementServer.obj("status", "1", "info", "OK", "infocode", "10000",
                "suggestion", ReplacementServer.obj("keywords", new JsonArray(), "cities", new JsonArray()));
    }

    /** "lng,lat" as {lat, lng} */
    private static double[] point(String lngLat) {
        String[] p = lngLat.split(",");
        return new double[]{Double.parseDouble(p[1]), Double.parseDouble(p[0])};
    }

    /** great-circle distance in metres */
    private static double distance(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
