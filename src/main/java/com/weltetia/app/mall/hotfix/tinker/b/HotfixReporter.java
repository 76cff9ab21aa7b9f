/*
 * Sends patch statuses to the metrics service as a tinkerReport event, and uploads hot-fix crash
 * stacks through the crash file manager tagged with a hotfix business type.
 */
package com.weltetia.app.mall.hotfix.tinker.b;

import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.lib.crash.CrashFileManager;
import com.weltetia.lib.crash.CrashInfo;

public class HotfixReporter implements PatchStats.PatchStatsCallback {
    @Override
    public void reportPatchStatus(int result) {
        JDMtaUtils.sendCommonData(JdSdk.getInstance().getApplication(), "tinkerReport",
                String.valueOf(result), "", "", "", "", "");
    }

    @Override
    public void uploadCrashStack(String crashStack) {
        // Building or uploading the report may throw; any failure is dropped, so nothing reaches
        // the caller.
        try {
            CrashInfo info = new CrashInfo();
            info.bisType = "hotfix";
            info.msgType = "2";
            info.feedback.put("submit", "4");
            info.crashStack = crashStack;
            CrashFileManager.upload(info.toUploadJsonObject(), null);
        } catch (Throwable e) {
        }
    }
}
