package com.weltetia.lib.crash;

import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpGroupSetting;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 崩溃报告的缓存与上报（functionId "newcrash"，body {"msg":[报告...]}）。
 * Reports that can't be sent are kept one JSON object a line in crashFile; CrashFileUploader
 * sends the whole file and deletes it once the server has it.
 */
public class CrashFileManager {
    private static final String TAG = "CrashFileManager";

    static final Object sLock = new Object();
    static File crashFile;
    /**
     * Set once the batch upload of this run has ended, well or not.
     */
    static volatile boolean sUploadDone;

    private static File getCrashFile() {
        if (crashFile == null && JdSdk.getInstance().getApplication() != null) {
            crashFile = new File(JdSdk.getInstance().getApplication().getFilesDir(), "crash_reports");
        }
        return crashFile;
    }

    /**
     * Adds the report as one line to the cache file.
     */
    public static void save(JSONObject report) {
        if (report == null) {
            return;
        }
        synchronized (sLock) {
            File file = getCrashFile();
            if (file == null) {
                return;
            }
            OutputStream out = null;
            try {
                out = new FileOutputStream(file, true);
                out.write((report.toString() + "\n").getBytes("UTF-8"));
            } catch (IOException e) {
                if (Log.E) {
                    Log.e(TAG, "save failed: " + e.getMessage());
                }
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
    }

    /**
     * A report whose upload failed waits in the cache for the next batch.
     */
    public static void savePendingReport(JSONObject report) {
        save(report);
    }

    public static void handleUploadFailure(JSONObject report) {
        save(report);
    }

    /**
     * Sends one report now; listener hears the result.
     */
    public static void upload(JSONObject report, HttpGroup.OnAllListener listener) {
        JSONObject params = new JSONObject();
        try {
            params.put("msg", new JSONArray().put(report));
        } catch (JSONException e) {
            // "msg" is a plain name
        }
        HttpGroupSetting groupSetting = HttpGroupUtils.createNewSettings();
        groupSetting.setPriority(1000);
        groupSetting.setType(HttpSetting.TYPE_JSON);
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("newcrash");
        httpSetting.setHost(Configuration.getNgwHost());
        httpSetting.setJsonParams(params);
        httpSetting.setListener(listener);
        HttpGroup.getHttpGroup(groupSetting).add(httpSetting);
    }

    /**
     * With a listener the report is sent at once; without one it is cached and the whole cache
     * is sent (once a run).
     */
    public static void uploadCrash(JSONObject report, HttpGroup.OnAllListener listener) {
        if (listener != null) {
            upload(report, listener);
            return;
        }
        save(report);
        if (!sUploadDone && getCrashFile() != null && crashFile.exists()) {
            new CrashFileUploader().start();
        }
    }
}
