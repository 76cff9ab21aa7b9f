/*
 * Keeps a LinkedHashSet of exposure strings for each page key, so a duplicate add is ignored and
 * rows come back in first-seen order. For example, adding a, b, a yields [a, b]. Both methods lock
 * the single shared instance, and taking removes the page's set, so collection for that page
 * starts over.
 */
package com.weltetia.app.mall.faxianV2.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * 发现频道的曝光记录：按页面收集列表中露出过的条目（同一条只记一次），页面离开时一次取出上报。
 */
public final class FaxianTracker {

    private static final FaxianTracker INSTANCE = new FaxianTracker();

    private final Map<String, Set<String>> exposures = new HashMap<String, Set<String>>();

    public static FaxianTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void addExposureData(String page, String data) {
        Set<String> pageData = exposures.get(page);
        if (pageData == null) {
            pageData = new LinkedHashSet<String>();
            exposures.put(page, pageData);
        }
        pageData.add(data);
    }

    /** 该页面收集到的曝光，取出后清空；没有时为空列表 */
    public synchronized ArrayList<String> takeExposureData(String page) {
        Set<String> pageData = exposures.remove(page);
        return pageData == null ? new ArrayList<String>() : new ArrayList<String>(pageData);
    }
}
