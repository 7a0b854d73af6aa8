/*
 * Part of the backend stand-in (stubs/backend): the app's real HTTP API can't be had here.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Adverts: a member promotes a piece of content (an advert class's material: moods, articles,
 * small videos, videos, courses or services) with a daily budget and a price per click, paid from
 * the wallet and arena coins. Each advert_classes record says where its material comes from: the
 * table, its id field, the article type (for articles) and the AdvertListBean list it fills.
 * An advert's position is the type code of its content (as in the feed: 1, 2, 7, 8, 11 service,
 * 12 course); its status is "1" running or "2" paused. Running adverts of a class are ranked by
 * their price per click, the earlier first on equal prices.
 */
class AdvertApi {
    private static final String[] LISTS = {"article", "course", "server", "small_video", "small_x_video", "jiang_hu"};

    private final Backend backend;
    private final Store store;

    AdvertApi(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
        store.load("seed-advert.json");
        backend.route("GET", "/api/advert/list", this::list);
        backend.route("GET", "/api/advert/class", req -> Lists.tabs(store.where("advert_classes", c -> true)));
        backend.route("GET", "/api/advert/class/info", this::material);
        backend.route("GET", "/api/advert/top", this::top);
        backend.route("POST", "/api/advert/add", this::add);
        backend.route("GET", "/api/advert/info", this::info);
        backend.route("POST", "/api/member/advert/timeout", this::timeout);
    }

    /** The member's balances, the banner and the member's adverts, newest first. */
    private Object list(Req req) {
        JsonObject me = req.me();
        String memberId = Lists.str(me, "member_id");
        List<JsonObject> mine = store.where("adverts", a -> memberId.equals(Lists.str(a, "member_id")));
        mine.sort(Lists.by("ids").reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject advert : Store.page(mine, req.page())) {
            rows.add(row(advert));
        }
        JsonObject banner = store.one("advert_banner").deepCopy();
        if (Lists.str(banner, "link_url").startsWith("/")) {
            banner.addProperty("link_url", backend.baseUrl + Lists.str(banner, "link_url"));
        }
        JsonObject bean = new JsonObject();
        bean.add("advert_info", rows);
        bean.add("top_img", banner);
        bean.addProperty("arena_coin", money(coins(me)));
        bean.addProperty("wallet", money(MemberApi.amount(Lists.str(me, "wallet"))));
        return bean;
    }

    /** One page of a class's material, in the list of AdvertListBean that the class names. */
    private Object material(Req req) {
        req.me();
        JsonObject advertClass = store.need("advert_classes", "id", req.get("class_id"), "没有这个分类");
        List<JsonObject> contents = contents(advertClass);
        contents.sort(Lists.by("createtime").reversed());
        JsonArray items = new JsonArray();
        for (JsonObject content : Store.page(contents, req.page())) {
            items.add(item(advertClass, content));
        }
        JsonObject bean = new JsonObject();
        for (String list : LISTS) {
            bean.add(list, list.equals(Lists.str(advertClass, "list")) ? items : new JsonArray());
        }
        return bean;
    }

    /** Where a price per click would rank among the running adverts of a class. */
    private Object top(Req req) {
        req.me();
        JsonObject advertClass = store.need("advert_classes", "id", req.get("class_id"), "请先选择推广内容");
        double click = price(req.get("click_amount"), "请输入正确的点击出价");
        JsonObject self = req.get("advert_id").isEmpty() ? null : own(req, req.get("advert_id"));
        return rank(advertClass, click, self);
    }

    /** Creates an advert, or with an id changes the budget and price of the member's own one. */
    private Object add(Req req) {
        JsonObject me = req.me();
        double day = price(req.get("day_amount_max"), "请输入正确的每日预算");
        double click = price(req.get("click_amount"), "请输入正确的点击出价");
        if (click > day) {
            throw ApiError.bad("单次点击出价不能高于每日预算");
        }
        if (!req.get("id").isEmpty()) {
            JsonObject advert = own(req, req.get("id"));
            advert.addProperty("day_amount_max", money(day));
            advert.addProperty("click_amount", money(click));
            req.message = "修改成功";
            return null;
        }
        JsonObject advertClass = store.need("advert_classes", "id", req.get("class_id"), "请先选择推广内容");
        String aimsId = req.need("aims_id", "请先选择推广内容");
        JsonObject content = null;
        for (JsonObject c : contents(advertClass)) {
            if (aimsId.equals(Lists.str(c, Lists.str(advertClass, "key")))) {
                content = c;
            }
        }
        if (content == null) {
            throw ApiError.bad("推广内容不存在");
        }
        String memberId = Lists.str(me, "member_id");
        String classId = Lists.str(advertClass, "id");
        if (!store.where("adverts", a -> memberId.equals(Lists.str(a, "member_id")) && classId.equals(Lists.str(a, "class_id"))
                && aimsId.equals(Lists.str(a, "aims_id"))).isEmpty()) {
            throw ApiError.bad("该内容已在推广中");
        }
        if (MemberApi.amount(Lists.str(me, "wallet")) + coins(me) < click) {
            throw ApiError.bad("余额不足，请先充值");
        }
        JsonObject item = item(advertClass, content);
        String id = store.newId();
        String now = MemberApi.now();
        JsonObject advert = new JsonObject();
        advert.addProperty("ids", id);
        advert.addProperty("member_id", memberId);
        advert.addProperty("order_id", "AD" + now.replaceAll("\\D", "") + id);
        advert.addProperty("class_id", classId);
        advert.addProperty("aims_id", aimsId);
        advert.addProperty("position", Lists.str(item, "type"));
        advert.addProperty("title", Lists.str(item, "title"));
        advert.addProperty("url", Lists.str(item, "cover"));
        advert.addProperty("day_amount_max", money(day));
        advert.addProperty("click_amount", money(click));
        advert.addProperty("click_num", "0");
        advert.addProperty("consume_amount", "0.00");
        advert.addProperty("status", "1");
        advert.addProperty("createtime", now);
        store.add("adverts", advert);
        req.message = "创建成功";
        return null;
    }

