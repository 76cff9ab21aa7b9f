/*
 * Stand-in for the phone maker's performance ("improve") SDK, a device service that can't be had
 * here: a plain stand-in written from the app's call. It keeps the status the app reports for each
 * scene and boosts nothing.
 */
package com.jd.hwsupersdk.sdk.utils;

import android.util.SparseIntArray;

public class JDImproveSDKUtils {

    private static final SparseIntArray sceneStatus = new SparseIntArray();

    public static synchronized void setVIPSceneStatus(int scene, int status) {
        sceneStatus.put(scene, status);
    }
}
