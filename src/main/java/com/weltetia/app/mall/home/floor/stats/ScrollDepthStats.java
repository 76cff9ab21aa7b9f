/*
 * Process-wide singleton that keeps the deepest floor depth and position reported as visible, and
 * counts keyed events; both are sent through JDMtaUtils. Depth calls keep the largest depth seen
 * and, within that depth, the largest position, until reset. Counting needs registerEvent first;
 * countEvent increments, sendCounts reports and clearCounts empties. setScrollOffset stores the
 * offset that recordDepth reuses.
 */
package com.weltetia.app.mall.home.floor.stats;

import android.content.Context;
import android.view.View;

import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.floor.animation.FloorHelper;
import com.weltetia.common.BaseApplication;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.HashMap;
import java.util.Map;

public final class ScrollDepthStats {
    private static ScrollDepthStats instance;
    private HashMap<String, EventRecord> eventRecords = new HashMap<>();
    private int maxDepth;
    private String deepestSection;
    private int deepestPosition;
    private int scrollX;
    private int scrollY;

    private ScrollDepthStats() {
        deepestSection = "";
        // Depth and position start at 1 with an empty section, which reportDeepest treats as
        // nothing to report.
        deepestPosition = 1;
        maxDepth = 1;
        scrollX = 0;
        scrollY = 0;
    }

    public static synchronized ScrollDepthStats getInstance() {
        if (instance == null) {
            instance = new ScrollDepthStats();
        }
        return instance;
    }

    /**
     * Scroll offsets and event counts are kept; only the deepest-record fields return to their
     * starting values.
     */
    public synchronized void reset() {
        maxDepth = 1;
        deepestSection = "";
        deepestPosition = 1;
    }

    public synchronized void recordDepth(View floorView, int maxDepth, String section, int position) {
        // This uses the offset last stored by setScrollOffset.
        recordDepthAt(floorView, this.scrollX, this.scrollY, maxDepth, section, position);
    }

    public synchronized void recordDepthAt(View floorView, int scrollX, int scrollY, int maxDepth, String section, int position) {
        // With both offsets zero, neither a visibility check nor a record happens.
        if (scrollX != 0 || scrollY != 0) {
            recordDepthIf(FloorHelper.isViewVisible(floorView, scrollX, scrollY, false), maxDepth, section, position);
        }
    }

    public synchronized void recordDepthIf(boolean isVisible, int maxDepth, String section, int position) {
        if (isVisible) {
            updateDeepest(maxDepth, section, position);
        }
    }

    private synchronized void updateDeepest(int depth, String section, int position) {
        // A greater depth replaces section and position together, while an equal depth only raises
        // the position and keeps the section. E.g. from (2, "a", 5): depth 3 at position 1 gives
        // (3, new section, 1), depth 2 at 7 gives (2, "a", 7), and depth 1 is ignored.
        if (this.maxDepth < depth) {
            this.maxDepth = depth;
            this.deepestSection = section;
            this.deepestPosition = position;
        } else if (this.maxDepth == depth && this.deepestPosition < position) {
            this.deepestPosition = position;
        }
    }

    public synchronized void reportDeepest() {
        // The report is sent as depth_section_position, e.g. 3_top_4; the starting state sends
        // nothing, and any exception while sending is swallowed.
        if ((deepestSection != null && !deepestSection.isEmpty()) || maxDepth != 1) {
            try {
                Context context = BaseApplication.getInstance().getApplicationContext();
                if (context != null) {
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(maxDepth);
                    buffer.append("_");
                    buffer.append(deepestSection);
                    buffer.append("_");
                    buffer.append(deepestPosition);
                    JDMtaUtils.onClickWithPageId(context, "Home_ScrollDepth", JDHomeFragment.class.getSimpleName(), buffer.toString(), "Home_Main");
                }
            } catch (Exception ignored) {
            }
        }
    }

    public final void registerEvent(String recordKey, EventRecord eventRecord) {
        // The first record for a key wins; later registrations under that key are ignored.
        if (this.eventRecords.get(recordKey) == null) {
            this.eventRecords.put(recordKey, eventRecord);
        }
    }

    public final void countEvent(String recordKey, String key) {
        EventRecord eventRecord = this.eventRecords.get(recordKey);
        if (eventRecord != null) {
            // Counts on unregistered record keys are dropped; a new key starts at 1.
            if (eventRecord.counts.get(key) != null) {
                eventRecord.counts.put(key, eventRecord.counts.get(key) + 1);
            } else {
                eventRecord.counts.put(key, 1);
            }
        }
    }

    public final void sendCounts() {
        for (Map.Entry<String, EventRecord> entry : eventRecords.entrySet()) {
            EventRecord eventRecord = entry.getValue();
            // Each record with counts becomes a payload like {'a':'2','b':'1'}. Records with no
            // counts are skipped, so the cut at lastIndexOf always finds the trailing comma.
            // Counts are not cleared here; clearCounts does that separately.
            if (eventRecord.counts.size() != 0) {
                Context context = eventRecord.context;
                String eventId = eventRecord.event_id;
                HashMap<String, Integer> counts = eventRecord.counts;
                StringBuilder builder = new StringBuilder();
                builder.append("{");
                for (Map.Entry<String, Integer> countEntry : counts.entrySet()) {
                    builder.append("'");
                    builder.append(countEntry.getKey());
                    builder.append("':");
                    builder.append("'");
                    builder.append(countEntry.getValue());
                    builder.append("',");
                }
                String text = builder.toString();
                JDMtaUtils.sendCommonData(
                        context, eventId, text.substring(0, text.lastIndexOf(",")) + "}", "", eventRecord.page, "", "", "", "Home_Main"
                );
            }
        }
    }

    public final void clearCounts() {
        for (Map.Entry<String, EventRecord> entry : eventRecords.entrySet()) {
            EventRecord eventRecord = entry.getValue();
            if (eventRecord.counts.size() != 0) {
                eventRecord.counts.clear();
            }
        }
    }

    public final void setScrollOffset(int scrollX, int scrollY) {
        this.scrollX = scrollX;
        this.scrollY = scrollY;
    }

    public final int getScrollX() {
        return this.scrollX;
    }

    public final int getScrollY() {
        return this.scrollY;
    }
}
