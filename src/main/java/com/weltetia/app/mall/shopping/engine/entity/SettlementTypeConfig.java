/*
 * Keeps a map, shared by the whole process, from type string to SettlementType. update rebuilds it
 * from a JSON array and getType reads it; both are synchronized on the class, so a read never sees
 * a half-filled map.
 */
package com.weltetia.app.mall.shopping.engine.entity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * 购物车配置（cartConfig 的 settlementTypes）里各结算类型的文案，按 type 取。
 */
public class SettlementTypeConfig {

    private static final HashMap<String, SettlementType> types = new HashMap<>();

    public static synchronized SettlementType getType(String type) {
        return types.get(type);
    }

    /** 用配置替换全部类型；null 时清空 */
    public static synchronized void update(JSONArray array) {
        // Clearing first means types dropped from the new config stop resolving, and getType
        // returns null for them.
        types.clear();
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            // Entries that are not objects are skipped; when two entries share a type, the later
            // one replaces the earlier.
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                SettlementType settlementType = new SettlementType(item);
                types.put(settlementType.type, settlementType);
            }
        }
    }
}
