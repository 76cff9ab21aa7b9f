/*
 * Reports an uncaught exception and then ends the process. uncaughtException prints the stack,
 * sets a fresh crash id, marks the run stage as background when the app is not in the foreground,
 * then calls reportCrash. reportCrash builds a CrashInfo with the stack text and APK path, passes
 * it to the interceptor, uploads it and stops this process's running services. If reporting
 * throws, the exception goes to the handler that was the default when this object was built;
 * otherwise the process is killed and exits.
 */
package com.weltetia.lib.crash;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.weltetia.common.utils.ProcessUtil;
import com.weltetia.jdsdk.utils.ThrowableUtils;

import java.util.List;

public class CrashExceptionHandler implements Thread.UncaughtExceptionHandler {

    private Context mContext; 
    /**
     * Captured in the constructor, so it holds whatever handler was the default before this one
     * was installed.
     */
    private Thread.UncaughtExceptionHandler defaultHandler; 
    private CrashInterceptor callback;

    public CrashExceptionHandler(Context ctx) {
        mContext = ctx; 
        defaultHandler=Thread.getDefaultUncaughtExceptionHandler(); 
    }

    public CrashExceptionHandler(Context ctx, CrashInterceptor cb) {
        this(ctx);
        callback = cb;
    }
    
    @Override
    public void uncaughtException(Thread thread, Throwable ex) { 
        ex.printStackTrace();
        CrashUploader.crashId = CrashUploader.createCrashId();
        if (!ProcessUtil.isAppInForeground()) {
            // 2：后台运行阶段
            CrashInfo.setRunStage(2);
        }
        // 先尝试上报，再让系统结束
        if (!reportCrash(thread, ex) && defaultHandler !=null) {   
            defaultHandler.uncaughtException(thread, ex);
        } else {
            // Reached when reporting succeeded, or when it failed and no earlier handler exists.
            android.os.Process.killProcess(android.os.Process.myTid());
            System.exit(0);
        }
    }

    private String getApkSourceDir() {
        PackageManager pkgMgr = mContext.getPackageManager();
        try {
            ApplicationInfo appInfo = pkgMgr.getApplicationInfo(mContext.getPackageName(), 0);
            if (appInfo != null && appInfo.sourceDir != null) {
                return appInfo.sourceDir;
            }
        } catch (Exception e) {}
        // Empty string when the package lookup throws or gives no source path.
        return "";
    }

    private boolean reportCrash(Thread thread, Throwable ex) {
        try {
            if (callback == null) {
                // Falls back to the bundled implementation and keeps it in the field for any later
                // crash.
                callback = new CrashHandlerImpl();
            }
            CrashUploader.prepare();
            CrashInfo info = new CrashInfo();
            info.crashStack = ThrowableUtils.getStackTraceString(ex);
            info.feedback.put("sourceDir", getApkSourceDir());
            callback.onCrashInfo(mContext, info);
            CrashUploader.upload(info);
            stopRunningServices();
            return true;
        } catch (Throwable e) {}
        return false;

    }

    /*
     * 崩溃后停止所有还在运行的（本进程）service
     */
    private void stopRunningServices() {
        try {
            ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            String myProcessName = ProcessUtil.getProcessName(android.os.Process.myPid());
            List<ActivityManager.RunningServiceInfo> list = am.getRunningServices(Integer.MAX_VALUE);
            for (ActivityManager.RunningServiceInfo rsi : list) {
                // Only services whose process name matches this process are stopped; the intent
                // names each service component directly.
                if (rsi.process != null && rsi.process.equals(myProcessName)) {
                    Intent i = new Intent();
                    i.setComponent(rsi.service);
                    mContext.stopService(i);
                }
            }
        } catch (Exception e) {
        }
    }

}
