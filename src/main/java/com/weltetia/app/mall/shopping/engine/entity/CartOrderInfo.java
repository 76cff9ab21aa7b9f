/*
 * Builds the promo config from JSON through fromJson, which fills the public fields.
 */
package com.weltetia.app.mall.shopping.engine.entity;

import org.json.JSONObject;

/**
 * 购物车促销配置 (cartConfig 的 "config")：角标图标、分享地址与分享文案
 */
public class CartOrderInfo {

    public CartPromoRules cartEntity;

    public String shareBaseUrl;

    public String content;

    /**
     * A null object gives null. Otherwise a missing key becomes an empty string through optString,
     * and cartEntity is still created, receiving null when the object is absent.
     */
    public static CartOrderInfo fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        CartOrderInfo info = new CartOrderInfo();
        info.cartEntity = new CartPromoRules(json.optJSONObject("cartEntity"));
        info.shareBaseUrl = json.optString("shareBaseUrl");
        info.content = json.optString("content");
        return info;
    }
}
