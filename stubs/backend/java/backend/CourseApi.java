/*
 * Part of the backend stand-in (stubs/backend): the app's real HTTP API can't be had here.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The course tab: categories, sort options, the course list of a category in the chosen sort, the
 * lists of one course type and the search; a course's detail, catalogue, ratings and
 * recommendations; the chapter reader and the study progress. A category id of "0" (or none)
 * means every course.
 * Course types: 1 plain, 2 group buy, 3 share for a discount, 4 discounted, 5 free for inviting
 * followers. A course is bought by a paid order (OrderApi); paid chapters (is_toll "1") open only
 * to a buyer, and to a group buyer once the group has formed.
 */
class CourseApi {
    private final Store store;

    CourseApi(Backend backend) {
        this.store = backend.store;
        backend.route("GET", "/api/course/class", req -> Lists.tabs(store.where("course_classes", c -> true)));
        backend.route("GET", "/api/course/sort", req -> Lists.tabs(store.where("course_sorts", s -> true)));
        backend.route("GET", "/api/course/list", this::list);
        backend.route("GET", "/api/course/type", this::typeList);
        backend.route("GET", "/api/course/search", this::search);
        backend.route("GET", "/api/course/info", this::info);
        backend.route("POST", "/api/course/chapter", this::chapter);
        backend.route("GET", "/api/course/learn/info", this::learnInfo);
        backend.route("POST", "/api/course/learn", this::learn);
        backend.route("POST", "/api/member/share/course", this::share);
    }

    private Object list(Req req) {
        String classId = req.get("class_id");
        return rows(store.where("courses", c -> !Lists.given(classId) || classId.equals(Lists.str(c, "class_id"))), req);
    }

    private Object typeList(Req req) {
        String type = req.need("type", "缺少课程类型");
        return rows(store.where("courses", c -> type.equals(Lists.str(c, "type"))), req);
    }

    private Object search(Req req) {
        String key = req.get("key");
        SearchApi.remember(store, req.member(), "3", key);
        String classId = req.get("class_id");
        return rows(store.where("courses", c -> (!Lists.given(classId) || classId.equals(Lists.str(c, "class_id")))
                && Lists.contains(c, key, "title", "description", "type_name")), req);
    }