    /** One of the member's adverts with its rank. */
    private Object info(Req req) {
        JsonObject advert = own(req, req.get("advert_id"));
        JsonObject bean = new JsonObject();
        bean.add("info", row(advert));
        bean.add("top", rank(store.find("advert_classes", "id", Lists.str(advert, "class_id")),
                MemberApi.amount(Lists.str(advert, "click_amount")), advert));
        return bean;
    }

    /** Type 1 pauses a running advert or runs a paused one; type 2 deletes it. */
    private Object timeout(Req req) {
        JsonObject advert = own(req, req.get("advert_id"));
        String type = req.get("type");
        if ("1".equals(type)) {
            boolean running = "1".equals(Lists.str(advert, "status"));
            advert.addProperty("status", running ? "2" : "1");
            req.message = running ? "已暂停推广" : "已开始推广";
        } else if ("2".equals(type)) {
            store.remove("adverts", advert);
            req.message = "删除成功";
        } else {
            throw ApiError.bad("操作类型错误");
        }
        return null;
    }

    private JsonObject own(Req req, String advertId) {
        String memberId = Lists.str(req.me(), "member_id");
        JsonObject advert = store.find("adverts", "ids", advertId);
        if (advert == null || !memberId.equals(Lists.str(advert, "member_id"))) {
            throw ApiError.bad("推广不存在");
        }
        return advert;
    }

    /** The rank (from 1) a price would take in a class; self, when given, is not counted against itself. */
    private JsonObject rank(JsonObject advertClass, double click, JsonObject self) {
        String classId = Lists.str(advertClass, "id");
        String selfId = Lists.str(self, "ids");
        int ahead = 0;
        for (JsonObject other : store.where("adverts", a -> classId.equals(Lists.str(a, "class_id"))
                && "1".equals(Lists.str(a, "status")) && !selfId.equals(Lists.str(a, "ids")))) {
            double price = MemberApi.amount(Lists.str(other, "click_amount"));
            if (price > click || (price == click && (self == null
                    || Long.parseLong(Lists.str(other, "ids")) < Long.parseLong(selfId)))) {
                ahead++;
            }
        }
        JsonObject top = new JsonObject();
        top.addProperty("title", Lists.str(advertClass, "title"));
        top.addProperty("top", String.valueOf(ahead + 1));
        return top;
    }

    /** The records of a class's material table (articles of the class's type only). */
    private List<JsonObject> contents(JsonObject advertClass) {
        String type = Lists.str(advertClass, "article_type");
        return store.where(Lists.str(advertClass, "table"), c -> type.isEmpty() || type.equals(Lists.str(c, "type")));
    }

    /** A piece of content as an AdvertListInfoBean: its cover is its first picture or its video's cover. */
    private JsonObject item(JsonObject advertClass, JsonObject content) {
        String id = Lists.str(content, Lists.str(advertClass, "key"));
        boolean article = "articles".equals(Lists.str(advertClass, "table"));
        JsonArray images = content.has("img_list") && content.get("img_list").isJsonArray()
                ? content.getAsJsonArray("img_list").deepCopy() : new JsonArray();
        JsonArray videos = new JsonArray();
        String cover = Lists.str(content, "cover");
        if (content.has("video_list_info") && content.get("video_list_info").isJsonObject()) {
            JsonObject video = content.getAsJsonObject("video_list_info");
            JsonObject frame = new JsonObject();
            frame.addProperty("image_id", "");
            frame.addProperty("s_url", Lists.str(video, "video_list_cover"));
            frame.addProperty("s_width", Lists.str(video, "video_w"));
            frame.addProperty("s_height", Lists.str(video, "video_h"));
            frame.addProperty("show_type", "");
            videos.add(frame);
            cover = Lists.str(video, "video_list_cover");
        } else if (cover.isEmpty() && images.size() > 0) {
            cover = Lists.str(images.get(0).getAsJsonObject(), "s_url");
        }
        JsonObject item = new JsonObject();
        item.addProperty("ids", id);
        item.addProperty("title", Lists.str(content, "title"));
        item.addProperty("createtime", Lists.str(content, "createtime"));
        item.addProperty("type", article ? Lists.str(content, "type") : Lists.str(advertClass, "position"));
        item.addProperty("cover", cover);
        item.add("img_list", images);
        item.add("video_list", videos);
        item.addProperty("like_num", String.valueOf(article ? store.where("likes", l -> "article".equals(Lists.str(l, "aims_type"))
                && id.equals(Lists.str(l, "aims_id"))).size() : 0));
        item.addProperty("play_num", Lists.str(content, "play_num").isEmpty() ? "0" : Lists.str(content, "play_num"));
        return item;
    }

    /** An advert as an AdvertInfo row. */
    private static JsonObject row(JsonObject advert) {
        JsonObject row = advert.deepCopy();
        row.remove("member_id");
        row.remove("aims_id");
        return row;
    }

    private static double coins(JsonObject member) {
        return MemberApi.amount(Lists.str(member, "arena_coin"));
    }

    /** A positive amount of money; refused with the message otherwise. */
    private static double price(String value, String message) {
        double amount = MemberApi.amount(value);
        if (!value.matches("\\d+(\\.\\d{1,2})?") || amount <= 0) {
            throw ApiError.bad(message);
        }
        return amount;
    }

    private static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }
}
