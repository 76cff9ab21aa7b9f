package com.weltetia.app.mall.videolive.help;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.videolive.model.entity.ReporterEntity;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * One visit of a live room: its room number, when it was entered and left; report() sends it once.
 */
public class LiveReporter {
    private ReporterEntity entity = new ReporterEntity();

    public static LiveReporter create() {
        return new LiveReporter();
    }

    public void setRoomNumber(String roomNumber) {
        entity.roomNumber = roomNumber;
    }

    public void setEnterTime(String enterTime) {
        entity.enterTime = enterTime;
    }

    public String getEndTime() {
        return entity.endTime;
    }

    public void setEndTime(String endTime) {
        entity.endTime = endTime;
    }

    /** Sends the visit as the analytics event Live_RoomReport; a second call sends nothing. */
    public void report() {
        if (entity != null) {
            JDMtaUtils.sendCommonData(JdSdk.getInstance().getApplicationContext(), "Live_RoomReport", JDJSON.toJSONString(entity));
            entity = null;
        }
    }
}
