/*
 * Snapshot of startup phase durations computed from StartupTimer.checkpoints at construction, plus
 * whether this is the first startup; serialized with JDJSON for the report.
 */
package com.weltetia.app.mall.crash;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.utils.CommonUtil;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class StartupTimeInfo implements Serializable {
    public boolean firstStartup;

    //上报用时
    public long appStartCost;
    public long mainActivityDelay;
    public long mainActivityCost;
    public long mainFrameDelay;
    public long mainFrameCost;
    public long totalCost;

    public StartupTimeInfo() {
        // With no checkpoints, every field keeps its default of zero or false.
        if (StartupTimer.checkpoints != null) {
            firstStartup = CommonUtil.getJdSharedPreferences().getBoolean("shared_first_startup", true);
            // The pairs imply the checkpoint order 0, 4, 1, 5, 2, 3 in time; a checkpoint never
            // recorded stays 0, so a span ending there comes out negative.
            appStartCost = getDuration(0, 4);
            mainActivityDelay = getDuration(4, 1);
            mainActivityCost = getDuration(1, 5);
            mainFrameDelay = getDuration(5, 2);
            mainFrameCost = getDuration(2, 3);
            totalCost = getDuration(0, 3);
        }
    }

    @Override
    public String toString() {
        return JDJSON.toJSONString(this);
    }

    public JSONObject toUploadJsonObject() throws JSONException {
        return new JSONObject(JDJSON.toJSONString(this));
    }

    //获取两个时间点之间的跨度
    private static long getDuration(int left, int right) {
        long leftTime = StartupTimer.checkpoints[left];
        long rightTime = StartupTimer.checkpoints[right];
        return rightTime - leftTime;
    }
}
