/*
 * Holds one activity read from a JSON object, keeping its products as a raw JSON array that
 * parseProducts can turn into ProductItem objects. Missing keys never throw here, because the opt
 * getters fall back to 0, false or null.
 */
package com.weltetia.common.sample.jshop;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 活动
 */
public final class JshopActivityData implements Serializable {
    public long activityId;
    /**
     * 总数
     */
    public int totalRecord;
    /**
     * 活动类型
     */
    public int activityType;
    public boolean plugin;
    private JSONArray products;

    public final JSONArray getProducts() {
        return products;
    }

    public JshopActivityData(JSONObject jsonObject) {
        activityId = jsonObject.optLong("activityId");
        totalRecord = jsonObject.optInt("totalRecord");
        activityType = jsonObject.optInt("activityType");
        plugin = jsonObject.optBoolean("plugin");
        products = jsonObject.optJSONArray("products");
    }

    /**
     * 解析商品项目
     */
    public final ArrayList<ProductItem> parseProducts(JSONArray jsonArray) {
        // Always returns a list, which is empty when the array is null or empty.
        ArrayList<ProductItem> productItems = new ArrayList<ProductItem>();
        if (jsonArray != null) {
            try {
                if (jsonArray.length() > 0) {
                    // A non-object element makes getJSONObject throw, which ends the loop; the
                    // exception is swallowed and the items built before it are returned, e.g. a
                    // bad element at index 3 yields items 0–2.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        if (jsonArray.getJSONObject(i) != null) {
                            productItems.add(new ProductItem(jsonArray.getJSONObject(i)));
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return productItems;
    }

    /**
     * A non-static inner class, so each instance keeps a reference to the JshopActivityData that
     * created it.
     */
    final class ProductItem {
        public String wareId;
        public String jdPrice;
        public String imgPath;
        public String wareName;
        JSONObject promotionFlags;
        public int status;

        /**
         * 商品项目
         */
        public ProductItem(JSONObject product) {
            wareId = product.optString("wareId");
            jdPrice = product.optString("jdPrice");
            imgPath = product.optString("imgPath");
            wareName = product.optString("wareName");
            promotionFlags = product.optJSONObject("promotionFlag");
            // status defaults to 1 when the key is absent, while the string fields default to
            // empty strings and promotionFlags to null.
            status = product.optInt("status", 1);
        }
    }
}
