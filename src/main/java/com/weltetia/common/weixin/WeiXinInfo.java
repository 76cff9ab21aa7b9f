/*
 * Wraps the order JSON body for one WeChat payment.
 */
package com.weltetia.common.weixin;

import org.json.JSONObject;

/**
 * 一次微信支付的下单信息（订单服务答的 body）
 */
public class WeiXinInfo {

    final JSONObject body;

    public WeiXinInfo(JSONObject body) {
        this.body = body;
    }
}
