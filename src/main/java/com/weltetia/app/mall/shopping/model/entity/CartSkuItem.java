/*
 * Turns a JSON array of sku objects into CartSkuItem values. Color, size and spec are read only
 * for attributes whose label in SkuSpecNames is non-empty, and parsing leaves every other field
 * unset.
 */
package com.weltetia.app.mall.shopping.model.entity;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CartSkuItem {
    public String skuId;
    public String color = "";
    public String size = "";
    public String spec = "";

    public String sType;
    public String packId;
    public int cid;
    public int num;
    public String price;
    public String imageUrl;

    public static ArrayList<CartSkuItem> parseList(JSONArray array, SkuSpecNames specNames) {
        // If either input is null the method returns null, not an empty list.
        if (array == null || specNames == null) {
            return null;
        } else {
            ArrayList<CartSkuItem> items = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // optJSONObject gives null for entries that are not objects, so those entries are
                // skipped and the result can be shorter than the array.
                JSONObject data = array.optJSONObject(i);
                if (data != null) {
                    CartSkuItem item = new CartSkuItem();
                    item.skuId = data.optString("skuId").trim();
                    // With colorName "Color" and an empty sizeName, color is read and trimmed
                    // while size keeps its default "".
                    if (!TextUtils.isEmpty(specNames.colorName)) {
                        item.color = data.optString("color").trim();
                    }
                    if (!TextUtils.isEmpty(specNames.sizeName)) {
                        item.size = data.optString("size").trim();
                    }
                    if (!TextUtils.isEmpty(specNames.spec)) {
                        item.spec = data.optString("spec").trim();
                    }
                    items.add(item);
                }
            }
            return items;
        }
    }
}
