/*
 * Loads the native crash library when the class is first used, then registers the crash directory
 * and process details with that library and later uploads the reports found in the directory. The
 * loader, init and isNativeLoaded all share nativeLoaded. init needs the library loaded before it
 * does anything. uploadPendingCrashes hands the directory listing to CrashFileTask on a thread
 * pool, and that task turns each nativeCrash*.txt file into a CrashInfo and uploads it.
 */
package com.weltetia.lib.crash;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import tasks.TaskRunner;
import com.getkeepsafe.relinker.ReLinker;
import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.common.runTimeConfig.ConfigUtil;
import com.weltetia.common.utils.ProcessUtil;
import com.weltetia.jdsdk.JdSdk;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Native Crash Java层
 *
 */
public class NativeCrashReport {
    // so的初始化完成标识
    private static boolean nativeLoaded = false;
    /**
     * Shared by init and uploadPendingCrashes; each of them resolves it again from external files
     * storage and checks it for null before use.
     */
    private static File crashDir ;

    static {
        // 尝试加载 如果异常 尝试再次加载  3次不成功 不在尝试
        for (int i = 0; i < 3; i++) {
            // The switch is read on every attempt, so each retry picks ReLinker or
            // System.loadLibrary afresh; the loop stops at the first success and gives up after
            // three failures with nativeLoaded left false.
            if (ConfigUtil.getKeySwitchState("relinkerSwitch")) {
                try {
                    ReLinker.loadLibrary(JdSdk.getInstance().getApplication(), "jdNativeCrash");
                    nativeLoaded = true;
                    break;
                } catch (Throwable e) {
                    nativeLoaded = false;
                    e.printStackTrace();
                }
            } else {
                try {
                    System.loadLibrary("jdNativeCrash");
                    nativeLoaded = true;
                    break;
                } catch (Throwable e) {
                    nativeLoaded = false;
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Does nothing unless the library loaded and the crash directory exists; a false result or an
     * exception from initial clears nativeLoaded, so isNativeLoaded reports loading and setup
     * together.
     */
    public static void init() {
        try {
            crashDir = PermissionHelper.getExternalFilesDir("crash");
            // 判断目录是否存在
            if (crashDir != null && crashDir.isDirectory() && nativeLoaded) {
                // 初始化so
                try {
                    // The pid is read once so the same value goes to initial and to the
                    // process-name lookup.
                    int pid = android.os.Process.myPid();
                    boolean initResult = initial(Build.VERSION.SDK_INT, pid, ProcessUtil.getProcessName(pid), crashDir.getPath());
                    if (!initResult) {
                        Log.e("NativeCrashReport", "init error");
                        nativeLoaded = false;
                    }
                } catch (Throwable e) {
                    nativeLoaded = false;
                    if(com.weltetia.corelib.utils.Log.D){
                        e.printStackTrace();
                    }
                }
            }
        } catch (Throwable e) {
            if(com.weltetia.corelib.utils.Log.D){
                e.printStackTrace();
            }
        }
    }

    /**
     * so 是否已加载并初始化成功
     */
    public static boolean isNativeLoaded() {
        return nativeLoaded;
    }

    /**
     * Implemented in the loaded library; init only calls it after checking nativeLoaded.
     */
    public static native boolean initial(int sdkVersion, int pid, String processName, String crashDirPath);

    /**
     * maxSize is the per-report byte limit handed to CrashFileTask. Nothing is submitted when the
     * directory is missing or empty. This does not check nativeLoaded, so reports already in the
     * directory are sent even if loading failed.
     */
    public static void uploadPendingCrashes(int maxSize) {
        // 读取目录文件 判断文件是否存在 如果存在 进行上报操作
        try {
            crashDir = PermissionHelper.getExternalFilesDir("crash");
            if(crashDir != null && crashDir.isDirectory()) {
                File[] files = crashDir.listFiles();
                if (files != null && files.length > 0) {
                    // 上报 异步
                    TaskRunner.execute(new CrashFileTask(files, maxSize), TaskRunner.THREAD_POOL);
                }
            }
        } catch (Throwable e) {
            if(com.weltetia.corelib.utils.Log.D){
                e.printStackTrace();
            }
        }
    }

    /**
     * Works on the listing taken at submit time; files written after that are only seen by a later
     * uploadPendingCrashes call.
     */
    static class CrashFileTask implements Callable<Object> {

        File[] files;
        int maxSize;

        CrashFileTask(File[] files, int maxSize) {
            this.files = files;
            this.maxSize = maxSize;
        }

        private String parseCrashTime(String fileName) {
            String crashTimeStr = "";
            // Skips the prefix plus one separator character and stops before .txt; for
            // nativeCrash_a-b-c-d-e-f.txt the parts give a-b-c d:e:f, a seventh part is dropped,
            // and any other count yields an empty string.
            String temp = fileName.substring("nativeCrash".length() + 1, fileName.indexOf(".txt"));
            if (!TextUtils.isEmpty(temp)) {
                String[] arr = temp.split("-");
                if (arr != null && (arr.length == 6 || arr.length == 7)) {
                    crashTimeStr = String.format("%s-%s-%s %s:%s:%s", arr[0], arr[1], arr[2], arr[3], arr[4], arr[5]);
                }
            }
            return crashTimeStr;
        }

        @Override
        public Object call() throws Exception {
            for (File file : files) {
                // Only readable nativeCrash*.txt files are handled; other entries in the directory
                // are left as they are.
                if (file.getName().startsWith("nativeCrash") && file.getName().endsWith(".txt")
                        && file.canRead()) {
                    // 读取内容
                    StringBuilder strBuilder = new StringBuilder();
                    BufferedReader bufferedReader = null;
                    String strLine = "";
                    String process = "";
                    String signal = "";
                    String thirdLine = "";
                    int lineNum = 0;
                    try {
                        bufferedReader = new BufferedReader(new FileReader(file));
                        while ((strLine = bufferedReader.readLine()) != null) {
                            // Only the first three lines fill the summary fields, but every line
                            // is still added to the full text.
                            switch (lineNum) {
                                case 0:
                                    // Keeps the first line up to its first closing bracket, so
                                    // "SIG (x) rest" gives "SIG (x)"; with no bracket, or one at
                                    // index 0, the whole line is kept.
                                    int brackEndIndex = strLine.indexOf(")");
                                    if (brackEndIndex > 0) {
                                        signal = strLine.substring(0, brackEndIndex + 1);
                                    } else {
                                        signal = strLine;
                                    }
                                    break;
                                case 1:
                                    String checkStr = "current process: ";
                                    int processIndex = strLine.indexOf(checkStr);
                                    int commaIndex = strLine.indexOf(", ");
                                    // Takes the text between "current process: " and the first ",
                                    // ", so "x current process: app, y" gives "app".
                                    process = strLine.substring(processIndex + checkStr.length(), commaIndex);
                                    break;
                                case 2:
                                    thirdLine = strLine;
                                    break;
                            }
                            strBuilder.append(strLine).append("\n");
                            lineNum++;
                        }
                    } catch (Exception e) {
                        if(com.weltetia.corelib.utils.Log.D){
                            e.printStackTrace();
                        }
                    } finally {
                        try {
                            if (bufferedReader != null) {
                                bufferedReader.close();
                            }
                        } catch (IOException e) {
                            if(com.weltetia.corelib.utils.Log.D){
                                e.printStackTrace();
                            }
                        }
                    }

                    // Holds the rebuilt text, not a size; the limit below counts default-charset
                    // bytes of lines rejoined with \n, not the length on disk.
                    String fileSize = strBuilder.toString();
                    // 内容超过上限时删除该文件并跳过
                    if (fileSize.getBytes().length > maxSize && maxSize > 0) {
                        // maxSize <= 0 turns the limit off. The oversized file is deleted and the
                        // remaining files in this batch are still handled.
                        file.delete();
                        continue;
                    }
                    // 构造crashinfo
                    CrashInfo crashInfo = NativeCrashInfoFactory.createNativeCrashInfo(parseCrashTime(file.getName()), process, signal, thirdLine, strBuilder.toString());
                    try {
                        // 上报
                        CrashUploader.upload(crashInfo.toUploadJsonObject(), new FileDeletingListener(this, file));
                    } catch (Exception e) {
                        if(com.weltetia.corelib.utils.Log.D){
                            e.printStackTrace();
                        }
                    }
                }
            }
            return null;
        }
    }
}
