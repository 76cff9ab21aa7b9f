/*
 * Collects startup timings in the main process and writes a report to external files. init
 * allocates seven checkpoint slots and stamps slot 0, and recordCheckpoint stamps the others.
 * start/stop pairs record per-method costs keyed by the calling class and method. scheduleUpload
 * runs StartupUploadTask on a background executor, which sorts the records and calls
 * saveStartupReport to write a text file and a JSON file. Every entry point is gated by isOpen.
 */
package com.weltetia.app.mall.crash;

import android.os.SystemClock;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.common.utils.ProcessUtil;
import com.weltetia.corelib.utils.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

import tasks.TaskRunner;

public class StartupTimer {
    public static final String TAG = StartupTimer.class.getSimpleName();
    /**
     * Set by StartupUploadTask after a report is saved, so scheduleUpload does not queue another;
     * init resets it.
     */
    public static boolean uploaded = false;

    /**
     * Null until init runs; start, stop and scheduleUpload do nothing while it is null.
     */
    public static HashMap<String, MethodTimeRecord> methodRecords;
    /**
     * Seven elapsedRealtime stamps, of which StartupTimeInfo reads indices 0 through 5.
     */
    public static long[] checkpoints;

    public static void init() {
        if (isOpen() && ProcessUtil.isMainProcess()) {
            checkpoints = new long[7];
            checkpoints[0] = SystemClock.elapsedRealtime();
            uploaded = false;
            methodRecords = new HashMap<>();
        }
    }

    public static void start() {
        if (isOpen() && ProcessUtil.isMainProcess()) {
            if (methodRecords == null) {
                return;
            }

            MethodTimeRecord record = new MethodTimeRecord();
            record.mStartTime = SystemClock.elapsedRealtime();
            // Frame 3 is taken as the method that called start, past the stack-walk frames and
            // start itself. stop uses the same depth, so both calls must come from the same method
            // for their keys to match.
            record.mClassName = Thread.currentThread().getStackTrace()[3].getClassName();
            record.methodName = Thread.currentThread().getStackTrace()[3].getMethodName();
            record.mKey = record.mClassName + record.methodName;
            // A second start from the same method replaces the earlier record.
            methodRecords.put(record.mKey, record);
        }
    }

    public static void stop() {
        if (isOpen() && ProcessUtil.isMainProcess()) {
            if (methodRecords == null) {
                return;
            }

            long endTime = SystemClock.elapsedRealtime();
            String className = Thread.currentThread().getStackTrace()[3].getClassName();
            String methodName = Thread.currentThread().getStackTrace()[3].getMethodName();
            String key = className + methodName;
            // A stop without a prior start, or from another method, finds no record and is
            // ignored.
            MethodTimeRecord record = methodRecords.get(key);
            if (record != null) {
                record.endTime = endTime;
                record.cost = record.endTime - record.mStartTime;
                methodRecords.put(record.mKey, record);
                Log.d(TAG, record.mClassName + "-->" + record.methodName + "-->" + record.cost);
            }
        }
    }

    public static void recordCheckpoint(int index) {
        if (isOpen() && ProcessUtil.isMainProcess()) {
            if (checkpoints != null) {
                long time = SystemClock.elapsedRealtime();
                // The index must be 0 to 6; any other value throws ArrayIndexOutOfBoundsException.
                checkpoints[index] = time;
            }
        }
    }

    public static boolean isOpen() {
        // Every other method in this class checks this gate; while it returns false, nothing is
        // timed or written.
        return false;
    }

    public static void scheduleUpload() {
        if (!isOpen()) {
            return;
        }

        if (!uploaded && methodRecords != null) {
            TaskRunner.call(new StartupUploadTask(), TaskRunner.BACKGROUND_EXECUTOR);
        }
    }

    static void saveStartupReport(StartupTimeInfo timeInfo, ArrayList<MethodTimeRecord> methodArray, JSONObject uploadJson) {
        long time = System.currentTimeMillis();
        Date date = new Date(time);
        // Wall-clock time at second resolution gives one name shared by the text and JSON files of
        // a report.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        String fileName = sdf.format(date);
        writeTextFile(buildReportText(timeInfo, methodArray), fileName);
        writeJsonFile(uploadJson, fileName);
    }

