/*
 * Turns a throwable plus optional extra key/value pairs into a CrashInfo and hands its upload to
 * the background executor. The caller never waits on the network, and an exception raised while
 * scheduling is printed rather than thrown.
 */
package com.weltetia.common.login;

import tasks.TaskRunner;

import com.weltetia.jdsdk.utils.ThrowableUtils;
import com.weltetia.lib.crash.CrashInfo;

import java.util.Map;

public class CrashReporter {
    /**
     * 上报crash信息
     */
    public static void reportCrash(Throwable e, Map<String,String> reportInfos) {
        CrashInfo info = new CrashInfo();
        // A null throwable still produces a report, with the literal "nothing" as its stack.
        info.crashStack = e == null ?
                "nothing"
                : ThrowableUtils.getStackTraceString(e);
        info.bisType = "native";
        info.msgType = "2";
        if (reportInfos != null && reportInfos.size() > 0) {
            for (Map.Entry<String, String> entry : reportInfos.entrySet()) {
                info.feedback.put(entry.getKey(), entry.getValue());
            }
        }
        try {
            // 执行上报操作
            if (info!=null) {
                TaskRunner.call(new CrashUploadTask(info), TaskRunner.BACKGROUND_EXECUTOR);
            }
        } catch (Exception e1){
            e1.printStackTrace();
        }
    }
}
