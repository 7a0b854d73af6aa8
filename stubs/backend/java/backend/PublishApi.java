/*
 * Part of the backend stand-in (stubs/backend): the app's real HTTP API can't be had here.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Publishing: video uploads, moods and articles, small videos and videos (with the member's video
 * columns), questions, job posts and forwards, and the saved fields of an item for its edit
 * screen. What is published goes to the tables the feed and the lists read: articles (type 1 mood
 * or forward, 2 article, 7 small video, 8 video; class_id the article channel, column the video
 * column or ""), problems, jobs. Pictures are the uploads kept in images
 * (image_id, member_id, url; /api/image/upload), videos in videos (video_id, url), the member's
 * video columns in columns (id, member_id, title, cover, make_top, createtime).
 */
class PublishApi {
    private final Backend backend;
    private final Store store;

    PublishApi(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
        store.load("seed-publish.json");
        backend.route("POST", "/api/video/upload", this::uploadVideo);
        backend.route("GET", "/api/article/class", req -> Lists.tabs(store.where("channels", c -> "class".equals(Lists.str(c, "feed")))));
        backend.route("GET", "/api/release/problem/class", req -> Lists.tabs(store.where("problem_classes", c -> true)));
        backend.route("POST", "/api/article/release", this::articleRelease);
        backend.route("POST", "/api/publish/small/video", req -> publishVideo(req, "7"));
        backend.route("POST", "/api/publish/video", req -> publishVideo(req, "8"));
        backend.route("POST", "/api/release/problem", this::releaseProblem);
        backend.route("POST", "/api/member/create/column", this::createColumn);
        backend.route("GET", "/api/member/make/edit/info", this::editInfo);
        backend.route("GET", "/api/recruitment/select", req -> Lists.tabs(JobApi.options(store, req.need("type", "缺少选项类型"))));
        backend.route("POST", "/api/member/release/job", this::releaseJob);
        backend.route("POST", "/api/forward", this::forward);
    }

    // ---- uploads

    private Object uploadVideo(Req req) {
        String me = Lists.str(req.me(), "member_id");
        if (req.files.isEmpty()) {
            throw ApiError.bad("请选择视频");
        }
        Req.Upload file = req.files.get(0);
        if (!file.name.toLowerCase().matches(".*\\.(mp4|3gp|mkv|webm|mov|avi)")) {
            throw ApiError.bad("只能上传视频");
        }
        String url = backend.uploadUrl(store.saveUpload(file.name, file.bytes));
        JsonObject video = new JsonObject();
        video.addProperty("video_id", store.newId());
        video.addProperty("member_id", me);
        video.addProperty("url", url);
        store.add("videos", video);
        // The picker shows the uploaded video by its address until a cover is chosen.
        return postImg(Lists.str(video, "video_id"), "", url);
    }

    private static JsonObject postImg(String id, String imageUrl, String url) {
        JsonObject bean = new JsonObject();
        bean.addProperty("image_id", id);
        bean.addProperty("image_url", imageUrl);
        bean.addProperty("url", url);
        return bean;
    }

