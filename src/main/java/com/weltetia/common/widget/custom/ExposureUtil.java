/*
 * Collects exposure values per event id in one process-wide map, with every access synchronized.
 * get hands over the collected string and clears it, so each value is reported once.
 */
package com.weltetia.common.widget.custom;

import java.util.HashMap;
import java.util.Map;

/**
 * 曝光数据：列表展示的条目按打点 id 收集，页面离开时取出发送，取出后清空
 */
public class ExposureUtil {
    private static ExposureUtil instance;
    private final Map<String, StringBuilder> exposures = new HashMap<String, StringBuilder>();

    public static synchronized ExposureUtil getInstance() {
        if (instance == null) {
            instance = new ExposureUtil();
        }
        return instance;
    }

    /**
     * 记录一个展示的条目，同一 id 下的条目以 "#" 相连
     */
    public synchronized void add(String eventId, String value) {
        StringBuilder sb = exposures.get(eventId);
        if (sb == null) {
            exposures.put(eventId, new StringBuilder(value));
        } else {
            // After add("a","1") and add("a","2"), get("a") returns "1#2", and a second get("a")
            // returns null.
            sb.append('#').append(value);
        }
    }

    /**
     * 取出 id 下收集的曝光数据并清空；没有时为 null
     */
    public synchronized String get(String eventId) {
        StringBuilder sb = exposures.remove(eventId);
        return sb == null ? null : sb.toString();
    }
}
