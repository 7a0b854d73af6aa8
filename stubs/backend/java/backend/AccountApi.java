/*
 * Part of the backend stand-in (stubs/backend): the app's real HTTP API can't be had here.
 */
package backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * Sign-up, log-in and the member's own profile; also the start-up config, agreements and update
 * info. Passwords arrive RSA-encrypted with the app's public key; the stand-in holds the private key.
 * A third-party account is kept on its member as openid_<platform>, platforms numbered as
 * /api/member/untie numbers them: 1 WeChat (its unionid when the app sends one), 2 Weibo, 3 QQ.
 */
class AccountApi {
    private final Backend backend;
    private final Store store;
    private final PrivateKey privateKey;
    /** Sign-ups waiting for a password: ticket -> mobile, platform and openid. */
    private final Map<String, String[]> pending = new HashMap<>();

    AccountApi(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
        this.privateKey = loadKey();
        backend.route("POST", "/api/auth/send_sms", this::sendSms);
        backend.route("POST", "/api/auth/register", this::register);
        backend.route("POST", "/api/auth/login", this::login);
        backend.route("POST", "/api/msg/login", this::msgLogin);
        backend.route("POST", "/api/third/login", this::thirdLogin);
        backend.route("POST", "/api/auth/setpassword", this::setPassword);
        backend.route("POST", "/api/auth/find_password", this::findPassword);
        backend.route("POST", "/api/auth/logout", req -> {
            req.me();
            store.logout(req.token);
            req.message = "已退出登录";
            return null;
        });
        backend.route("GET", "/api/member/my", req -> profile(store, req.me(), req.me()));
        backend.route("GET", "/api/sysconfig", req -> store.one("sysconfig"));
        backend.route("GET", "/api/app/update_info", req -> store.one("app_update"));
        backend.route("GET", "/api/protocol", req -> {
            JsonObject agreement = store.need("agreements", "type", req.get("type"), "没有这个协议");
            JsonObject url = new JsonObject();
            url.addProperty("url", backend.baseUrl + "/protocol/" + agreement.get("type").getAsString());
            return url;
        });
    }

    private Object sendSms(Req req) {
        String mobile = req.need("mobile", "请输入手机号");
        if (!mobile.matches("1\\d{10}")) {
            throw ApiError.bad("手机号格式不正确");
        }
        store.sendCode(mobile);
        req.message = "验证码已发送";
        return null;
    }

    private Object register(Req req) {
        String mobile = req.need("mobile", "请输入手机号");
        String password = decrypt(req.need("password", "请输入密码"));
        if (!"1".equals(req.get("is_agree"))) {
            throw ApiError.bad("请先同意用户协议");
        }
        if (store.find("members", "moblie", mobile) != null) {
            throw ApiError.bad("该手机号已注册");
        }
        store.checkCode(mobile, req.get("verif_code"));
        JsonObject member = newMember(mobile, password);
        req.message = "注册成功";
        return token(member, "1");
    }

    private Object login(Req req) {
        String account = req.need("login_account", "请输入账号");
        String password = decrypt(req.need("password", "请输入密码"));
        JsonObject member = store.find("members", "moblie", account);
        if (member == null || !hash(password).equals(member.get("password").getAsString())) {
            throw ApiError.bad("账号或密码错误");
        }
        req.message = "登录成功";
        return token(member, "1");
    }

    /** Log-in with an SMS code; for a third-party account (source other than "0") it binds the phone. */
    private Object msgLogin(Req req) {
        String mobile = req.need("moblie", "请输入手机号");
        String platform = req.get("source").isEmpty() ? "0" : req.get("source");
        String openid = thirdId(req, platform);
        if (!"0".equals(platform) && openid.isEmpty()) {
            throw ApiError.bad("缺少第三方账号信息，请重新授权");
        }
        store.checkCode(mobile, req.get("verif_code"));
        JsonObject member = store.find("members", "moblie", mobile);
        if (member == null) {
            // A new number: the account is made once the user has set a password.
            String ticket = store.newId() + Long.toHexString(System.nanoTime());
            pending.put(ticket, new String[]{mobile, platform, openid});
            JsonObject bean = new JsonObject();
            bean.addProperty("status", "0");
            bean.addProperty("moblie", mobile);
            bean.addProperty("rsa_params", ticket);
            bean.addProperty("rsa_third", platform);
            req.message = "请设置登录密码";
            return bean;
        }
        bind(member, platform, openid);
        req.message = "登录成功";
        return token(member, "1");
    }

