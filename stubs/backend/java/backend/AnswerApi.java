/*
 * Part of the backend stand-in (stubs/backend): the app's real HTTP API can't be had here.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * Questions and answers: the question lists by category (newest, or the ranking by answers), a
 * question with its answers, publishing an answer, an answer with its comments and likers, and
 * the comment threads under an answer. Answers are the replies table (reply_id, problem_id);
 * their comments the answer_comments table (reply_id the answer, parent_id the comment answered,
 * "0" for a comment on the answer). Likes use aims_type "reply" and "answer_comment".
 */
class AnswerApi {
    private final Store store;

    AnswerApi(Backend backend) {
        this.store = backend.store;
        backend.route("GET", "/api/release/class", req -> Lists.tabs(store.where("problem_classes", c -> true)));
        backend.route("GET", "/api/release/top/class", req -> {
            JsonArray tabs = new JsonArray();
            tabs.add(Lists.tab("0", "0", "总榜"));
            tabs.addAll(Lists.tabs(store.where("problem_classes", c -> true)));
            return tabs;
        });
        backend.route("GET", "/api/release/list", req -> questions(req, false));
        backend.route("GET", "/api/release/top/list", req -> questions(req, true));
        backend.route("GET", "/api/release/info", this::question);
        backend.route("POST", "/api/release/reply", this::answer);
        backend.route("POST", "/api/release/like", this::like);
        backend.route("GET", "/api/release/reply/info", this::answerInfo);
        backend.route("POST", "/api/release/reply/comment", this::comment);
        backend.route("GET", "/api/release/reply/reply", this::thread);
        backend.route("POST", "/api/release/reply/del", this::deleteComment);
    }

    /**
     * Questions of the category `type` ("0" or none: all) whose title holds `condition`: newest
     * first, or for the ranking the most answered first.
     */
    private Object questions(Req req, boolean ranking) {
        String type = req.get("type");
        String key = req.get("condition");
        SearchApi.remember(store, req.member(), ranking ? "9" : "8", key);
        List<JsonObject> problems = store.where("problems", p -> (!Lists.given(type) || type.equals(Lists.str(p, "class_id")))
                && Lists.contains(p, key, "title"));
        Comparator<JsonObject> newest = Lists.by("createtime").reversed();
        problems.sort(ranking ? Comparator.comparingInt(this::answerCount).reversed().thenComparing(newest) : newest);
        JsonArray rows = new JsonArray();
        for (JsonObject problem : Store.page(problems, req.page())) {
            JsonObject row = new JsonObject();
            row.addProperty("problem_id", Lists.str(problem, "problem_id"));
            row.addProperty("title", Lists.str(problem, "title"));
            row.addProperty("number", String.valueOf(answerCount(problem)));
            row.addProperty("comment_num", String.valueOf(answerCount(problem)));
            rows.add(row);
        }
        return rows;
    }

    private int answerCount(JsonObject problem) {
        return Lists.count(store, "replies", "problem_id", Lists.str(problem, "problem_id"));
    }

