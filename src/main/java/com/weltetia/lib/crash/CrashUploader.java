package com.weltetia.lib.crash;

import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;

import org.json.JSONObject;

import java.util.UUID;

/**
 * 崩溃时的上报：报告带上本次崩溃的 id，先写入缓存文件（进程随后就会结束），再发起批量上传。
 */
public class CrashUploader {
    public static String crashId = "";

    public static String createCrashId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Makes sure the cache file can be written before the report is built.
     */
    public static void prepare() {
        if (JdSdk.getInstance().getApplication() != null) {
            JdSdk.getInstance().getApplication().getFilesDir().mkdirs();
        }
    }

    /**
     * Sends one report now; listener hears the result.
     */
    public static void upload(JSONObject report, HttpGroup.OnAllListener listener) {
        CrashFileManager.upload(report, listener);
    }

    public static void upload(CrashInfo info) {
        if (info == null) {
            return;
        }
        info.feedback.put("crashId", crashId);
        CrashFileManager.uploadCrash(info.toUploadJsonObject(), null);
    }
}
