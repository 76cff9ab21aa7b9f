/*
 * Tells a secondary process of the app from the main one by finding the caller's own pid among the
 * running app processes and comparing that process's name with the package name.
 */
package com.weltetia.jdexreport.common.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 缓存放在文件还是 SharedPreferences：主进程用 SharedPreferences；其他进程用文件，因为
 * SharedPreferences 在进程间不同步。
 */
public class StorageModeChecker {

    public static boolean isFileMode(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        // With no process list, or when this pid is not in it, the answer is false (the
        // SharedPreferences side).
        if (processes == null) {
            return false;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == pid) {
                return !context.getPackageName().equals(process.processName);
            }
        }
        return false;
    }
}