    /** AnswerDetailBean: the question and page `pages` of its answers, most liked first. */
    private Object question(Req req) {
        JsonObject problem = store.need("problems", "problem_id", req.need("problem_id", "缺少问题"), "问题不存在");
        JsonObject viewer = req.member();
        String id = Lists.str(problem, "problem_id");
        JsonObject info = new JsonObject();
        boolean anonymous = "1".equals(Lists.str(problem, "is_anonymity"));
        ContentApi.author(store, info, anonymous ? "0" : Lists.str(problem, "member_id"), viewer);
        if (anonymous) {
            info.addProperty("nickname", "匿名用户");
        }
        info.addProperty("id", id);
        info.addProperty("title", Lists.str(problem, "title"));
        info.addProperty("content", Lists.str(problem, "content"));
        info.addProperty("createtime", Lists.str(problem, "createtime"));
        info.add("img_list", ContentApi.orEmpty(problem.get("img_list")));
        info.addProperty("number", String.valueOf(answerCount(problem)));
        info.addProperty("is_favorites", ContentApi.favorited(store, viewer, "11", id));
        List<JsonObject> answers = store.where("replies", r -> id.equals(Lists.str(r, "problem_id")));
        answers.sort(Comparator.comparingInt((JsonObject r) -> ContentApi.likes(store, "reply", Lists.str(r, "reply_id")).size())
                .reversed().thenComparing(Lists.by("createtime").reversed()));
        JsonArray rows = new JsonArray();
        for (JsonObject answer : Store.page(answers, req.page())) {
            String replyId = Lists.str(answer, "reply_id");
            JsonObject row = new JsonObject();
            ContentApi.author(store, row, Lists.str(answer, "member_id"), viewer);
            row.addProperty("id", replyId);
            row.addProperty("content", text(Lists.str(answer, "content")));
            row.addProperty("createtime", Lists.str(answer, "createtime"));
            row.add("img_list", ContentApi.orEmpty(answer.get("img_list")));
            row.addProperty("like_num", String.valueOf(ContentApi.likes(store, "reply", replyId).size()));
            row.addProperty("is_like", ContentApi.liked(store, viewer, "reply", replyId));
            row.addProperty("comment_num", String.valueOf(Lists.count(store, "answer_comments", "reply_id", replyId)));
            row.addProperty("share_num", String.valueOf(PublishApi.forwards(store, "13", replyId)));
            rows.add(row);
        }
        JsonObject bean = new JsonObject();
        bean.add("info", info);
        bean.add("problem_reply", rows);
        return bean;
    }

    /** The text of an answer's HTML, for the answer list. */
    private static String text(String html) {
        return html.replaceAll("<img[^>]*>", "[图片]").replaceAll("<[^>]*>", "").trim();
    }

