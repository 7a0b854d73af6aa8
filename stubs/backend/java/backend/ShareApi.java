/*
 * Part of the backend stand-in (stubs/backend): the app's real HTTP API can't be had here.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Sharing an item: what a share card shows (/api/share), the content a member may promote as an
 * advert, and who liked a comment.
 * The share popup names the item by a share type: 1 job, 2 article (also moods and videos),
 * 3 answer, 4 service, 5 question, 6 course. Forwards keep the item's content type, as the
 * lists route it: 10 job, 11 service, 12 course, 13 answer, 9 question, or the article's own
 * type (1, 2, 7, 8).
 */
class ShareApi {
    private final Backend backend;
    private final Store store;

    /** An item as a share card shows it. */
    static class Item {
        String id;
        String title;
        String cover;
        String summary;
        String contentType;
        JsonObject record;
    }

    ShareApi(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
        backend.route("GET", "/api/share", this::share);
        backend.route("GET", "/api/advert/platformDetail", this::promote);
        backend.route("GET", "/api/member/like/info", this::likers);
    }

    /** The item a share type and id name; refused when there is none. */
    static Item item(Store store, String shareType, String id) {
        Item item = new Item();
        item.id = id;
        JsonObject record;
        switch (shareType) {
            case "1":
                record = store.need("jobs", "ids", id, "内容不存在");
                item.contentType = "10";
                item.summary = Lists.str(record, "claim") + Lists.str(record, "project_Introd");
                break;
            case "2":
                record = store.need("articles", "article_id", id, "内容不存在");
                item.contentType = Lists.str(record, "type");
                item.summary = Lists.str(record, "content");
                break;
            case "3":
                record = store.need("replies", "reply_id", id, "内容不存在");
                item.contentType = "13";
                item.summary = Lists.str(record, "content");
                JsonObject problem = store.find("problems", "problem_id", Lists.str(record, "problem_id"));
                record = record.deepCopy();
                record.addProperty("title", Lists.str(problem, "title"));
                break;
            case "4":
                record = store.need("services", "service_id", id, "内容不存在");
                item.contentType = "11";
                item.summary = Lists.str(record, "Introduction");
                break;
            case "5":
                record = store.need("problems", "problem_id", id, "内容不存在");
                item.contentType = "9";
                item.summary = Lists.str(record, "content");
                break;
            case "6":
                record = store.need("courses", "course_id", id, "内容不存在");
                item.contentType = "12";
                item.summary = Lists.str(record, "description");
                break;
            default:
                throw ApiError.bad("不支持的分享类型");
        }
        item.record = record;
        item.title = Lists.str(record, "title");
        item.cover = cover(record);
        String text = item.summary.replaceAll("<[^>]*>", "").trim();
        item.summary = text.length() > 50 ? text.substring(0, 50) : text;
        return item;
    }

    /** The picture that stands for an item: its cover, a video's cover, or its first image. */
    private static String cover(JsonObject record) {
        if (!Lists.str(record, "cover").isEmpty() && Lists.str(record, "cover").contains("/")) {
            return Lists.str(record, "cover");
        }
        if (record.has("video_list_info") && record.get("video_list_info").isJsonObject()) {
            return Lists.str(record.getAsJsonObject("video_list_info"), "video_list_cover");
        }
        if (record.has("img_list") && record.get("img_list").isJsonArray() && record.getAsJsonArray("img_list").size() > 0) {
            return Lists.str(record.getAsJsonArray("img_list").get(0).getAsJsonObject(), "s_url");
        }
        return "";
    }

    /**
     * The share card of an item: its title, cover, a summary and the address of its page; a
     * follow invite (is_draw_attention 1) carries the sharer as the one to follow.
     */
    private Object share(Req req) {
        Item item = item(store, req.need("type", "缺少分享类型"), req.need("aims_id", "缺少分享内容"));
        String url = backend.baseUrl + "/share/" + req.get("type") + "/" + item.id;
        JsonObject member = req.member();
        if ("1".equals(req.get("is_draw_attention"))) {
            url += "?invite=" + Lists.str(req.me(), "member_id");
        } else if (member != null) {
            url += "?from=" + Lists.str(member, "member_id");
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("title", item.title);
        bean.addProperty("cover", item.cover);
        bean.addProperty("content", item.summary);
        bean.addProperty("url", url);
        return bean;
    }

    /**
     * What an advert for one of the member's own items would show. type is the advert kind the
     * popup asks for: 1 article or mood, 2 small video, 3 video, 4 course, 5 service. class_id is
     * the advert class of the item (0 mood, 1 article, 2 small video, 3 video, 4 course,
     * 5 service) and position its content type.
     */
    private Object promote(Req req) {
        String me = Lists.str(req.me(), "member_id");
        String type = req.need("type", "缺少推广类型");
        String id = req.need("aims_id", "缺少推广内容");
        Item item;
        String classId;
        if ("4".equals(type)) {
            item = item(store, "6", id);
            classId = "4";
        } else if ("5".equals(type)) {
            item = item(store, "4", id);
            classId = "5";
        } else {
            item = item(store, "2", id);
            String kind = item.contentType;
            classId = "1".equals(kind) ? "0" : "2".equals(kind) ? "1" : "7".equals(kind) ? "2" : "3";
            if (!type.equals("2".equals(classId) ? "2" : "3".equals(classId) ? "3" : "1")) {
                throw ApiError.bad("内容不存在");
            }
        }
        if (!me.equals(Lists.str(item.record, "member_id"))) {
            throw ApiError.bad("只能推广自己发布的内容");
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("title", item.title);
        bean.addProperty("cover", item.cover);
        bean.addProperty("class_id", classId);
        bean.addProperty("position", item.contentType);
        bean.addProperty("aims_id", id);
        return bean;
    }

    /**
     * Members who liked a comment (type 1, likes with aims_type "review") or a comment under an
     * answer (type 2, aims_type "answer_comment"), the latest first, as MembeInfo2 rows for the
     * viewer.
     */
    private Object likers(Req req) {
        String id = req.need("aims_id", "缺少评论");
        String aimsType = "2".equals(req.get("type")) ? "answer_comment" : "review";
        JsonObject viewer = req.member();
        List<JsonObject> likes = new ArrayList<>(store.where("likes", l -> aimsType.equals(Lists.str(l, "aims_type"))
                && id.equals(Lists.str(l, "aims_id"))));
        Collections.reverse(likes);
        JsonArray rows = new JsonArray();
        for (JsonObject like : Store.page(likes, req.page())) {
            JsonObject member = store.find("members", "member_id", Lists.str(like, "member_id"));
            if (member != null) {
                rows.add(MineApi.brief(store, member, viewer));
            }
        }
        return rows;
    }
}
