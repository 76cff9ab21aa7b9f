/*
 * Collects one crash report's fields and turns them into the JSON object that the crash path
 * caches and sends. The class-wide run stage is set through setRunStage and is written into every
 * report built after that call. Device model, OS release and app version are read when the JSON is
 * built, not when the CrashInfo is created.
 */
package com.weltetia.lib.crash;

import android.os.Build;

import com.weltetia.jdsdk.utils.PackageInfoUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一次崩溃（或 ANR、原生崩溃）的信息，保存为文件并上报。runStage is the start phase the app was in
 * when it happened (0 starting, 1 started, 2 crashing), shared by every report.
 */
public class CrashInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Static, so all instances share one value, and each report carries whatever stage is current
     * when toUploadJsonObject runs.
     */
    private static int runStage;

    public String msgType = "1";
    public String bisType = "";
    public String crashType = "";
    public String crashLine = "";
    public String crashStack = "";
    public String crashTime = "";
    public String processName = "";
    public String anrCrashLine = "";
    public String anrProcessName = "";
    public String currentPageInfo = "";
    public String analysisType = "";
    /**
     * Stays null unless a caller fills it, and in that case the JSON has no allThreadStack key at
     * all.
     */
    public HashMap<String, String> allThreadStack;
    /**
     * Insertion-ordered, so entries keep the order they were put in. CrashUploader.upload adds a
     * crashId entry here just before the JSON is built.
     */
    public Map<String, String> feedback = new LinkedHashMap<String, String>();

    public static void setRunStage(int stage) {
        runStage = stage;
    }

    public static int getRunStage() {
        return runStage;
    }

    /**
     * The report's JSON: every field, the run stage and the device and app versions.
     */
    public JSONObject toUploadJsonObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("msgType", msgType);
            json.put("bisType", bisType);
            json.put("crashType", crashType);
            json.put("crashLine", crashLine);
            json.put("crashStack", crashStack);
            json.put("crashTime", crashTime);
            json.put("processName", processName);
            json.put("anrCrashLine", anrCrashLine);
            json.put("anrProcessName", anrProcessName);
            json.put("currentPageInfo", currentPageInfo);
            json.put("analysisType", analysisType);
            json.put("runStage", runStage);
            json.put("model", Build.MODEL);
            json.put("osVersion", Build.VERSION.RELEASE);
            json.put("clientVersion", PackageInfoUtil.getVersionName());
            json.put("build", PackageInfoUtil.getVersionCode());
            // A null map is skipped rather than written as an empty object, so the key is absent
            // from the report.
            if (allThreadStack != null) {
                json.put("allThreadStack", new JSONObject(allThreadStack));
            }
            if (feedback != null) {
                json.put("feedback", new JSONObject(feedback));
            }
        } catch (JSONException e) {
            // every name above is a plain string, so put never fails
        }
        return json;
    }
}
