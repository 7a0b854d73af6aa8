/*
 * Part of the backend stand-in (stubs/backend): the app's real HTTP API can't be had here.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The service tab: categories, sort options and the service list of a category in the chosen
 * sort. A category id of "0" (or none) means every service.
 */
class ServiceApi {
    private final Store store;

    ServiceApi(Backend backend) {
        this.store = backend.store;
        backend.route("GET", "/api/service/class", req -> Lists.tabs(store.where("service_classes", c -> true)));
        backend.route("GET", "/api/service/sort", req -> Lists.tabs(store.where("service_sorts", s -> true)));
        backend.route("GET", "/api/service/list", this::list);
    }

    private Object list(Req req) {
        String classId = req.get("class_id");
        List<JsonObject> services = store.where("services", s -> !Lists.given(classId) || classId.equals(Lists.str(s, "class_id")));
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
}
