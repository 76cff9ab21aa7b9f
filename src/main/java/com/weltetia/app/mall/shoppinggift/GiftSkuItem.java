/*
 * Holds one gift SKU parsed from JSON. The skuId is read from the JSON key "id", and missing keys
 * give empty strings or 0.
 */
package com.weltetia.app.mall.shoppinggift;

import java.io.Serializable;

import org.json.JSONObject;

final class GiftSkuItem implements Serializable {
    public String imgUrl = "";
    public long skuId;
    public String price = "";
    public String name = "";
    public int num;
    public String stockState = "";
    public String remainNum = "";
    /**
     * type defaults to 2 and is replaced only when the JSON has a non-null type value. For
     * example, {"type":3} gives 3, while a missing or null type keeps 2.
     */
    public int type = 2;

    public GiftSkuItem(JSONObject json) {
        if (json != null) {
            this.skuId = json.optLong("id");
            this.imgUrl = json.optString("imgUrl");
            this.price = json.optString("price");
            this.name = json.optString("name");
            this.num = json.optInt("num");
            this.stockState = json.optString("stockState");
            this.remainNum = json.optString("remainNum");
            if (!json.isNull("type")) {
                this.type = json.optInt("type");
            }
        }
    }
}
