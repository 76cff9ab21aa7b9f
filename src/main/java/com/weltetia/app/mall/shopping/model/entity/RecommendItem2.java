/*
 * Parses recommended wares from a JSON array and keeps only items with a non-empty name. The
 * private constructor copies ten string fields from one JSON object. The getters for name, ware
 * id, image url and price return "" in place of empty or null, and toList filters on getName.
 */
package com.weltetia.app.mall.shopping.model.entity;

import android.text.TextUtils;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 推荐商品
 * */
public final class RecommendItem2 implements Serializable {
    private String index;
    private String expid;
    private String rid;
    private String name;
    private String wareId;

    public String sourceValue;
    public String clickUrl;



    private String imageUrl;
    private String jdPrice;

    private String martPrice;

    private RecommendItem2(JSONObject data) {

        if (data != null) {
            index = data.optString("index");
            expid = data.optString("expid");
            rid = data.optString("rid");
            // JSON keys differ from the field names here: the name comes from "wname" and the
            // image url from "imageurl".
            name = data.optString("wname");
            wareId = data.optString("wareId");
            imageUrl = data.optString("imageurl");
            jdPrice = data.optString("jdPrice");
            martPrice = data.optString("martPrice");

            sourceValue = data.optString("sourceValue");
            clickUrl = data.optString("clickUrl");
        }
    }

    public RecommendItem2() {

    }

    public static ArrayList<RecommendItem2> toList(JSONArrayPoxy array) {
        ArrayList<RecommendItem2> items = new ArrayList<RecommendItem2>();

        // A null array gives an empty list.
        if (array != null) {
            // An exception stops the loop, and the items accepted before it are still returned.
            try {
                for (int i = 0; i < array.length(); i++) {
                    RecommendItem2 item = new RecommendItem2(array.getJSONObject(i));
                    // An item whose "wname" is missing or empty is dropped; e.g. three objects
                    // with one blank name yield two items.
                    if (!TextUtils.isEmpty(item.getName())) {
                        items.add(item);
                    }
                }
            } catch (Exception e) {
                if (Log.D) {
                    Log.e("ServerIcon", e.getMessage());
                }
            }
        }
        return items;
    }

    public String getJdPrice() {
        return TextUtils.isEmpty(jdPrice) ? "" : jdPrice;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public String getWareId() {
        return TextUtils.isEmpty(wareId) ? "" : wareId;
    }

    public String getImageUrl() {
        return TextUtils.isEmpty(imageUrl) ? "" : imageUrl;
    }
}
