/*
 * Part of the backend stand-in (stubs/backend): the app's real HTTP API can't be had here.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The creator's management: the requester's own content by class (the classes of MineApi), searched
 * by a condition on the title; deleting and pinning an item (class 9 names a video column); the
 * video columns ({id, member_id, title, cover, make_top, createtime}; a video names its column in
 * its "column" field) and taking videos out of a column.
 */
class MakeApi {
    private static final String COLUMN = "9";

    private final Store store;

    MakeApi(Backend backend) {
        this.store = backend.store;
        backend.route("GET", "/api/member/make/class", req -> Lists.tabs(store.where("member_classes", c -> true)));
        backend.route("GET", "/api/member/make/list", this::list);
        backend.route("GET", "/api/member/column/list", this::columns);
        backend.route("POST", "/api/member/make/del", this::delete);
        backend.route("POST", "/api/member/make/top", this::pin);
        backend.route("GET", "/api/member/make/video", this::columnVideos);
        backend.route("POST", "/api/member/make/video/out", this::takeOut);
    }

    private Object list(Req req) {
        JsonObject me = req.me();
        String classId = req.get("class_id");
        String condition = req.get("condition");
        SearchApi.remember(store, me, "7", condition);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject record : MineApi.records(store, classId, Lists.str(me, "member_id"))) {
            if (Lists.contains(record, condition, "title", "content", "company_name", "actual_name")) {
                rows.add(MineApi.row(store, classId, record, me));
            }
        }
        return Store.page(MineApi.newestFirst(rows), req.page());
    }

    private Object columns(Req req) {
        String id = Lists.str(req.me(), "member_id");
        String condition = req.get("condition");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject column : store.where("columns", c -> id.equals(Lists.str(c, "member_id"))
                && Lists.contains(c, condition, "title"))) {
            rows.add(MineApi.column(store, column));
        }
        return Store.page(MineApi.newestFirst(rows), req.page());
    }

    /** One of the requester's items of a class (9: a column); refused when it is someone else's. */
    private JsonObject own(Req req, String type, String id) {
        JsonObject record = COLUMN.equals(type) ? store.find("columns", "id", id)
                : store.find(MineApi.table(type), MineApi.idField(type), id);
        if (record == null || (!COLUMN.equals(type) && !MineApi.FAVORITE_TYPES.containsKey(type))) {
            throw ApiError.bad("内容不存在");
        }
        if (!Lists.str(req.me(), "member_id").equals(Lists.str(record, "member_id"))) {
            throw ApiError.bad("只能管理自己的内容");
        }
        return record;
    }

    /** Deletes an item with its likes and the favourites that keep it; a column frees its videos. */
    private Object delete(Req req) {
        String type = req.need("type", "类型错误");
        String id = req.need("aims", "请选择内容");
        JsonObject record = own(req, type, id);
        if (COLUMN.equals(type)) {
            store.remove("columns", record);
            for (JsonObject video : store.where("articles", a -> id.equals(Lists.str(a, "column")))) {
                video.addProperty("column", "");
            }
        } else {
            store.remove(MineApi.table(type), record);
            if (!"5".equals(type) && !"6".equals(type) && !"8".equals(type)) {
                String aimsType = "7".equals(type) ? "problem" : "article";
                for (JsonObject like : store.where("likes", l -> aimsType.equals(Lists.str(l, "aims_type"))
                        && id.equals(Lists.str(l, "aims_id")))) {
                    store.remove("likes", like);
                }
            }
            // A question is kept as type 11; the answers (13) under it are kept by their own ids.
            List<String> favoriteTypes = "7".equals(type) ? Arrays.asList("11") : MineApi.FAVORITE_TYPES.get(type);
            for (JsonObject favorite : store.where("favorites", f -> favoriteTypes.contains(Lists.str(f, "type"))
                    && id.equals(Lists.str(f, "aims_id")))) {
                store.remove("favorites", favorite);
            }
        }
        req.message = "删除成功";
        return null;
    }

    /** Pins an item first in its class (or a column among the columns); the one pinned before is unpinned. */
    private Object pin(Req req) {
        String type = req.need("type", "类型错误");
        String id = req.need("aims", "请选择内容");
        JsonObject record = own(req, type, id);
        String me = Lists.str(record, "member_id");
        List<JsonObject> mine = COLUMN.equals(type)
                ? store.where("columns", c -> me.equals(Lists.str(c, "member_id")))
                : MineApi.records(store, type, me);
        for (JsonObject other : mine) {
            other.addProperty("make_top", "0");
        }
        record.addProperty("make_top", "1");
        req.message = "置顶成功";
        return null;
    }

    /** The videos of one of the requester's columns as ColumnBean rows, newest first. */
    private Object columnVideos(Req req) {
        String columnId = req.need("column_id", "请选择专栏");
        own(req, COLUMN, columnId);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject video : MineApi.newestFirst(store.where("articles", a -> "8".equals(Lists.str(a, "type"))
                && columnId.equals(Lists.str(a, "column"))))) {
            JsonObject row = new JsonObject();
            String id = Lists.str(video, "article_id");
            row.addProperty("id", id);
            row.addProperty("ids", id);
            row.addProperty("video_id", id);
            row.addProperty("title", Lists.str(video, "title"));
            row.addProperty("cover", video.has("video_list_info") && video.get("video_list_info").isJsonObject()
                    ? Lists.str(video.getAsJsonObject("video_list_info"), "video_list_cover") : "");
            row.addProperty("play_num", Lists.str(video, "play_num"));
            row.addProperty("createtime", Lists.str(video, "createtime"));
            row.addProperty("make_top", "0");
            row.addProperty("video_list", Lists.str(video, "video_list"));
            rows.add(row);
        }
        req.message = rows.isEmpty() && req.page() == 1 ? "专栏里还没有视频" : "加载成功";
        return Store.page(rows, req.page());
    }

    /** Takes the requester's videos (comma-separated video_id) out of their column. */
    private Object takeOut(Req req) {
        String me = Lists.str(req.me(), "member_id");
        List<String> ids = Arrays.asList(req.need("video_id", "请选择视频").split(","));
        List<JsonObject> videos = store.where("articles", a -> ids.contains(Lists.str(a, "article_id"))
                && me.equals(Lists.str(a, "member_id")) && !Lists.str(a, "column").isEmpty());
        if (videos.isEmpty()) {
            throw ApiError.bad("没有可移出的视频");
        }
        for (JsonObject video : videos) {
            video.addProperty("column", "");
        }
        req.message = "已移出专栏";
        return null;
    }
}
