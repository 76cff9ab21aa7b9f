package com.weltetia.jdpush;

import android.content.Context;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdpush.util.ServiceStarter;

import java.util.HashMap;
import java.util.Map;

/**
 * Push manager stand-in: startService hands on to the push SDK's own ServiceStarter, which starts
 * JDPushService (the push server it connects to can't be had). The third-party registration ids
 * the app hands in are kept (getRegId), and message receipts are written to the log under the tag
 * "JdPush" instead of being reported.
 */
public class JdPushManager {
    private static final String TAG = "JdPush";
    private static String deviceId;
    private static final Map<Integer, String> regIds = new HashMap<Integer, String>();

    public static synchronized void startService(Context context, String uuid) {
        deviceId = uuid;
        if (Log.D) {
            Log.d(TAG, "push service for device " + uuid);
        }
        new ServiceStarter(context, uuid).run();
    }

    /**
     * channel: which vendor's push gave the id (e.g. 2).
     */
    public static synchronized void uploadRegId(Context context, int channel, String regId) {
        regIds.put(channel, regId);
        if (Log.D) {
            Log.d(TAG, "regId channel " + channel + " of device " + deviceId + ": " + regId);
        }
    }

    public static synchronized String getRegId(int channel) {
        return regIds.get(channel);
    }

    public static void reportMessage(Context context, int channel, String subType, String readFlag, String pageIndex, String priority, String title, String msgSeq) {
        if (Log.D) {
            Log.d(TAG, "message channel=" + channel + " subType=" + subType + " read=" + readFlag + " page=" + pageIndex
                    + " priority=" + priority + " title=" + title + " seq=" + msgSeq);
        }
    }
}
