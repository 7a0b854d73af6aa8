/*
 * Part of the backend stand-in (stubs/backend): the app's real HTTP API can't be had here.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The home tab: its channels, the feed of each channel (articles, moods, videos and questions as
 * IndexBean rows) and the strip of members the requester follows.
 * A channel's "feed" field says what it holds: follow, all, hot, class (articles of that channel),
 * type (articles of its "article_type") or question.
 */
class HomeApi {
    /** Names of the row types: 1 mood, 2 article, 7 small video, 8 video, 9 question. */
    private static final Map<String, String> TYPE_NAMES = new HashMap<>();

    static {
        TYPE_NAMES.put("1", "动态");
        TYPE_NAMES.put("2", "文章");
        TYPE_NAMES.put("7", "小视频");
        TYPE_NAMES.put("8", "视频");
        TYPE_NAMES.put("9", "问答");
    }

    private final Store store;

    HomeApi(Backend backend) {
        this.store = backend.store;
        backend.route("GET", "/api/index/class", req -> Lists.tabs(channels(req.member())));
        backend.route("POST", "/api/index/sort", this::sort);
        backend.route("GET", "/api/index", this::feed);
        backend.route("GET", "/api/index/attention", this::attention);
    }

    /**
     * The channels in the viewer's order: the first two stay first, the others as the viewer
     * last sorted them (channels added since come last).
     */
    private List<JsonObject> channels(JsonObject viewer) {
        List<JsonObject> channels = store.where("channels", c -> true);
        JsonObject order = viewer == null ? null : store.find("channel_orders", "member_id", Lists.str(viewer, "member_id"));
        if (order != null) {
            List<String> ids = Lists.split(order, "class_id");
            List<JsonObject> movable = new ArrayList<>(channels.subList(Math.min(2, channels.size()), channels.size()));
            movable.sort(Comparator.comparingInt(c -> ids.contains(Lists.str(c, "id")) ? ids.indexOf(Lists.str(c, "id")) : ids.size()));
            channels = new ArrayList<>(channels.subList(0, Math.min(2, channels.size())));
            channels.addAll(movable);
        }
        return channels;
    }

    /** Keeps the viewer's order of the movable channels: class_id lists each of them once. */
    private Object sort(Req req) {
        JsonObject me = req.me();
        List<String> ids = new ArrayList<>();
        for (String id : req.need("class_id", "缺少频道").split(",")) {
            ids.add(id.trim());
        }
        List<JsonObject> channels = store.where("channels", c -> true);
        List<String> movable = new ArrayList<>();
        for (JsonObject channel : channels.subList(Math.min(2, channels.size()), channels.size())) {
            movable.add(Lists.str(channel, "id"));
        }
        if (ids.size() != movable.size() || !ids.containsAll(movable)) {
            throw ApiError.bad("频道不正确");
        }
        JsonObject order = store.find("channel_orders", "member_id", Lists.str(me, "member_id"));
        if (order == null) {
            order = new JsonObject();
            order.addProperty("member_id", Lists.str(me, "member_id"));
            store.add("channel_orders", order);
        }
        order.addProperty("class_id", String.join(",", ids));
        req.message = "排序成功";
        return null;
    }

