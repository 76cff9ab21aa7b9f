/*
 * Parses the top of a three-level tree: each object here holds brands, each brand holds items, and
 * the ids read here plus the given descUrl are copied down into the children.
 */
package com.weltetia.common.entity.cart.yanbao;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class YanBaoInfo {
    public String skuId;
    public String suitId;
    public String descUrl;
    private ArrayList<YbBrand> brands;

    public ArrayList<YbBrand> getBrands() {
        return brands;
    }

    public void setBrands(ArrayList<YbBrand> brands) {
        this.brands = brands;
    }

    /**
     * A null array gives null; entries that are not JSON objects are dropped.
     */
    public static ArrayList<YanBaoInfo> toList(JSONArray array, String descUrl) {
        if (array == null) {
            return null;
        }
        ArrayList<YanBaoInfo> list = new ArrayList<YanBaoInfo>();
        int length = array.length();
        for (int i = 0; i < length; i++) {
            JSONObject json = array.optJSONObject(i);
            if (json != null) {
                YanBaoInfo info = new YanBaoInfo();
                info.skuId = json.optString("skuId");
                info.suitId = json.optString("suitId");
                info.descUrl = descUrl;
                // The ids are read before this call so the brands inherit them; a missing "brands"
                // key leaves brands null.
                info.setBrands(YbBrand.toList(json.optJSONArray("brands"), info.suitId, info.skuId,descUrl));

                list.add(info);
            }
        }
        return list;
    }
}
