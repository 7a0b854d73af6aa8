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
import java.util.List;

/**
 * The content screens: an article's or video's detail with its comments and likers, comment
 * threads, likes, follows, and what a reader does to a feed row
 * (not interested, report, block the author, close an advert).
 * Comments keep the article they belong to and the comment they answer (parent_id, "0" for a
 * comment on the article itself). Likes are kept in the likes table by aims_type: "article" or
 * "review" (a comment).
 */
class ContentApi {
    private final Store store;

    ContentApi(Backend backend) {
        this.store = backend.store;
        store.load("seed-content.json");
        backend.route("POST", "/api/membre/attention", this::follow);
        backend.route("POST", "/api/article/operating", this::likeArticle);
        backend.route("GET", "/api/article/info", this::articleInfo);
        backend.route("POST", "/api/article/comment", this::comment);
        backend.route("POST", "/api/article/review", this::likeComment);
        backend.route("GET", "/api/article/review/info", this::thread);
        backend.route("POST", "/api/delete/review", this::deleteComment);
        backend.route("GET", "/api/video/info", this::videoInfo);
        backend.route("GET", "/api/home/article/close", this::closeReasons);
        backend.route("POST", "/api/article/shield", this::shield);
        backend.route("POST", "/api/member/report", this::report);
        backend.route("POST", "/api/pull/black", this::block);
        backend.route("POST", "/api/member/close/advert", this::closeAdvert);
    }

    // ---- pictures and follows

    /** The pictures (uploads kept in images) named by a comma-separated id list, as Imgs; each must be the member's. */
    static JsonArray images(Store store, String ids, JsonObject me) {
        JsonArray imgs = new JsonArray();
        for (String id : ids.split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            JsonObject image = store.find("images", "image_id", id.trim());
            if (image == null || !Lists.str(image, "member_id").equals(Lists.str(me, "member_id"))) {
                throw ApiError.bad("图片不存在");
            }
            JsonObject img = new JsonObject();
            img.addProperty("image_id", id.trim());
            img.addProperty("s_url", Lists.str(image, "url"));
            img.addProperty("s_width", "0");
            img.addProperty("s_height", "0");
            img.addProperty("show_type", "0");
            imgs.add(img);
        }
        return imgs;
    }