    /** Width and height of an uploaded picture, or null when the bytes are no picture. */
    private static int[] size(byte[] bytes) {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
            return image == null ? null : new int[]{image.getWidth(), image.getHeight()};
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The images of comma-separated ids as Imgs, in that order; each must be the member's own
     * upload. show_type lays out a single picture: 1 long, 2 square, 3 beside an article's title.
     */
    private JsonArray imgs(String ids, String memberId, boolean article, int max) {
        JsonArray list = new JsonArray();
        for (String id : ids.split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            JsonObject image = store.find("images", "image_id", id.trim());
            if (image == null || !memberId.equals(Lists.str(image, "member_id"))) {
                throw ApiError.bad("图片不存在");
            }
            String url = Lists.str(image, "url");
            byte[] bytes = store.upload(url.substring(url.lastIndexOf('/') + 1));
            int[] size = bytes == null ? null : size(bytes);
            int w = size == null ? 0 : size[0];
            int h = size == null ? 0 : size[1];
            JsonObject img = new JsonObject();
            img.addProperty("image_id", id.trim());
            img.addProperty("s_url", url);
            img.addProperty("s_width", String.valueOf(w));
            img.addProperty("s_height", String.valueOf(h));
            img.addProperty("show_type", article ? "3" : h >= 2 * w && w > 0 ? "1" : w == h && w > 0 ? "2" : "0");
            list.add(img);
        }
        if (list.size() > max) {
            throw ApiError.bad("最多只能上传" + max + "张图片");
        }
        return list;
    }

    /** The record to save into: a new one added to the table, or the member's own one to edit. */
    private JsonObject target(Req req, String table, String key, JsonObject me) {
        String aimsId = req.get("aims_id");
        if (aimsId.isEmpty() || "-1".equals(aimsId)) {
            JsonObject record = new JsonObject();
            record.addProperty(key, store.newId());
            record.addProperty("member_id", Lists.str(me, "member_id"));
            record.addProperty("createtime", MemberApi.now());
            return record;
        }
        JsonObject record = store.need(table, key, aimsId, "内容不存在");
        if (!Lists.str(me, "member_id").equals(Lists.str(record, "member_id"))) {
            throw ApiError.bad("只能编辑自己发布的内容");
        }
        return record;
    }

    private void save(String table, String key, JsonObject record) {
        if (store.find(table, key, Lists.str(record, key)) == null) {
            store.add(table, record);
        }
    }

    /** An article record with no media, as the feed reads it. */
    private static void blank(JsonObject article, String type) {
        article.addProperty("type", type);
        if (!article.has("class_id")) {
            article.addProperty("class_id", "");
            article.add("img_list", new JsonArray());
            article.addProperty("video_list", "");
            article.add("video_list_info", JsonNull.INSTANCE);
            article.addProperty("play_num", "0");
            article.addProperty("is_top", "0");
            article.addProperty("is_forward", "0");
            article.add("forward_info", JsonNull.INSTANCE);
        }
    }

    private static void mentions(Req req, JsonObject record) {
        record.addProperty("at_member", req.get("at_member"));
        record.addProperty("at_member_id", req.get("at_member_id"));
    }

    // ---- moods, articles and forwards

    /**
     * type "1" is a mood (its text comes as title); any other type is the article channel of an
     * article (title and HTML contents). Editing a forward (type "1" with aims_id) changes its idea.
     */
    private Object articleRelease(Req req) {
        JsonObject me = req.me();
        JsonObject article = target(req, "articles", "article_id", me);
        String type = req.need("type", "请选择栏目");
        if ("1".equals(Lists.str(article, "is_forward"))) {
            String idea = req.need("idea", "请输入转发内容");
            article.addProperty("title", idea);
            article.getAsJsonObject("forward_info").addProperty("idea", idea);
            mentions(req, article);
            req.message = "修改成功";
            return null;
        }
        String memberId = Lists.str(me, "member_id");
        if ("1".equals(type)) {
            String text = req.need("title", "请输入内容");
            JsonArray imgs = imgs(req.get("img_list"), memberId, false, 9);
            blank(article, "1");
            article.addProperty("title", text);
            article.addProperty("content", "");
            article.add("img_list", imgs);
        } else {
            JsonObject channel = store.find("channels", "id", type);
            if (channel == null || !"class".equals(Lists.str(channel, "feed"))) {
                throw ApiError.bad("请选择栏目");
            }
            String title = req.need("title", "请输入标题");
            String contents = req.need("contents", "请输入正文");
            JsonArray imgs = imgs(req.get("img_list"), memberId, true, 9);
            blank(article, "2");
            article.addProperty("class_id", type);
            article.addProperty("title", title);
            article.addProperty("content", contents);
            article.add("img_list", imgs);
        }
        mentions(req, article);
        save("articles", "article_id", article);
        req.message = req.get("aims_id").isEmpty() ? "发布成功" : "修改成功";
        return null;
    }

    /**
     * A forward: a new mood (type 1) that carries the forwarded item (aims_id, named by its share
     * type) in forward_info. A forward is edited through /api/article/release.
     */
    private Object forward(Req req) {
        JsonObject me = req.me();
        String idea = req.need("idea", "请输入转发内容");
        ShareApi.Item item = ShareApi.item(store, req.need("type", "缺少转发类型"), req.need("aims_id", "缺少转发内容"));
        JsonObject article = new JsonObject();
        article.addProperty("article_id", store.newId());
        article.addProperty("member_id", Lists.str(me, "member_id"));
        article.addProperty("createtime", MemberApi.now());
        blank(article, "1");
        article.addProperty("title", idea);
        article.addProperty("content", "");
        article.addProperty("is_forward", "1");
        JsonObject info = new JsonObject();
        info.addProperty("idea", idea);
        info.addProperty("title", item.title);
        info.addProperty("img_src", item.cover);
        info.addProperty("aims_id", item.id);
        info.addProperty("share_type", item.contentType);
        article.add("forward_info", info);
        mentions(req, article);
        store.add("articles", article);
        req.message = "转发成功";
        return null;
    }

    /** How often a thing was forwarded: a forward names its id and content type in forward_info. */
    static int forwards(Store store, String contentType, String aimsId) {
        return store.where("articles", a -> a.has("forward_info") && a.get("forward_info").isJsonObject()
                && aimsId.equals(Lists.str(a.getAsJsonObject("forward_info"), "aims_id"))
                && contentType.equals(Lists.str(a.getAsJsonObject("forward_info"), "share_type"))).size();
    }

    // ---- videos and their columns

    /** A small video (7) or a video (8, in one of the member's columns or none, with a cover). */
    private Object publishVideo(Req req, String type) {
        JsonObject me = req.me();
        String memberId = Lists.str(me, "member_id");
        JsonObject article = target(req, "articles", "article_id", me);
        String title = req.need("title", "请输入标题");
        JsonObject video = store.find("videos", "video_id", req.need("video_list", "请上传视频"));
        if (video == null || !memberId.equals(Lists.str(video, "member_id"))) {
            throw ApiError.bad("视频不存在");
        }
        String coverUrl = "";
        String columnId = "0";
        if ("8".equals(type)) {
            if (title.length() > 30) {
                throw ApiError.bad("标题不能超过30个字");
            }
            columnId = req.get("column").isEmpty() ? "0" : req.get("column");
            if (!"0".equals(columnId)) {
                JsonObject column = store.find("columns", "id", columnId);
                if (column == null || !memberId.equals(Lists.str(column, "member_id"))) {
                    throw ApiError.bad("栏目不存在");
                }
            }
            if (!req.get("cover").isEmpty()) {
                coverUrl = Lists.str(imgs(req.get("cover"), memberId, false, 1).get(0).getAsJsonObject(), "s_url");
            }
        }
        blank(article, type);
        article.addProperty("title", title);
        article.addProperty("content", "");
        article.addProperty("video_list", Lists.str(video, "video_id"));
        article.addProperty("column", "0".equals(columnId) ? "" : columnId);
        article.addProperty("cover", "8".equals(type) ? req.get("cover") : "");
        JsonObject info = new JsonObject();
        info.addProperty("video_list_cover", coverUrl);
        info.addProperty("video_w", "");
        info.addProperty("video_h", "");
        info.addProperty("video_time", "");
        info.addProperty("url", Lists.str(video, "url"));
        article.add("video_list_info", info);
        mentions(req, article);
        save("articles", "article_id", article);
        req.message = req.get("aims_id").isEmpty() ? "发布成功" : "修改成功";
        return null;
    }

    private Object createColumn(Req req) {
        String me = Lists.str(req.me(), "member_id");
        String title = req.need("title", "请输入栏目名称");
        if (title.length() < 5 || title.length() > 30) {
            throw ApiError.bad("栏目名称为5到30个字");
        }
        if (!store.where("columns", c -> me.equals(Lists.str(c, "member_id")) && title.equals(Lists.str(c, "title"))).isEmpty()) {
            throw ApiError.bad("已有同名栏目");
        }
        String cover = Lists.str(imgs(req.need("cover", "请上传栏目封面"), me, false, 1).get(0).getAsJsonObject(), "s_url");
        JsonObject column = new JsonObject();
        column.addProperty("id", store.newId());
        column.addProperty("member_id", me);
        column.addProperty("title", title);
        column.addProperty("cover", cover);
        column.addProperty("make_top", "0");
        column.addProperty("createtime", MemberApi.now());
        store.add("columns", column);
        req.message = "创建成功";
        return null;
    }

    // ---- questions

    private Object releaseProblem(Req req) {
        JsonObject me = req.me();
        JsonObject problem = target(req, "problems", "problem_id", me);
        String title = req.need("title", "请输入问题");
        if (title.length() < 5 || title.length() > 30) {
            throw ApiError.bad("问题为5到30个字");
        }
        String type = req.need("type", "请选择分类");
        store.need("problem_classes", "id", type, "请选择分类");
        problem.addProperty("class_id", type);
        problem.addProperty("title", title);
        if (!problem.has("content")) {
            problem.addProperty("content", "");
        }
        problem.add("img_list", imgs(req.get("img_list"), Lists.str(me, "member_id"), false, 3));
        problem.addProperty("is_anonymity", "1".equals(req.get("is_anonymity")) ? "1" : "0");
        save("problems", "problem_id", problem);
        req.message = req.get("aims_id").isEmpty() ? "提问成功" : "修改成功";
        return null;
    }

    // ---- job posts

    private Object releaseJob(Req req) {
        JsonObject me = req.me();
        String type = req.need("type", "请选择类型");
        store.need("recruitment_classes", "id", type, "请选择类型");
        JsonObject job = target(req, "jobs", "ids", me);
        boolean partner = "19".equals(type);
        boolean seeking = "17".equals(type) || "20".equals(type);
        String title = partner ? req.get("title") : req.need("title", "请输入标题");
        if (seeking) {
            req.need("actual_name", "请输入姓名");
        } else {
            req.need("company_name", "请输入公司名称");
        }
        if (partner) {
            req.need("project_Introd", "请输入项目介绍");
            req.need("cooperation", "请输入合作要求");
        } else {
            region(req.need("province", "请选择地区"), "1");
            region(req.need("city", "请选择地区"), "2");
            option(JobApi.POST, req.need("job_posts", "请选择职位"));
            option(JobApi.EDUCATION, req.need("education", "请选择学历"));
            option(JobApi.WORK_EXP, req.need("work_exp", "请选择工作经验"));
            option(JobApi.SALARY, req.need("salary", "请选择薪资"));
            for (String id : req.get("company_benefits").split(",")) {
                if (!id.isEmpty()) {
                    option(JobApi.BENEFIT, id);
                }
            }
        }
        String mobile = req.get("mobile");
        if (!mobile.isEmpty() && !mobile.matches("1\\d{10}")) {
            throw ApiError.bad("手机号格式不正确");
        }
        job.addProperty("type", type);
        job.addProperty("title", title);
        for (String field : new String[]{"company_name", "actual_name", "province", "city", "area", "detail_address",
                "education", "work_exp", "job_posts", "salary", "company_benefits", "work_skill", "ascendancy", "claim",
                "cooperation", "project_Introd", "mobile", "weixin", "qq"}) {
            job.addProperty(field, req.get(field));
        }
        save("jobs", "ids", job);
        req.message = req.get("aims_id").isEmpty() || "-1".equals(req.get("aims_id")) ? "发布成功" : "修改成功";
        return null;
    }

    private void region(String code, String level) {
        JsonObject region = store.find("regions", "id", code);
        if (region == null || !level.equals(Lists.str(region, "level"))) {
            throw ApiError.bad("请选择地区");
        }
    }

    private void option(String type, String id) {
        if (JobApi.optionTitle(store, type, id).isEmpty()) {
            throw ApiError.bad("选项不存在");
        }
    }

    // ---- saved fields for editing

    /**
     * An item of the member's as ReleaseBean: type 1 a mood or forward, 2 an article, 3 a small
     * video, 4 a video, 7 a question, 8 a job post.
     */
    private Object editInfo(Req req) {
        JsonObject me = req.me();
        String type = req.need("type", "缺少类型");
        String id = req.need("aims_id", "缺少内容");
        JsonObject bean = new JsonObject();
        JsonObject record;
        if ("7".equals(type)) {
            record = store.need("problems", "problem_id", id, "内容不存在");
            bean.addProperty("type", Lists.str(record, "class_id"));
            bean.addProperty("type_name", Lists.str(store.find("problem_classes", "id", Lists.str(record, "class_id")), "title"));
            bean.addProperty("is_anonymity", Lists.str(record, "is_anonymity"));
            bean.add("img_list", record.has("img_list") ? record.get("img_list").deepCopy() : new JsonArray());
        } else if ("8".equals(type)) {
            record = store.need("jobs", "ids", id, "内容不存在");
            job(record, bean);
        } else {
            record = store.need("articles", "article_id", id, "内容不存在");
            String kind = Lists.str(record, "type");
            if (!kind.equals(type.equals("3") ? "7" : type.equals("4") ? "8" : type)) {
                throw ApiError.bad("内容不存在");
            }
            bean.addProperty("content", Lists.str(record, "content"));
            bean.add("img_list", record.has("img_list") ? record.get("img_list").deepCopy() : new JsonArray());
            bean.addProperty("at_member", Lists.str(record, "at_member"));
            bean.addProperty("at_member_id", Lists.str(record, "at_member_id"));
            if ("2".equals(kind)) {
                bean.addProperty("type", Lists.str(record, "class_id"));
                bean.addProperty("type_name", Lists.str(store.find("channels", "id", Lists.str(record, "class_id")), "title"));
            }
            if (record.get("forward_info").isJsonObject()) {
                bean.add("forward_info", record.get("forward_info").deepCopy());
            }
            if ("7".equals(kind) || "8".equals(kind)) {
                JsonObject info = record.getAsJsonObject("video_list_info");
                String cover = Lists.str(info, "video_list_cover");
                bean.addProperty("video_list", Lists.str(info, "url"));
                bean.addProperty("video_list_cover", cover.isEmpty() ? Lists.str(info, "url") : cover);
                bean.addProperty("video_list_id", Lists.str(record, "video_list"));
                bean.addProperty("video_time_id", Lists.str(record, "video_list"));
                bean.addProperty("video_time", Lists.str(info, "video_time"));
                bean.addProperty("cover", Lists.str(record, "cover"));
                String column = Lists.str(record, "column");
                bean.addProperty("column_id", column.isEmpty() ? "0" : column);
                bean.addProperty("column_title", Lists.str(store.find("columns", "id", column), "title"));
            }
        }
        if (!Lists.str(me, "member_id").equals(Lists.str(record, "member_id"))) {
            throw ApiError.bad("只能编辑自己发布的内容");
        }
        bean.addProperty("id", id);
        bean.addProperty("title", Lists.str(record, "title"));
        return bean;
    }

    /** A job post's saved fields: ids for the pickers and the names they show. */
    private void job(JsonObject job, JsonObject bean) {
        for (String field : new String[]{"company_name", "actual_name", "detail_address", "work_skill", "ascendancy",
                "claim", "cooperation", "project_Introd", "mobile", "weixin", "qq", "salary"}) {
            bean.addProperty(field, Lists.str(job, field));
        }
        bean.addProperty("type", Lists.str(job, "type"));
        bean.addProperty("type_name", Lists.str(store.find("recruitment_classes", "id", Lists.str(job, "type")), "title"));
        for (String field : new String[]{"province", "city", "area"}) {
            bean.addProperty(field + "_id", Lists.str(job, field));
            bean.addProperty(field, JobApi.regionName(store, Lists.str(job, field)));
        }
        String[][] options = {{"education", JobApi.EDUCATION}, {"work_exp", JobApi.WORK_EXP}, {"job_posts", JobApi.POST}};
        for (String[] option : options) {
            bean.addProperty(option[0] + "_id", Lists.str(job, option[0]));
            bean.addProperty(option[0], JobApi.optionTitle(store, option[1], Lists.str(job, option[0])));
        }
        bean.addProperty("salary_name", JobApi.optionTitle(store, JobApi.SALARY, Lists.str(job, "salary")));
        JsonArray benefits = new JsonArray();
        for (String id : Lists.split(job, "company_benefits")) {
            benefits.add(JobApi.optionTitle(store, JobApi.BENEFIT, id));
        }
        bean.add("company_benefits", benefits);
        bean.addProperty("company_benefits_id", Lists.str(job, "company_benefits"));
    }
}
