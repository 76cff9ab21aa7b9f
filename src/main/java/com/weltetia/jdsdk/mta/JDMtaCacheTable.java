/*
 * Keeps a process-wide, synchronized map from a prefixed id to the page the item came from. A
 * second put for the same id replaces the first. get returns "" rather than null, so its result
 * can be used as text directly.
 */
package com.weltetia.jdsdk.mta;

import java.util.HashMap;
import java.util.Map;

/**
 * 加购商品（"s_"+skuId）或套装（"p_"+packId）来源页面的缓存，下单埋点时带上，下单后删除。
 */
public class JDMtaCacheTable {
    private static final Map<String, String> table = new HashMap<String, String>();

    public static synchronized void put(String id, String sourcePage) {
        table.put(id, sourcePage);
    }

    /**
     * "" when nothing was kept for id.
     */
    public static synchronized String get(String id) {
        String value = table.get(id);
        return value == null ? "" : value;
    }

    public static synchronized void delete(String id) {
        table.remove(id);
    }
}
