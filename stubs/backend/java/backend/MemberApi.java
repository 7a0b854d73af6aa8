/*
 * Part of the backend stand-in (stubs/backend): the app's real HTTP API can't be had here.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The member's own services: image upload, certification, feedback, invitations and their
 * earnings, and the confirmation of a PC login by QR code.
 * Certification: a member's is_auth is "0" none, "3" under review, "1" personal or "2" company
 * certified, "4" refused; an application keeps the same code in its status. The review is the
 * platform's: no path here passes or refuses one.
 * PC login: the PC site shows a QR code of a ticket from pc_sessions (status "0" waiting, "1"
 * logged in); only a ticket found there can be confirmed, and only once.
 */
class MemberApi {
    private static final String ID_NUMBER = "\\d{17}[\\dXx]";
    private static final String CREDIT_CODE = "[0-9A-HJ-NPQRTUWXY]{2}\\d{6}[0-9A-HJ-NPQRTUWXY]{10}";
    private static final String MOBILE = "1\\d{10}";

    private final Backend backend;
    private final Store store;

    MemberApi(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
        store.load("seed-member.json");
        backend.route("POST", "/api/image/upload", this::uploadImage);
        backend.route("GET", "/api/member/attest/info", this::attestInfo);
        backend.route("POST", "/api/member/attest", this::attest);
        backend.route("POST", "/api/member/feedback", this::feedback);
        backend.route("GET", "/api/member/profit", this::profit);
        backend.route("GET", "/api/share/now", this::shareNow);
        backend.route("POST", "/api/qrcode/login", this::qrcodeLogin);
    }

    /** Keeps each picture sent under its own image_id and answers them as PostImgBean rows. */
    private Object uploadImage(Req req) {
        String memberId = Lists.str(req.me(), "member_id");
        if (req.files.isEmpty()) {
            throw ApiError.bad("请选择图片");
        }
        JsonArray beans = new JsonArray();
        for (Req.Upload file : req.files) {
            if (!isImage(file.bytes)) {
                throw ApiError.bad("只能上传图片");
            }
            String url = backend.uploadUrl(store.saveUpload(file.name, file.bytes));
            JsonObject image = new JsonObject();
            image.addProperty("image_id", store.newId());
            image.addProperty("member_id", memberId);
            image.addProperty("url", url);
            store.add("images", image);
            JsonObject bean = new JsonObject();
            bean.addProperty("image_id", Lists.str(image, "image_id"));
            bean.addProperty("image_url", url);
            bean.addProperty("url", url);
            beans.add(bean);
        }
        return beans;
    }