    /** Follows the member, or stops following; answers the new state as HomeApi.attention gives it. */
    private Object follow(Req req) {
        JsonObject me = req.me();
        String myId = Lists.str(me, "member_id");
        String other = req.need("followed_user", "缺少关注对象");
        if (store.find("members", "member_id", other) == null) {
            throw ApiError.bad("用户不存在");
        }
        if (other.equals(myId)) {
            throw ApiError.bad("不能关注自己");
        }
        List<JsonObject> follows = store.where("follows", f -> myId.equals(Lists.str(f, "member_id"))
                && other.equals(Lists.str(f, "followed_user")));
        if (follows.isEmpty()) {
            JsonObject follow = new JsonObject();
            follow.addProperty("member_id", myId);
            follow.addProperty("followed_user", other);
            store.add("follows", follow);
            req.message = "关注成功";
        } else {
            store.remove("follows", follows.get(0));
            req.message = "已取消关注";
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("is_attention", HomeApi.attention(store, me, other));
        return bean;
    }

    static String favorited(Store store, JsonObject viewer, String type, String aims) {
        return viewer != null && SellerApi.isFavorite(store, viewer, type, aims) ? "1" : "0";
    }

    // ---- likes

    /** Likes a thing or takes the like back; answers whether it is liked now. */
    static boolean toggleLike(Store store, JsonObject me, String aimsType, String aimsId, String ownerId) {
        String myId = Lists.str(me, "member_id");
        List<JsonObject> mine = store.where("likes", l -> myId.equals(Lists.str(l, "member_id"))
                && aimsType.equals(Lists.str(l, "aims_type")) && aimsId.equals(Lists.str(l, "aims_id")));
        if (!mine.isEmpty()) {
            store.remove("likes", mine.get(0));
            return false;
        }
        JsonObject like = new JsonObject();
        like.addProperty("member_id", myId);
        like.addProperty("owner_id", ownerId);
        like.addProperty("aims_type", aimsType);
        like.addProperty("aims_id", aimsId);
        like.addProperty("createtime", MemberApi.now());
        store.add("likes", like);
        return true;
    }

    static List<JsonObject> likes(Store store, String aimsType, String aimsId) {
        return store.where("likes", l -> aimsType.equals(Lists.str(l, "aims_type")) && aimsId.equals(Lists.str(l, "aims_id")));
    }

    static String liked(Store store, JsonObject viewer, String aimsType, String aimsId) {
        if (viewer == null) {
            return "0";
        }
        String me = Lists.str(viewer, "member_id");
        for (JsonObject like : likes(store, aimsType, aimsId)) {
            if (me.equals(Lists.str(like, "member_id"))) {
                return "1";
            }
        }
        return "0";
    }

    /** A page of the likers (newest first) as LikeLog rows. */
    static JsonArray likeLog(Store store, String aimsType, String aimsId, int page) {
        List<JsonObject> likes = likes(store, aimsType, aimsId);
        likes.sort(Lists.by("createtime").reversed());
        JsonArray log = new JsonArray();
        for (JsonObject like : Store.page(likes, page)) {
            log.add(MineApi.sender(store, Lists.str(like, "member_id")));
        }
        return log;
    }

    /** Type 3 likes an article (or takes the like back). */
    private Object likeArticle(Req req) {
        JsonObject me = req.me();
        if (!"3".equals(req.get("type"))) {
            throw ApiError.bad("操作类型错误");
        }
        JsonObject article = store.need("articles", "article_id", req.need("article_id", "缺少内容"), "内容不存在");
        boolean liked = toggleLike(store, me, "article", Lists.str(article, "article_id"), Lists.str(article, "member_id"));
        req.message = liked ? "点赞成功" : "已取消点赞";
        return null;
    }

    private Object likeComment(Req req) {
        JsonObject me = req.me();
        JsonObject comment = store.need("comments", "id", req.need("review_id", "缺少评论"), "评论不存在");
        boolean liked = toggleLike(store, me, "review", Lists.str(comment, "id"), Lists.str(comment, "member_id"));
        req.message = liked ? "点赞成功" : "已取消点赞";
        return null;
    }

    // ---- articles and their comments

    /**
     * An article with page `pages` of its comments (type 1) or of its likers (type 2). Opening it
     * marks it seen for the reader.
     */
    private Object articleInfo(Req req) {
        JsonObject article = store.need("articles", "article_id", req.need("article_id", "缺少内容"), "内容不存在");
        JsonObject viewer = req.member();
        String id = Lists.str(article, "article_id");
        if (viewer != null && req.page() == 1) {
            seen(store, viewer, "article", id);
        }
        JsonObject info = new JsonObject();
        author(store, info, Lists.str(article, "member_id"), viewer);
        info.addProperty("ids", id);
        info.addProperty("title", Lists.str(article, "title"));
        info.addProperty("content", Lists.str(article, "content"));
        info.addProperty("type", Lists.str(article, "type"));
        info.addProperty("type_name", HomeApi.typeName(Lists.str(article, "type")));
        info.addProperty("createtime", Lists.str(article, "createtime"));
        info.add("img_list", orEmpty(article.get("img_list")));
        info.addProperty("cover", article.has("video_list_info") && article.get("video_list_info").isJsonObject()
                ? Lists.str(article.getAsJsonObject("video_list_info"), "video_list_cover") : "");
        info.addProperty("is_forward", Lists.str(article, "is_forward").isEmpty() ? "0" : Lists.str(article, "is_forward"));
        info.add("forward_info", article.has("forward_info") ? article.get("forward_info").deepCopy() : JsonNull.INSTANCE);
        info.addProperty("at_member", Lists.str(article, "at_member"));
        info.addProperty("at_member_id", Lists.str(article, "at_member_id"));
        info.addProperty("like_num", String.valueOf(likes(store, "article", id).size()));
        info.addProperty("like_status", liked(store, viewer, "article", id));
        info.addProperty("is_like", liked(store, viewer, "article", id));
        info.addProperty("is_favorites", favorited(store, viewer, Lists.str(article, "type"), id));
        info.addProperty("review_num", String.valueOf(Lists.count(store, "comments", "article_id", id)));
        JsonObject bean = new JsonObject();
        bean.add("article_info", info);
        bean.add("review_info", reviews(req, "1".equals(req.get("type")) ? topComments(id) : new ArrayList<>(), viewer));
        bean.add("like_log", "2".equals(req.get("type")) ? likeLog(store, "article", id, req.page()) : new JsonArray());
        return bean;
    }

    private List<JsonObject> topComments(String articleId) {
        List<JsonObject> comments = store.where("comments", c -> articleId.equals(Lists.str(c, "article_id"))
                && "0".equals(Lists.str(c, "parent_id")));
        comments.sort(Lists.by("createtime").reversed().thenComparing(Lists.by("id").reversed()));
        return comments;
    }

    private List<JsonObject> childComments(String commentId) {
        List<JsonObject> comments = store.where("comments", c -> commentId.equals(Lists.str(c, "parent_id")));
        comments.sort(Lists.by("createtime").reversed().thenComparing(Lists.by("id").reversed()));
        return comments;
    }

    /** ReviewInfo: the page of comments as Info rows. */
    private JsonObject reviews(Req req, List<JsonObject> comments, JsonObject viewer) {
        JsonArray rows = new JsonArray();
        for (JsonObject comment : Store.page(comments, req.page())) {
            rows.add(commentRow(comment, viewer));
        }
        JsonObject reviewInfo = new JsonObject();
        reviewInfo.add("info", rows);
        return reviewInfo;
    }

    /** A comment as an Info (or Info3) row: author, text, pictures, likes and replies. */
    private JsonObject commentRow(JsonObject comment, JsonObject viewer) {
        String id = Lists.str(comment, "id");
        JsonObject row = new JsonObject();
        author(store, row, Lists.str(comment, "member_id"), viewer);
        row.addProperty("id", id);
        row.addProperty("content", Lists.str(comment, "contents"));
        row.addProperty("createtime", Lists.str(comment, "createtime"));
        row.addProperty("at_member", Lists.str(comment, "at_member"));
        row.addProperty("at_member_id", Lists.str(comment, "at_member_id"));
        row.add("img_list", orEmpty(comment.get("img_list")));
        row.addProperty("like_num", String.valueOf(likes(store, "review", id).size()));
        row.addProperty("user_like", liked(store, viewer, "review", id));
        row.addProperty("reply_num", String.valueOf(childComments(id).size()));
        row.addProperty("is_member", viewer != null && Lists.str(viewer, "member_id").equals(Lists.str(comment, "member_id")) ? "1" : "0");
        return row;
    }

    /**
     * Type 0 comments on the article article_id; type 1 answers the comment article_id. Text or
     * a picture is needed; at_member and at_member_id name the members the text mentions.
     */
    private Object comment(Req req) {
        return addComment(store, req, "comments", "article_id", "contents", "articles", "内容不存在");
    }

    /**
     * Stores the requester's comment in table: type 0 on the thing that the key parameter names
     * (looked up in things under the same key), type 1 in answer to a comment of the table, which
     * the key parameter then names. The text comes and is kept under text.
     */
    static Object addComment(Store store, Req req, String table, String key, String text, String things, String missing) {
        JsonObject me = req.me();
        String target = req.need(key, "缺少评论对象");
        String words = req.get(text);
        JsonArray imgs = images(store, req.get("img_list"), me);
        if (words.isEmpty() && imgs.size() == 0) {
            throw ApiError.bad("请输入评论内容");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", store.newId());
        if ("1".equals(req.get("type"))) {
            JsonObject parent = store.need(table, "id", target, "评论不存在");
            comment.addProperty(key, Lists.str(parent, key));
            comment.addProperty("parent_id", target);
        } else if ("0".equals(req.get("type"))) {
            store.need(things, key, target, missing);
            comment.addProperty(key, target);
            comment.addProperty("parent_id", "0");
        } else {
            throw ApiError.bad("评论类型错误");
        }
        comment.addProperty("member_id", Lists.str(me, "member_id"));
        comment.addProperty(text, words);
        comment.addProperty("at_member", req.get("at_member"));
        comment.addProperty("at_member_id", req.get("at_member_id"));
        comment.add("img_list", imgs);
        comment.addProperty("createtime", MemberApi.now());
        store.add(table, comment);
        req.message = "评论成功";
        return null;
    }

    /** ReviewInfoBean2: the comment (with its likers) and page `pages` of the replies to it. */
    private Object thread(Req req) {
        JsonObject comment = store.need("comments", "id", req.need("review_id", "缺少评论"), "评论不存在");
        JsonObject viewer = req.member();
        String id = Lists.str(comment, "id");
        JsonObject top = commentRow(comment, viewer);
        List<JsonObject> replies = childComments(id);
        top.addProperty("title", replies.size() + "条回复");
        likers(store, top, likes(store, "review", id));
        JsonArray rows = new JsonArray();
        for (JsonObject reply : Store.page(replies, req.page())) {
            rows.add(commentRow(reply, viewer));
        }
        JsonObject bean = new JsonObject();
        bean.add("review_info", top);
        bean.add("review_data", rows);
        return bean;
    }

    /** The "n人赞过" line and the first likers' avatars of a thread's top comment. */
    static void likers(Store store, JsonObject row, List<JsonObject> likes) {
        row.addProperty("like_info", likes.size() + "人赞过");
        JsonArray avatars = new JsonArray();
        likes.sort(Lists.by("createtime").reversed());
        for (JsonObject like : likes.subList(0, Math.min(likes.size(), 8))) {
            JsonObject member = store.find("members", "member_id", Lists.str(like, "member_id"));
            JsonObject avatar = new JsonObject();
            avatar.addProperty("avatar", Lists.str(member, "avatar"));
            avatar.addProperty("is_auth", Lists.str(member, "is_auth"));
            avatars.add(avatar);
        }
        row.add("like_info_avatar", avatars);
    }

    private Object deleteComment(Req req) {
        return deleteComment(store, req, "comments", "review_id", "review");
    }

    /**
     * Deletes the requester's own comment of table (its id in the param parameter), with the
     * replies under it and their likes of likeType.
     */
    static Object deleteComment(Store store, Req req, String table, String param, String likeType) {
        JsonObject me = req.me();
        JsonObject comment = store.need(table, "id", req.need(param, "缺少评论"), "评论不存在");
        if (!Lists.str(comment, "member_id").equals(Lists.str(me, "member_id"))) {
            throw ApiError.bad("只能删除自己的评论");
        }
        List<JsonObject> doomed = new ArrayList<>();
        doomed.add(comment);
        for (int i = 0; i < doomed.size(); i++) {
            String parent = Lists.str(doomed.get(i), "id");
            doomed.addAll(store.where(table, c -> parent.equals(Lists.str(c, "parent_id"))));
        }
        for (JsonObject gone : doomed) {
            for (JsonObject like : likes(store, likeType, Lists.str(gone, "id"))) {
                store.remove("likes", like);
            }
            store.remove(table, gone);
        }
        req.message = "删除成功";
        return null;
    }

    // ---- videos

    /**
     * A small video (type 7) or video (type 8) with, by type_of, page `pages` of its comments (1)
     * or likers (2); 0 gives neither and counts a play. A video in a column lists the column's
     * videos.
     */
    private Object videoInfo(Req req) {
        String type = req.get("type");
        JsonObject video = store.need("articles", "article_id", req.need("aims_id", "缺少视频"), "视频不存在");
        if (!type.equals(Lists.str(video, "type"))) {
            throw ApiError.bad("视频不存在");
        }
        JsonObject viewer = req.member();
        String id = Lists.str(video, "article_id");
        String typeOf = req.get("type_of");
        if ("0".equals(typeOf)) {
            int plays = Lists.str(video, "play_num").isEmpty() ? 0 : Integer.parseInt(Lists.str(video, "play_num"));
            video.addProperty("play_num", String.valueOf(plays + 1));
            if (viewer != null) {
                seen(store, viewer, "article", id);
            }
        }
        JsonObject bean = new JsonObject();
        author(store, bean, Lists.str(video, "member_id"), viewer);
        bean.addProperty("id", id);
        bean.addProperty("title", Lists.str(video, "title"));
        bean.addProperty("createtime", Lists.str(video, "createtime"));
        bean.addProperty("play_num", Lists.str(video, "play_num").isEmpty() ? "0" : Lists.str(video, "play_num"));
        JsonObject media = video.has("video_list_info") && video.get("video_list_info").isJsonObject()
                ? video.getAsJsonObject("video_list_info") : new JsonObject();
        bean.addProperty("video_list", Lists.str(video, "video_list").isEmpty() ? Lists.str(media, "url") : Lists.str(video, "video_list"));
        bean.addProperty("video_cover", Lists.str(media, "video_list_cover"));
        bean.addProperty("like_num", String.valueOf(likes(store, "article", id).size()));
        bean.addProperty("like_status", liked(store, viewer, "article", id));
        bean.addProperty("is_favorites", favorited(store, viewer, type, id));
        bean.addProperty("comment_num", String.valueOf(Lists.count(store, "comments", "article_id", id)));
        bean.add("review", reviews(req, "1".equals(typeOf) ? topComments(id) : new ArrayList<>(), viewer));
        bean.add("like_log", "2".equals(typeOf) ? likeLog(store, "article", id, req.page()) : new JsonArray());
        JsonObject column = store.find("columns", "id", Lists.str(video, "column"));
        if (column == null) {
            bean.add("info", JsonNull.INSTANCE);
        } else {
            JsonObject info = new JsonObject();
            info.addProperty("column_title", Lists.str(column, "title"));
            JsonArray entries = new JsonArray();
            List<JsonObject> videos = store.where("articles", a -> Lists.str(column, "id").equals(Lists.str(a, "column")));
            videos.sort(Lists.by("createtime"));
            for (JsonObject entry : videos) {
                JsonObject row = new JsonObject();
                String entryId = Lists.str(entry, "article_id");
                row.addProperty("id", entryId);
                row.addProperty("ids", entryId);
                row.addProperty("title", Lists.str(entry, "title"));
                row.addProperty("cover", entry.has("video_list_info") && entry.get("video_list_info").isJsonObject()
                        ? Lists.str(entry.getAsJsonObject("video_list_info"), "video_list_cover") : "");
                row.addProperty("video_list", Lists.str(entry, "video_list"));
                row.addProperty("play_num", Lists.str(entry, "play_num"));
                row.addProperty("createtime", Lists.str(entry, "createtime"));
                entries.add(row);
            }
            info.add("column_info", entries);
            bean.add("info", info);
        }
        return bean;
    }

    // ---- what a reader does to a feed row

    /**
     * The choices of the "not interested" popup for a row (type 9 a question, else an article):
     * type 1 not interested, 4 shield with a reason, 2 report with a reason (the reasons of a
     * group are joined by "、"), 3 block the author.
     */
    private Object closeReasons(Req req) {
        String id = req.need("article_id", "缺少内容");
        JsonObject target = "9".equals(req.get("type")) ? store.need("problems", "problem_id", id, "问题不存在")
                : store.need("articles", "article_id", id, "内容不存在");
        JsonArray reasons = new JsonArray();
        reasons.add(reason("不感兴趣", "不感兴趣", "1"));
        reasons.add(reason("内容质量差", "标题夸张、内容重复、内容过时", "4"));
        reasons.add(reason("举报", "广告营销、低俗色情、抄袭侵权、违法违规", "2"));
        boolean anonymous = "1".equals(Lists.str(target, "is_anonymity"));
        JsonObject author = store.find("members", "member_id", Lists.str(target, "member_id"));
        if (!anonymous && author != null) {
            reasons.add(reason("拉黑作者：" + Lists.str(author, "nickname"), Lists.str(author, "nickname"), "3"));
        }
        return reasons;
    }

    private static JsonObject reason(String title, String controller, String type) {
        JsonObject reason = new JsonObject();
        reason.addProperty("title", title);
        reason.addProperty("controller", controller);
        reason.addProperty("type", type);
        return reason;
    }

    /** Hides an article (class_id its type; 9 a question) from the member's feeds; type 1 or 4, key the reason. */
    private Object shield(Req req) {
        JsonObject me = req.me();
        String type = req.get("type");
        if (!"1".equals(type) && !"4".equals(type)) {
            throw ApiError.bad("屏蔽类型错误");
        }
        String classId = req.need("class_id", "缺少内容类型");
        String id = req.need("article_id", "缺少内容");
        if ("9".equals(classId)) {
            store.need("problems", "problem_id", id, "问题不存在");
        } else {
            store.need("articles", "article_id", id, "内容不存在");
        }
        JsonObject shield = new JsonObject();
        shield.addProperty("member_id", Lists.str(me, "member_id"));
        shield.addProperty("class_id", classId);
        shield.addProperty("article_id", id);
        shield.addProperty("type", type);
        shield.addProperty("key", req.get("key"));
        shield.addProperty("createtime", MemberApi.now());
        store.add("shields", shield);
        req.message = "将减少此类内容推荐";
        return null;
    }

    /**
     * Reports a thing (type 2 an article, 5 a video, 4 a question or an answer; other types
     * another screen's things) with the reason in remarks; once per member and thing.
     */
    private Object report(Req req) {
        JsonObject me = req.me();
        String myId = Lists.str(me, "member_id");
        String type = req.need("type", "缺少举报类型");
        String aims = req.need("aims_id", "缺少举报对象");
        if ("2".equals(type) || "5".equals(type)) {
            store.need("articles", "article_id", aims, "内容不存在");
        } else if ("4".equals(type) && store.find("problems", "problem_id", aims) == null
                && store.find("replies", "reply_id", aims) == null) {
            throw ApiError.bad("内容不存在");
        }
        if (!store.where("reports", r -> myId.equals(Lists.str(r, "member_id")) && type.equals(Lists.str(r, "type"))
                && aims.equals(Lists.str(r, "aims_id"))).isEmpty()) {
            throw ApiError.bad("您已举报过，请等待处理");
        }
        JsonObject report = new JsonObject();
        report.addProperty("member_id", myId);
        report.addProperty("type", type);
        report.addProperty("aims_id", aims);
        report.addProperty("remarks", req.get("remarks"));
        report.addProperty("createtime", MemberApi.now());
        store.add("reports", report);
        req.message = "举报成功，我们会尽快处理";
        return null;
    }

    /** Type 3 puts a member on the requester's black list: their content leaves the feeds. */
    private Object block(Req req) {
        JsonObject me = req.me();
        String myId = Lists.str(me, "member_id");
        if (!"3".equals(req.get("type"))) {
            throw ApiError.bad("操作类型错误");
        }
        String other = req.need("aims_id", "缺少拉黑对象");
        if (store.find("members", "member_id", other) == null) {
            throw ApiError.bad("用户不存在");
        }
        if (other.equals(myId)) {
            throw ApiError.bad("不能拉黑自己");
        }
        if (isBlocked(store, myId, other)) {
            throw ApiError.bad("已在黑名单中");
        }
        JsonObject black = new JsonObject();
        black.addProperty("member_id", myId);
        black.addProperty("black_id", other);
        black.addProperty("createtime", MemberApi.now());
        store.add("blacks", black);
        req.message = "已拉黑";
        return null;
    }

    static boolean isBlocked(Store store, String memberId, String other) {
        return !store.where("blacks", b -> memberId.equals(Lists.str(b, "member_id"))
                && other.equals(Lists.str(b, "black_id"))).isEmpty();
    }

    /** Type 1 stops showing a running advert (advert_id its ids) to the requester. */
    private Object closeAdvert(Req req) {
        JsonObject me = req.me();
        if (!"1".equals(req.get("type"))) {
            throw ApiError.bad("操作类型错误");
        }
        JsonObject advert = store.need("adverts", "ids", req.need("advert_id", "缺少广告"), "广告不存在");
        JsonObject closed = new JsonObject();
        closed.addProperty("member_id", Lists.str(me, "member_id"));
        closed.addProperty("advert_id", Lists.str(advert, "ids"));
        closed.addProperty("key", req.get("key"));
        closed.addProperty("createtime", MemberApi.now());
        store.add("advert_closes", closed);
        req.message = "已关闭该广告";
        return null;
    }

    /**
     * Whether a feed row is kept out of the viewer's feeds: a row they shielded, or one by a
     * member they blocked.
     */
    static boolean hidden(Store store, JsonObject viewer, JsonObject row) {
        if (viewer == null) {
            return false;
        }
        String me = Lists.str(viewer, "member_id");
        boolean question = "9".equals(Lists.str(row, "type"));
        String id = Lists.str(row, "id");
        return isBlocked(store, me, Lists.str(row, "member_id"))
                || !store.where("shields", s -> me.equals(Lists.str(s, "member_id")) && id.equals(Lists.str(s, "article_id"))
                && question == "9".equals(Lists.str(s, "class_id"))).isEmpty();
    }

    /**
     * Advert rows for a feed: running adverts (status 1; position the content's type) whose
     * content is among the rows and that the viewer has not closed, as that content's row marked
     * is_advert with the advert's id.
     */
    static List<JsonObject> advertRows(Store store, JsonObject viewer, List<JsonObject> rows) {
        String me = viewer == null ? "" : Lists.str(viewer, "member_id");
        List<JsonObject> adverts = new ArrayList<>();
        for (JsonObject advert : store.where("adverts", a -> "1".equals(Lists.str(a, "status")))) {
            String ids = Lists.str(advert, "ids");
            if (!store.where("advert_closes", c -> me.equals(Lists.str(c, "member_id")) && ids.equals(Lists.str(c, "advert_id"))).isEmpty()) {
                continue;
            }
            for (JsonObject row : rows) {
                if (Lists.str(row, "id").equals(Lists.str(advert, "aims_id")) && Lists.str(row, "type").equals(Lists.str(advert, "position"))) {
                    JsonObject ad = row.deepCopy();
                    ad.addProperty("is_advert", "1");
                    ad.addProperty("advert_id", ids);
                    adverts.add(ad);
                    break;
                }
            }
        }
        adverts.sort(Comparator.comparing(a -> Lists.str(a, "advert_id")));
        return adverts;
    }

    // ---- shared bits

    /** Adds an author's member_id, nickname, avatar and is_auth, and whether the viewer follows them. */
    static void author(Store store, JsonObject row, String memberId, JsonObject viewer) {
        JsonObject author = store.find("members", "member_id", memberId);
        row.addProperty("member_id", memberId);
        row.addProperty("nickname", Lists.str(author, "nickname"));
        row.addProperty("avatar", Lists.str(author, "avatar"));
        row.addProperty("is_auth", Lists.str(author, "is_auth"));
        row.addProperty("is_attention", HomeApi.attention(store, viewer, memberId));
    }

    /** Notes that the viewer has opened a thing (the feed greys what was seen). */
    static void seen(Store store, JsonObject viewer, String aimsType, String id) {
        String me = Lists.str(viewer, "member_id");
        if (store.where("views", v -> me.equals(Lists.str(v, "member_id")) && aimsType.equals(Lists.str(v, "aims_type"))
                && id.equals(Lists.str(v, "aims_id"))).isEmpty()) {
            JsonObject view = new JsonObject();
            view.addProperty("member_id", me);
            view.addProperty("aims_type", aimsType);
            view.addProperty("aims_id", id);
            store.add("views", view);
        }
    }

    static JsonElement orEmpty(JsonElement list) {
        return list == null || !list.isJsonArray() ? new JsonArray() : list.deepCopy();
    }
}
