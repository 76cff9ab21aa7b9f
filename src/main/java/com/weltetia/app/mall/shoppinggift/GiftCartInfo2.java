/*
 * Serializable gift cart summary built from JSON: the "jing" amount, the gift count and one
 * GiftSkuItem per entry of the "skus" array.
 */
package com.weltetia.app.mall.shoppinggift;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class GiftCartInfo2 implements Serializable {
    public List<GiftSkuItem> skuList;
    public int jingAmount;
    public int giftsCount;

    public GiftCartInfo2() {
        skuList = new ArrayList<GiftSkuItem>();

    }

    public GiftCartInfo2(JSONObject json) {
        this();
        // A null json leaves an empty list and both counts at 0; missing keys also read as 0.
        if (json != null) {
            this.jingAmount = json.optInt("jing");
            this.giftsCount = json.optInt("giftsCount");

            JSONArray skusArray = json.optJSONArray("skus");
            if (skusArray != null && skusArray.length() > 0) {
                this.skuList.clear();
                for (int i = 0; i < skusArray.length(); i++) {
                    GiftSkuItem im = new GiftSkuItem(skusArray.optJSONObject(i));
                    this.skuList.add(im);
                }

            }
        }
    }
}
