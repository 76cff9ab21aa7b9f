/*
 * Parses one product of a channel's good-goods list from a JSON object and turns a JSON array of
 * such objects into a list. Each product parsed gets the next value of a shared static counter as
 * its floor number.
 */
package com.weltetia.common.entity;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

/**
 * 频道好货列表的一件商品：商品信息、推荐语，以及它的评论（eId）与评论数。
 */
public class GoodProductModel {
    /**
     * 楼层序号计数，每次重新请求频道或分类时清零，每解析一件商品加一
     */
    public static int sFloorNumber = 0;

    /**
     * Position of this product in parse order. It holds sFloorNumber after the increment, so the
     * first product after a reset gets 1.
     */
    public int floorNumber;
    public String sku;
    public String name;
    public String imageUrl;
    public String price;
    public String recommend;
    public int eId;
    public int commentCount;

    public GoodProductModel(JSONObjectProxy json) {
        sku = json.optString("sku");
        name = json.optString("name");
        imageUrl = json.optString("img");
        price = json.optString("p");
        recommend = json.optString("recommend");
        // Falls back to -1, not 0, when the key is missing.
        eId = json.optInt("eId", -1);
        commentCount = json.optInt("commentCount");
        // Pre-increment on the shared counter. With the counter at 0, the first product gets 1 and
        // the second gets 2, so numbering continues across calls until the counter is reset.
        floorNumber = ++sFloorNumber;
    }

    public static ArrayList<GoodProductModel> toList(JSONArrayPoxy goods) {
        ArrayList<GoodProductModel> list = new ArrayList<GoodProductModel>();
        // A null array gives an empty list rather than null. In the loop below, entries that are
        // not objects are skipped.
        if (goods == null) {
            return list;
        }
        for (int i = 0; i < goods.length(); i++) {
            JSONObjectProxy good = goods.getJSONObjectOrNull(i);
            if (good != null) {
                list.add(new GoodProductModel(good));
            }
        }
        return list;
    }
}
