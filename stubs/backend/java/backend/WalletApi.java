/*
 * Part of the backend stand-in (stubs/backend): the app's real HTTP API can't be had here.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;


/**
 * The member card (vip_cards), the wallet and the unified payment of a card, the certification fee
 * and a recharge. The member keeps its balance as wallet, its trade password hashed as
 * pay_password and its Alipay account as alipay_info. Wallet logs (wallet_logs) have status 1 for
 * income and 2 for expense; a withdrawal (withdrawals, status 0 pending) takes its amount off the
 * balance and keeps it frozen until the platform pays it out.
 * Payment is billing, which the stand-in does not rebuild: each unified payment is kept as an
 * unpaid record (pay_orders, status 0); Alipay and WeChat get the data their SDKs take, and the
 * wallet is refused after its checks. No card, balance or fee ever becomes paid here.
 */
class WalletApi {
    static final String INCOME = "1";
    static final String EXPENSE = "2";

    private final Store store;

    WalletApi(Backend backend) {
        this.store = backend.store;
        store.load("seed-wallet.json");
        backend.route("GET", "/api/vip/info", this::vipInfo);
        backend.route("POST", "/api/pay/unified", this::unified);
        backend.route("POST", "/api/member/wallet", this::wallet);
        backend.route("GET", "/api/member/withdraw", this::withdrawInfo);
        backend.route("POST", "/api/member/mention", this::withdraw);
    }

    private Object vipInfo(Req req) {
        JsonObject me = req.me();
        JsonObject member = new JsonObject();
        for (String field : new String[]{"avatar", "is_vip", "nickname", "vip_time"}) {
            member.addProperty(field, Lists.str(me, field));
        }
        JsonArray cards = new JsonArray();
        for (JsonObject card : store.where("vip_cards", c -> true)) {
            JsonObject row = card.deepCopy();
            BigDecimal perMonth = money(Lists.str(card, "money")).divide(new BigDecimal(card.get("month").getAsInt()), 2, RoundingMode.HALF_UP);
            row.addProperty("convert", "折合¥" + perMonth.toPlainString() + "/月");
            cards.add(row);
        }
        JsonObject bean = new JsonObject();
        bean.add("member_info", member);
        bean.add("vip_info", cards);
        return bean;
    }

