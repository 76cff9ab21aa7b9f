package com.weltetia.app.mall.shoppinggift;

import org.json.JSONObject;

/**
 * The main item of the gift cart: its stock left, a suit it is sold in, and its must-gifts.
 */
public class MainGoods extends WrapGoods {
    public int remainNum;
    public String suitTip = "";
    public String suitType = "";
    public SuitPack suitPack;
    public GiftCartInfo2 skuGroup;

    public MainGoods(JSONObject json) {
        super(json);
        if (json != null) {
            remainNum = json.optInt("remainNum");
            suitTip = json.optString("suitTip");
            suitType = json.optString("suitType");
            JSONObject suit = json.optJSONObject("suit");
            if (suit != null) {
                suitPack = new SuitPack(suit);
            }
            skuGroup = new GiftCartInfo2(json.optJSONObject("gifts"));
        }
    }
}
