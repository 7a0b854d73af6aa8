/*
 * Part of the backend stand-in (stubs/backend): the app's real HTTP API can't be had here.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The service tab: categories, sort options, the service list of a category in the chosen sort
 * and the search; a service's detail with its specs (format), ratings and recommendations. A
 * category id of "0" (or none) means every service.
 */
class ServiceApi {
    private final Store store;

    ServiceApi(Backend backend) {
        this.store = backend.store;
        backend.route("GET", "/api/service/class", req -> Lists.tabs(store.where("service_classes", c -> true)));
        backend.route("GET", "/api/service/sort", req -> Lists.tabs(store.where("service_sorts", s -> true)));
        backend.route("GET", "/api/service/list", this::list);
        backend.route("GET", "/api/service/search", this::search);
        backend.route("GET", "/api/service/info", this::info);
    }

    private Object list(Req req) {
        String classId = req.get("class_id");
        return rows(store.where("services", s -> !Lists.given(classId) || classId.equals(Lists.str(s, "class_id"))), req);
    }

    private Object search(Req req) {
        String key = req.get("key");
        SearchApi.remember(store, req.member(), "2", key);
        String classId = req.get("class_id");
        return rows(store.where("services", s -> (!Lists.given(classId) || classId.equals(Lists.str(s, "class_id")))
                && Lists.contains(s, key, "title", "service_type")), req);
    }

    /** One page of services as list rows, in the sort that sort_id names. */
    private List<JsonObject> rows(List<JsonObject> services, Req req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject service : Lists.sort(services, Lists.sortOf(store, "service_sorts", req.get("sort_id")))) {
            rows.add(listItem(service));
        }
        return Store.page(rows, req.page());
    }

    /** A service as a ServiceListBean row. */
    static JsonObject listItem(JsonObject service) {
        JsonObject row = new JsonObject();
        row.addProperty("service_id", Lists.str(service, "service_id"));
        row.addProperty("title", Lists.str(service, "title"));
        row.addProperty("service_type", Lists.str(service, "service_type"));
        row.addProperty("price", Lists.str(service, "price"));
        row.addProperty("cover", Lists.str(service, "cover"));
        row.addProperty("lv", Lists.str(service, "lv"));
        row.addProperty("is_advert", "0");
        row.addProperty("advert_id", "");
        return row;
    }

    /** Detail (type 0), ratings (1) or recommendations (2) of a service, a page at a time. */
    private Object info(Req req) {
        JsonObject service = store.need("services", "service_id", req.need("service_id", "缺少服务"), "服务不存在");
        String id = Lists.str(service, "service_id");
        JsonObject viewer = req.member();
        String type = req.get("type").isEmpty() ? "0" : req.get("type");
        JsonObject info = new JsonObject();
        for (String field : new String[]{"Introduction", "price", "member_id", "service_type", "title"}) {
            info.addProperty(field, Lists.str(service, field));
        }
        info.add("img_list", service.has("img_list") ? service.get("img_list").deepCopy() : new JsonArray());
        JsonArray format = new JsonArray();
        for (JsonElement spec : specs(service)) {
            JsonObject row = spec.getAsJsonObject().deepCopy();
            row.addProperty("isCheck", false);
            format.add(row);
        }
        info.add("format", format);
        info.addProperty("is_favorites", viewer != null && SellerApi.isFavorite(store, viewer, "10", id) ? "1" : "0");
        info.addProperty("is_buy", viewer == null || OrderApi.paidOrders(store, Lists.str(viewer, "member_id"), OrderApi.SERVICE, id).isEmpty() ? "0" : "1");
        JsonObject bean = new JsonObject();
        bean.add("server_info", info);
        bean.add("rating", JsonNull.INSTANCE);
        bean.add("recommend", JsonNull.INSTANCE);
        if ("1".equals(type)) {
            bean.add("rating", OrderApi.rating(store, OrderApi.SERVICE, id, req.page()));
        } else if ("2".equals(type)) {
            String classId = Lists.str(service, "class_id");
            JsonArray recommend = new JsonArray();
            for (JsonObject other : Store.page(store.where("services", s -> classId.equals(Lists.str(s, "class_id"))
                    && !id.equals(Lists.str(s, "service_id"))), req.page())) {
                recommend.add(listItem(other));
            }
            bean.add("recommend", recommend);
        }
        return bean;
    }

    /** The spec of a service with that id, or null. */
    static JsonObject spec(JsonObject service, String specId) {
        for (JsonElement spec : specs(service)) {
            if (specId.equals(Lists.str(spec.getAsJsonObject(), "ids"))) {
                return spec.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray specs(JsonObject service) {
        return service.has("format") ? service.getAsJsonArray("format") : new JsonArray();
    }
}