    /** Source 1 the certification fee, 2 a member card (aims_id), 3 a recharge (amount). */
    private Object unified(Req req) {
        JsonObject me = req.me();
        String source = req.get("source");
        BigDecimal amount;
        String subject;
        String aimsId = "";
        switch (source) {
            case "1":
                amount = money(Lists.str(store.one("sysconfig"), "attest_cost"));
                if (amount.signum() <= 0) {
                    throw ApiError.bad("认证无需付费");
                }
                if (!"1".equals(req.get("type")) && !"2".equals(req.get("type"))) {
                    throw ApiError.bad("请选择认证类型");
                }
                req.need("name", "请填写认证信息");
                if (!"1".equals(req.get("is_agree"))) {
                    throw ApiError.bad("请先同意认证协议");
                }
                subject = "认证费用";
                break;
            case "2":
                JsonObject card = store.need("vip_cards", "id", req.need("aims_id", "请选择要充值的卡种"), "会员卡不存在");
                amount = money(Lists.str(card, "money"));
                subject = Lists.str(card, "title");
                aimsId = Lists.str(card, "id");
                break;
            case "3":
                amount = amount(req.need("amount", "请输入充值金额"), "充值金额格式不正确");
                subject = "钱包充值";
                break;
            default:
                throw ApiError.bad("支付类型错误");
        }
        String method = req.get("pay_method");
        JsonObject config = store.one("sysconfig");
        if (!config.has("open_" + method) || config.get("open_" + method).getAsInt() != 1) {
            throw ApiError.bad("暂不支持该支付方式");
        }
        if ("wallet".equals(method)) {
            if ("3".equals(source)) {
                throw ApiError.bad("不能用余额充值");
            }
            checkPayPassword(me, req.get("pay_password"));
            if (money(Lists.str(me, "wallet")).compareTo(amount) < 0) {
                throw ApiError.bad("余额不足");
            }
            throw ApiError.bad("未支付：此版本不提供余额支付");
        }
        JsonObject order = new JsonObject();
        order.addProperty("order_id", store.newId());
        order.addProperty("member_id", Lists.str(me, "member_id"));
        order.addProperty("source", source);
        order.addProperty("aims_id", aimsId);
        order.addProperty("subject", subject);
        order.addProperty("amount", amount.toPlainString());
        order.addProperty("pay_method", method);
        order.addProperty("status", "0");
        order.addProperty("createtime", OrderApi.now());
        store.add("pay_orders", order);

        JsonObject pay = store.one("wallet_config");
        String orderId = Lists.str(order, "order_id");
        JsonObject bean = new JsonObject();
        bean.addProperty("wallet", "0");
        bean.add("alipay", JsonNull.INSTANCE);
        bean.add("weixin", JsonNull.INSTANCE);
        if ("alipay".equals(method)) {
            String info = "app_id=" + Lists.str(pay, "alipay_app_id") + "&out_trade_no=" + orderId
                    + "&total_amount=" + amount.toPlainString() + "&subject=" + URLEncoder.encode(subject, StandardCharsets.UTF_8);
            JsonObject alipay = new JsonObject();
            // A real Alipay app payment string is signed by the server with the merchant's RSA
            // key; here the sign is AccountApi.hash over the same string, so the order string
            // carries no Alipay-verifiable signature.
            alipay.addProperty("payment", info + "&sign=" + AccountApi.hash(info));
            bean.add("alipay", alipay);
        } else {
            JsonObject weixin = new JsonObject();
            weixin.addProperty("appid", Lists.str(pay, "wx_appid"));
            weixin.addProperty("partnerid", Lists.str(pay, "wx_partnerid"));
            // The prepay id is built here from the current time and the order id, whereas WeChat
            // Pay issues it from its unified order call, so no WeChat order stands behind the data
            // the app passes to the WeChat SDK.
            weixin.addProperty("prepayid", "wx" + System.currentTimeMillis() + orderId);
            weixin.addProperty("package", "Sign=WXPay");
            weixin.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            weixin.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            StringBuilder signed = new StringBuilder();
            for (String field : new String[]{"appid", "noncestr", "package", "partnerid", "prepayid", "timestamp"}) {
                signed.append(field).append('=').append(Lists.str(weixin, field)).append('&');
            }
            weixin.addProperty("sign", AccountApi.hash(signed.toString()).toUpperCase());
            bean.add("weixin", weixin);
        }
        req.message = "请完成支付";
        return bean;
    }

    /** The balances and one page of the income (type 1) or expense (type 2) log, newest first. */
    private Object wallet(Req req) {
        JsonObject me = req.me();
        String type = req.get("type");
        if (!INCOME.equals(type) && !EXPENSE.equals(type)) {
            throw ApiError.bad("明细类型错误");
        }
        String id = Lists.str(me, "member_id");
        BigDecimal frozen = total(store.where("withdrawals", w -> id.equals(Lists.str(w, "member_id")) && "0".equals(Lists.str(w, "status"))), "amount");
        BigDecimal wallet = money(Lists.str(me, "wallet"));
        JsonObject info = new JsonObject();
        info.addProperty("total_assets", wallet.add(frozen).toPlainString());
        info.addProperty("wallet", wallet.toPlainString());
        info.addProperty("frozen_amount", frozen.toPlainString());
        info.addProperty("share_profit", total(store.where("invites", i -> id.equals(Lists.str(i, "member_id"))), "obtain").toPlainString());
        info.addProperty("arena_coin", money(Lists.str(me, "arena_coin")).toPlainString());
        List<JsonObject> logs = new ArrayList<>(store.where("wallet_logs", l -> id.equals(Lists.str(l, "member_id")) && type.equals(Lists.str(l, "status"))));
        Collections.reverse(logs);
        logs.sort(Lists.by("createtime").reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject log : Store.page(logs, req.page())) {
            JsonObject row = new JsonObject();
            for (String field : new String[]{"amount", "createtime", "status", "note"}) {
                row.addProperty(field, Lists.str(log, field));
            }
            rows.add(row);
        }
        JsonObject bean = new JsonObject();
        bean.add("info", info);
        bean.add("log", rows);
        return bean;
    }

