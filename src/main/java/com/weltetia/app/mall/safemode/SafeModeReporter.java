/*
 * Sends safe-mode events as crash records through CrashUploader. reportCrash wraps the message in
 * JSON together with the per-version safe-mode cache file and, for the "safemode" type, the stored
 * crash array. reportWithType and report are shortcuts that pass no callback. Every failure is
 * swallowed, so reporting never throws to the caller.
 */
package com.weltetia.app.mall.safemode;

import android.content.Context;

import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.utils.PackageInfoUtil;
import com.weltetia.lib.crash.CrashInfo;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 安全模式的异常上报工具
 */
public class SafeModeReporter {

    /**
     * 上报异常类型
     */
    public static void reportCrash(String type, String crashStack, HttpRequestThread.ResponseCallback callback) {
        try {
            //上报内容
            CrashInfo info = new CrashInfo();
            // type is stored as bisType, while msgType and the feedback submit value are fixed at
            // "2" and "3" for every report.
            info.bisType = type;
            info.msgType = "2";
            info.feedback.put("submit", "3");

            JSONObject crashStackObj = new JSONObject();
            // Failures while reading the extra files are ignored, so the report is still sent with
            // the fields added before the error.
            try {
                crashStackObj.put("msg", crashStack);
                Context context = JdSdk.getInstance().getApplication();
                String path = context.getCacheDir() + "/"+"safe_mode_cache_"+ PackageInfoUtil.getVersionCode() + ".dat";
                JSONObject safe_mode_config = SafeModeFileUtil.readJsonFile(new File(path));
                // readJsonFile never returns null, so the cache entry is always added, as an empty
                // object when the file is missing.
                if(safe_mode_config!=null){
                    crashStackObj.put("cache", safe_mode_config);
                }
                //获取上報類型
                if ("safemode".equalsIgnoreCase(type)) {
                    //添加独立上报的crash
                    String path2 = context.getCacheDir() + "/"+"safe_mode_crashinfo_"+ PackageInfoUtil.getVersionCode() + ".dat";
                    JSONObject safe_mode_crash = SafeModeFileUtil.readJsonFile(new File(path2));
                    if (safe_mode_crash != null) {
                        JSONArray crashArray = safe_mode_crash.optJSONArray("crashArray");
                        crashStackObj.put("crashArray", crashArray);
                    }
                }
            } catch (Throwable e) {
                // ignore
            }
            info.crashStack = crashStackObj.toString();
            // 上传
            CrashUploader.upload(info, callback);
        } catch (Throwable ignored) {
        }
    }

    public static void reportWithType(String type, String error) {
        reportCrash(type, error, null);
    }

    public static void report(String error) {
        reportWithType("safemode", error);
    }
}