    /** Log-in with a third-party account; status "0" when no member has bound it yet. */
    private Object thirdLogin(Req req) {
        String platform = req.need("source", "缺少来源");
        req.need("openid", "授权失败");
        JsonObject member = store.find("members", "openid_" + platform, thirdId(req, platform));
        if (member == null) {
            JsonObject bean = new JsonObject();
            bean.addProperty("status", "0");
            req.message = "请绑定手机号";
            return bean;
        }
        req.message = "登录成功";
        return token(member, "1");
    }

    private Object setPassword(Req req) {
        String[] ticket = pending.remove(req.get("rsa_params"));
        if (ticket == null) {
            throw ApiError.bad("请重新验证手机号");
        }
        String password = decrypt(req.need("password", "请输入密码"));
        JsonObject member = newMember(ticket[0], password);
        bind(member, ticket[1], ticket[2]);
        req.message = "设置成功";
        return token(member, "1");
    }

    private Object findPassword(Req req) {
        String mobile = req.need("mobile", "请输入手机号");
        String password = decrypt(req.need("password", "请输入密码"));
        JsonObject member = store.need("members", "moblie", mobile, "该手机号未注册");
        store.checkCode(mobile, req.get("verif_code"));
        member.addProperty("password", hash(password));
        store.logoutAll(member.get("member_id").getAsString());
        req.message = "密码已重置";
        return null;
    }

    private JsonObject newMember(String mobile, String password) {
        if (password.length() < 6) {
            throw ApiError.bad("密码至少6位");
        }
        JsonObject member = new JsonObject();
        member.addProperty("member_id", store.newId());
        member.addProperty("moblie", mobile);
        member.addProperty("password", hash(password));
        member.addProperty("nickname", "用户" + mobile.substring(mobile.length() - 4));
        member.addProperty("avatar", "");
        member.addProperty("signature", "");
        member.addProperty("is_auth", "0");
        member.addProperty("is_vip", "0");
        member.addProperty("vip_time", "");
        member.addProperty("wallet", "0.00");
        member.addProperty("address", "");
        member.addProperty("company_name", "");
        store.add("members", member);
        return member;
    }

    /** The id a third-party account is known by: WeChat's unionid when sent, else the openid. */
    private static String thirdId(Req req, String platform) {
        return "1".equals(platform) && !req.get("unionid").isEmpty() ? req.get("unionid") : req.get("openid");
    }

    private static void bind(JsonObject member, String platform, String openid) {
        if (!"0".equals(platform) && !openid.isEmpty()) {
            member.addProperty("openid_" + platform, openid);
        }
    }

    private JsonObject token(JsonObject member, String status) {
        JsonObject bean = new JsonObject();
        bean.addProperty("token", store.login(member));
        bean.addProperty("moblie", member.get("moblie").getAsString());
        bean.addProperty("status", status);
        return bean;
    }

    /**
     * A member as another member (or the member itself) sees it: no password, counts worked out
     * from the follows and likes kept now.
     */
    static JsonObject profile(Store store, JsonObject member, JsonObject viewer) {
        JsonObject view = member.deepCopy();
        view.remove("password");
        view.remove("pay_password");
        String id = member.get("member_id").getAsString();
        view.addProperty("follow_num", String.valueOf(store.where("follows", f -> f.get("member_id").getAsString().equals(id)).size()));
        view.addProperty("followed_num", String.valueOf(store.where("follows", f -> f.get("followed_user").getAsString().equals(id)).size()));
        view.addProperty("praised_num", String.valueOf(store.where("likes", l -> id.equals(l.get("owner_id").getAsString())).size()));
        boolean self = viewer != null && viewer.get("member_id").getAsString().equals(id);
        view.addProperty("oneself", self ? "1" : "0");
        view.addProperty("is_attention", viewer != null && isFollowing(store, viewer.get("member_id").getAsString(), id) ? "1" : "0");
        return view;
    }

    static boolean isFollowing(Store store, String memberId, String followed) {
        return !store.where("follows", f -> f.get("member_id").getAsString().equals(memberId)
                && f.get("followed_user").getAsString().equals(followed)).isEmpty();
    }

    static String hash(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The plain text of a password the app encrypted with its public key. */
    String decrypt(String encrypted) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw ApiError.bad("密码格式不正确");
        }
    }

    private static PrivateKey loadKey() {
        try (InputStream in = AccountApi.class.getResourceAsStream("/backend/rsa_private_key.txt")) {
            byte[] der = Base64.getDecoder().decode(new String(in.readAllBytes(), StandardCharsets.US_ASCII).trim());
            return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
        } catch (IOException | java.security.GeneralSecurityException e) {
            throw new IllegalStateException("rsa_private_key.txt", e);
        }
    }
}
