/*
 * Part of the backend stand-in (stubs/backend): the app's real HTTP API can't be had here.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * The member's settings: profile fields, linked accounts, phone, login and trade passwords, the
 * Alipay account for withdrawals, public contact details, the address, the platform's contacts and
 * account cancellation. The trade password is kept hashed on the member as pay_password, the Alipay
 * account as alipay_info {alipay_account, alipay_name}.
 */
class SettingsApi {
    /** How long after a phone change the account is not yet safe to cancel. */
    private static final long SAFE_AFTER_MILLIS = 7L * 24 * 3600 * 1000;

    private final Store store;
    private final AccountApi account;

    SettingsApi(Backend backend, AccountApi account) {
        this.store = backend.store;
        this.account = account;
        store.load("seed-account.json");
        backend.route("POST", "/api/member/updates", this::updates);
        backend.route("GET", "/api/account/bind", this::accountBind);
        backend.route("POST", "/api/member/untie", this::untie);
        backend.route("POST", "/api/change/moblie", this::changeMobile);
        backend.route("POST", "/api/member/reset/password", this::resetPassword);
        backend.route("POST", "/api/member/paypassword", this::payPassword);
        backend.route("POST", "/api/member/bind", this::bindAlipay);
        backend.route("GET", "/api/member/get_contact", this::getContact);
        backend.route("POST", "/api/member/edit_contact", this::editContact);
        backend.route("GET", "/api/customer", req -> store.one("customer"));
        backend.route("POST", "/api/member/select/address", this::selectAddress);
        backend.route("GET", "/api/member/logout/info", this::logoutInfo);
        backend.route("POST", "/api/member/logout", this::cancel);
    }

    /** Type 1 nickname, 2 signature, 3 avatar (contents is the image_id of an upload). */
    private Object updates(Req req) {
        JsonObject me = req.me();
        String contents = req.need("contents", "内容不能为空");
        switch (req.get("type")) {
            case "1":
                if (contents.length() > 16) {
                    throw ApiError.bad("昵称最多16个字");
                }
                JsonObject other = store.find("members", "nickname", contents);
                if (other != null && other != me) {
                    throw ApiError.bad("该昵称已被使用");
                }
                me.addProperty("nickname", contents);
                break;
            case "2":
                if (contents.length() > 50) {
                    throw ApiError.bad("签名最多50个字");
                }
                me.addProperty("signature", contents);
                break;
            case "3":
                JsonObject image = store.need("images", "image_id", contents, "图片不存在，请重新上传");
                me.addProperty("avatar", Lists.str(image, "url"));
                break;
            default:
                throw ApiError.bad("不支持的修改类型");
        }
        req.message = "修改成功";
        return null;
    }

    private Object accountBind(Req req) {
        JsonObject me = req.me();
        JsonObject bean = new JsonObject();
        bean.addProperty("moblie", Lists.str(me, "moblie"));
        bean.addProperty("openid", linked(me, "1"));
        bean.addProperty("weibo", linked(me, "2"));
        bean.addProperty("qq", linked(me, "3"));
        bean.addProperty("is_alipay", me.has("alipay_info") ? "1" : "0");
        return bean;
    }

    private static String linked(JsonObject member, String platform) {
        String id = Lists.str(member, "openid_" + platform);
        return id.isEmpty() ? "0" : id;
    }

    /** Links the account named by uniqueness to platform type (1 WeChat, 2 Weibo, 3 QQ), or unlinks it when empty. */
    private Object untie(Req req) {
        JsonObject me = req.me();
        String type = req.get("type");
        if (!type.matches("[123]")) {
            throw ApiError.bad("不支持的账号类型");
        }
        String field = "openid_" + type;
        String id = req.get("uniqueness");
        if (id.isEmpty()) {
            if (!me.has(field)) {
                throw ApiError.bad("该账号未绑定");
            }
            me.remove(field);
            req.message = "解绑成功";
            return null;
        }
        JsonObject other = store.find("members", field, id);
        if (other != null && other != me) {
            throw ApiError.bad("该账号已绑定其他用户");
        }
        me.addProperty(field, id);
        req.message = "绑定成功";
        return null;
    }

    private Object changeMobile(Req req) {
        JsonObject me = req.me();
        if (!req.need("moblie", "请输入原手机号").equals(Lists.str(me, "moblie"))) {
            throw ApiError.bad("原手机号不正确");
        }
        String mobile = req.need("new_moblie", "请输入新手机号");
        if (!mobile.matches("1\\d{10}")) {
            throw ApiError.bad("手机号格式不正确");
        }
        if (store.find("members", "moblie", mobile) != null) {
            throw ApiError.bad("该手机号已注册");
        }
        store.checkCode(mobile, req.get("verif_code"));
        me.addProperty("moblie", mobile);
        me.addProperty("moblie_changed_at", System.currentTimeMillis());
        req.message = "手机号已更换";
        return null;
    }

    private Object resetPassword(Req req) {
        JsonObject me = req.me();
        String mobile = req.need("moblie", "请输入手机号");
        if (!mobile.equals(Lists.str(me, "moblie"))) {
            throw ApiError.bad("手机号与当前账号不符");
        }
        String password = account.decrypt(req.need("new_password", "请输入新密码"));
        if (password.length() < 6) {
            throw ApiError.bad("密码至少6位");
        }
        store.checkCode(mobile, req.get("verif_code"));
        me.addProperty("password", AccountApi.hash(password));
        req.message = "密码修改成功";
        return null;
    }

