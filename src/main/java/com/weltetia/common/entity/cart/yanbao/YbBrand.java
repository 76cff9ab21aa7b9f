/*
 * Builds brand entries from a JSON array, copying the parent's suit id, sku id and description URL
 * into each and parsing its nested "ybList" into items.
 */
package com.weltetia.common.entity.cart.yanbao;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class YbBrand {
    public String name;
    public String desc;
    public String img;
    public String suitId;
    public String skuId;
    public String descUrl;
    /**
     * Null when the source object had no "ybList" array, so getYbList can return null.
     */
    private ArrayList<YanBaoDot> ybList;

    public ArrayList<YanBaoDot> getYbList() {
        return ybList;
    }

    public void setYbList(ArrayList<YanBaoDot> ybList) {
        this.ybList = ybList;
    }

    /**
     * Skips entries that are not JSON objects; a null array gives null rather than an empty list.
     */
    public static ArrayList<YbBrand> toList(JSONArray array, String suitId, String skuId, String descUrl) {
        if (array == null) {
            return null;
        }
        ArrayList<YbBrand> list = new ArrayList<YbBrand>();
        int length = array.length();
        for (int i = 0; i < length; i++) {
            JSONObject json = array.optJSONObject(i);
            if (json != null) {
                YbBrand info = new YbBrand();
                info.suitId = suitId;
                info.skuId = skuId;
                info.descUrl = descUrl;
                info.name = json.optString("name");
                info.desc = json.optString("desc");
                info.img = json.optString("img");
                // Only suitId and skuId go down to the items; descUrl stops at this level.
                info.setYbList(YanBaoDot.toList(json.optJSONArray("ybList"), suitId, skuId));

                list.add(info);
            }
        }
        return list;
    }

}