    /** What may be withdrawn and the rule of a withdrawal (type 1) or a recharge (type 2). */
    private Object withdrawInfo(Req req) {
        JsonObject me = req.me();
        JsonObject config = store.one("wallet_config");
        String rule;
        if ("1".equals(req.get("type"))) {
            rule = "单笔提现金额不低于" + Lists.str(config, "withdraw_min") + "元，提交后1-3个工作日到账";
        } else if ("2".equals(req.get("type"))) {
            rule = Lists.str(config, "recharge_rule");
        } else {
            throw ApiError.bad("类型错误");
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("withdraw_money", money(Lists.str(me, "wallet")).toPlainString());
        bean.addProperty("rule", rule);
        return bean;
    }

    /**
     * A withdrawal to Alipay (type 1) or WeChat (type 2), confirmed with the trade password. With
     * no Alipay account bound the answer is status 100: the app then asks the member to bind one.
     */
    private Object withdraw(Req req) {
        JsonObject me = req.me();
        String type = req.get("type");
        if (!"1".equals(type) && !"2".equals(type)) {
            throw ApiError.bad("请选择提现方式");
        }
        boolean alipay = "1".equals(type);
        if (store.one("sysconfig").get(alipay ? "withdraw_alipay" : "withdraw_weixin").getAsInt() != 1) {
            throw ApiError.bad(alipay ? "暂不支持提现到支付宝" : "暂不支持提现到微信");
        }
        BigDecimal amount = amount(req.need("amount", "请输入提现金额"), "提现金额格式不正确");
        BigDecimal min = money(Lists.str(store.one("wallet_config"), "withdraw_min"));
        if (amount.compareTo(min) < 0) {
            throw ApiError.bad("单笔提现金额不能低于" + min.toPlainString() + "元");
        }
        BigDecimal balance = money(Lists.str(me, "wallet"));
        if (amount.compareTo(balance) > 0) {
            throw ApiError.bad("可提现余额不足");
        }
        checkPayPassword(me, req.get("pay_password"));
        String account;
        if (alipay) {
            if (!me.has("alipay_info")) {
                throw new ApiError("100", "请先绑定支付宝账号");
            }
            account = "支付宝 " + Lists.str(me.getAsJsonObject("alipay_info"), "alipay_account");
        } else {
            if (Lists.str(me, "openid_1").isEmpty()) {
                throw ApiError.bad("请先绑定微信");
            }
            account = "微信";
        }
        me.addProperty("wallet", balance.subtract(amount).toPlainString());
        String memberId = Lists.str(me, "member_id");
        JsonObject withdrawal = new JsonObject();
        withdrawal.addProperty("withdraw_id", store.newId());
        withdrawal.addProperty("member_id", memberId);
        withdrawal.addProperty("type", type);
        withdrawal.addProperty("account", account);
        withdrawal.addProperty("amount", amount.toPlainString());
        withdrawal.addProperty("status", "0");
        withdrawal.addProperty("createtime", OrderApi.now());
        store.add("withdrawals", withdrawal);
        JsonObject log = new JsonObject();
        log.addProperty("log_id", store.newId());
        log.addProperty("member_id", memberId);
        log.addProperty("amount", amount.toPlainString());
        log.addProperty("status", EXPENSE);
        log.addProperty("note", "提现到" + account);
        log.addProperty("createtime", Lists.str(withdrawal, "createtime"));
        store.add("wallet_logs", log);
        req.message = "提现申请已提交";
        return null;
    }

    private void checkPayPassword(JsonObject me, String encrypted) {
        if (Lists.str(me, "pay_password").isEmpty()) {
            throw ApiError.bad("请先设置交易密码");
        }
        if (encrypted.isEmpty()) {
            throw ApiError.bad("请输入交易密码");
        }
        if (!AccountApi.hash(AccountApi.decrypt(encrypted)).equals(Lists.str(me, "pay_password"))) {
            throw ApiError.bad("交易密码错误");
        }
    }

    /** The sum of a money field over rows. */
    private static BigDecimal total(List<JsonObject> rows, String field) {
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (JsonObject row : rows) {
            sum = sum.add(money(Lists.str(row, field)));
        }
        return sum;
    }

    /** A stored sum; "" counts as nothing. */
    private static BigDecimal money(String value) {
        return (value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value)).setScale(2, RoundingMode.HALF_UP);
    }

    /** A sum the member typed: above nothing, at most two decimals. */
    private static BigDecimal amount(String value, String message) {
        if (!value.matches("\\d+(\\.\\d{1,2})?") || new BigDecimal(value).signum() <= 0) {
            throw ApiError.bad(message);
        }
        return money(value);
    }
}
