/*
 * Single shared entry point that starts a payment by calling the request's own send; the
 * argument's type picks the Alipay or WeChat Pay overload.
 */
package com.quavifen.dianshangsjianghu.util.pay;

/**
 * Sends payment requests built with AliPayReq.Builder or WeChatPayReq.Builder.
 */
public class PayAPI {

    private static final PayAPI INSTANCE = new PayAPI();

    private PayAPI() {
    }

    public static PayAPI getInstance() {
        return INSTANCE;
    }

    public void sendPayRequest(AliPayReq aliPayReq) {
        aliPayReq.send();
    }

    public void sendPayRequest(WeChatPayReq weChatPayReq) {
        weChatPayReq.send();
    }
}
