package com.jd.stat.security.jma;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

/**
 * Stand-in for the risk SDK's soft fingerprint ("shshshfpb"), which the maker's risk service
 * derives from the device; neither can be had here. The fingerprint is made from what the device
 * tells of itself (its Android id, maker and model), so one device always gives the same one.
 */
public class JMA {

    public static String getSoftFingerprint(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String device = androidId + "|" + Build.MANUFACTURER + "|" + Build.MODEL;
        return UUID.nameUUIDFromBytes(device.getBytes()).toString();
    }
}
