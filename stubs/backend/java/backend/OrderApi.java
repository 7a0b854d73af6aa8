/*
 * Part of the backend stand-in (stubs/backend): the app's real HTTP API can't be had here.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;


/**
 * Orders of courses (type "2") and services (type "3"), their payment, evaluation and refunds.
 * An order (table orders) keeps the fields of OrderBean plus its buyer (member_id), seller
 * (seller_id), whether it is at the original price (is_special "1"), when it was made and paid
 * (created_ms, pay_ms) and whether it was evaluated. order_status: 0 cancelled, 1 unpaid, 2 paid,
 * 3 done (evaluated), 4 expired (unpaid after PAY_WINDOW_MS); a seller sees an order of its own
 * as 5, sold.
 * Payment is billing, which the stand-in does not rebuild: Alipay and WeChat get the data their
 * SDKs take and the wallet is refused after its checks, so an order that costs something stays
 * unpaid. An order of nothing is no payment: "zeropay" completes it.
 * Refunds (table refunds), for paid service orders: status 0 pending, 1 refunded, 2 refused,
 * 3 withdrawn by the buyer.
 */
class OrderApi {
    static final String COURSE = "2";
    static final String SERVICE = "3";
    static final String CANCELLED = "0";
    static final String UNPAID = "1";
    static final String PAID = "2";
    static final String DONE = "3";
    static final String EXPIRED = "4";
    static final String SOLD = "5";
    /** How long an order waits for its payment. */
    static final long PAY_WINDOW_MS = 30 * 60 * 1000L;
    /** How long after payment a refund may be asked for. */
    static final long REFUND_WINDOW_MS = 7 * 24 * 3600 * 1000L;

    private final Store store;

