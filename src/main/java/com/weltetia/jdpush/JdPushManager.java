package com.weltetia.jdpush;

import android.content.Context;

import com.weltetia.corelib.utils.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Push stand-in: the push server can't be had, so the push connection is not opened. The app's
 * device id and the third-party registration ids it hands in are kept (getRegId), and message
 * receipts are written to the log under the tag "JdPush" instead of being reported.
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
