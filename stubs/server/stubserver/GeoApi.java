package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Endpoints of the stub backend (see StubServer); state lives in this object. */
public class GeoApi {

    private final StubServer s;

    GeoApi(StubServer s) {
        this.s = s;
        // The caller's address gives no place here: every caller is in the seed's default city.
        s.route("/geo/ip/location", call -> {
            JsonObject c = city(s.seed.get("defaultCityId").getAsInt());
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("city", c.get("name").getAsString());
            r.put("city_id", c.get("id").getAsInt());
            r.put("lat", c.get("lat").getAsDouble());
            r.put("lng", c.get("lng").getAsDouble());
            return r;
        });
        s.route("/geo/code/decode", call -> {
            double lat = Double.parseDouble(call.required("lat"));
            double lng = Double.parseDouble(call.required("lng"));
            JsonObject nearest = null;
            for (JsonElement e : s.seed.getAsJsonArray("cities")) {
                JsonObject c = e.getAsJsonObject();
                if (nearest == null || distance(lat, lng, c) < distance(lat, lng, nearest)) {
                    nearest = c;
                }
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("cityId", nearest.get("id").getAsInt());
            r.put("city", nearest.get("name").getAsString());
            return r;
        });
        s.route("/geo/region/citySubstations", call -> {
            List<Map<String, Object>> hot = new ArrayList<>();
            for (JsonElement e : s.seed.getAsJsonArray("cities")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("hot").getAsBoolean()) {
                    Map<String, Object> r = new LinkedHashMap<>();
                    r.put("cityId", c.get("id").getAsInt());
                    r.put("cityName", c.get("name").getAsString());
                    hot.add(r);
                }
            }
            return hot;
        });
        s.route("/geo/region/citiesGroupByAleph", call -> {
            Map<String, List<Map<String, Object>>> groups = new TreeMap<>();
            for (JsonElement e : s.seed.getAsJsonArray("cities")) {
                JsonObject c = e.getAsJsonObject();
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("id", c.get("id").getAsInt());
                r.put("name", c.get("name").getAsString());
                groups.computeIfAbsent(c.get("aleph").getAsString(), k -> new ArrayList<>()).add(r);
            }
            return groups;
        });
        // The stores that serve a product, nearest first, with their distance in metres.
        s.route("/youpin/storeList", call -> {
            int productId = call.intParam("productId", 0);
            double lat = call.doubleParam("lat", 0);
            double lng = call.doubleParam("lng", 0);
            List<Map<String, Object>> stores = new ArrayList<>();
            for (JsonElement e : s.seed.getAsJsonArray("stores")) {
                JsonObject st = e.getAsJsonObject();
                boolean serves = false;
                for (JsonElement p : st.getAsJsonArray("productIds")) {
                    serves |= p.getAsInt() == productId;
                }
                if (!serves) {
                    continue;
                }
                String[] ll = st.get("latLng").getAsString().split(",");
                Map<String, Object> r = new LinkedHashMap<>();
                for (String k : new String[] {"id", "name", "address", "qq", "telphone", "latLng"}) {
                    r.put(k, st.has(k) && !st.get(k).isJsonNull() ? st.get(k).getAsString() : null);
                }
                r.put("distance", (float) metres(lat, lng, Double.parseDouble(ll[0]), Double.parseDouble(ll[1])));
                stores.add(r);
            }
            stores.sort(Comparator.comparing(r -> (Float) r.get("distance")));
            return stores;
        });
    }

    JsonObject city(int id) {
        for (JsonElement e : s.seed.getAsJsonArray("cities")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new StubServer.ApiError(StubServer.ERR_NOT_FOUND, "no city " + id);
    }

    private static double distance(double lat, double lng, JsonObject city) {
        return metres(lat, lng, city.get("lat").getAsDouble(), city.get("lng").getAsDouble());
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