    OrderApi(Backend backend) {
        this.store = backend.store;
        backend.route("POST", "/api/generate/orders", this::generate);
        backend.route("GET", "/api/confirm/order", this::confirm);
        backend.route("POST", "/api/pay/payment", this::pay);
        backend.route("GET", "/api/order/info", this::info);
        backend.route("GET", "/api/order/list", this::list);
        backend.route("POST", "/api/order/cancel", this::cancel);
        backend.route("POST", "/api/order/evaluation", this::evaluate);
        backend.route("GET", "/api/order/refund/info", this::refundInfo);
        backend.route("POST", "/api/order/refund", this::refund);
        backend.route("GET", "/api/order/refund/list", this::refundList);
        backend.route("GET", "/api/order/refund/details", this::refundDetails);
        backend.route("POST", "/api/order/refund/cancel", this::cancelRefund);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- ordering and paying

    private Object generate(Req req) {
        JsonObject me = req.me();
        String type = req.need("type", "缺少订单类型");
        String aimsId = req.need("aims_id", "缺少购买对象");
        JsonObject order = new JsonObject();
        String amount;
        if (COURSE.equals(type)) {
            JsonObject course = store.need("courses", "course_id", aimsId, "课程不存在");
            if (!paidOrders(store, Lists.str(me, "member_id"), COURSE, aimsId).isEmpty()) {
                throw ApiError.bad("您已购买过该课程");
            }
            boolean original = !"0".equals(req.get("is_special"));
            if (!original && !CourseApi.satisfied(store, me, course)) {
                throw ApiError.bad("还未满足优惠条件");
            }
            amount = original ? Lists.str(course, "original_price") : CourseApi.specialPrice(course);
            order.addProperty("is_special", original ? "1" : "0");
            order.addProperty("title", Lists.str(course, "title"));
            order.addProperty("cover", Lists.str(course, "cover"));
            order.addProperty("seller_id", Lists.str(course, "member_id"));
            order.addProperty("order_amount", Lists.str(course, "original_price"));
            order.addProperty("service_term", "");
        } else if (SERVICE.equals(type)) {
            JsonObject service = store.need("services", "service_id", aimsId, "服务不存在");
            JsonObject spec = ServiceApi.spec(service, req.need("server_format", "请选择服务规格"));
            if (spec == null) {
                throw ApiError.bad("服务规格不存在");
            }
            amount = Lists.str(spec, "price");
            order.addProperty("is_special", "1");
            order.addProperty("title", Lists.str(service, "title"));
            order.addProperty("cover", Lists.str(service, "cover"));
            order.addProperty("seller_id", Lists.str(service, "member_id"));
            order.addProperty("order_amount", amount);
            order.addProperty("format_id", Lists.str(spec, "ids"));
            order.addProperty("service_term", Lists.str(spec, "name"));
        } else {
            throw ApiError.bad("不支持的订单类型");
        }
        if (Lists.str(me, "member_id").equals(Lists.str(order, "seller_id"))) {
            throw ApiError.bad("不能购买自己发布的内容");
        }
        long created = System.currentTimeMillis();
        order.addProperty("order_id", new SimpleDateFormat("yyyyMMdd").format(new Date(created)) + store.newId());
        order.addProperty("member_id", Lists.str(me, "member_id"));
        order.addProperty("type", type);
        order.addProperty("aims_id", aimsId);
        order.addProperty("pay_amount", new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP).toPlainString());
        order.addProperty("order_status", UNPAID);
        order.addProperty("created_ms", created);
        order.addProperty("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(created)));
        order.addProperty("pay_time", "");
        order.addProperty("pay_method", "");
        order.addProperty("evaluated", "0");
        order.addProperty("device", "1");
        store.add("orders", order);
        req.message = "下单成功";
        JsonObject bean = new JsonObject();
        bean.addProperty("order_id", Lists.str(order, "order_id"));
        bean.addProperty("createtime", Lists.str(order, "createtime"));
        return bean;
    }

    /** An order of the requester that still waits for its payment. */
    private JsonObject unpaidOrder(Req req, JsonObject me) {
        JsonObject order = myOrder(req, me);
        switch (Lists.str(order, "order_status")) {
            case UNPAID:
                return order;
            case CANCELLED:
                throw ApiError.bad("订单已取消");
            case EXPIRED:
                throw ApiError.bad("订单已过期");
            default:
                throw ApiError.bad("订单已支付");
        }
    }

    private Object confirm(Req req) {
        JsonObject order = unpaidOrder(req, req.me());
        JsonObject config = store.one("sysconfig");
        JsonObject payType = new JsonObject();
        payType.addProperty("weixin", config.get("open_weixin").getAsInt());
        payType.addProperty("alipay", config.get("open_alipay").getAsInt());
        payType.addProperty("wallet", config.get("open_wallet").getAsInt());
        payType.addProperty("arena_coin", 0);
        JsonObject bean = new JsonObject();
        for (String field : new String[]{"order_id", "createtime", "title", "cover", "pay_amount", "service_term", "type", "device"}) {
            bean.addProperty(field, Lists.str(order, field));
        }
        bean.addProperty("zeropay", free(order) ? "1" : "0");
        bean.add("pay_type", payType);
        bean.addProperty("arena_coin", "0");
        return bean;
    }

    private static boolean free(JsonObject order) {
        return new BigDecimal(Lists.str(order, "pay_amount")).signum() == 0;
    }

    private Object pay(Req req) {
        JsonObject me = req.me();
        JsonObject order = unpaidOrder(req, me);
        String method = req.need("pay_method", "请选择支付方式");
        if (!req.get("types").isEmpty() && !req.get("types").equals(Lists.str(order, "type"))) {
            throw ApiError.bad("订单类型不符");
        }
        if ("zeropay".equals(method)) {
            if (!free(order)) {
                throw ApiError.bad("订单需要支付，请选择支付方式");
            }
            long now = System.currentTimeMillis();
            order.addProperty("order_status", PAID);
            order.addProperty("pay_ms", now);
            order.addProperty("pay_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now)));
            order.addProperty("pay_method", method);
            req.message = "购买成功";
            return null;
        }
        if (free(order)) {
            throw ApiError.bad("该订单无需支付");
        }
        JsonObject config = store.one("sysconfig");
        if (!config.has("open_" + method) || config.get("open_" + method).getAsInt() != 1) {
            throw ApiError.bad("暂不支持该支付方式");
        }
        JsonObject bean = new JsonObject();
        bean.add("alipay", JsonNull.INSTANCE);
        bean.add("weixin", JsonNull.INSTANCE);
        String orderId = Lists.str(order, "order_id");
        if ("alipay".equals(method)) {
            JsonObject alipay = new JsonObject();
            // Alipay's app SDK expects a signed order string that carries the app id, method and
            // business content, with an RSA signature made with the merchant's key. This string
            // has only three fields and a sign built by AccountApi.hash over the order id and
            // amount, so the Alipay service would reject it.
            alipay.addProperty("payment", "out_trade_no=" + orderId + "&total_amount=" + Lists.str(order, "pay_amount")
                    + "&subject=" + Lists.str(order, "title") + "&sign=" + AccountApi.hash(orderId + Lists.str(order, "pay_amount")));
            bean.add("alipay", alipay);
        } else if ("weixin".equals(method)) {
            JsonObject weixin = new JsonObject();
            String nonce = UUID.randomUUID().toString().replace("-", "");
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            // WeChat Pay accepts only an appid registered with it, a prepayid from its own
            // unified-order call, and a sign computed over the sorted fields with the merchant's
            // API key. Here the appid comes from a hash, the prepayid is made from the timestamp
            // and order id, and the sign hashes three values, so the WeChat SDK cannot complete
            // the payment.
            weixin.addProperty("appid", "wx" + AccountApi.hash("appid").substring(0, 16));
            weixin.addProperty("partnerid", "1900000109");
            weixin.addProperty("prepayid", "wx" + timestamp + orderId);
            weixin.addProperty("package", "Sign=WXPay");
            weixin.addProperty("noncestr", nonce);
            weixin.addProperty("timestamp", timestamp);
            weixin.addProperty("sign", AccountApi.hash(orderId + nonce + timestamp).toUpperCase());
            bean.add("weixin", weixin);
        } else if ("wallet".equals(method)) {
            if (Lists.str(me, "pay_password").isEmpty()) {
                throw ApiError.bad("请先设置交易密码");
            }
            String password = AccountApi.decrypt(req.need("pay_password", "请输入交易密码"));
            if (!AccountApi.hash(password).equals(Lists.str(me, "pay_password"))) {
                throw ApiError.bad("交易密码错误");
            }
            String balance = Lists.str(me, "wallet");
            if (new BigDecimal(balance.isEmpty() ? "0" : balance).compareTo(new BigDecimal(Lists.str(order, "pay_amount"))) < 0) {
                throw ApiError.bad("余额不足");
            }
            throw ApiError.bad("未支付：此版本不提供余额支付");
        } else {
            throw ApiError.bad("暂不支持该支付方式");
        }
        req.message = "请完成支付";
        return bean;
    }

    // ---- orders

    /** Marks an unpaid order past its window as expired; returns the order. */
    private static JsonObject refresh(JsonObject order) {
        if (UNPAID.equals(Lists.str(order, "order_status"))
                && System.currentTimeMillis() >= order.get("created_ms").getAsLong() + PAY_WINDOW_MS) {
            order.addProperty("order_status", EXPIRED);
        }
        return order;
    }

    /** The order that order_id names, bought by the requester. */
    private JsonObject myOrder(Req req, JsonObject me) {
        JsonObject order = refresh(store.need("orders", "order_id", req.need("order_id", "缺少订单"), "订单不存在"));
        if (!Lists.str(me, "member_id").equals(Lists.str(order, "member_id"))) {
            throw ApiError.bad("订单不存在");
        }
        return order;
    }

    /** A member's (null: anyone's) paid orders of one course or service. */
    static List<JsonObject> paidOrders(Store store, String memberId, String type, String aimsId) {
        return store.where("orders", o -> (memberId == null || memberId.equals(Lists.str(o, "member_id")))
                && type.equals(Lists.str(o, "type")) && aimsId.equals(Lists.str(o, "aims_id"))
                && (PAID.equals(Lists.str(o, "order_status")) || DONE.equals(Lists.str(o, "order_status"))));
    }

    private Object info(Req req) {
        JsonObject me = req.me();
        JsonObject order = refresh(store.need("orders", "order_id", req.need("order_id", "缺少订单"), "订单不存在"));
        String id = Lists.str(me, "member_id");
        if (!id.equals(Lists.str(order, "member_id")) && !id.equals(Lists.str(order, "seller_id"))) {
            throw ApiError.bad("订单不存在");
        }
        return orderBean(order, id);
    }

    /**
     * An order as OrderBean for the member viewing it: its buyer, or its seller (who sees a paid
     * order as sold, with the buyer, and no buttons).
     */
    private JsonObject orderBean(JsonObject order, String viewerId) {
        boolean seller = !viewerId.equals(Lists.str(order, "member_id"));
        String status = Lists.str(order, "order_status");
        JsonObject bean = new JsonObject();
        for (String field : new String[]{"order_id", "type", "aims_id", "title", "cover", "createtime", "order_amount",
                "pay_amount", "pay_time", "device", "service_term"}) {
            bean.addProperty(field, Lists.str(order, field));
        }
        bean.addProperty("id", Lists.str(order, "order_id"));
        bean.addProperty("order_status", seller ? SOLD : status);
        JsonObject buyer = store.find("members", "member_id", Lists.str(order, "member_id"));
        bean.addProperty("nickname", Lists.str(buyer, "nickname"));
        bean.addProperty("avatar", Lists.str(buyer, "avatar"));
        long left = UNPAID.equals(status) ? (order.get("created_ms").getAsLong() + PAY_WINDOW_MS - System.currentTimeMillis()) / 1000 : 0;
        bean.addProperty("time", String.valueOf(Math.max(0, left)));
        if (COURSE.equals(Lists.str(order, "type"))) {
            String courseId = Lists.str(order, "aims_id");
            int count = CourseApi.chapters(store, courseId).size();
            bean.addProperty("chapter_num", "共" + count + "章");
            List<JsonObject> progress = store.where("course_learns", l -> courseId.equals(Lists.str(l, "course_id"))
                    && Lists.str(order, "member_id").equals(Lists.str(l, "member_id")));
            bean.addProperty("task_info", progress.isEmpty() ? "未开始学习" : "已学习至第" + Lists.str(progress.get(0), "chapter_num") + "章");
            bean.addProperty("end_day", "");
        } else {
            bean.addProperty("chapter_num", "");
            bean.addProperty("task_info", "");
            bean.addProperty("end_day", order.has("pay_ms") ? "退款截止：" + refundDeadline(order) : "");
        }
        JsonObject buttons = new JsonObject();
        boolean paid = PAID.equals(status) || DONE.equals(status);
        buttons.addProperty("to_pay", !seller && UNPAID.equals(status) ? "1" : "0");
        buttons.addProperty("cancel_button", !seller && UNPAID.equals(status) ? "1" : "0");
        buttons.addProperty("evaluation", !seller && PAID.equals(status) ? "1" : "0");
        buttons.addProperty("refund", !seller && paid && refundable(order) ? "1" : "0");
        buttons.addProperty("buy_again", !seller && !UNPAID.equals(status) ? "1" : "0");
        bean.add("button_status", buttons);
        return bean;
    }

    private Object list(Req req) {
        JsonObject me = req.me();
        String id = Lists.str(me, "member_id");
        String type = req.get("type");
        String condition = req.get("condition");
        SearchApi.remember(store, me, "5", condition);
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject order : store.where("orders", o -> true)) {
            refresh(order);
            String status = Lists.str(order, "order_status");
            boolean mine = id.equals(Lists.str(order, "member_id"));
            boolean shown;
            switch (type) {
                case SOLD:
                    shown = id.equals(Lists.str(order, "seller_id")) && (PAID.equals(status) || DONE.equals(status));
                    break;
                case UNPAID:
                    shown = mine && UNPAID.equals(status);
                    break;
                case PAID:
                    shown = mine && (PAID.equals(status) || DONE.equals(status));
                    break;
                case DONE:
                    shown = mine && PAID.equals(status);
                    break;
                case EXPIRED:
                    shown = mine && (EXPIRED.equals(status) || CANCELLED.equals(status));
                    break;
                default:
                    shown = mine;
            }
            if (shown && Lists.contains(order, condition, "title", "order_id")) {
                orders.add(order);
            }
        }
        orders.sort(Lists.by("created_ms").reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : Store.page(orders, req.page())) {
            rows.add(orderBean(order, id));
        }
        return rows;
    }

    private Object cancel(Req req) {
        JsonObject order = myOrder(req, req.me());
        if (!UNPAID.equals(Lists.str(order, "order_status"))) {
            throw ApiError.bad("只能取消待付款的订单");
        }
        order.addProperty("order_status", CANCELLED);
        req.message = "订单已取消";
        return null;
    }

    // ---- evaluations

    /** A paid order of the requester; evaluating and refunding need one. */
    private JsonObject paidOrder(Req req, JsonObject me) {
        JsonObject order = myOrder(req, me);
        String status = Lists.str(order, "order_status");
        if (!PAID.equals(status) && !DONE.equals(status)) {
            throw ApiError.bad("订单未支付");
        }
        return order;
    }

    private Object evaluate(Req req) {
        JsonObject me = req.me();
        JsonObject order = paidOrder(req, me);
        if (!PAID.equals(Lists.str(order, "order_status"))) {
            throw ApiError.bad("该订单已评价");
        }
        int fraction;
        try {
            fraction = Integer.parseInt(req.get("fraction"));
        } catch (NumberFormatException e) {
            fraction = 0;
        }
        if (fraction < 1 || fraction > 5) {
            throw ApiError.bad("请选择1到5分的评分");
        }
        String content = req.need("contents", "请输入评价内容");
        JsonObject evaluation = new JsonObject();
        evaluation.addProperty("id", store.newId());
        evaluation.addProperty("order_id", Lists.str(order, "order_id"));
        evaluation.addProperty("member_id", Lists.str(me, "member_id"));
        evaluation.addProperty("type", Lists.str(order, "type"));
        evaluation.addProperty("aims_id", Lists.str(order, "aims_id"));
        evaluation.addProperty("fraction", String.valueOf(fraction));
        evaluation.addProperty("content", content);
        evaluation.add("img_list", imgs(req.get("img_list")));
        evaluation.addProperty("createtime", now());
        evaluation.add("merchant_reply", JsonNull.INSTANCE);
        store.add("evaluations", evaluation);
        order.addProperty("order_status", DONE);
        order.addProperty("evaluated", "1");
        req.message = "评价成功";
        return null;
    }

    /**
     * The ratings of a course or service as RatingBean: how many, the share of 4 and 5 point
     * ones, and one page of them, newest first.
     */
    static JsonObject rating(Store store, String type, String aimsId, int page) {
        List<JsonObject> all = store.where("evaluations", e -> type.equals(Lists.str(e, "type")) && aimsId.equals(Lists.str(e, "aims_id")));
        all.sort(Lists.by("id").reversed());
        long good = all.stream().filter(e -> Integer.parseInt(Lists.str(e, "fraction")) >= 4).count();
        JsonObject count = new JsonObject();
        count.addProperty("comment_num", String.valueOf(all.size()));
        count.addProperty("satisfaction", (all.isEmpty() ? 100 : good * 100 / all.size()) + "%");
        JsonArray info = new JsonArray();
        for (JsonObject evaluation : Store.page(all, page)) {
            JsonObject row = evaluation.deepCopy();
            JsonObject author = store.find("members", "member_id", Lists.str(evaluation, "member_id"));
            row.addProperty("nickname", Lists.str(author, "nickname"));
            row.addProperty("avatar", Lists.str(author, "avatar"));
            row.addProperty("is_auth", Lists.str(author, "is_auth"));
            row.addProperty("textstate", 0);
            info.add(row);
        }
        JsonObject rating = new JsonObject();
        rating.add("comment_num", count);
        rating.add("evaluation_info", info);
        return rating;
    }

    /**
     * Pictures named by the comma-separated ids that the app sends (image_id of an upload), as
     * Imgs: an id the images table knows, an address, or the key of a file kept by the stand-in.
     */
    private JsonArray imgs(String ids) {
        JsonArray imgs = new JsonArray();
        for (String id : ids.split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            JsonObject image = store.find("images", "image_id", id.trim());
            String url = image != null ? (Lists.str(image, "url").isEmpty() ? Lists.str(image, "image_url") : Lists.str(image, "url"))
                    : id.trim();
            JsonObject img = new JsonObject();
            img.addProperty("image_id", id.trim());
            img.addProperty("s_url", url);
            img.addProperty("s_width", "");
            img.addProperty("s_height", "");
            img.addProperty("show_type", "1");
            imgs.add(img);
        }
        return imgs;
    }

    // ---- refunds

    private String refundDeadline(JsonObject order) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(order.get("pay_ms").getAsLong() + REFUND_WINDOW_MS));
    }

    /** A paid service order may be refunded within its window, unless a refund is pending or done. */
    private boolean refundable(JsonObject order) {
        if (!SERVICE.equals(Lists.str(order, "type")) || !order.has("pay_ms")
                || System.currentTimeMillis() > order.get("pay_ms").getAsLong() + REFUND_WINDOW_MS) {
            return false;
        }
        String id = Lists.str(order, "order_id");
        return store.where("refunds", r -> id.equals(Lists.str(r, "order_id"))
                && ("0".equals(Lists.str(r, "status")) || "1".equals(Lists.str(r, "status")))).isEmpty();
    }

    private JsonObject refundableOrder(Req req, JsonObject me) {
        JsonObject order = paidOrder(req, me);
        if (!SERVICE.equals(Lists.str(order, "type"))) {
            throw ApiError.bad("课程为虚拟商品，不支持退款");
        }
        if (!refundable(order)) {
            throw ApiError.bad("该订单不能申请退款");
        }
        return order;
    }

    private Object refundInfo(Req req) {
        JsonObject order = refundableOrder(req, req.me());
        JsonObject service = new JsonObject();
        service.addProperty("title", Lists.str(order, "title"));
        service.addProperty("cover", Lists.str(order, "cover"));
        service.addProperty("service_id", Lists.str(order, "aims_id"));
        service.addProperty("service_term", Lists.str(order, "service_term"));
        service.addProperty("order_amount", Lists.str(order, "order_amount"));
        service.addProperty("device", Lists.str(order, "device"));
        JsonObject bean = new JsonObject();
        bean.addProperty("end_day", refundDeadline(order));
        bean.addProperty("t_amount", Lists.str(order, "pay_amount"));
        bean.addProperty("prompt", "付款后7天内可申请退款，卖家同意后按原支付方式退回");
        bean.add("service", service);
        return bean;
    }

    private Object refund(Req req) {
        JsonObject me = req.me();
        JsonObject order = refundableOrder(req, me);
        JsonObject refund = new JsonObject();
        refund.addProperty("refund_id", store.newId());
        refund.addProperty("order_id", Lists.str(order, "order_id"));
        refund.addProperty("member_id", Lists.str(me, "member_id"));
        refund.addProperty("status", "0");
        refund.addProperty("reason", req.need("reason", "请填写退款原因"));
        refund.addProperty("liaison", req.need("liaison", "请填写联系方式"));
        refund.add("img_list", imgs(req.get("img_list")));
        refund.addProperty("t_amount", Lists.str(order, "pay_amount"));
        refund.addProperty("denial_reason", "");
        refund.addProperty("createtime", now());
        refund.addProperty("completetime", "");
        store.add("refunds", refund);
        req.message = "退款申请已提交";
        return null;
    }

    /** The refund that refund_id names, asked for by the requester. */
    private JsonObject myRefund(Req req, JsonObject me) {
        JsonObject refund = store.need("refunds", "refund_id", req.need("refund_id", "缺少退款"), "退款不存在");
        if (!Lists.str(me, "member_id").equals(Lists.str(refund, "member_id"))) {
            throw ApiError.bad("退款不存在");
        }
        return refund;
    }

    /** A refund as ApplyRefundBean (and, with its reasons, RefundDetailBean). */
    private JsonObject refundBean(JsonObject refund) {
        JsonObject order = store.find("orders", "order_id", Lists.str(refund, "order_id"));
        JsonObject bean = new JsonObject();
        for (String field : new String[]{"refund_id", "status", "createtime", "completetime", "reason", "liaison",
                "denial_reason", "t_amount"}) {
            bean.addProperty(field, Lists.str(refund, field));
        }
        bean.add("img_list", refund.get("img_list").deepCopy());
        bean.addProperty("title", Lists.str(order, "title"));
        bean.addProperty("cover", Lists.str(order, "cover"));
        bean.addProperty("type", Lists.str(order, "type"));
        bean.addProperty("pay_price", Lists.str(order, "pay_amount"));
        bean.addProperty("service_term", Lists.str(order, "service_term"));
        bean.addProperty("days", refundDeadline(order));
        return bean;
    }

    private Object refundList(Req req) {
        JsonObject me = req.me();
        String id = Lists.str(me, "member_id");
        String status = req.get("type");
        String condition = req.get("condition");
        SearchApi.remember(store, me, "6", condition);
        List<JsonObject> refunds = store.where("refunds", r -> id.equals(Lists.str(r, "member_id"))
                && (status.isEmpty() || status.equals(Lists.str(r, "status"))));
        refunds.sort(Lists.by("refund_id").reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject refund : refunds) {
            JsonObject row = refundBean(refund);
            if (Lists.contains(row, condition, "title", "refund_id")) {
                rows.add(row);
            }
        }
        return Store.page(rows, req.page());
    }

    private Object refundDetails(Req req) {
        return refundBean(myRefund(req, req.me()));
    }

    private Object cancelRefund(Req req) {
        JsonObject refund = myRefund(req, req.me());
        if (!"0".equals(Lists.str(refund, "status"))) {
            throw ApiError.bad("只能取消退款中的申请");
        }
        refund.addProperty("status", "3");
        refund.addProperty("completetime", now());
        req.message = "已取消退款申请";
        return null;
    }



}