    /** Sets the trade password; the code is the one sent to the member's own phone. */
    private Object payPassword(Req req) {
        JsonObject me = req.me();
        String password = account.decrypt(req.need("password", "请输入交易密码"));
        String confirm = account.decrypt(req.need("confirm_password", "请确认交易密码"));
        if (!password.matches("\\d{6}")) {
            throw ApiError.bad("交易密码为6位数字");
        }
        if (!password.equals(confirm)) {
            throw ApiError.bad("两次输入的密码不一致");
        }
        store.checkCode(Lists.str(me, "moblie"), req.get("verif_code"));
        me.addProperty("pay_password", AccountApi.hash(password));
        req.message = "交易密码设置成功";
        return null;
    }

    /** Binds the Alipay account (type 1) that withdrawals go to, confirmed with the trade password. */
    private Object bindAlipay(Req req) {
        JsonObject me = req.me();
        String alipay = req.need("account", "请输入支付宝账号");
        String name = req.need("actual_name", "请输入真实姓名");
        if (!"1".equals(req.get("type"))) {
            throw ApiError.bad("暂不支持该账户类型");
        }
        if (!me.has("pay_password")) {
            throw ApiError.bad("请先设置交易密码");
        }
        String password = account.decrypt(req.need("pay_password", "请输入交易密码"));
        if (!AccountApi.hash(password).equals(Lists.str(me, "pay_password"))) {
            throw ApiError.bad("交易密码错误");
        }
        JsonObject info = new JsonObject();
        info.addProperty("alipay_account", alipay);
        info.addProperty("alipay_name", name);
        me.add("alipay_info", info);
        req.message = "绑定成功";
        return null;
    }

    private Object getContact(Req req) {
        JsonObject me = req.me();
        JsonObject bean = new JsonObject();
        for (String field : new String[]{"contact_qq", "contact_weixin", "contact_mobile"}) {
            bean.addProperty(field, Lists.str(me, field));
        }
        return bean;
    }

    private Object editContact(Req req) {
        JsonObject me = req.me();
        String mobile = req.need("contact_mobile", "请输入手机号");
        String qq = req.need("contact_qq", "请输入QQ号");
        String weixin = req.need("contact_weixin", "请输入微信号");
        if (!mobile.matches("1\\d{10}")) {
            throw ApiError.bad("手机号格式不正确");
        }
        if (!qq.matches("\\d{5,12}")) {
            throw ApiError.bad("QQ号格式不正确");
        }
        me.addProperty("contact_mobile", mobile);
        me.addProperty("contact_qq", qq);
        me.addProperty("contact_weixin", weixin);
        req.message = "保存成功";
        return null;
    }

    /**
     * Province, city and county are ids of the areas table (the app's address.json); a city without
     * districts goes without a county. The member's address shows the names, the street is kept apart.
     */
    private Object selectAddress(Req req) {
        JsonObject me = req.me();
        JsonObject province = area(req.need("province", "请选择省份"), "0");
        JsonObject city = area(req.need("city", "请选择城市"), Lists.str(province, "id"));
        String countyId = req.get("county");
        JsonObject county = null;
        if (!countyId.isEmpty()) {
            county = area(countyId, Lists.str(city, "id"));
        } else if (!store.where("areas", a -> Lists.str(city, "id").equals(Lists.str(a, "pid"))).isEmpty()) {
            throw ApiError.bad("请选择区县");
        }
        String detail = req.need("address", "请输入详细地址");
        me.addProperty("address", Lists.str(province, "title") + Lists.str(city, "title")
                + (county == null ? "" : Lists.str(county, "title")));
        me.addProperty("address_detail", detail);
        req.message = "地址已保存";
        return null;
    }

    private JsonObject area(String id, String parentId) {
        JsonObject area = store.find("areas", "id", id);
        if (area == null || !parentId.equals(Lists.str(area, "pid"))) {
            throw ApiError.bad("地区不存在");
        }
        return area;
    }

    /** The conditions of cancelling; first_pages "one" lists them, anything else checks them for the member. */
    private Object logoutInfo(Req req) {
        JsonObject me = req.me();
        boolean first = "one".equals(req.get("first_pages"));
        JsonArray info = new JsonArray();
        for (JsonObject condition : store.where("logout_conditions", c -> true)) {
            JsonObject row = new JsonObject();
            row.addProperty("title", Lists.str(condition, "title"));
            row.addProperty("contents", Lists.str(condition, "contents"));
            if (!first) {
                row.addProperty("status", met(me, condition) ? "1" : "0");
            }
            info.add(row);
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("title", first ? "申请注销前，账号需同时满足以下条件" : "账号注销条件检查");
        bean.add("info", info);
        return bean;
    }

    private static boolean met(JsonObject member, JsonObject condition) {
        switch (Lists.str(condition, "key")) {
            case "wallet":
                String wallet = Lists.str(member, "wallet");
                return wallet.isEmpty() || Double.parseDouble(wallet) == 0;
            case "safe":
                String changed = Lists.str(member, "moblie_changed_at");
                return changed.isEmpty() || System.currentTimeMillis() - Long.parseLong(changed) > SAFE_AFTER_MILLIS;
            default:
                return false;
        }
    }

    /** Deletes the account once the code sent to its phone is right and every condition is met. */
    private Object cancel(Req req) {
        JsonObject me = req.me();
        List<JsonObject> unmet = store.where("logout_conditions", c -> !met(me, c));
        if (!unmet.isEmpty()) {
            throw ApiError.bad("不满足注销条件：" + Lists.str(unmet.get(0), "title"));
        }
        store.checkCode(Lists.str(me, "moblie"), req.get("verif_code"));
        store.remove("members", me);
        store.logoutAll(Lists.str(me, "member_id"));
        req.message = "账号已注销";
        return null;
    }
}
