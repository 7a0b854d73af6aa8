/*
 * Part of the backend stand-in (stubs/backend): the app's real HTTP API can't be had here.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Collecting: a toggle, kept in favorites by member, type and aims_id. Favourite types: 9 course,
 * 10 service, 1 and 2 articles (their own type), 7 small video, 8 video, 11 question, 13 answer;
 * others are kept as they come.
 */
class SellerApi {
    private final Store store;

    SellerApi(Backend backend) {
        this.store = backend.store;
        backend.route("POST", "/api/favorites", this::favorite);
    }

    private Object favorite(Req req) {
        JsonObject me = req.me();
        String type = req.need("type", "缺少收藏类型");
        String aims = req.need("aims", "缺少收藏对象");
        if ("9".equals(type)) {
            store.need("courses", "course_id", aims, "课程不存在");
        } else if ("10".equals(type)) {
            store.need("services", "service_id", aims, "服务不存在");
        } else if ("1".equals(type) || "2".equals(type) || "7".equals(type) || "8".equals(type)) {
            store.need("articles", "article_id", aims, "内容不存在");
        } else if ("11".equals(type)) {
            store.need("problems", "problem_id", aims, "问题不存在");
        } else if ("13".equals(type)) {
            store.need("replies", "reply_id", aims, "回答不存在");
        }
        List<JsonObject> found = favorites(store, me, type, aims);
        if (!found.isEmpty()) {
            store.remove("favorites", found.get(0));
            req.message = "已取消收藏";
            return null;
        }
        JsonObject favorite = new JsonObject();
        favorite.addProperty("member_id", Lists.str(me, "member_id"));
        favorite.addProperty("type", type);
        favorite.addProperty("aims_id", aims);
        favorite.addProperty("createtime", OrderApi.now());
        store.add("favorites", favorite);
        req.message = "收藏成功";
        return null;
    }

    static boolean isFavorite(Store store, JsonObject member, String type, String aims) {
        return !favorites(store, member, type, aims).isEmpty();
    }

    private static List<JsonObject> favorites(Store store, JsonObject member, String type, String aims) {
        String me = Lists.str(member, "member_id");
        return store.where("favorites", f -> me.equals(Lists.str(f, "member_id")) && type.equals(Lists.str(f, "type"))
                && aims.equals(Lists.str(f, "aims_id")));
    }
}