    /** Publishes an answer: HTML content with the img tags of the pictures img_list names. */
    private Object answer(Req req) {
        JsonObject me = req.me();
        JsonObject problem = store.need("problems", "problem_id", req.need("problem_id", "缺少问题"), "问题不存在");
        String content = req.get("content");
        JsonArray imgs = ContentApi.images(store, req.get("img_list"), me);
        if (text(content).isEmpty()) {
            throw ApiError.bad("请输入回答内容");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("reply_id", store.newId());
        answer.addProperty("problem_id", Lists.str(problem, "problem_id"));
        answer.addProperty("member_id", Lists.str(me, "member_id"));
        answer.addProperty("content", content);
        answer.add("img_list", imgs);
        answer.addProperty("createtime", MemberApi.now());
        store.add("replies", answer);
        req.message = "回答成功";
        return null;
    }

    /** Likes an answer or a comment under one (reply_id names either), or takes the like back. */
    private Object like(Req req) {
        JsonObject me = req.me();
        String id = req.need("reply_id", "缺少点赞对象");
        JsonObject answer = store.find("replies", "reply_id", id);
        boolean liked;
        if (answer != null) {
            liked = ContentApi.toggleLike(store, me, "reply", id, Lists.str(answer, "member_id"));
        } else {
            JsonObject comment = store.need("answer_comments", "id", id, "回答不存在");
            liked = ContentApi.toggleLike(store, me, "answer_comment", id, Lists.str(comment, "member_id"));
        }
        req.message = liked ? "点赞成功" : "已取消点赞";
        return null;
    }

    /**
     * An answer as an ArticleDetailBean (title the question's) with page `pages` of its
     * comments (type 1) or likers (type 2).
     */
    private Object answerInfo(Req req) {
        JsonObject answer = store.need("replies", "reply_id", req.need("reply_id", "缺少回答"), "回答不存在");
        JsonObject problem = store.find("problems", "problem_id", Lists.str(answer, "problem_id"));
        JsonObject viewer = req.member();
        String id = Lists.str(answer, "reply_id");
        JsonObject info = new JsonObject();
        ContentApi.author(store, info, Lists.str(answer, "member_id"), viewer);
        info.addProperty("ids", id);
        info.addProperty("title", Lists.str(problem, "title"));
        info.addProperty("content", Lists.str(answer, "content"));
        info.addProperty("type", "13");
        info.addProperty("type_name", "回答");
        info.addProperty("createtime", Lists.str(answer, "createtime"));
        info.add("img_list", ContentApi.orEmpty(answer.get("img_list")));
        info.addProperty("cover", "");
        info.addProperty("is_forward", "0");
        info.add("forward_info", JsonNull.INSTANCE);
        info.addProperty("like_num", String.valueOf(ContentApi.likes(store, "reply", id).size()));
        info.addProperty("like_status", ContentApi.liked(store, viewer, "reply", id));
        info.addProperty("is_like", ContentApi.liked(store, viewer, "reply", id));
        info.addProperty("is_favorites", ContentApi.favorited(store, viewer, "13", id));
        info.addProperty("review_num", String.valueOf(Lists.count(store, "answer_comments", "reply_id", id)));
        JsonArray rows = new JsonArray();
        if ("1".equals(req.get("type"))) {
            for (JsonObject comment : Store.page(comments(c -> id.equals(Lists.str(c, "reply_id"))
                    && "0".equals(Lists.str(c, "parent_id"))), req.page())) {
                rows.add(commentRow(comment, viewer, false));
            }
        }
        JsonObject reviewInfo = new JsonObject();
        reviewInfo.add("info", rows);
        JsonObject bean = new JsonObject();
        bean.add("article_info", info);
        bean.add("review_info", reviewInfo);
        bean.add("like_log", "2".equals(req.get("type")) ? ContentApi.likeLog(store, "reply", id, req.page()) : new JsonArray());
        return bean;
    }

    private List<JsonObject> comments(java.util.function.Predicate<JsonObject> test) {
        List<JsonObject> comments = store.where("answer_comments", test);
        comments.sort(Lists.by("createtime").reversed().thenComparing(Lists.by("id").reversed()));
        return comments;
    }

    /**
     * A comment under an answer as an Info row. The answer screen flips user_like itself; the
     * thread screen reads is_like for answers, so its rows carry that as well.
     */
    private JsonObject commentRow(JsonObject comment, JsonObject viewer, boolean inThread) {
        String id = Lists.str(comment, "id");
        JsonObject row = new JsonObject();
        ContentApi.author(store, row, Lists.str(comment, "member_id"), viewer);
        row.addProperty("id", id);
        row.addProperty("content", Lists.str(comment, "content"));
        row.addProperty("createtime", Lists.str(comment, "createtime"));
        row.addProperty("at_member", Lists.str(comment, "at_member"));
        row.addProperty("at_member_id", Lists.str(comment, "at_member_id"));
        row.add("img_list", ContentApi.orEmpty(comment.get("img_list")));
        row.addProperty("like_num", String.valueOf(ContentApi.likes(store, "answer_comment", id).size()));
        row.addProperty("user_like", ContentApi.liked(store, viewer, "answer_comment", id));
        if (inThread) {
            row.addProperty("is_like", ContentApi.liked(store, viewer, "answer_comment", id));
        }
        String children = String.valueOf(comments(c -> id.equals(Lists.str(c, "parent_id"))).size());
        row.addProperty("reply_num", children);
        row.addProperty("comment_num", children);
        row.addProperty("is_member", viewer != null && Lists.str(viewer, "member_id").equals(Lists.str(comment, "member_id")) ? "1" : "0");
        return row;
    }

    /** Type 0 comments on the answer reply_id; type 1 answers the comment reply_id. */
    private Object comment(Req req) {
        return ContentApi.addComment(store, req, "answer_comments", "reply_id", "content", "replies", "回答不存在");
    }

    /** ReviewInfoBean3: a comment under an answer, its likers and page `pages` of the replies to it. */
    private Object thread(Req req) {
        JsonObject comment = store.need("answer_comments", "id", req.need("reply_id", "缺少评论"), "评论不存在");
        JsonObject viewer = req.member();
        String id = Lists.str(comment, "id");
        JsonObject bean = commentRow(comment, viewer, true);
        List<JsonObject> replies = comments(c -> id.equals(Lists.str(c, "parent_id")));
        bean.addProperty("title", replies.size() + "条回复");
        ContentApi.likers(store, bean, ContentApi.likes(store, "answer_comment", id));
        JsonArray rows = new JsonArray();
        for (JsonObject reply : Store.page(replies, req.page())) {
            rows.add(commentRow(reply, viewer, true));
        }
        bean.add("reply_info", rows);
        return bean;
    }

    /** Deletes the member's own comment under an answer, with the replies to it and their likes. */
    private Object deleteComment(Req req) {
        return ContentApi.deleteComment(store, req, "answer_comments", "reply_id", "answer_comment");
    }
}