    private Object feed(Req req) {
        JsonObject channel = store.need("channels", "id", req.get("type"), "没有这个频道");
        JsonObject viewer = req.member();
        String feed = Lists.str(channel, "feed");
        List<JsonObject> rows = new ArrayList<>();
        if ("follow".equals(feed)) {
            if (viewer != null) {
                String me = Lists.str(viewer, "member_id");
                rows.addAll(articleRows(a -> AccountApi.isFollowing(store, me, Lists.str(a, "member_id")), viewer));
                for (JsonObject problem : store.where("problems", p -> !"1".equals(Lists.str(p, "is_anonymity"))
                        && AccountApi.isFollowing(store, me, Lists.str(p, "member_id")))) {
                    rows.add(problemRow(store, problem, viewer));
                }
            }
        } else if ("all".equals(feed) || "hot".equals(feed)) {
            rows.addAll(articleRows(a -> true, viewer));
            for (JsonObject problem : store.where("problems", p -> true)) {
                rows.add(problemRow(store, problem, viewer));
            }
        } else if ("class".equals(feed)) {
            String id = Lists.str(channel, "id");
            rows.addAll(articleRows(a -> id.equals(Lists.str(a, "class_id")), viewer));
        } else if ("type".equals(feed)) {
            String type = Lists.str(channel, "article_type");
            rows.addAll(articleRows(a -> type.equals(Lists.str(a, "type")), viewer));
        } else if ("question".equals(feed)) {
            for (JsonObject problem : store.where("problems", p -> true)) {
                rows.add(problemRow(store, problem, viewer));
            }
        }
        rows.removeIf(row -> ContentApi.hidden(store, viewer, row));
        Comparator<JsonObject> newest = Lists.by("createtime").reversed();
        if ("hot".equals(feed)) {
            rows.sort(Comparator.comparingInt(HomeApi::heat).reversed().thenComparing(newest));
        } else {
            rows.sort(Lists.by("is_top").reversed().thenComparing(newest));
        }
        List<JsonObject> page = Store.page(rows, req.page());
        if (req.page() == 1 && !"hot".equals(feed)) {
            // Adverts open the first page.
            page.addAll(0, ContentApi.advertRows(store, viewer, rows));
        }
        return page;
    }

