/*
 * Part of the backend stand-in (stubs/backend): the app's real HTTP API can't be had here.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The member area's lists: a member's home page (profile, content by class, video columns), follows
 * and fans, the black list, what the requester liked and commented, the favourites and the
 * messages.
 * <p>
 * Content classes (member_classes in seed-mine.json) are shared by the home page, the creator's
 * management and the favourites: 1 moods, 2 articles, 3 small videos, 4 videos (articles of type
 * 1, 2, 7 and 8), 5 courses, 6 services, 7 questions, 8 job posts (its rows carry the post type,
 * 17 to 21, in column). Favourites are kept as {member_id, type, aims_id, createtime}, type being
 * what POST /api/favorites names: an article's own type (1, 2), 7 small video, 8 video, 9 course,
 * 10 service, 11 question, 12 job post, 13 answer. Comments are read as ContentApi stores them:
 * {id, article_id, parent_id ("0" on the article itself), member_id, contents, img_list,
 * at_member, createtime}; the black list as
 * {member_id, black_id, createtime}.
 */
class MineApi {
    /** Favourite types by content class. */
    static final Map<String, List<String>> FAVORITE_TYPES = new TreeMap<>();

    static {
        FAVORITE_TYPES.put("1", Collections.singletonList("1"));
        FAVORITE_TYPES.put("2", Collections.singletonList("2"));
        FAVORITE_TYPES.put("3", Collections.singletonList("7"));
        FAVORITE_TYPES.put("4", Collections.singletonList("8"));
        FAVORITE_TYPES.put("5", Collections.singletonList("9"));
        FAVORITE_TYPES.put("6", Collections.singletonList("10"));
        FAVORITE_TYPES.put("7", Arrays.asList("11", "13"));
        FAVORITE_TYPES.put("8", Collections.singletonList("12"));
    }

    private final Store store;

    MineApi(Backend backend) {
        this.store = backend.store;
        store.load("seed-mine.json");
        backend.route("GET", "/api/member/info", this::memberInfo);
        backend.route("GET", "/api/member/class", req -> Lists.tabs(store.where("member_classes", c -> true)));
        backend.route("GET", "/api/member/article/info", this::memberContent);
        backend.route("GET", "/api/member/article/column", this::memberColumns);
        backend.route("GET", "/api/member/attention/list", this::attentionList);
        backend.route("GET", "/api/member/attention/info", this::attentionInfo);
        backend.route("GET", "/api/member/pull/black", this::blackList);
        backend.route("POST", "/api/member/remove/black", this::removeBlack);
        backend.route("GET", "/api/article/like", this::myLikes);
        backend.route("GET", "/api/member/article/review", this::myComments);
        backend.route("GET", "/api/favorites/class", req -> Lists.tabs(store.where("member_classes", c -> true)));
        backend.route("GET", "/api/favorites/list", this::favorites);
        backend.route("POST", "/api/favorites/clear", this::clearFavorites);
        backend.route("GET", "/api/member/msg", this::messages);
    }

    // ---- a member's home page

    private Object memberInfo(Req req) {
        JsonObject member = store.need("members", "member_id", req.get("member_id"), "用户不存在");
        JsonObject viewer = req.member();
        JsonObject profile = AccountApi.profile(store, member, viewer);
        profile.addProperty("is_attention", HomeApi.attention(store, viewer, Lists.str(member, "member_id")));
        return profile;
    }

    private Object memberContent(Req req) {
        JsonObject member = store.need("members", "member_id", req.get("member_id"), "用户不存在");
        String classId = req.get("class_id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject record : records(store, classId, Lists.str(member, "member_id"))) {
            rows.add(row(store, classId, record, req.member()));
        }
        return Store.page(newestFirst(rows), req.page());
    }

    private Object memberColumns(Req req) {
        String memberId = Lists.str(store.need("members", "member_id", req.get("member_id"), "用户不存在"), "member_id");
        List<JsonObject> columns = new ArrayList<>();
        for (JsonObject column : store.where("columns", c -> memberId.equals(Lists.str(c, "member_id")))) {
            columns.add(column(store, column));
        }
        return Store.page(newestFirst(columns), req.page());
    }

    // ---- follows, fans and the black list