    /** JPEG, PNG, GIF, WebP or BMP, told by the first bytes. */
    private static boolean isImage(byte[] b) {
        return b.length > 12 && ((b[0] == (byte) 0xFF && b[1] == (byte) 0xD8)
                || (b[0] == (byte) 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G')
                || (b[0] == 'G' && b[1] == 'I' && b[2] == 'F')
                || (b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F' && b[8] == 'W' && b[9] == 'E')
                || (b[0] == 'B' && b[1] == 'M'));
    }

    /** An image the member uploaded, by id; refused when it is not there or is someone else's. */
    private JsonObject ownImage(String imageId, String memberId) {
        JsonObject image = store.find("images", "image_id", imageId);
        if (image == null || !memberId.equals(Lists.str(image, "member_id"))) {
            throw ApiError.bad("图片不存在，请重新上传");
        }
        return image;
    }

    // ---- certification

    /** The member's latest application as an AuthBean; no data when there is none. */
    private Object attestInfo(Req req) {
        String memberId = Lists.str(req.me(), "member_id");
        List<JsonObject> mine = store.where("attests", a -> memberId.equals(Lists.str(a, "member_id")));
        if (mine.isEmpty()) {
            return null;
        }
        JsonObject attest = mine.get(mine.size() - 1);
        JsonObject bean = new JsonObject();
        for (String field : new String[]{"type", "name", "id_number", "phone", "status", "refuse_reason"}) {
            bean.addProperty(field, Lists.str(attest, field));
        }
        for (String field : new String[]{"id_cardz", "id_cardf", "busin_lice"}) {
            JsonObject image = store.find("images", "image_id", Lists.str(attest, field));
            if (image != null) {
                JsonObject authImg = new JsonObject();
                authImg.addProperty("url", Lists.str(image, "url"));
                authImg.addProperty("image_id", Lists.str(image, "image_id"));
                bean.add(field, authImg);
            }
        }
        return bean;
    }

    /**
     * A free application: personal (type 1: name, ID number, both sides of the ID card) or
     * company (type 2: company name, credit code, business licence). With a fee set in sysconfig
     * the form goes with the payment instead, so it is refused here.
     */
    private Object attest(Req req) {
        JsonObject me = req.me();
        String memberId = Lists.str(me, "member_id");
        String auth = Lists.str(me, "is_auth");
        if ("1".equals(auth) || "2".equals(auth)) {
            throw ApiError.bad("您已完成认证");
        }
        if ("3".equals(auth)) {
            throw ApiError.bad("认证审核中，请耐心等待");
        }
        if (amount(Lists.str(store.one("sysconfig"), "attest_cost")) > 0) {
            throw ApiError.bad("请先支付认证费用");
        }
        String type = req.get("type");
        if (!"1".equals(type) && !"2".equals(type)) {
            throw ApiError.bad("请选择认证类型");
        }
        boolean personal = "1".equals(type);
        String name = req.need("name", personal ? "请输入真实姓名" : "请输入企业名称");
        String number = req.need("id_number", personal ? "请输入身份证号" : "请输入统一社会信用代码");
        if (!number.matches(personal ? ID_NUMBER : CREDIT_CODE)) {
            throw ApiError.bad(personal ? "身份证号格式不正确" : "统一社会信用代码格式不正确");
        }
        String phone = req.need("phone", "请输入手机号");
        if (!phone.matches(MOBILE)) {
            throw ApiError.bad("手机号格式不正确");
        }
        JsonObject attest = new JsonObject();
        attest.addProperty("attest_id", store.newId());
        attest.addProperty("member_id", memberId);
        attest.addProperty("type", type);
        attest.addProperty("name", name);
        attest.addProperty("id_number", number.toUpperCase(Locale.ROOT));
        attest.addProperty("phone", phone);
        if (personal) {
            attest.addProperty("id_cardz", Lists.str(ownImage(req.need("id_cardz", "请上传身份证人像面"), memberId), "image_id"));
            attest.addProperty("id_cardf", Lists.str(ownImage(req.need("id_cardf", "请上传身份证国徽面"), memberId), "image_id"));
        } else {
            attest.addProperty("busin_lice", Lists.str(ownImage(req.need("busin_lice", "请上传营业执照"), memberId), "image_id"));
        }
        attest.addProperty("status", "3");
        attest.addProperty("refuse_reason", "");
        attest.addProperty("createtime", now());
        store.add("attests", attest);
        me.addProperty("is_auth", "3");
        req.message = "提交成功，请等待审核";
        JsonObject bean = new JsonObject();
        bean.addProperty("order_id", "");
        bean.addProperty("createtime", Lists.str(attest, "createtime"));
        return bean;
    }

    // ---- feedback

    private Object feedback(Req req) {
        String memberId = Lists.str(req.me(), "member_id");
        String contents = req.need("contents", "请输入反馈内容");
        String touch = req.need("touch", "请输入联系方式");
        if (!touch.matches(MOBILE)) {
            throw ApiError.bad("手机号格式不正确");
        }
        List<String> ids = new ArrayList<>();
        for (String id : req.get("img_list").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        if (ids.size() > 3) {
            throw ApiError.bad("最多只能上传3张图片");
        }
        JsonArray images = new JsonArray();
        for (String id : ids) {
            images.add(Lists.str(ownImage(id, memberId), "image_id"));
        }
        JsonObject feedback = new JsonObject();
        feedback.addProperty("feedback_id", store.newId());
        feedback.addProperty("member_id", memberId);
        feedback.addProperty("contents", contents);
        feedback.add("img_list", images);
        feedback.addProperty("touch", touch);
        feedback.addProperty("createtime", now());
        store.add("feedbacks", feedback);
        req.message = "感谢您的反馈";
        return null;
    }

    // ---- invitations

    /**
     * What the member has earned by inviting others (one row per invited member, from invites)
     * and the rules of the invitation.
     */
    private Object profit(Req req) {
        String memberId = Lists.str(req.me(), "member_id");
        JsonArray info = new JsonArray();
        for (JsonObject invite : store.where("invites", i -> memberId.equals(Lists.str(i, "member_id")))) {
            JsonObject invited = store.find("members", "member_id", Lists.str(invite, "invited_id"));
            JsonObject row = new JsonObject();
            row.addProperty("is_auth", Lists.str(invited, "is_auth"));
            row.addProperty("avatar", Lists.str(invited, "avatar"));
            row.addProperty("nickname", Lists.str(invited, "nickname"));
            row.addProperty("createtime", Lists.str(invite, "createtime"));
            row.addProperty("obtain", Lists.str(invite, "obtain"));
            row.addProperty("remarks", Lists.str(invite, "remarks"));
            info.add(row);
        }
        JsonArray tips = new JsonArray();
        for (JsonObject tip : store.where("share_tips", t -> true)) {
            tips.add(tip.deepCopy());
        }
        JsonObject bean = new JsonObject();
        bean.add("info", info);
        bean.add("pic_info", new JsonObject());
        bean.add("tip", tips);
        return bean;
    }

    /** The member's invitation: a code of its own (made on first asking) and the link that carries it. */
    private Object shareNow(Req req) {
        JsonObject me = req.me();
        if (Lists.str(me, "invitation_code").isEmpty()) {
            me.addProperty("invitation_code", String.format(Locale.ROOT, "JH%06d", Long.parseLong(Lists.str(me, "member_id"))));
        }
        String code = Lists.str(me, "invitation_code");
        JsonObject bean = new JsonObject();
        bean.addProperty("avatar", Lists.str(me, "avatar"));
        bean.addProperty("nickname", Lists.str(me, "nickname"));
        bean.addProperty("invitation_code", code);
        bean.addProperty("invite_url", backend.baseUrl + "/invite?code=" + code);
        bean.add("pic_info", new JsonObject());
        return bean;
    }

    // ---- PC login

    private Object qrcodeLogin(Req req) {
        String memberId = Lists.str(req.me(), "member_id");
        String token = req.need("token", "二维码无效");
        JsonObject session = store.find("pc_sessions", "token", token);
        if (session == null) {
            throw ApiError.bad("二维码无效或已过期");
        }
        synchronized (store) {
            if ("1".equals(Lists.str(session, "status"))) {
                throw ApiError.bad("二维码已使用，请在电脑端刷新后重新扫码");
            }
            session.addProperty("status", "1");
            session.addProperty("member_id", memberId);
            session.addProperty("login_time", now());
        }
        req.message = "电脑端登录成功";
        return null;
    }

    static double amount(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date());
    }
}
