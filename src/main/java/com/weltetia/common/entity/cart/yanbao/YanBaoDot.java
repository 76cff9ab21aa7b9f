/*
 * Turns a JSON array into a list of items, each stamped with the suit and sku ids the caller
 * passes in, since the JSON entries themselves carry no such ids.
 */
package com.weltetia.common.entity.cart.yanbao;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class YanBaoDot {
    public String name;
    public String id;
    public String price;
    public String desc;
    public int num;
    public String suitId;
    public String skuId;
    public boolean isSelected;

    /**
     * A null array gives null, while an empty array gives an empty list; entries that are not
     * objects are skipped, so [obj, 5, obj] yields two items and positions can shift.
     */
    public static ArrayList<YanBaoDot> toList(JSONArray array, String suitId, String skuId) {
        if (array == null) {
            return null;
        }
        ArrayList<YanBaoDot> list = new ArrayList<YanBaoDot>();
        int length = array.length();
        for (int i = 0; i < length; i++) {
            JSONObject json = array.optJSONObject(i);
            if (json != null) {
                YanBaoDot info = new YanBaoDot();
                info.suitId = suitId;
                info.skuId = skuId;
                info.id = json.optString("id");
                info.name = json.optString("name");
                info.price = json.optString("price");
                // A missing "num" gives 0, and a missing "isSelected" below gives false.
                info.num = json.optInt("num");
                info.desc = json.optString("desc");
                info.isSelected = json.optBoolean("isSelected");


                list.add(info);
            }
        }
        return list;
    }
}
