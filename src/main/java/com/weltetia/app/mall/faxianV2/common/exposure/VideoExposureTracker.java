/*
 * Collects video exposures keyed by list position, in insertion order; the first exposure at a
 * position is kept and later ones there are ignored. getExposureParams turns them into one JSON
 * array string of objects with vid, id, authorId, pos and biimpr, then clears the map, so each
 * exposure is handed out once.
 */
package com.weltetia.app.mall.faxianV2.common.exposure;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 收集列表中曝光过的视频（按位置去重），离开页面时一次取出上报
 */
public class VideoExposureTracker {

    private final Map<String, JSONObject> exposures = new LinkedHashMap<String, JSONObject>();

    public synchronized void addExposure(String vid, String id, String authorId, String position, String biimpr) {
        if (exposures.containsKey(position)) {
            return;
        }
        try {
            JSONObject item = new JSONObject();
            item.put("vid", vid);
            item.put("id", id);
            item.put("authorId", authorId);
            item.put("pos", position);
            item.put("biimpr", biimpr);
            exposures.put(position, item);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 已收集的曝光（JSON 数组），取出后清空；没有时为空串
     */
    public synchronized String getExposureParams() {
        if (exposures.isEmpty()) {
            return "";
        }
        JSONArray array = new JSONArray();
        for (JSONObject item : exposures.values()) {
            array.put(item);
        }
        exposures.clear();
        return array.toString();
    }
}
