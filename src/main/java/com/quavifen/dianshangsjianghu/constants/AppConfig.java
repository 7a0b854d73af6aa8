package com.quavifen.dianshangsjianghu.constants;

/**
 * App-wide values: the labels that status codes and agreement types index, the city code the
 * jobs tab filters by, and whether a WeChat login result waits to be read.
 */
public class AppConfig {
    /** Set by WXEntryActivity when WeChat has answered a login request. */
    public static boolean wechatLoginFlag = false;

    /** Titles of the agreements, indexed by the type that /api/protocol takes. */
    public static String[] agreementTitle = {"用户协议", "隐私政策", "注销协议", "认证协议", "注销须知",
            "会员服务协议", "平台规则"};

    /** Order status labels, indexed by order_status. */
    public static String[] orderStatus = {"已取消", "待付款", "已付款", "已完成", "已过期", "已售出"};

    /** Refund status labels, indexed by a refund's status. */
    public static String[] applyRefundStatus = {"退款中", "退款成功", "退款失败"};

    /** Code of the user's city, found from the address tree at start. */
    public static String mCityCode = "";
}