    private static StringBuilder buildReportText(StartupTimeInfo timeInfo, ArrayList<MethodTimeRecord> methodArray) {
        StringBuilder builder = new StringBuilder();
        // Records arrive sorted by start, so the phase summaries land in startup order.
        // MyApplication's cost and the delay come before MainActivity.onCreate, and MainActivity's
        // cost and the delay come before MainFrameActivity.onCreate. MainFrameActivity's cost and
        // the total follow the home fragment's onResume.
        for (MethodTimeRecord info : methodArray) {
            String methodName = info.methodName;
            String className = info.mClassName;
            long cost = info.cost;

            String s = className + ": " + methodName + " cost:" + cost + "ms\n";
            if (methodName.equals("onCreate") && className.equals("com.weltetia.app.mall.main.MainActivity")) {
                String module = "MyApplication, " + timeInfo.appStartCost + "ms\n\n";
                String delay = "From MyApplication end to MainActivity, " + timeInfo.mainActivityDelay + "ms\n\n";
                builder.append(module).append(delay).append(s);
            } else if (methodName.equals("onCreate") && className.equals("com.weltetia.app.mall.MainFrameActivity")) {
                String module = "MainActivity, " + timeInfo.mainActivityCost + "ms\n\n";
                String delay = "From MainActivity finish to MainFrameActivity, " + timeInfo.mainFrameDelay + "ms\n\n";
                builder.append(module).append(delay).append(s);
            } else if (methodName.equals("onResume") && className.equals("com.weltetia.app.mall.home.JDHomeFragment")) {
                String module = "MainFrameActivity, " + timeInfo.mainFrameCost + "ms\n\n";
                String totalCost = "Total time :" + timeInfo.totalCost + "ms";
                builder.append(s).append(module).append(totalCost);
            } else if (methodName.equals("attachBaseContext") && className.equals("com.weltetia.app.mall.MyApplication")) {
                // The cost of MyApplication.attachBaseContext itself is reported under the
                // Multidex label.
                String module = "Multidex, " + cost + "ms\n\n";
                builder.append(s).append(module);
            } else {
                builder.append(s);
            }
        }
        return builder;
    }

    /**
     * 以JSON形式保存到文件
     */
    public static void writeJsonFile(JSONObject jsonObject, String filename) {
        if (!isOpen()) {
            return;
        }

        try {
            // Written as json_<timestamp>.txt in the StartUpTime external files directory; an
            // existing file is overwritten.
            String realFileName = "json_" + filename + ".txt";
            File fileDir = PermissionHelper.getExternalFilesDir("StartUpTime");

            File file = new File(fileDir, realFileName);
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream outputStream = new FileOutputStream(file);
            Writer outputStreamWriter = new OutputStreamWriter(outputStream, Charset.forName("UTF-8"));
            outputStreamWriter.write(jsonObject.toString());
            outputStreamWriter.flush();
            outputStreamWriter.close();

            outputStream.close();

        } catch (Throwable throwable) {
            // Any failure is swallowed, and the trace is printed only when Log.E is set.
            if (Log.E) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * 以TXT文件的形式保存到文件
     */
    public static void writeTextFile(StringBuilder stringBuilder, String filename) {

        if (!isOpen()) {
            return;
        }

        try {
            String realFileName;
            // The flag is still true on the first run here because StartupUploadTask clears it
            // only after the files are written.
            if (CommonUtil.getJdSharedPreferences().getBoolean("shared_first_startup", true)) {
                stringBuilder.append("\n\nThis is first startup");
                realFileName = "first_startup_" + filename + ".txt";
            } else {
                realFileName = "startup_" + filename + ".txt";
            }
            File fileDir = PermissionHelper.getExternalFilesDir("StartUpTime");

            File file = new File(fileDir, realFileName);
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream outputStream = new FileOutputStream(file);
            Writer outputStreamWriter = new OutputStreamWriter(outputStream, Charset.forName("UTF-8"));
            outputStreamWriter.write(stringBuilder.toString());
            outputStreamWriter.flush();
            outputStreamWriter.close();

            outputStream.close();
        } catch (Throwable throwable) {
            if (Log.E) {
                throwable.printStackTrace();
            }
        }
    }
}
