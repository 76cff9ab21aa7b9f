/*
 * Holds one gift cart parsed from a JSON response: price strings, counts, greeting text, and up to
 * three goods parts (wrap, main goods and card). The fields start as empty strings, zeros or an
 * empty greetings object. The no-argument constructor therefore gives an empty cart with null
 * goods. getCartProducts gives callers the main goods' sku group without a null check on
 * mainGoods.
 */
package com.weltetia.app.mall.shoppinggift;

import com.weltetia.corelib.utils.Log;

import java.io.Serializable;

import org.json.JSONObject;

public final class GiftCartData implements Serializable {
    public String totalRePrice = "";
    public String totalPromotionPrice = "";
    public String finalPrice = "";
    public String stockState = "";
    public int selectedCount = 0;
    public String tips = "";
    public String greetingContent = "";
    public String greetingSendName = "";
    public String greetingReceiveName = "";
    public int totalCount = 0;
    public double returnPrice = 0;
    public String returnPriceText = "";
    public WrapGoods wrapGoods;
    public MainGoods mainGoods;
    public GreetingGoods greetingGoods;
    public GiftGreetings greetings = new GiftGreetings();

    public GiftCartData() {
    }

    public GiftCartData(JSONObject json) {
        // A null object keeps every default, and wrapGoods, mainGoods and greetingGoods then stay
        // null.
        if (json == null) {
            Log.d("GiftCartData", "obj is null and return!");
            return;
        }
        this.totalRePrice = json.optString("totalRePrice");
        this.totalPromotionPrice = json.optString("totalPromotionPrice");
        this.finalPrice = json.optString("finalPrice");
        this.greetingContent = json.optString("greetingContent");
        // The JSON keys for the greeting names are lowercase (greetingSendname,
        // greetingreceivename), unlike the field names.
        this.greetingSendName = json.optString("greetingSendname");
        this.greetingReceiveName = json.optString("greetingreceivename");
        this.stockState = json.optString("stockState");
        this.selectedCount = json.optInt("selectedCount");
        this.totalCount = json.optInt("totalCount");
        // A missing or non-numeric returnPrice gives 0.
        this.returnPrice = json.optDouble("returnPrice", 0);
        this.returnPriceText = json.optString("returnPriceText");
        // A missing greetings object still yields a GiftGreetings whose fields are empty strings.
        this.greetings = new GiftGreetings(json.optJSONObject("greetings"));
        // The "products" object is expected to be present. Goods is always read from it; a wrap
        // or a card only when the cart holds one.
        JSONObject products = json.optJSONObject("products");
        this.wrapGoods = products.has("wrap") ? new WrapGoods(products.optJSONObject("wrap")) : null;
        this.mainGoods = new MainGoods(products.optJSONObject("goods"));
        this.greetingGoods = products.has("card") ? new GreetingGoods(products.optJSONObject("card")) : null;
    }

    /**
     * When mainGoods is null, a new empty info is returned each call, so nothing written to it is
     * kept.
     */
    public final GiftCartInfo2 getCartProducts() {
        return this.mainGoods != null ? this.mainGoods.skuGroup : new GiftCartInfo2();
    }
}
