/*
 * Holds one tracked event for ScrollDepthStats: the context, event id, parameter and page used
 * when sending, plus a per-key counter map that countEvent increments and sendCounts reports.
 */
package com.weltetia.app.mall.home.floor.stats;

import android.content.Context;

import java.util.HashMap;

public final class EventRecord {
    protected Context context;
    protected String event_id;
    protected String event_param;
    protected Object page;
    protected HashMap<String, Integer> counts = new HashMap<>();

    public EventRecord(Context context, String eventId, String eventParam, Object page) {
        this.context = context;
        this.event_id = eventId;
        this.event_param = eventParam;
        this.page = page;
    }
}
