package com.weltetia.jdsdk.mta;

import android.content.Context;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * 曝光埋点的收集：列表滚动时 add(key, id) 记下曝光的内容，离开页面时把同一 key 下的 id 一次发出
 * （以 "#" 连接），然后清空。
 */
public class MtaManager {
    private static MtaManager instance;
    private final Map<String, Set<String>> exposures = new HashMap<String, Set<String>>();

    public static synchronized MtaManager getInstance() {
        if (instance == null) {
            instance = new MtaManager();
        }
        return instance;
    }

    public synchronized void add(String key, String id) {
        Set<String> ids = exposures.get(key);
        if (ids == null) {
            ids = new LinkedHashSet<String>();
            exposures.put(key, ids);
        }
        ids.add(id);
    }

    /**
     * The ids collected under key, joined by "#", and forgets them; null when none were added.
     */
    private synchronized String take(String key) {
        Set<String> ids = exposures.remove(key);
        if (ids == null || ids.isEmpty()) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (String id : ids) {
            if (builder.length() > 0) {
                builder.append('#');
            }
            builder.append(id);
        }
        return builder.toString();
    }

    /**
     * Sends what was collected under key (the page name) as one click event.
     */
    public void onClickWithPageId(Context context, String eventId, String key, String pageId) {
        String ids = take(key);
        if (ids != null) {
            JDMtaUtils.onClickWithPageId(context, eventId, key, ids, pageId);
        }
    }

    /**
     * Sends what was collected under key as one exposure event, the ids after eventParamPrefix.
     */
    public void sendExposureData(Context context, String eventId, String key, String pageParam, String pageId, String eventParamPrefix) {
        String ids = take(key);
        if (ids != null) {
            JDMtaUtils.sendExposureDataOverLoad(context, eventId, (eventParamPrefix == null ? "" : eventParamPrefix) + ids, pageParam, pageId, key);
        }
    }
}
