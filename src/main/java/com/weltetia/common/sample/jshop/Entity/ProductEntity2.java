package com.weltetia.common.sample.jshop.Entity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A product of a shop dynamic: id, name, picture, prices and its sale status (0 ended or sold
 * out).
 */
public class ProductEntity2 {
    public String wareId;
    public String wareName;
    public String imgPath;
    public String jdPrice;
    public String marketPrice;
    public int status;

    public ProductEntity2(JSONObject json) {
        wareId = json.optString("wareId");
        wareName = json.optString("wareName");
        imgPath = json.optString("imgPath");
        jdPrice = json.optString("jdPrice");
        marketPrice = json.optString("marketPrice");
        status = json.optInt("status", 1);
    }

    /**
     * The products of the array, skipping entries that are no objects; a null array gives none.
     */
    public static ArrayList<ProductEntity2> toProductList(JSONArray array) {
        ArrayList<ProductEntity2> list = new ArrayList<ProductEntity2>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    list.add(new ProductEntity2(item));
                }
            }
        }
        return list;
    }
}
