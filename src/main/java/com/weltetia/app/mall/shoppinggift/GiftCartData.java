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
    public GiftItem wrapProduct = new GiftItem();
    public GiftGoodsInfo goodsInfo = new GiftGoodsInfo();
    public CheckableItem cardProduct = new CheckableItem();
    public GiftGreetings greetings = new GiftGreetings();

    public GiftCartData() {
    }

    /**
     * A null object leaves every field at its non-null default.
     */
    public GiftCartData(JSONObject json) {
        if (json == null) {
            Log.d("GiftCartData", "obj is null and return!");
            return;
        }
        this.totalRePrice = json.optString("totalRePrice");
        this.totalPromotionPrice = json.optString("totalPromotionPrice");
        this.finalPrice = json.optString("finalPrice");
        this.greetingContent = json.optString("greetingContent");
        this.greetingSendName = json.optString("greetingSendname");
        this.greetingReceiveName = json.optString("greetingreceivename");
        this.stockState = json.optString("stockState");
        this.selectedCount = json.optInt("selectedCount");
        // GiftGreetings accepts a null object, so an absent "greetings" key is tolerated.
        this.greetings = new GiftGreetings(json.optJSONObject("greetings"));
        // The "products" object is expected to be present. Wrap, goods and card are all read from
        // it.
        JSONObject products = json.optJSONObject("products");
        this.wrapProduct = new GiftItem(products.optJSONObject("wrap"));
        this.goodsInfo = new GiftGoodsInfo(products.optJSONObject("goods"));
        this.cardProduct = new CheckableItem(products.optJSONObject("card"));
    }

    /**
     * When goodsInfo is null, a new empty info is returned each call, so nothing written to it is
     * kept.
     */
    public final GiftCartInfo2 getCartProducts() {
        return this.goodsInfo != null ? this.goodsInfo.cartInfo : new GiftCartInfo2();
    }
}
