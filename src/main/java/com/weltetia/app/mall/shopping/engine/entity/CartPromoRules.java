/*
 * Reads four badge configurations from one JSON object, under dotted or plain keys.
 */
package com.weltetia.app.mall.shopping.engine.entity;

import org.json.JSONObject;

public class CartPromoRules {
    public CartBadge globalNormal;
    public CartBadge globalHunter;
    public CartBadge jdSelective;
    public CartBadge freshSku;

    public CartPromoRules(JSONObject jsonObject) {
        // Null JSON leaves all four null; otherwise each is non-null, since CartBadge accepts a
        // missing object.
        if (jsonObject != null) {
            this.globalNormal = new CartBadge(jsonObject.optJSONObject("global.normal"));
            this.globalHunter = new CartBadge(jsonObject.optJSONObject("global.hunter"));
            this.jdSelective = new CartBadge(jsonObject.optJSONObject("jdSelective"));
            this.freshSku = new CartBadge(jsonObject.optJSONObject("fresh.sku"));
        }
    }
}
