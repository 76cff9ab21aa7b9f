/*
 * Background thread that finishes a CrashService's crash report and sends it. It tags the feedback
 * map with a submit mode and a battery level, stores the upload JSON on the service, and hands it
 * to CrashFileManager.upload with a listener that stops the service.
 */
package com.weltetia.common.utils.crash;

import android.text.TextUtils;

import com.weltetia.corelib.utils.Log;
import com.weltetia.lib.crash.CrashFileManager;

import org.json.JSONException;

class CrashUploadThread extends Thread {

    final CrashService service;
    final boolean safeMode;


    CrashUploadThread(CrashService service, boolean safeMode) {
        this.service = service;
        this.safeMode = safeMode;
    }

    @Override
    public void run() {
        super.run();
        // If no battery level has been set yet, the thread waits once for 500 ms and does not
        // check again, so an empty value may still be stored.
        if (TextUtils.isEmpty(BatteryReceiver.batteryLevel)) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (safeMode) {
            service.crashInfo.feedback.put("submit", "2");
        } else {
            service.crashInfo.feedback.put("submit", "1");
        }
        service.crashInfo.feedback.put("battery", BatteryReceiver.batteryLevel);
        try {
            // If the conversion throws, uploadJson keeps its earlier value and the upload below
            // still runs with it.
            service.uploadJson = service.crashInfo.toUploadJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            CrashFileManager.upload(service.uploadJson
                    , new CrashUploadListener(this));
        } catch (Exception e) {
            // An exception thrown by upload itself stops the service here; the listener handles
            // request outcomes.
            service.stopService();
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }

}
