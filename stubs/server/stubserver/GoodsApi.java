package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Endpoints of the stub backend (see StubServer); state lives in this object.
 * Goods: the home page's banners, exhibitions and categories of a city, items of a city (and
 * category) paged, recommended items, and an item's detail with the stores that serve it, nearest
 * first, distance in metres from the caller's lat/lng.
 */
public class GoodsApi {

    /** The answer of /youpin/viewYoupinProduct for an unknown item; the detail screen then closes. */
    public static final int ERR_NO_ITEM = 204;

    private final StubServer s;

    GoodsApi(StubServer s) {
        this.s = s;
        s.route("/home/adList", call -> inCity(s.seed.getAsJsonArray("banners"), call));
        s.route("/home/yizhangouList", call -> inCity(s.seed.getAsJsonArray("exhibitions"), call));
        s.route("/home/categoryList", call -> s.seed.getAsJsonArray("categories"));
        s.route("/home/youpinProductList", call -> call.page(items(call, cityId(call), 0, false)));
        s.route("/youpin/youpinProductList",
                call -> call.page(items(call, cityId(call), call.intParam("categoryId", 0), false)));
        s.route("/youpin/recommendYoupinProductList", call -> call.page(items(call, 0, 0, true)));
        s.route("/youpin/viewYoupinProduct", call -> {
            JsonObject item = item(call.intParam("productId", 0));
            if (item == null) {
                throw new StubServer.ApiError(ERR_NO_ITEM, "商品不存在");
            }
            JsonObject detail = withStores(item, call);
            JsonObject share = new JsonObject();
            share.addProperty("thumbImg", item.get("thumbImg").getAsString());
            share.addProperty("title", item.get("title").getAsString());
            share.addProperty("url", "http://m.groupbuy.example/youpin/detail.html?id=" + item.get("id").getAsLong());
            share.addProperty("desc", item.get("brandName").getAsString() + "：" + item.get("title").getAsString());
            detail.add("shareInfo", share);
            return detail;
        });
    }

    /** The seed item with this id (its prices, stock, limitBuyNum, serviceType...), or null. */
    public JsonObject item(long productId) {
        for (JsonElement e : s.seed.getAsJsonArray("items")) {
            if (e.getAsJsonObject().get("id").getAsLong() == productId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static int cityId(StubServer.Call call) {
        call.required("cityId");
        return call.intParam("cityId", 0);
    }

    private static List<JsonObject> inCity(JsonArray all, StubServer.Call call) {
        int cityId = cityId(call);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : all) {
            if (e.getAsJsonObject().get("cityId").getAsInt() == cityId) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** Items of a city (0: any), of a category (0: any), or only the recommended ones. */
    private List<JsonObject> items(StubServer.Call call, int cityId, int categoryId, boolean recommended) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if ((cityId == 0 || item.get("cityId").getAsInt() == cityId)
                    && (categoryId == 0 || item.get("categoryId").getAsInt() == categoryId)
                    && (!recommended || item.get("recommend").getAsBoolean())) {
                list.add(withStores(item, call));
            }
        }
        return list;
    }

    /** A copy of the item with "stores": the stores serving it, nearest to the caller first. */
    private JsonObject withStores(JsonObject item, StubServer.Call call) {
        double lat = call.doubleParam("lat", 0);
        double lng = call.doubleParam("lng", 0);
        List<JsonObject> stores = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray("stores")) {
            JsonObject store = e.getAsJsonObject();
            if (!store.getAsJsonArray("productIds").contains(item.get("id"))) {
                continue;
            }
            JsonObject copy = store.deepCopy();
            copy.remove("productIds");
            String[] ll = store.get("latLng").getAsString().split(",");
            copy.addProperty("distance", (float) GeoApi.metres(lat, lng, Double.parseDouble(ll[0]), Double.parseDouble(ll[1])));
            stores.add(copy);
        }
        stores.sort(Comparator.comparingDouble(st -> st.get("distance").getAsDouble()));
        JsonObject copy = item.deepCopy();
        JsonArray array = new JsonArray();
        stores.forEach(array::add);
        copy.add("stores", array);
        return copy;
    }
}
