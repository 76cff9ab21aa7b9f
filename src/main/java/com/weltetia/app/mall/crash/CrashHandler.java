/*
 * Intercepts each reported crash, adds hotfix, bundle and Aura config state to its feedback map,
 * finishes the current activity, and then routes the report. A foreground crash in the main
 * process opens the application's error activity. Any other crash goes to CrashService, unless
 * isRepeatedCrash finds its key already sent ten times today. isRepeatedCrash, saveCrashRecord and
 * extractCrashKey share the jd_crash_date, jd_crash_stack and jd_crash_times preferences, which
 * hold the last day, the crash key and the count.
 */
package com.weltetia.app.mall.crash;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.weltetia.app.mall.aura.AuraBundleInstaller;
import com.weltetia.app.mall.aura.AuraServerConfig;
import com.weltetia.app.mall.hotfix.HotFixExceptionGuard;
import com.weltetia.app.mall.hotfix.HotfixManager;
import com.weltetia.app.mall.safemode.SafeModeManager;
import com.weltetia.common.BaseApplication;
import com.weltetia.common.BaseFrameUtil;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.utils.ProcessUtil;
import com.weltetia.common.utils.crash.CrashService;
import com.weltetia.corelib.utils.Log;
import com.weltetia.lib.crash.CrashInfo;
import com.weltetia.lib.crash.CrashInterceptor;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CrashHandler implements CrashInterceptor {

    @Override
    public void onCrashInfo(Context context, CrashInfo crashInfo) {

        // Crashes are counted for safe mode only in the foreground main process, and not while
        // safe mode is already on.
        if (ProcessUtil.isMainProcess() && ProcessUtil.isAppInForeground() &&
                !SafeModeManager.getInstance().isInSafeMode()) {
            // 只在前台主进程才统计安全模式崩溃相关信息
            SafeModeManager.getInstance().recordCrash(crashInfo.crashStack);
        }
        // The hotfix guard, by contrast, gets every crash trace.
        HotFixExceptionGuard.getInstance().handleCrashTrace(crashInfo.crashStack);
        if (ProcessUtil.isMainProcess()) {
            crashInfo.feedback.put("hotfixPatchLoadedInfo", HotfixManager.getInstance().getTinkerStatus());
        }
        crashInfo.feedback.put("bundles", AuraBundleInstaller.getInstalledBundlesVersion());
        crashInfo.feedback.put("auraVersion", AuraBundleInstaller.getAuraVersion());
        crashInfo.feedback.put("auraServerConfig",
                AuraServerConfig.getInstance().getServerConfigString() + ", " + AuraBundleInstaller.getBundleConfigString());

        IMyActivity myActivity = BaseFrameUtil.getInstance().getCurrentMyActivity();
        if (myActivity != null) {
            if (Log.D) {
                Log.d("MyUncaughtExceptionHandler", "myActivity!= null 将其finish掉了");
            }

            // finish is handed to the activity's post method instead of being called here, so this
            // method can go on to launch the error screen or the service.
            myActivity.post(new FinishActivityTask(this, myActivity));
        }

        try {
            Intent intent = new Intent();
            if (ProcessUtil.isAppInForeground() && ProcessUtil.isMainProcess()) {
                intent.putExtra("crash", crashInfo);
                // NEW_TASK is needed because the given context need not be an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, BaseApplication.getErrorActivityClass());
                context.startActivity(intent);
            } else { //背景Crash，走Service发送的逻辑
                //对相同类型的crash判定,超过10次则不再发送
                if (!isRepeatedCrash(crashInfo)) {
                    // Only this background path consults the daily repeat limit; foreground
                    // crashes are neither counted nor suppressed.
                    crashInfo.bisType = "back";
                    intent.putExtra("crash", crashInfo);
                    intent.setClass(context, CrashService.class);
                    context.startService(intent);
                }
            }
        } catch (Throwable e1) {
            e1.printStackTrace();
            // If building the intent or launching throws, the trace is printed and the process
            // exits with status 0.
            System.exit(0);
        }
    }

    //对于同一天内相同的crash，如果超过10次，则不再发送
    public static boolean isRepeatedCrash(CrashInfo crashInfo) {
        // Trace: a new key saves count 1 and returns false. Each later same-day hit increments and
        // commits the count, so the 10th hit adds the "continue maxtimes" marker and from the 11th
        // on the result is true. A different key on the same day restarts the count at 1, and an
        // "error" key is neither stored nor limited.
        boolean isRepeated = false;
        if (crashInfo != null) {
            SharedPreferences sharedPreferences = CommonUtil.getJdSharedPreferences();
            String lastDate = sharedPreferences.getString("jd_crash_date", "");
            String currentDate = getCurrentDate();
            // Dates compare as yy-MM-dd strings in the default time zone, so counts restart after
            // local midnight.
            if (lastDate.equals(currentDate)) {//同一天
                String crashstack = sharedPreferences.getString("jd_crash_stack", "");
                String key = extractCrashKey(crashInfo.crashStack);
                if (!"error".equals(key)) {
                    if (key != null && crashstack != null && key.trim().equals(crashstack.trim())) {//类型相同
                        int times = sharedPreferences.getInt("jd_crash_times", 0);
                        sharedPreferences.edit().putInt("jd_crash_times", ++times).commit();
                        if (times > 10) {
                            isRepeated = true;
                        } else if (times == 10) {
                            crashInfo.feedback.put("continue maxtimes", String.valueOf(10));
                        }
                    } else {  //类型不相同
                        saveCrashRecord(currentDate, crashInfo.crashStack);
                    }
                }
            } else {
                saveCrashRecord(currentDate, crashInfo.crashStack);
            }
        }

        return isRepeated;
    }

    public static String getCurrentDate() {
        SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd");
        Date date = new Date();
        String dateStr = format.format(date);
        return dateStr;
    }

    public static void saveCrashRecord(String currentDate, String stack) {
        SharedPreferences sharedPreferences = CommonUtil.getJdSharedPreferences();
        String key = extractCrashKey(stack);
        // An "error" key writes nothing, so the previous day, key and count stay as they were.
        if (!"error".equals(key)) {
            sharedPreferences.edit().putInt("jd_crash_times", 1).commit();
            sharedPreferences.edit().putString("jd_crash_date", currentDate).commit();
            sharedPreferences.edit().putString("jd_crash_stack", key).commit();
        }
    }

    /**
     * 崩溃堆栈中有---这样的分隔符，取最后一个分隔符到其后的":"或换行为止的部分作为崩溃类型
     */
    public static String extractCrashKey(String stack) {
        // Example: for "x---java.lang.IllegalStateException: bad" followed by a newline, the last
        // "---" is at 1 and the colon comes before the newline, so the key is
        // "---java.lang.IllegalStateException", marker included. With no colon on that line the
        // key runs to the newline; with neither it runs to the end; with no "---" or an empty
        // stack it is "error".
        String key = "error";
        try {
            if (!TextUtils.isEmpty(stack)) {
                int ii = stack.lastIndexOf("---");
                int indexDot = stack.indexOf(":", ii);
                int indexFirstLine = stack.indexOf("\n", ii);
                if (ii < 0) {
                    key = "error";
                } else if (indexDot > 0 && indexDot <= stack.length()
                        && (indexFirstLine < 0 || indexDot < indexFirstLine)) {
                    key = stack.substring(ii, indexDot);
                } else if (indexFirstLine > 0 && indexFirstLine <= stack.length()) {
                    key = stack.substring(ii, indexFirstLine);
                } else {
                    key = stack.substring(ii);
                }
            }
        } catch (IndexOutOfBoundsException e) {
            if (Log.D) {
                e.printStackTrace();
            }
            return "error";
        }
        return key;
    }

}
