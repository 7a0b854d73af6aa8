/*
 * Part of the backend stand-in (stubs/backend): the app's real HTTP API can't be had here.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * The job tab: post types (17 seeking a job, 18 hiring, 19 seeking partners, 20 seeking part-time
 * work, 21 offering part-time work), the filtered list of one type, the filter options, one post's
 * detail, and the contact behind a post, service, course or member.
 * Jobs keep the fields that /api/member/release/job sends: region codes in province, city and
 * area, and ids of recruitment_options (by option type: 1 post, 2 education, 3 work experience,
 * 4 benefit, 5 salary) in job_posts, education, work_exp, salary and company_benefits (comma
 * separated). The list shows their names.
 */
class JobApi {
    static final String POST = "1";
    static final String EDUCATION = "2";
    static final String WORK_EXP = "3";
    static final String BENEFIT = "4";
    static final String SALARY = "5";

    private final Store store;

    JobApi(Backend backend) {
        this.store = backend.store;
        backend.route("GET", "/api/recruitment/class", req -> Lists.tabs(store.where("recruitment_classes", c -> true)));
        backend.route("GET", "/api/recruitment/index", this::index);
        backend.route("GET", "/api/recruitment/filter/info", this::filterInfo);
        backend.route("GET", "/api/recruitment/info", this::detail);
        backend.route("GET", "/api/release/mobile", this::contact);
    }

    private Object index(Req req) {
        String type = req.get("type");
        String city = req.get("city");
        String area = req.get("area");
        String post = req.get("claim_id");
        String salary = req.get("salary_id");
        String keyword = req.get("search_info");
        SearchApi.remember(store, req.member(), "4", keyword);
        List<JsonObject> jobs = store.where("jobs", j -> (type.isEmpty() || type.equals(Lists.str(j, "type")))
                && inRegion(j, city) && inRegion(j, area)
                && (!Lists.given(post) || post.equals(Lists.str(j, "job_posts")))
                && (!Lists.given(salary) || salary.equals(Lists.str(j, "salary")))
                && (keyword.isEmpty() || Lists.contains(j, keyword, "title", "company_name", "actual_name", "project_Introd")
                    || optionTitle(store, POST, Lists.str(j, "job_posts")).contains(keyword)));
        jobs.sort(Lists.by("createtime").reversed());
        JsonArray info = new JsonArray();
        for (JsonObject job : Store.page(jobs, req.page())) {
            info.add(info(store, job, req.member()));
        }
        JsonObject recruitment = new JsonObject();
        recruitment.add("info", info);
        JsonObject bean = new JsonObject();
        bean.add("recruitment", recruitment);
        return bean;
    }

    /** Whether a job lies in a region: its province, city or district code is the one asked for. */
    private static boolean inRegion(JsonObject job, String code) {
        return !Lists.given(code) || code.equals(Lists.str(job, "province")) || code.equals(Lists.str(job, "city"))
                || code.equals(Lists.str(job, "area"));
    }

    /**
     * One post as JobDetailsBean: the names of its options, its place, whether the viewer keeps it
     * among the favourites (type 12) and whether the viewer may see the contact.
     */
    private Object detail(Req req) {
        JsonObject job = store.need("jobs", "ids", req.get("recruitment_id"), "该信息不存在");
        JsonObject viewer = req.member();
        JsonObject row = info(store, job, viewer);
        row.addProperty("type", Lists.str(job, "type"));
        row.addProperty("address", Lists.str(row, "city"));
        row.remove("city");
        for (String field : new String[]{"detail_address", "work_skill", "ascendancy", "claim", "cooperation"}) {
            row.addProperty(field, Lists.str(job, field));
        }
        String me = viewer == null ? "" : Lists.str(viewer, "member_id");
        row.addProperty("is_favorite", store.where("favorites", f -> me.equals(Lists.str(f, "member_id"))
                && "12".equals(Lists.str(f, "type")) && Lists.str(job, "ids").equals(Lists.str(f, "aims_id"))).isEmpty() ? "0" : "1");
        return row;
    }

