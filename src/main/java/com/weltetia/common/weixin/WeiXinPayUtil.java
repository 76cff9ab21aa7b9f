/*
 * Static WeChat payment helpers: installation and version checks go to WxPayHelper, the payment
 * call goes to PayDispatcher, and the last order info is kept for later reads.
 */
package com.weltetia.common.weixin;

import com.weltetia.common.wxpay.WxPayHelper;

import com.weltetia.common.utils.pay.PayDispatcher;

/**
 * 微信支付：支付服务拿不到（见 PayUtils），拉起支付总是未支付；记着上一次的下单信息供重试
 */
public class WeiXinPayUtil {

    /**
     * Shared static state, so across all callers the most recent setWeiXinInfo wins.
     */
    private static WeiXinInfo weiXinInfo;

    public static WeiXinInfo getWeiXinInfo() {
        return weiXinInfo;
    }

    public static void setWeiXinInfo(WeiXinInfo info) {
        weiXinInfo = info;
    }

    public static boolean isWeiXinInstalled() {
        return WxPayHelper.isWeChatInstalled();
    }

    public static boolean isWeixinPaySupported() {
        return WxPayHelper.getInstance().isVersionSupported();
    }

    public static void doWeiXinPay(WeiXinInfo info) {
        PayDispatcher.payByWeixin(null, null);
    }
}
