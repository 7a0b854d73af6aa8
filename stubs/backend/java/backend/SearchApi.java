/*
 * Part of the backend stand-in (stubs/backend): the app's real HTTP API can't be had here.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The home search: its result tabs (search_classes), the results of one tab for a keyword, and
 * each member's search history per search screen ("position": 1 home, 2 services, 3 courses,
 * 4 jobs, 5 orders, 6 refunds, 7 own creations, 8 and 9 questions).
 * Content tabs are named by the content type they hold (0 all, 1 moods, 2 articles, 7 small
 * videos, 8 videos, 9 questions); 13 courses, 14 services, 15 jobs and 16 members are the other
 * kinds.
 */
class SearchApi {
    /** History entries kept per member and screen. */
    private static final int HISTORY_SIZE = 10;

    private final Store store;

    SearchApi(Backend backend) {
        this.store = backend.store;
        store.load("seed-search.json");
        backend.route("GET", "/api/member/search/class", req -> Lists.tabs(store.where("search_classes", c -> true)));
        backend.route("GET", "/api/member/search", this::search);
        backend.route("GET", "/api/member/search/list", this::history);
        backend.route("POST", "/api/member/search/empty", this::clear);
    }

    private Object search(Req req) {
        String key = req.need("key", "请输入搜索内容");
        String tab = req.get("class_id").isEmpty() ? "0" : req.get("class_id");
        store.need("search_classes", "id", tab, "没有这个分类");
        JsonObject viewer = req.member();
        remember(store, viewer, "1", key);
        JsonArray rows = new JsonArray();
        switch (tab) {
            case "13":
                for (JsonObject course : Store.page(newest(store.where("courses", c -> Lists.contains(c, key, "title", "description"))), req.page())) {
                    rows.add(CourseApi.listItem(store, course));
                }
                break;
            case "14":
                for (JsonObject service : Store.page(newest(store.where("services", s -> Lists.contains(s, key, "title", "service_type"))), req.page())) {
                    rows.add(ServiceApi.listItem(service));
                }
                break;
            case "15":
                for (JsonObject job : Store.page(newest(store.where("jobs", j -> Lists.contains(j, key, "title", "company_name", "claim", "project_Introd")
                        || JobApi.optionTitle(store, JobApi.POST, Lists.str(j, "job_posts")).contains(key))), req.page())) {
                    rows.add(JobApi.info(store, job, viewer));
                }
                break;
            case "16":
                for (JsonObject member : Store.page(store.where("members", m -> Lists.contains(m, key, "nickname")), req.page())) {
                    rows.add(MineApi.brief(store, member, viewer));
                }
                break;
            default:
                List<JsonObject> found = new ArrayList<>();
                if (!"9".equals(tab)) {
                    for (JsonObject article : store.where("articles", a -> ("0".equals(tab) || tab.equals(Lists.str(a, "type")))
                            && Lists.contains(a, key, "title", "content"))) {
                        found.add(HomeApi.articleRow(store, article, viewer));
                    }
                }
                if ("0".equals(tab) || "9".equals(tab)) {
                    for (JsonObject problem : store.where("problems", p -> Lists.contains(p, key, "title", "content"))) {
                        found.add(HomeApi.problemRow(store, problem, viewer));
                    }
                }
                for (JsonObject row : Store.page(newest(found), req.page())) {
                    rows.add(row);
                }
        }
        return rows;
    }

    private static List<JsonObject> newest(List<JsonObject> records) {
        List<JsonObject> sorted = new ArrayList<>(records);
        sorted.sort(Lists.by("createtime").reversed());
        return sorted;
    }

    /**
     * Keeps a keyword a member searched for on a search screen: the latest comes first, a
     * keyword searched again moves to the front, and only the latest HISTORY_SIZE stay.
     * Nothing is kept for a guest or an empty keyword. The search paths of the other screens
     * (service, course, job, order, refund, creation and question lists) call it too.
     */
    static void remember(Store store, JsonObject member, String position, String key) {
        if (member == null || key.isEmpty()) {
            return;
        }
        String me = Lists.str(member, "member_id");
        synchronized (store) {
            for (JsonObject old : store.where("search_history", h -> me.equals(Lists.str(h, "member_id"))
                    && position.equals(Lists.str(h, "position")) && key.equals(Lists.str(h, "key")))) {
                store.remove("search_history", old);
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("member_id", me);
            entry.addProperty("position", position);
            entry.addProperty("key", key);
            entry.addProperty("seq", store.newId());
            store.add("search_history", entry);
            List<JsonObject> mine = entries(store, me, position);
            for (JsonObject old : mine.subList(Math.min(HISTORY_SIZE, mine.size()), mine.size())) {
                store.remove("search_history", old);
            }
        }
    }

    /** A member's entries on one screen, the latest first. */
    private static List<JsonObject> entries(Store store, String me, String position) {
        List<JsonObject> mine = store.where("search_history", h -> me.equals(Lists.str(h, "member_id"))
                && position.equals(Lists.str(h, "position")));
        mine.sort(Comparator.comparingLong((JsonObject h) -> Long.parseLong(Lists.str(h, "seq"))).reversed());
        return mine;
    }

    private Object history(Req req) {
        String position = req.need("position", "缺少搜索位置");
        JsonArray list = new JsonArray();
        JsonObject member = req.member();
        if (member != null) {
            for (JsonObject entry : entries(store, Lists.str(member, "member_id"), position)) {
                JsonObject his = new JsonObject();
                his.addProperty("key", Lists.str(entry, "key"));
                list.add(his);
            }
        }
        return list;
    }

    private Object clear(Req req) {
        String position = req.need("position", "缺少搜索位置");
        JsonObject member = req.member();
        if (member != null) {
            for (JsonObject entry : entries(store, Lists.str(member, "member_id"), position)) {
                store.remove("search_history", entry);
            }
        }
        req.message = "已清空";
        return null;
    }
}
