/*
 * Builds one shop search result from a JSONObjectProxy object. Plain fields take their optString
 * and optBoolean values, so missing keys give the library defaults. rating and favCount stay null
 * unless their keys are present, which lets callers tell a missing value from zero. Products from
 * "wareList" go through Product.toList and land in a list that getProducts hands out directly, not
 * as a copy.
 */
package com.weltetia.common.sample.json;

import com.weltetia.common.entity.Product;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

/**
 * One shop of a shop search: its names and marks, its rating and followers, and up to three of its
 * products ("wareList").
 */
public final class SearchShopEntity {
    public String shopId;
    public String venderId;
    public String shopName;
    public String logo;
    public String cateName;
    public boolean isPop;
    public boolean isDiamond;
    public boolean hasCoupon;
    public boolean hasNewWare;
    public boolean znTag;
    public Double rating;
    public Long favCount;
    private final ArrayList<Product> products = new ArrayList<Product>();

    /**
     * A null object gives an empty shop.
     */
    public SearchShopEntity(JSONObjectProxy json) {
        if (json == null) {
            return;
        }
        shopId = json.optString("shopId");
        venderId = json.optString("venderId");
        shopName = json.optString("shopName");
        logo = json.optString("logo");
        cateName = json.optString("cateName");
        isPop = json.optBoolean("isPop");
        isDiamond = json.optBoolean("isDiamond");
        hasCoupon = json.optBoolean("hasCoupon");
        hasNewWare = json.optBoolean("hasNewWare");
        znTag = json.optBoolean("znTag");
        // has is checked first because optDouble on a missing key would give some default value
        // and hide that the shop has no rating; favCount below works the same way.
        if (json.has("rating")) {
            rating = json.optDouble("rating");
        }
        if (json.has("favCount")) {
            favCount = json.optLong("favCount");
        }
        JSONArrayPoxy wares = json.getJSONArrayOrNull("wareList");
        // Without a wareList array the product list stays empty rather than null.
        if (wares != null) {
            products.addAll(Product.toList(wares, 1));
        }
    }

    public ArrayList<Product> getProducts() {
        return products;
    }

    public boolean hasZnTag() {
        return znTag;
    }
}