    /** One page of courses as list rows, in the sort that sort_id names. */
    private List<JsonObject> rows(List<JsonObject> courses, Req req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject course : Lists.sort(courses, Lists.sortOf(store, "course_sorts", req.get("sort_id")))) {
            rows.add(listItem(store, course));
        }
        return Store.page(rows, req.page());
    }

    /** A course as a CourseList row; chapter_num counts its chapters in course_chapters. */
    static JsonObject listItem(Store store, JsonObject course) {
        String id = Lists.str(course, "course_id");
        JsonObject row = new JsonObject();
        row.addProperty("is_advert", "0");
        row.addProperty("advert_id", "");
        row.addProperty("course_id", id);
        row.addProperty("ids", id);
        row.addProperty("title", Lists.str(course, "title"));
        row.addProperty("type", Lists.str(course, "type"));
        row.addProperty("type_name", Lists.str(course, "type_name"));
        row.addProperty("cover", Lists.str(course, "cover"));
        row.addProperty("price", Lists.str(course, "price"));
        row.addProperty("original_price", Lists.str(course, "original_price"));
        row.addProperty("user_num", Lists.str(course, "user_num"));
        row.addProperty("remarks", Lists.str(course, "remarks"));
        row.addProperty("chapter_num", String.valueOf(Lists.count(store, "course_chapters", "course_id", id)));
        return row;
    }

    /** Detail (type 0), catalogue (1), ratings (2) or recommendations (3) of a course, a page at a time. */
    private Object info(Req req) {
        JsonObject course = store.need("courses", "course_id", req.need("course_id", "缺少课程"), "课程不存在");
        JsonObject viewer = req.member();
        String type = req.get("type").isEmpty() ? "0" : req.get("type");
        JsonObject bean = new JsonObject();
        bean.add("course_info", courseInfo(course, viewer));
        bean.add("format", JsonNull.INSTANCE);
        bean.add("rating", JsonNull.INSTANCE);
        bean.add("recommend", JsonNull.INSTANCE);
        String id = Lists.str(course, "course_id");
        if ("1".equals(type)) {
            JsonArray format = new JsonArray();
            boolean entitled = entitled(store, viewer, course);
            for (JsonObject chapter : Store.page(chapters(store, id), req.page())) {
                format.add(catalogRow(chapter, entitled));
            }
            bean.add("format", format);
        } else if ("2".equals(type)) {
            bean.add("rating", OrderApi.rating(store, OrderApi.COURSE, id, req.page()));
        } else if ("3".equals(type)) {
            String classId = Lists.str(course, "class_id");
            JsonArray recommend = new JsonArray();
            for (JsonObject other : Store.page(store.where("courses", c -> classId.equals(Lists.str(c, "class_id"))
                    && !id.equals(Lists.str(c, "course_id"))), req.page())) {
                recommend.add(listItem(store, other));
            }
            bean.add("recommend", recommend);
        }
        return bean;
    }

    /** The CourseInfo the viewer (may be null) sees: prices, what it bought, its progress and favourite. */
    private JsonObject courseInfo(JsonObject course, JsonObject viewer) {
        String id = Lists.str(course, "course_id");
        String type = Lists.str(course, "type");
        JsonObject info = new JsonObject();
        for (String field : new String[]{"title", "description", "user_num", "type", "Introduction", "original_price",
                "group_price", "share_discount", "discount", "member_id"}) {
            info.addProperty(field, Lists.str(course, field));
        }
        info.add("img_list", course.has("img_list") ? course.get("img_list").deepCopy() : new JsonArray());
        info.addProperty("price", specialPrice(course));
        List<JsonObject> bought = viewer == null ? new ArrayList<>() : OrderApi.paidOrders(store, Lists.str(viewer, "member_id"), OrderApi.COURSE, id);
        info.addProperty("is_buy", bought.isEmpty() ? "0" : "1");
        info.addProperty("is_original_price_buy", bought.stream().anyMatch(o -> "1".equals(Lists.str(o, "is_special"))) ? "1" : "0");
        info.addProperty("is_ball_success", groupFormed(store, course) ? "1" : "0");
        int fans = viewer == null ? 0 : Lists.count(store, "follows", "followed_user", Lists.str(viewer, "member_id"));
        info.addProperty("num", String.valueOf(fans));
        info.addProperty("satisfy", satisfied(store, viewer, course) ? "1" : "0");
        int learned = viewer == null ? 0 : learnedChapter(viewer, id);
        int count = chapters(store, id).size();
        info.addProperty("button_status", learned == 0 ? "0" : learned < count ? "1" : "2");
        info.addProperty("is_favorites", viewer != null && SellerApi.isFavorite(store, viewer, "9", id) ? "1" : "0");
        return info;
    }

    /**
     * The price that is_special "0" orders at: the group price (type 2), the original price less
     * the share discount (3), the discounted price (4), nothing (5); a plain course has only its
     * original price.
     */
    static String specialPrice(JsonObject course) {
        String original = Lists.str(course, "original_price");
        switch (Lists.str(course, "type")) {
            case "2":
            case "4":
                return Lists.str(course, "price");
            case "3":
                String discount = Lists.str(course, "share_discount");
                return discount.isEmpty() ? original : new BigDecimal(original).subtract(new BigDecimal(discount)).max(BigDecimal.ZERO).toPlainString();
            case "5":
                return "0.00";
            default:
                return original;
        }
    }

    /**
     * Whether the viewer may order at the special price: always for group buys and discounts,
     * after sharing the course (type 3), with as many followers as the course asks (type 5).
     */
    static boolean satisfied(Store store, JsonObject viewer, JsonObject course) {
        String type = Lists.str(course, "type");
        if ("2".equals(type) || "4".equals(type)) {
            return true;
        }
        if (viewer == null) {
            return false;
        }
        String me = Lists.str(viewer, "member_id");
        String id = Lists.str(course, "course_id");
        if ("3".equals(type)) {
            return !store.where("course_shares", s -> me.equals(Lists.str(s, "member_id")) && id.equals(Lists.str(s, "course_id"))).isEmpty();
        }
        if ("5".equals(type)) {
            return Lists.count(store, "follows", "followed_user", me) >= needed(course);
        }
        return false;
    }

    /** A group buy has formed once as many members as it needs have paid its group price. */
    static boolean groupFormed(Store store, JsonObject course) {
        if (!"2".equals(Lists.str(course, "type"))) {
            return true;
        }
        long buyers = OrderApi.paidOrders(store, null, OrderApi.COURSE, Lists.str(course, "course_id")).stream()
                .filter(o -> "0".equals(Lists.str(o, "is_special"))).map(o -> Lists.str(o, "member_id")).distinct().count();
        return buyers >= needed(course);
    }

    /** How many members a group buy or an invitation needs (user_num), at least one. */
    private static int needed(JsonObject course) {
        try {
            return Math.max(1, Integer.parseInt(Lists.str(course, "user_num")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** Whether the member may open the course's paid chapters. */
    static boolean entitled(Store store, JsonObject member, JsonObject course) {
        if (member == null) {
            return false;
        }
        for (JsonObject order : OrderApi.paidOrders(store, Lists.str(member, "member_id"), OrderApi.COURSE, Lists.str(course, "course_id"))) {
            if ("1".equals(Lists.str(order, "is_special")) || groupFormed(store, course)) {
                return true;
            }
        }
        return false;
    }

    /** A course's chapters in their order. */
    static List<JsonObject> chapters(Store store, String courseId) {
        List<JsonObject> chapters = store.where("course_chapters", c -> courseId.equals(Lists.str(c, "course_id")));
        chapters.sort(Lists.by("chapter_num"));
        return chapters;
    }

    /** A chapter as a FormatBean row; the address of a paid one only for a member entitled to it. */
    private static JsonObject catalogRow(JsonObject chapter, boolean entitled) {
        boolean open = entitled || "0".equals(Lists.str(chapter, "is_toll"));
        JsonObject row = new JsonObject();
        row.addProperty("ids", Lists.str(chapter, "ids"));
        row.addProperty("name", Lists.str(chapter, "title"));
        row.addProperty("title", Lists.str(chapter, "title"));
        row.addProperty("price", "");
        row.addProperty("is_toll", Lists.str(chapter, "is_toll"));
        row.addProperty("type", Lists.str(chapter, "type"));
        row.addProperty("url", open ? Lists.str(chapter, "url") : "");
        row.addProperty("createtime", Lists.str(chapter, "createtime"));
        row.addProperty("isCheck", false);
        return row;
    }

    /** The chapter at a position (from 1) of a course, if the requester may read it. */
    private JsonObject openChapter(Req req, JsonObject course, int position) {
        List<JsonObject> chapters = chapters(store, Lists.str(course, "course_id"));
        if (position < 1) {
            throw ApiError.bad("已经是第一章了");
        }
        if (position > chapters.size()) {
            throw ApiError.bad("已经是最后一章了");
        }
        JsonObject chapter = chapters.get(position - 1);
        if (!"0".equals(Lists.str(chapter, "is_toll")) && !entitled(store, req.member(), course)) {
            throw ApiError.bad("请先购买课程");
        }
        return chapter;
    }

    private Object chapter(Req req) {
        JsonObject course = store.need("courses", "course_id", req.need("course_id", "缺少课程"), "课程不存在");
        JsonObject chapter = openChapter(req, course, number(req.get("pages")));
        JsonObject bean = new JsonObject();
        bean.addProperty("title", Lists.str(chapter, "title"));
        bean.addProperty("contents", Lists.str(chapter, "contents"));
        return bean;
    }

    /** Where a bought course's study goes on: the last chapter studied, or the first. */
    private Object learnInfo(Req req) {
        JsonObject me = req.me();
        JsonObject course = store.need("courses", "course_id", req.need("course_id", "缺少课程"), "课程不存在");
        if (!entitled(store, me, course)) {
            throw ApiError.bad("请先购买课程");
        }
        String id = Lists.str(course, "course_id");
        List<JsonObject> chapters = chapters(store, id);
        if (chapters.isEmpty()) {
            throw ApiError.bad("课程还没有章节");
        }
        int position = Math.max(1, learnedChapter(me, id));
        JsonObject chapter = chapters.get(position - 1);
        String type = Lists.str(chapter, "type");
        JsonObject bean = new JsonObject();
        bean.addProperty("type", type);
        bean.addProperty("video_list", "1".equals(type) ? Lists.str(chapter, "url") : "");
        bean.addProperty("audio_list", "2".equals(type) ? Lists.str(chapter, "url") : "");
        bean.addProperty("chapter_num", String.valueOf(position));
        bean.addProperty("course_id", id);
        return bean;
    }

    /** Records the chapter the member is studying. */
    private Object learn(Req req) {
        JsonObject me = req.me();
        JsonObject course = store.need("courses", "course_id", req.need("course_id", "缺少课程"), "课程不存在");
        int position = number(req.get("chapter_num"));
        openChapter(req, course, position);
        String id = Lists.str(course, "course_id");
        String memberId = Lists.str(me, "member_id");
        JsonObject progress = progress(me, id);
        if (progress == null) {
            progress = new JsonObject();
            progress.addProperty("member_id", memberId);
            progress.addProperty("course_id", id);
            store.add("course_learns", progress);
        }
        progress.addProperty("chapter_num", String.valueOf(position));
        return null;
    }

    /** Records that the member shared a course (what unlocks a type 3 course's price). */
    private Object share(Req req) {
        JsonObject me = req.me();
        JsonObject course = store.need("courses", "course_id", req.need("course_id", "缺少课程"), "课程不存在");
        String memberId = Lists.str(me, "member_id");
        String id = Lists.str(course, "course_id");
        if (store.where("course_shares", s -> memberId.equals(Lists.str(s, "member_id")) && id.equals(Lists.str(s, "course_id"))).isEmpty()) {
            JsonObject share = new JsonObject();
            share.addProperty("member_id", memberId);
            share.addProperty("course_id", id);
            store.add("course_shares", share);
        }
        return null;
    }

    private JsonObject progress(JsonObject member, String courseId) {
        String me = Lists.str(member, "member_id");
        List<JsonObject> found = store.where("course_learns", l -> me.equals(Lists.str(l, "member_id")) && courseId.equals(Lists.str(l, "course_id")));
        return found.isEmpty() ? null : found.get(0);
    }

    /** The chapter the member studied last, 0 for none. */
    private int learnedChapter(JsonObject member, String courseId) {
        JsonObject progress = progress(member, courseId);
        return progress == null ? 0 : number(Lists.str(progress, "chapter_num"));
    }

    private static int number(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw ApiError.bad("章节不存在");
        }
    }
}
