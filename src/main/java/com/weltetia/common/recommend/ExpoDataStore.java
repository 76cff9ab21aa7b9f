/*
 * Collects shown recommendations, each sku once, and sends them as one analytics click event. Its
 * parameter is the furthest position, an underscore, then a JSON array of sku, sid, reqsig and
 * time. Collecting, setExpoNum and sending are synchronized on the store, so calls from different
 * threads do not interleave.
 */
package com.weltetia.common.recommend;

import android.app.Activity;
import android.text.TextUtils;

import com.weltetia.common.recommend.entity.ExpoData;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 推荐曝光埋点: collects the recommendations shown (each once) and sends them as one event (eventId on
 * pageId) with the furthest position reached (setExpoNum).
 */
public class ExpoDataStore {

    private final String eventId;
    private final String pageId;
    private final List<ExpoData> expoDatas = new ArrayList<ExpoData>();
    /**
     * Holds the skus added since the last clearing send, keeping any sku from entering expoDatas
     * twice.
     */
    private final HashSet<String> exposed = new HashSet<String>();
    private int expoNum;

    private ExpoDataStore(String eventId, String pageId) {
        this.eventId = eventId;
        this.pageId = pageId;
    }

    public static ExpoDataStore createExpoDataStpre(String eventId, String pageId) {
        return new ExpoDataStore(eventId, pageId);
    }

    public void putExpoData(String sourceValue) {
        putExpoData(sourceValue, null, null);
    }

    public synchronized void putExpoData(String sku, String reqsign, String sid) {
        // Set.add returns false for a sku already seen, so a repeat keeps its first reqsign and
        // sid.
        if (TextUtils.isEmpty(sku) || !exposed.add(sku)) {
            return;
        }
        ExpoData data = new ExpoData();
        data.sku = sku;
        data.reqsign = reqsign;
        data.sid = sid;
        expoDatas.add(data);
    }

    public synchronized void setExpoNum(int num) {
        // Keeps the largest position reported: 5 then 3 leaves 5.
        expoNum = Math.max(expoNum, num);
    }

    public void sendExpoMta(Activity activity) {
        sendExpoMta(activity, true);
    }

    /**
     * Sends what was collected since the last send (nothing when nothing was shown); clear: start over.
     */
    public synchronized void sendExpoMta(Activity activity, boolean clear) {
        if (activity == null || expoDatas.isEmpty()) {
            return;
        }
        JSONArray items = new JSONArray();
        for (ExpoData data : expoDatas) {
            JSONObject item = new JSONObject();
            try {
                // A null sid or reqsign is left out of the item, because org.json drops a key when
                // put with null.
                item.put("sku", data.sku).put("sid", data.sid).put("reqsig", data.reqsign).put("time", data.time);
            } catch (Exception e) {
                continue;
            }
            items.put(item);
        }
        // Example: expoNum 7 with two items sends "7_[{...},{...}]"; the activity's class name
        // goes in as the page name.
        JDMtaUtils.onClickWithPageId(activity, eventId, activity.getClass().getName(), expoNum + "_" + items, pageId);
        // With clear false the same items go out again on the next send, together with any new
        // ones.
        if (clear) {
            expoDatas.clear();
            exposed.clear();
            expoNum = 0;
        }
    }
}