    /** Type 1: the members the requester follows; type 2: those who follow the requester. */
    private Object attentionList(Req req) {
        JsonObject me = req.me();
        String id = Lists.str(me, "member_id");
        boolean fans = "2".equals(req.get("type"));
        List<JsonObject> follows = store.where("follows", f -> id.equals(Lists.str(f, fans ? "followed_user" : "member_id")));
        Collections.reverse(follows);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject follow : Store.page(follows, req.page())) {
            JsonObject member = store.find("members", "member_id", Lists.str(follow, fans ? "member_id" : "followed_user"));
            if (member != null) {
                rows.add(brief(store, member, me));
            }
        }
        return rows;
    }

    /** Everyone the requester follows, for the @-mention picker. */
    private Object attentionInfo(Req req) {
        return followed(store, req.me());
    }

    /** Everyone a member follows, as brief rows for that member. */
    static JsonArray followed(Store store, JsonObject me) {
        String id = Lists.str(me, "member_id");
        JsonArray rows = new JsonArray();
        for (JsonObject follow : store.where("follows", f -> id.equals(Lists.str(f, "member_id")))) {
            JsonObject member = store.find("members", "member_id", Lists.str(follow, "followed_user"));
            if (member != null) {
                rows.add(brief(store, member, me));
            }
        }
        return rows;
    }

    /** A member as a MembeInfo2 row for the viewer (may be null). */
    static JsonObject brief(Store store, JsonObject member, JsonObject viewer) {
        String id = Lists.str(member, "member_id");
        JsonObject row = face(id, member);
        row.addProperty("is_attention", HomeApi.attention(store, viewer, id));
        row.addProperty("bs", "1");
        return row;
    }

    /** Who did something, as list rows show them: id, name, avatar and certification. */
    static JsonObject sender(Store store, String memberId) {
        return face(memberId, store.find("members", "member_id", memberId));
    }

    /** The member's fields under memberId; a member that is gone leaves them empty. */
    private static JsonObject face(String memberId, JsonObject member) {
        JsonObject row = new JsonObject();
        row.addProperty("member_id", memberId);
        row.addProperty("nickname", Lists.str(member, "nickname"));
        row.addProperty("avatar", Lists.str(member, "avatar"));
        row.addProperty("is_auth", Lists.str(member, "is_auth"));
        return row;
    }

    private Object blackList(Req req) {
        String id = Lists.str(req.me(), "member_id");
        List<JsonObject> blacks = store.where("blacks", b -> id.equals(Lists.str(b, "member_id")));
        Collections.reverse(blacks);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject black : Store.page(blacks, req.page())) {
            JsonObject row = sender(store, Lists.str(black, "black_id"));
            row.addProperty("status", "1");
            rows.add(row);
        }
        return rows;
    }

    private Object removeBlack(Req req) {
        String id = Lists.str(req.me(), "member_id");
        String blackId = req.need("black_id", "请选择用户");
        List<JsonObject> found = store.where("blacks", b -> id.equals(Lists.str(b, "member_id"))
                && blackId.equals(Lists.str(b, "black_id")));
        if (found.isEmpty()) {
            throw ApiError.bad("该用户不在黑名单中");
        }
        for (JsonObject black : found) {
            store.remove("blacks", black);
        }
        req.message = "已移出黑名单";
        return null;
    }

    // ---- what the requester liked and commented

    /** Articles and questions the requester liked, the latest like first, as feed rows. */
    private Object myLikes(Req req) {
        JsonObject me = req.me();
        String id = Lists.str(me, "member_id");
        List<JsonObject> likes = store.where("likes", l -> id.equals(Lists.str(l, "member_id")));
        Collections.reverse(likes);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject like : likes) {
            String aims = Lists.str(like, "aims_id");
            if ("problem".equals(Lists.str(like, "aims_type"))) {
                JsonObject problem = store.find("problems", "problem_id", aims);
                if (problem != null) {
                    rows.add(HomeApi.problemRow(store, problem, me));
                }
            } else if ("article".equals(Lists.str(like, "aims_type"))) {
                JsonObject article = store.find("articles", "article_id", aims);
                if (article != null) {
                    rows.add(HomeApi.articleRow(store, article, me));
                }
            }
        }
        return Store.page(rows, req.page());
    }

    /** The requester's comments, newest first, each with its article and the comment it answers. */
    private Object myComments(Req req) {
        JsonObject me = req.me();
        String id = Lists.str(me, "member_id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject comment : store.where("comments", c -> id.equals(Lists.str(c, "member_id")))) {
            JsonObject article = store.find("articles", "article_id", Lists.str(comment, "article_id"));
            JsonObject row = new JsonObject();
            row.addProperty("member_id", id);
            row.addProperty("nickname", Lists.str(me, "nickname"));
            row.addProperty("avatar", Lists.str(me, "avatar"));
            row.addProperty("is_auth", Lists.str(me, "is_auth"));
            row.addProperty("content", Lists.str(comment, "contents"));
            row.addProperty("at_member", Lists.str(comment, "at_member"));
            row.addProperty("createtime", Lists.str(comment, "createtime"));
            row.addProperty("article_id", Lists.str(comment, "article_id"));
            row.addProperty("father_id", Lists.str(comment, "parent_id"));
            row.addProperty("title", Lists.str(article, "title"));
            row.addProperty("type", Lists.str(article, "type"));
            row.add("img_list", copy(article, "img_list", new JsonArray()));
            JsonObject father = Lists.given(Lists.str(comment, "parent_id"))
                    ? store.find("comments", "id", Lists.str(comment, "parent_id")) : null;
            row.addProperty("two", father == null ? "0" : "1");
            if (father != null) {
                JsonObject info = new JsonObject();
                JsonObject author = store.find("members", "member_id", Lists.str(father, "member_id"));
                info.addProperty("id", Lists.str(father, "id"));
                info.addProperty("member_id", Lists.str(father, "member_id"));
                info.addProperty("nickname", Lists.str(author, "nickname"));
                info.addProperty("avatar", Lists.str(author, "avatar"));
                info.addProperty("content", Lists.str(father, "contents"));
                info.addProperty("at_member", Lists.str(father, "at_member"));
                info.add("img_list", copy(father, "img_list", new JsonArray()));
                info.addProperty("createtime", Lists.str(father, "createtime"));
                row.add("review_info", info);
            } else {
                row.add("review_info", JsonNull.INSTANCE);
            }
            rows.add(row);
        }
        return Store.page(newestFirst(rows), req.page());
    }

    // ---- favourites

    /** The requester's favourites of one class, the latest first. */
    private Object favorites(Req req) {
        JsonObject me = req.me();
        String id = Lists.str(me, "member_id");
        String classId = req.get("class_id");
        List<String> types = FAVORITE_TYPES.getOrDefault(classId, Collections.emptyList());
        List<JsonObject> favorites = newestFirst(store.where("favorites", f -> id.equals(Lists.str(f, "member_id"))
                && types.contains(Lists.str(f, "type"))));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject favorite : favorites) {
            JsonObject row = favoriteRow(classId, favorite, me);
            if (row != null) {
                rows.add(row);
            }
        }
        return Store.page(rows, req.page());
    }

    /**
     * A favourite as a HomePageInfos2 row: id and ids are the kept thing's id (what the app sends
     * back to remove it), the detail ids under their own names, images and videos as lists.
     */
    private JsonObject favoriteRow(String classId, JsonObject favorite, JsonObject viewer) {
        String aims = Lists.str(favorite, "aims_id");
        JsonObject record;
        String rowClass = classId;
        if ("13".equals(Lists.str(favorite, "type"))) {
            JsonObject reply = store.find("replies", "reply_id", aims);
            record = reply == null ? null : store.find("problems", "problem_id", Lists.str(reply, "problem_id"));
        } else {
            record = store.find(table(classId), idField(classId), aims);
        }
        if (record == null) {
            return null;
        }
        JsonObject row = row(store, rowClass, record, viewer);
        row.addProperty("id", aims);
        row.addProperty("ids", aims);
        row.addProperty("articles_id", Lists.str(record, "article_id"));
        if ("13".equals(Lists.str(favorite, "type"))) {
            row.addProperty("reply_id", aims);
            row.addProperty("belong", "2");
        }
        JsonArray videos = new JsonArray();
        String url = Lists.str(record, "video_list");
        if (url.isEmpty() && record.has("video_list_info") && record.get("video_list_info").isJsonObject()) {
            url = Lists.str(record.getAsJsonObject("video_list_info"), "url");
        }
        if (!url.isEmpty()) {
            JsonObject video = new JsonObject();
            video.addProperty("s_url", url);
            videos.add(video);
        }
        row.add("video_list", videos);
        if ("8".equals(classId)) {
            row.addProperty("job_id", aims);
            row.addProperty("type", Lists.str(record, "type"));
            JsonArray benefits = new JsonArray();
            for (String benefit : Lists.split(row, "company_benefits")) {
                benefits.add(benefit);
            }
            row.add("company_benefits", benefits);
        }
        row.addProperty("createtime", Lists.str(favorite, "createtime").isEmpty()
                ? Lists.str(row, "createtime") : Lists.str(favorite, "createtime"));
        return row;
    }

    /** Removes the requester's favourites of a class whose kept ids favorites_id lists. */
    private Object clearFavorites(Req req) {
        String id = Lists.str(req.me(), "member_id");
        List<String> types = FAVORITE_TYPES.get(req.get("type"));
        if (types == null) {
            throw ApiError.bad("类型错误");
        }
        List<String> aims = Arrays.asList(req.need("favorites_id", "请选择要取消收藏的内容").split(","));
        List<JsonObject> found = store.where("favorites", f -> id.equals(Lists.str(f, "member_id"))
                && types.contains(Lists.str(f, "type")) && aims.contains(Lists.str(f, "aims_id")));
        if (found.isEmpty()) {
            throw ApiError.bad("没有找到这些收藏");
        }
        for (JsonObject favorite : found) {
            store.remove("favorites", favorite);
        }
        req.message = "已取消收藏";
        return null;
    }

    // ---- messages

    /**
     * Type 1: comments on the requester's articles; 2: replies to the requester's comments; 3:
     * likes of the requester's articles and questions; 4: system notices (for everyone, or for the
     * requester). Newest first.
     */
    private Object messages(Req req) {
        JsonObject me = req.me();
        String id = Lists.str(me, "member_id");
        String type = req.get("type");
        List<JsonObject> rows = new ArrayList<>();
        if ("1".equals(type) || "2".equals(type)) {
            for (JsonObject comment : store.where("comments", c -> !id.equals(Lists.str(c, "member_id")))) {
                JsonObject article = store.find("articles", "article_id", Lists.str(comment, "article_id"));
                JsonObject father = Lists.given(Lists.str(comment, "parent_id"))
                        ? store.find("comments", "id", Lists.str(comment, "parent_id")) : null;
                boolean onMine = father == null && id.equals(Lists.str(article, "member_id"));
                boolean toMine = father != null && id.equals(Lists.str(father, "member_id"));
                if ("1".equals(type) ? onMine : toMine) {
                    JsonObject row = sender(store, Lists.str(comment, "member_id"));
                    row.addProperty("title", Lists.str(comment, "contents"));
                    row.addProperty("content", Lists.str(article, "title"));
                    row.addProperty("article_id", Lists.str(comment, "article_id"));
                    row.addProperty("column", Lists.str(article, "type"));
                    row.addProperty("review_id", Lists.str(father == null ? comment : father, "id"));
                    row.addProperty("level", father == null ? "0" : "1");
                    row.add("img_list", copy(comment, "img_list", new JsonArray()));
                    row.addProperty("createtime", Lists.str(comment, "createtime"));
                    rows.add(row);
                }
            }
        } else if ("3".equals(type)) {
            List<JsonObject> likes = store.where("likes", l -> id.equals(Lists.str(l, "owner_id"))
                    && !id.equals(Lists.str(l, "member_id"))
                    && ("article".equals(Lists.str(l, "aims_type")) || "problem".equals(Lists.str(l, "aims_type"))));
            Collections.reverse(likes);
            for (JsonObject like : likes) {
                boolean problem = "problem".equals(Lists.str(like, "aims_type"));
                JsonObject liked = problem ? store.find("problems", "problem_id", Lists.str(like, "aims_id"))
                        : store.find("articles", "article_id", Lists.str(like, "aims_id"));
                JsonObject row = sender(store, Lists.str(like, "member_id"));
                row.addProperty("title", Lists.str(liked, "title"));
                row.addProperty("content", "");
                row.addProperty("article_id", Lists.str(like, "aims_id"));
                row.addProperty("column", problem ? "9" : Lists.str(liked, "type"));
                row.addProperty("createtime", Lists.str(like, "createtime"));
                rows.add(row);
            }
            return Store.page(rows, req.page());
        } else if ("4".equals(type)) {
            for (JsonObject notice : store.where("notices", n -> Lists.str(n, "member_id").isEmpty()
                    || id.equals(Lists.str(n, "member_id")))) {
                JsonObject row = new JsonObject();
                row.addProperty("title", Lists.str(notice, "title"));
                row.addProperty("content", Lists.str(notice, "content"));
                row.addProperty("createtime", Lists.str(notice, "createtime"));
                rows.add(row);
            }
        } else {
            throw ApiError.bad("类型错误");
        }
        return Store.page(newestFirst(rows), req.page());
    }

    // ---- content by class, shared with the creator's management

    static String table(String classId) {
        switch (classId) {
            case "5":
                return "courses";
            case "6":
                return "services";
            case "7":
                return "problems";
            case "8":
                return "jobs";
            default:
                return "articles";
        }
    }

    static String idField(String classId) {
        switch (classId) {
            case "5":
                return "course_id";
            case "6":
                return "service_id";
            case "7":
                return "problem_id";
            case "8":
                return "ids";
            default:
                return "article_id";
        }
    }

    /** The article type of classes 1 to 4. */
    private static String articleType(String classId) {
        switch (classId) {
            case "3":
                return "7";
            case "4":
                return "8";
            default:
                return classId;
        }
    }

    /** A member's records of a content class (none for an unknown class). */
    static List<JsonObject> records(Store store, String classId, String memberId) {
        if (!FAVORITE_TYPES.containsKey(classId)) {
            return new ArrayList<>();
        }
        String type = articleType(classId);
        boolean article = "articles".equals(table(classId));
        return store.where(table(classId), r -> memberId.equals(Lists.str(r, "member_id"))
                && (!article || type.equals(Lists.str(r, "type"))));
    }

    /** A record of a content class as a HomePageInfos row for the viewer. */
    static JsonObject row(Store store, String classId, JsonObject record, JsonObject viewer) {
        JsonObject row;
        switch (classId) {
            case "5":
            case "6": {
                boolean course = "5".equals(classId);
                String id = Lists.str(record, course ? "course_id" : "service_id");
                row = record.deepCopy();
                row.addProperty("id", id);
                row.addProperty("ids", id);
                if (course) {
                    row.addProperty("chapter_num", String.valueOf(Lists.count(store, "course_chapters", "course_id", id)));
                }
                JsonObject author = store.find("members", "member_id", Lists.str(record, "member_id"));
                row.addProperty("nickname", Lists.str(author, "nickname"));
                row.addProperty("avatar", Lists.str(author, "avatar"));
                row.addProperty("is_auth", Lists.str(author, "is_auth"));
                row.remove("Introduction");
                row.remove("format");
                break;
            }
            case "7": {
                row = HomeApi.problemRow(store, record, viewer);
                row.addProperty("problem_id", Lists.str(record, "problem_id"));
                row.addProperty("reply_id", "");
                row.addProperty("belong", "1");
                row.addProperty("number", Lists.str(row, "comment_num"));
                break;
            }
            case "8": {
                row = JobApi.info(store, record, viewer);
                row.addProperty("id", Lists.str(record, "ids"));
                row.addProperty("type", Lists.str(record, "type"));
                row.addProperty("column", Lists.str(record, "type"));
                List<String> benefits = new ArrayList<>();
                for (JsonElement benefit : row.getAsJsonArray("company_benefits")) {
                    benefits.add(benefit.getAsString());
                }
                row.addProperty("company_benefits", String.join(",", benefits));
                break;
            }
            default: {
                row = HomeApi.articleRow(store, record, viewer);
                row.addProperty("column", Lists.str(record, "column"));
                if (record.has("video_list_info") && record.get("video_list_info").isJsonObject()) {
                    row.addProperty("video_cover", Lists.str(record.getAsJsonObject("video_list_info"), "video_list_cover"));
                }
                break;
            }
        }
        row.addProperty("make_top", Lists.str(record, "make_top").isEmpty() ? "0" : Lists.str(record, "make_top"));
        return row;
    }

    /** A video column as a ColumnBean: its videos counted, their plays added, the newest one named. */
    static JsonObject column(Store store, JsonObject column) {
        String id = Lists.str(column, "id");
        List<JsonObject> videos = newestFirst(store.where("articles", a -> "8".equals(Lists.str(a, "type"))
                && id.equals(Lists.str(a, "column"))));
        long plays = 0;
        for (JsonObject video : videos) {
            try {
                plays += Long.parseLong(Lists.str(video, "play_num"));
            } catch (NumberFormatException e) {
                // a video without a count adds nothing
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("ids", id);
        row.addProperty("title", Lists.str(column, "title"));
        row.addProperty("cover", Lists.str(column, "cover"));
        row.addProperty("createtime", Lists.str(column, "createtime"));
        row.addProperty("make_top", Lists.str(column, "make_top").isEmpty() ? "0" : Lists.str(column, "make_top"));
        row.addProperty("play_volume", String.valueOf(videos.size()));
        row.addProperty("play_num", String.valueOf(plays));
        row.addProperty("video_id", videos.isEmpty() ? "" : Lists.str(videos.get(0), "article_id"));
        row.addProperty("video_list", "");
        return row;
    }

    /** Pinned (make_top "1") first, then the newest. */
    static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparing((JsonObject r) -> "1".equals(Lists.str(r, "make_top")) ? 0 : 1)
                .thenComparing(Lists.by("createtime").reversed()));
        return sorted;
    }

    private static JsonElement copy(JsonObject record, String field, JsonElement absent) {
        JsonElement value = record == null ? null : record.get(field);
        return value == null || value.isJsonNull() ? absent : value.deepCopy();
    }
}