    private List<JsonObject> articleRows(Predicate<JsonObject> test, JsonObject viewer) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject article : store.where("articles", test)) {
            rows.add(articleRow(store, article, viewer));
        }
        return rows;
    }

    /** How much a row is talked about: likes, comments and forwards. */
    private static int heat(JsonObject row) {
        return Integer.parseInt(Lists.str(row, "like_num")) + Integer.parseInt(Lists.str(row, "comment_num"))
                + Integer.parseInt(Lists.str(row, "share_num"));
    }

    private Object attention(Req req) {
        JsonObject viewer = req.member();
        JsonObject bean = new JsonObject();
        bean.add("membe_info", viewer == null ? new JsonArray() : MineApi.followed(store, viewer));
        return bean;
    }

    /**
     * An article (mood, article, small video or video) as an IndexBean row for the viewer (may
     * be null): author from members, likes from the likes table (aims_type "article"), comments
     * from the comments table, forwards from the articles that forward it.
     */
    static JsonObject articleRow(Store store, JsonObject article, JsonObject viewer) {
        String id = Lists.str(article, "article_id");
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("ids", id);
        row.addProperty("article_id", id);
        row.addProperty("type", Lists.str(article, "type"));
        row.addProperty("type_name", typeName(Lists.str(article, "type")));
        row.addProperty("title", Lists.str(article, "title"));
        row.addProperty("content", Lists.str(article, "content"));
        row.add("img_list", copy(article, "img_list", new JsonArray()));
        row.addProperty("video_list", Lists.str(article, "video_list"));
        row.add("video_list_info", copy(article, "video_list_info", JsonNull.INSTANCE));
        row.addProperty("play_num", Lists.str(article, "play_num").isEmpty() ? "0" : Lists.str(article, "play_num"));
        row.addProperty("createtime", Lists.str(article, "createtime"));
        row.addProperty("is_top", Lists.str(article, "is_top").isEmpty() ? "0" : Lists.str(article, "is_top"));
        row.addProperty("is_forward", Lists.str(article, "is_forward").isEmpty() ? "0" : Lists.str(article, "is_forward"));
        row.add("forward_info", copy(article, "forward_info", JsonNull.INSTANCE));
        JsonArray classInfo = new JsonArray();
        JsonObject channel = store.find("channels", "id", Lists.str(article, "class_id"));
        if (channel != null) {
            JsonObject info = new JsonObject();
            info.addProperty("id", Lists.str(channel, "id"));
            info.addProperty("title", Lists.str(channel, "title"));
            classInfo.add(info);
        }
        row.add("class_info", classInfo);
        row.addProperty("comment_num", String.valueOf(Lists.count(store, "comments", "article_id", id)));
        row.addProperty("share_num", String.valueOf(PublishApi.forwards(store, Lists.str(article, "type"), id)));
        reader(store, row, "article", id, Lists.str(article, "member_id"), viewer);
        return row;
    }

    /**
     * A question as an IndexBean row (type 9, id and ids the problem_id): answers from the
     * replies table, likes with aims_type "problem"; an anonymous question shows no author.
     */
    static JsonObject problemRow(Store store, JsonObject problem, JsonObject viewer) {
        String id = Lists.str(problem, "problem_id");
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("ids", id);
        row.addProperty("article_id", "");
        row.addProperty("type", "9");
        row.addProperty("type_name", typeName("9"));
        row.addProperty("title", Lists.str(problem, "title"));
        row.addProperty("content", Lists.str(problem, "content"));
        row.add("img_list", copy(problem, "img_list", new JsonArray()));
        row.addProperty("video_list", "");
        row.add("video_list_info", JsonNull.INSTANCE);
        row.addProperty("play_num", "0");
        row.addProperty("createtime", Lists.str(problem, "createtime"));
        row.addProperty("is_top", "0");
        row.addProperty("is_forward", "0");
        row.add("forward_info", JsonNull.INSTANCE);
        row.add("class_info", new JsonArray());
        row.addProperty("comment_num", String.valueOf(Lists.count(store, "replies", "problem_id", id)));
        row.addProperty("share_num", String.valueOf(PublishApi.forwards(store, "9", id)));
        boolean anonymous = "1".equals(Lists.str(problem, "is_anonymity"));
        reader(store, row, "problem", id, anonymous ? "0" : Lists.str(problem, "member_id"), viewer);
        if (anonymous) {
            row.addProperty("nickname", "匿名用户");
            row.getAsJsonObject("membe_info").addProperty("nickname", "匿名用户");
        }
        return row;
    }

    /** Adds the author's fields and what the viewer has done: liked, followed, seen. */
    private static void reader(Store store, JsonObject row, String aimsType, String id, String authorId, JsonObject viewer) {
        JsonObject author = store.find("members", "member_id", authorId);
        row.addProperty("member_id", authorId);
        row.addProperty("nickname", Lists.str(author, "nickname"));
        row.addProperty("avatar", Lists.str(author, "avatar"));
        row.addProperty("is_auth", Lists.str(author, "is_auth"));
        JsonObject membeInfo = new JsonObject();
        membeInfo.addProperty("avatar", Lists.str(author, "avatar"));
        membeInfo.addProperty("nickname", Lists.str(author, "nickname"));
        row.add("membe_info", membeInfo);
        List<JsonObject> likes = store.where("likes", l -> aimsType.equals(Lists.str(l, "aims_type"))
                && id.equals(Lists.str(l, "aims_id")));
        row.addProperty("like_num", String.valueOf(likes.size()));
        String me = viewer == null ? "" : Lists.str(viewer, "member_id");
        boolean liked = false;
        for (JsonObject like : likes) {
            liked |= me.equals(Lists.str(like, "member_id"));
        }
        row.addProperty("is_like", liked ? "1" : "0");
        row.addProperty("is_attention", attention(store, viewer, authorId));
        row.addProperty("is_watch", !me.isEmpty() && !store.where("views", v -> me.equals(Lists.str(v, "member_id"))
                && aimsType.equals(Lists.str(v, "aims_type")) && id.equals(Lists.str(v, "aims_id"))).isEmpty() ? "1" : "0");
        row.addProperty("is_advert", "0");
        row.addProperty("advert_id", "");
    }

    /** "1" when the viewer follows the member, "2" when they follow each other, else "0". */
    static String attention(Store store, JsonObject viewer, String memberId) {
        if (viewer == null) {
            return "0";
        }
        String me = Lists.str(viewer, "member_id");
        if (!AccountApi.isFollowing(store, me, memberId)) {
            return "0";
        }
        return AccountApi.isFollowing(store, memberId, me) ? "2" : "1";
    }

    static String typeName(String type) {
        return TYPE_NAMES.getOrDefault(type, "文章");
    }

    private static JsonElement copy(JsonObject record, String field, JsonElement absent) {
        JsonElement value = record.get(field);
        return value == null || value.isJsonNull() ? absent : value.deepCopy();
    }
}
