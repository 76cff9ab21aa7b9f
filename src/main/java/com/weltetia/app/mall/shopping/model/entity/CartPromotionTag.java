/*
 * Parses promotion price tags from a JSON array into a list and keeps only tags that have both a
 * tag name and a price range. The private constructor copies three fields from one JSON object.
 * The getters turn empty or null text into "" and a null check type into 0, and toList filters
 * through those getters.
 */
package com.weltetia.app.mall.shopping.model.entity;

import android.text.TextUtils;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;
import java.util.ArrayList;

public final class CartPromotionTag implements Serializable {
    private String tagName;

    private String priceRange;

    /**
     * 是否选中
     * */
    private Integer checkType;

    private CartPromotionTag(JSONObjectProxy data) {
        if (Log.D && data != null) {
            Log.d("PriceTag", " tagName :  " + data.getStringOrNull("tagName"));
        }

        if (data != null) {
            tagName = data.optString("tagName");
            priceRange = data.optString("priceRange");
            checkType = data.optInt("checkType");
        }
    }

    public CartPromotionTag() {

    }

    public static ArrayList<CartPromotionTag> toList(JSONArrayPoxy array) {
        ArrayList<CartPromotionTag> items = new ArrayList<CartPromotionTag>();

        // A null array yields an empty list, not null.
        if (array != null) {
            // Any exception ends parsing early, and the tags accepted before it are still
            // returned; e.g. a failure at index 2 returns the valid tags from indexes 0 and 1.
            try {
                for (int i = 0; i < array.length(); i++) {
                    CartPromotionTag item = new CartPromotionTag(array.getJSONObject(i));
                    if (!TextUtils.isEmpty(item.getTagName()) && !TextUtils.isEmpty(item.getPriceRange())) {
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

    public String getTagName() {
        return TextUtils.isEmpty(tagName) ? "" : tagName;
    }

    public String getPriceRange() {
        return TextUtils.isEmpty(priceRange) ? "" : priceRange;
    }

    public Integer getCheckType() {
        // checkType is null only when the tag was built by the no-arg constructor, built from null
        // data, or given null through setCheckType.
        return (checkType == null) ? 0 : checkType;
    }

    public void setCheckType(Integer checkType) {
        this.checkType = checkType;
    }
}
