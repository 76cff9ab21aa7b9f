/*
 * Turns the system ANR traces file into a crash report and uploads it. readTraces finds and parses
 * the traces file for the current process and converts the result into an AnrInfo; createCrashInfo
 * maps that onto a CrashInfo, and reportCrashInfo uploads its JSON. hasReported keeps the last ANR
 * in preferences so a repeat can be spotted. Automatic reports run only when the anrReport
 * preference is "1", while user reports always run.
 */
package com.weltetia.lib.crash;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.weltetia.common.runTimeConfig.ConfigUtil;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.utils.ProcessUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.lib.crash.executor.TaskExecutor;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class AnrReport {

    private static final String TAG = "[AnrReport]";
    private static final long IGNORE_TIME = 2000;
    /**
     * 15 * 1024 * 1024 = 15,728,640 bytes; larger trace files are not parsed.
     */
    private static final long ANR_FILE_MAX_SIZE = 15 * 1024 * 1024;
    private static final String SHARED_ANR_REPORT_CONFIG= "anrReport";

    private static boolean isReport() {
        String report = CommonUtil.getStringFromPreference(SHARED_ANR_REPORT_CONFIG, "0");
        return "1".equals(report);
    }

    /**
     * Asks the hidden SystemProperties.get through reflection for dalvik.vm.stack-trace-file; a
     * reflection failure or an empty result falls back to /data/anr/traces.txt.
     */
    private static String getTracesPath() {
        String path = "";
        try {
            @SuppressLint("PrivateApi") Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
            Method method = SystemProperties.getDeclaredMethod("get", String.class);
             path = (String)method.invoke(null, "dalvik.vm.stack-trace-file");
             if (Log.D) {
                 Log.d("traces", path);
             }
        }catch (IllegalAccessException e) {
            if (Log.D) {
                e.printStackTrace();
            }
        } catch (InvocationTargetException e) {
            if (Log.D) {
                e.printStackTrace();
            }
        } catch (NoSuchMethodException e) {
            if (Log.D) {
                e.printStackTrace();
            }
        } catch (ClassNotFoundException e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }

        if (TextUtils.isEmpty(path)) {
            path = "/data/anr/traces.txt";
        }
        return path;
    }

    /**
     * Returns null when the file is missing, is not a regular file or is over the size limit, or
     * when the conversion rejects the parse; isSilent goes straight to the parser.
     */
    static AnrInfo readTraces(boolean isSilent) {
        File tracesFile = new File(getTracesPath());
        AnrInfo tracesInfo = null;
        if (tracesFile.exists() && tracesFile.isFile() && tracesFile.length() <= ANR_FILE_MAX_SIZE) {
            AnrTraceParser.TraceInfo traceInfo = AnrTraceParser.parseTraces(ProcessUtil.getProcessName(android.os.Process.myPid()),
                    tracesFile.getAbsolutePath(), isSilent);
            tracesInfo = covert2AnrInfo(traceInfo);
        }
        return tracesInfo;
    }

    /**
     * Builds the report text as a pid and date header, then the main thread's stack, then the
     * filtered other threads. Returns null for a missing trace, an empty process name, no thread
     * stacks, or a trace timed near app start.
     */
    static AnrInfo covert2AnrInfo(AnrTraceParser.TraceInfo traceInfo) {
        if (traceInfo == null || TextUtils.isEmpty(traceInfo.processName)) {
            return null;
        }
        Map<String, String[]> threadStacks = traceInfo.threadStacks;
        if (threadStacks == null || threadStacks.isEmpty()) {
            return null;
        }

        // Example: a trace at 10,000 ms with app start at 8,500 ms differs by 1,500, which is
        // below 2000, so it is ignored.
        if (Math.abs(traceInfo.timeMillis - AnrTraceParser.appStartTime) < IGNORE_TIME) {
            return null;
        }

        AnrInfo info = new AnrInfo();
        info.processName = traceInfo.processName;
        info.timeMillis = traceInfo.timeMillis;

        StringBuilder stackBuilder = new StringBuilder();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String dateString;
        try {
            dateString = formatter.format(new Date(traceInfo.timeMillis));
        } catch (Throwable e) {
            dateString = formatter.format(new Date());
        }
        stackBuilder.append("----- pid ").append(traceInfo.pid).append(" at ").append(dateString).append(" -----\n");
        // Each stack array is used as element 0 followed by element 1, and only element 1 is
        // searched for the crash line. Removing "main" changes the parser's map, so the loop below
        // does not repeat it.
        String[] stackMain = threadStacks.get("main");
        if (stackMain != null) {
            stackBuilder.append(stackMain[0]).append(stackMain[1]).append("\n");
            threadStacks.remove("main");
            info.crashLine = getAnrCrashLine(stackMain[1]);
        }

        for (Map.Entry<String, String[]> entry : threadStacks.entrySet()) {
            String[] value = entry.getValue();
            String stackString = value[0] + value[1];
            String key = entry.getKey();
            // Other threads are kept only if their stack mentions com.weltetia or com.jd, or the
            // thread name contains Binder.
            if (stackString.contains("com.weltetia") || stackString.contains("com.jd") || key.contains("Binder")) {
                stackBuilder.append(stackString).append("\n");
            }
        }
        info.crashStack = stackBuilder.toString();
        info.longMsg = "";
        info.shortMsg = traceInfo.processName;

        if (Log.D) {
            // In debug builds tracePath names a file anrTrace_<timeMillis>.txt under
            // AnrMonitor.anrDir; release builds leave it empty.
            info.tracePath = new File(AnrMonitor.anrDir, "anrTrace_" + info.timeMillis + ".txt").getAbsolutePath();
        } else {
            info.tracePath = "";
        }
        return info;
    }

    public static void reportAnr() {
        if (isReport()) {
            TaskExecutor.execute(new AnrReportTask(), TaskExecutor.executor);
        }
    }

    /**
     * onStart fires synchronously before the task is queued, and a null callback is allowed.
     */
    public static void userReportAnr(ReportCallBack callBack) {
        if (callBack != null) {
            callBack.onStart();
        }
        TaskExecutor.execute(new UserAnrReportTask(callBack), TaskExecutor.executor);
    }

    /**
     * Compares against the last stored "process---time" value, default "process---0": the same
     * process with times within 5000 ms counts as already reported. Example: stored "app---10000"
     * and a new ANR at 13000 differ by 3000, so it returns true.
     */
    static boolean hasReported(AnrInfo info) {
        boolean hasReported = false;
        String shareString = info.processName + "---" + info.timeMillis;
        try {
            String value = CommonUtil.getStringFromPreference(JdCrashReport.SHARED_ANR_HEAD, "process---0");
            String processName = value.split("---")[0];
            String lastTime = value.split("---")[1];
            if (info.processName.equals(processName) && Math.abs(Long.parseLong(lastTime) - info.timeMillis) <= 5000) {
                hasReported = true;
            }
        } catch (Throwable e) {
            if (Log.D) {
                e.printStackTrace();
            }
        } finally {
            // The current ANR's key is written in every case, duplicates included, so the next
            // check compares against the newest ANR.
            CommonUtil.getJdSharedPreferences().edit().putString(JdCrashReport.SHARED_ANR_HEAD, shareString).apply();
        }
        return hasReported;
    }

    /**
     * Prefers an early com.weltetia or com.jd token outside com.weltetia.aura.core. Failing that,
     * it uses the first call-like match such as a.b.C.m(F.java:1), and then the first line.
     */
    static String getAnrCrashLine(String stackLine) {
        if (TextUtils.isEmpty(stackLine)) {
            return "";
        }
        String defaultLine = "";
        String regEx = "(\\S+\\.)+\\S+\\(.*\\)";
        Matcher matcher = Pattern.compile(regEx).matcher(stackLine);
        if (matcher.find()) {
            defaultLine = matcher.group();
        }

        String[] lines = stackLine.split("\n");
        if (TextUtils.isEmpty(defaultLine)) {
            defaultLine = lines[0];
        }

        // This pattern accepts tokens that begin with com.jingdong or com.jd, so com.jdxyz as
        // well, running up to the next whitespace.
        regEx = "com\\.((jingdong)|(jd))\\S+";
        matcher = Pattern.compile(regEx).matcher(stackLine);
        // Each pass advances the matcher to its next match across the whole text, so at most one
        // candidate per line is tried; the first that does not contain com.weltetia.aura.core,
        // ignoring case, is returned.
        for (String line : lines) {
            if (matcher.find()) {
                String group = matcher.group();
                if (!group.toLowerCase().contains("com.weltetia.aura.core")) {
                    return group;
                }
            }
        }

        return defaultLine;
    }

    /**
     * Returns null for null input; otherwise fills a CrashInfo tagged as an ANR, copies the crash
     * line and process name into both the ANR-specific and the general fields, and leaves the
     * thread-stack map empty.
     */
    static CrashInfo createCrashInfo(AnrInfo info) {
        if (info == null) {
            return null;
        }

        CrashInfo crashInfo = new CrashInfo();
        crashInfo.analysisType = "newType";
        crashInfo.bisType = "anr";
        crashInfo.msgType = "2";
        crashInfo.feedback.put("submit", "1");
        crashInfo.feedback.put("auraServerConfig", ConfigUtil.getStringFromPreference("auraServerConfig"));

        crashInfo.crashStack = info.crashStack;
        crashInfo.crashType = info.shortMsg;
        crashInfo.allThreadStack = new HashMap<String, String>();
        crashInfo.anrCrashLine = info.crashLine;
        crashInfo.crashLine = info.crashLine;
        crashInfo.anrProcessName = info.processName;
        crashInfo.processName = info.processName;

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            crashInfo.crashTime = formatter.format(new Date(info.timeMillis));
        } catch (Throwable e) {
            crashInfo.crashTime = formatter.format(new Date());
        }
        if (Log.D) {
            Log.d(TAG, "info.anrCrashLine is " + crashInfo.anrCrashLine);
        }
        return crashInfo;
    }

    static void reportCrashInfo(CrashInfo crashInfo, final ReportCallBack callBack) {
        if (Log.D) {
            Log.d("traces", "reportCrashInfo!");
        }
        // A null report does nothing, and an exception while building the JSON or starting the
        // upload is swallowed, so in both cases no callback method is called here.
        if (crashInfo != null) {
            try {
                JSONObject jso = crashInfo.toUploadJsonObject();
                CrashUploader.upload(jso, new AnrUploadCallback(callBack, jso));
            } catch (Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * onStart is called by userReportAnr; the callback is then handed to AnrUploadCallback
     * together with the uploaded JSON.
     */
    public interface ReportCallBack {
        void onStart();
        void onEnd(String reportId);
        void onError(String msg);
    }
}