    /**
     * The contact behind a post (type 0: a job by recruitment_id), a service (1) or a course (2)
     * by recruitment_id, or a member (10) by look_member_id. Job and member contacts are for VIP
     * members and the owner only: anyone else gets a bean with no field set, which the app answers
     * with the member-centre prompt. A member's contact is what they set as contact_mobile,
     * contact_weixin and contact_qq (their login mobile when they set no phone).
     */
    private Object contact(Req req) {
        JsonObject viewer = req.me();
        String type = req.get("type");
        String ownerId;
        JsonObject source = null;
        if ("0".equals(type)) {
            source = store.need("jobs", "ids", req.get("recruitment_id"), "该信息不存在");
            ownerId = Lists.str(source, "member_id");
        } else if ("1".equals(type)) {
            ownerId = Lists.str(store.need("services", "service_id", req.get("recruitment_id"), "该服务不存在"), "member_id");
        } else if ("2".equals(type)) {
            ownerId = Lists.str(store.need("courses", "course_id", req.get("recruitment_id"), "该课程不存在"), "member_id");
        } else if ("10".equals(type)) {
            ownerId = Lists.str(store.need("members", "member_id", req.get("look_member_id"), "用户不存在"), "member_id");
        } else {
            throw ApiError.bad("类型错误");
        }
        JsonObject bean = new JsonObject();
        boolean gated = "0".equals(type) || "10".equals(type);
        if (gated && !"1".equals(Lists.str(viewer, "is_vip")) && !ownerId.equals(Lists.str(viewer, "member_id"))) {
            bean.add("mobile", JsonNull.INSTANCE);
            bean.add("weixin", JsonNull.INSTANCE);
            bean.add("qq", JsonNull.INSTANCE);
            return bean;
        }
        if (source != null) {
            bean.addProperty("mobile", Lists.str(source, "mobile"));
            bean.addProperty("weixin", Lists.str(source, "weixin"));
            bean.addProperty("qq", Lists.str(source, "qq"));
        } else {
            JsonObject owner = store.find("members", "member_id", ownerId);
            String mobile = Lists.str(owner, "contact_mobile");
            bean.addProperty("mobile", mobile.isEmpty() ? Lists.str(owner, "moblie") : mobile);
            bean.addProperty("weixin", Lists.str(owner, "contact_weixin"));
            bean.addProperty("qq", Lists.str(owner, "contact_qq"));
        }
        return bean;
    }

    /** Cities that have a region record, posts and salaries; each list starts with "不限" (id "0"). */
    private Object filterInfo(Req req) {
        JsonObject bean = new JsonObject();
        bean.add("city", withAll(store.where("regions", r -> "2".equals(Lists.str(r, "level")))));
        bean.add("claim", withAll(options(store, POST)));
        bean.add("salary", withAll(options(store, SALARY)));
        return bean;
    }

    private static JsonArray withAll(List<JsonObject> records) {
        JsonArray tabs = new JsonArray();
        tabs.add(Lists.tab("0", "0", "不限"));
        tabs.addAll(Lists.tabs(records));
        return tabs;
    }

    static List<JsonObject> options(Store store, String type) {
        return store.where("recruitment_options", o -> type.equals(Lists.str(o, "type")));
    }

    /** The title of an option, or "" when there is none with that id. */
    static String optionTitle(Store store, String type, String id) {
        for (JsonObject option : options(store, type)) {
            if (id.equals(Lists.str(option, "id"))) {
                return Lists.str(option, "title");
            }
        }
        return "";
    }

    /** The name of a region code from the regions table, or "". */
    static String regionName(Store store, String code) {
        return Lists.str(store.find("regions", "id", code), "title");
    }

    /**
     * A job as a JobInfo row for the viewer (may be null): the place is the city and district
     * names; the contact is shown (is_show "1") to VIP members and to the poster.
     */
    static JsonObject info(Store store, JsonObject job, JsonObject viewer) {
        JsonObject row = new JsonObject();
        row.addProperty("ids", Lists.str(job, "ids"));
        row.addProperty("type", Integer.parseInt(Lists.str(job, "type")));
        row.addProperty("title", Lists.str(job, "title"));
        row.addProperty("company_name", Lists.str(job, "company_name"));
        row.addProperty("actual_name", Lists.str(job, "actual_name"));
        row.addProperty("project_Introd", Lists.str(job, "project_Introd"));
        row.addProperty("city", regionName(store, Lists.str(job, "city")) + regionName(store, Lists.str(job, "area")));
        row.addProperty("education", optionTitle(store, EDUCATION, Lists.str(job, "education")));
        row.addProperty("work_exp", optionTitle(store, WORK_EXP, Lists.str(job, "work_exp")));
        row.addProperty("job_posts", optionTitle(store, POST, Lists.str(job, "job_posts")));
        row.addProperty("salary", optionTitle(store, SALARY, Lists.str(job, "salary")));
        JsonArray benefits = new JsonArray();
        for (String id : Lists.split(job, "company_benefits")) {
            benefits.add(optionTitle(store, BENEFIT, id));
        }
        row.add("company_benefits", benefits);
        row.addProperty("createtime", Lists.str(job, "createtime"));
        boolean show = viewer != null && ("1".equals(Lists.str(viewer, "is_vip"))
                || Lists.str(viewer, "member_id").equals(Lists.str(job, "member_id")));
        row.addProperty("is_show", show ? "1" : "0");
        row.addProperty("textstate", 0);
        return row;
    }
}
