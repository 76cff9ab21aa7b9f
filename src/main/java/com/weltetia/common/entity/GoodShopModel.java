/*
 * Parses one shop of a good-shops floor from a JSON object: its id, name, image, source value, its
 * category block and the wares inside it. toList builds the shop list from an array. getCategories
 * walks the same array separately and collects each shop's raw category object into a JSON array
 * string. A shop whose JSON lacks categories or wares keeps the defaults set here.
 */
package com.weltetia.common.entity;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 好店楼层的一家店：店名、店铺图、它的分类（shopCategories）与店内的几件商品（wareList）。
 */
public class GoodShopModel {

    public String shopId;
    public String shopName;
    public String shopImage;
    public String sourceValue;
    public String shopCategoriesTitle;
    public int shopCategoriesCount;
    public int shopCategoriesId;
    /**
     * Filled in the constructor and returned as-is by getWareList, so callers get this same list
     * object. It stays empty when the JSON has no wareList.
     */
    private ArrayList<WareModel> wareList = new ArrayList<WareModel>();

    public GoodShopModel(JSONObjectProxy json) {
        shopId = json.optString("shopId");
        shopName = json.optString("shopName");
        shopImage = json.optString("shopImage");
        sourceValue = json.optString("sourceValue");
        JSONObjectProxy categories = json.getJSONObjectOrNull("shopCategories");
        if (categories != null) {
            shopCategoriesTitle = categories.optString("name");
            shopCategoriesCount = categories.optInt("shopCount");
            shopCategoriesId = categories.optInt("cid");
        } else {
            shopCategoriesTitle = "";
        }
        JSONArrayPoxy wares = json.getJSONArrayOrNull("wareList");
        if (wares != null) {
            for (int i = 0; i < wares.length(); i++) {
                JSONObjectProxy ware = wares.getJSONObjectOrNull(i);
                // Entries of wareList that are not objects are skipped, so list positions can
                // differ from positions in the JSON array.
                if (ware != null) {
                    wareList.add(new WareModel(ware));
                }
            }
        }
    }

    public ArrayList<WareModel> getWareList() {
        return wareList;
    }

    public String getSourceValue() {
        return sourceValue;
    }

    public int getShopCategoriesId() {
        return shopCategoriesId;
    }

    /**
     * A null array gives an empty list. Entries that are not objects are skipped.
     */
    public static ArrayList<GoodShopModel> toList(JSONArrayPoxy shops) {
        ArrayList<GoodShopModel> list = new ArrayList<GoodShopModel>();
        if (shops == null) {
            return list;
        }
        for (int i = 0; i < shops.length(); i++) {
            JSONObjectProxy shop = shops.getJSONObjectOrNull(i);
            if (shop != null) {
                list.add(new GoodShopModel(shop));
            }
        }
        return list;
    }

    /**
     * 各店的分类（shopCategories），依店的顺序，作为 JSON 数组字符串交给好店列表页的 categories 参数
     */
    public static String getCategories(JSONArrayPoxy shops) {
        JSONArray categories = new JSONArray();
        if (shops != null) {
            // Shops without a category object are skipped, so the result can be shorter than the
            // shop array and its positions may not match shop positions.
            for (int i = 0; i < shops.length(); i++) {
                JSONObject shop = shops.optJSONObject(i);
                if (shop != null && shop.optJSONObject("shopCategories") != null) {
                    categories.put(shop.optJSONObject("shopCategories"));
                }
            }
        }
        // A null or category-free array gives the string "[]".
        return categories.toString();
    }

    /**
     * One ware of a shop, holding only its id and image path.
     */
    public static class WareModel {
        public String wareId;
        public String imgPath;

        public WareModel(JSONObjectProxy json) {
            wareId = json.optString("wareId");
            imgPath = json.optString("imgPath");
        }
    }
}
