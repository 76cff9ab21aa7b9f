/*
 * Holds cart settings parsed from JSON: a version number, a promotion config parsed by
 * CartOrderInfo, and an optional tip shown when a gift card is cancelled.
 */
package com.weltetia.app.mall.shopping.engine.entity;

import org.json.JSONObject;

public class CartConfig2 {

    //购物车促销配置对象 promoConfig
    public CartOrderInfo promoConfig;

    //版本号
    public int configVersion;

    //取消礼品卡时的提示 giftCardTip
    public GiftCardTip giftCardTip;

    public static class GiftCardTip {
        public String tipTitle;
        public String tipContent;
    }

    // json 为空时返回 null，否则读取 configVersion、config 与 giftCardTip
    public static CartConfig2 fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        CartConfig2 data = new CartConfig2();
        data.configVersion = json.optInt("configVersion");
        // The promotion config is read from key "config", not "promoConfig", and whatever
        // CartOrderInfo.fromJson returns is stored as is.
        data.promoConfig = CartOrderInfo.fromJson(json.optJSONObject("config"));
        JSONObject tip = json.optJSONObject("giftCardTip");
        // Without a giftCardTip object the field stays null, so callers must check it.
        if (tip != null) {
            data.giftCardTip = new GiftCardTip();
            data.giftCardTip.tipTitle = tip.optString("tipTitle");
            data.giftCardTip.tipContent = tip.optString("tipContent");
        }
        return data;
    }
}
