/*
 * Finds the system's ANR trace file, copies a short report out of its header and first thread
 * block, and uploads it as crash info. startAnrReport checks a preference flag and hands
 * AnrReportTask to a worker pool, which calls readAnrTrace and passes the result through
 * AnrInfo.toCrashInfo to reportCrashInfo. The trace's first non-empty line is stored in
 * preferences, and a trace whose first line matches the stored one is skipped. A report is built
 * only when the command line or a stack frame contains one of two marker strings.
 */
package com.weltetia.lib.crash;

import android.text.TextUtils;

import com.weltetia.common.utils.CommonUtil;
import com.weltetia.corelib.utils.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.InvocationTargetException;

import org.json.JSONObject;

import tasks.TaskRunner;

public class AnrReporter {
    /**
     * Reporting stays off unless the stored value is exactly "1"; a missing preference reads as
     * "0".
     */
    public static boolean isAnrReportEnabled() {
        return "1".equals(CommonUtil.getStringFromPreference("anrReport", "0"));
    }

    public static String getAnrTraceFile() {
        try {
            // android.os.SystemProperties is a hidden platform class, so its static get(String) is
            // reached by reflection, with null as the receiver.
            String trace = (String) Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String.class).invoke(null, "dalvik.vm.stack-trace-file");
            if (Log.D) {
                Log.d("traces", trace);
            }
            // An empty or null property falls back to the default trace path; every caught
            // exception below ends at the same default.
            return TextUtils.isEmpty(trace) ? "/data/anr/traces.txt" : trace;
        } catch (IllegalAccessException e) {
            if (Log.D) {
                e.printStackTrace();
            }
        } catch (InvocationTargetException e2) {
            if (Log.D) {
                e2.printStackTrace();
            }
        } catch (NoSuchMethodException e3) {
            if (Log.D) {
                e3.printStackTrace();
            }
            return "/data/anr/traces.txt";
        } catch (ClassNotFoundException e4) {
            if (Log.D) {
                e4.printStackTrace();
            }
        }
        return "/data/anr/traces.txt";
    }

    /**
     * A null crashInfo is ignored; any exception while building or uploading the JSON is swallowed
     * and printed only when Log.D is set.
     */
    static void reportCrashInfo(CrashInfo crashInfo) {
        JSONObject uploadObject;
        if (Log.D) {
            Log.d("traces", "reportCrashInfo! !");
        }
        if (crashInfo != null) {
            try {
                uploadObject = crashInfo.toUploadJsonObject();
                // The listener holds the same JSON object, so a failed upload saves exactly what
                // was sent.
                CrashFileManager.upload(uploadObject, new UploadResultListener(uploadObject));
            } catch (Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void startAnrReport() {
        if (isAnrReportEnabled()) {
            // The trace file is read and uploaded inside AnrReportTask on TaskRunner.DEFAULT_POOL,
            // not by this method itself.
            TaskRunner.submit(new AnrReportTask(), TaskRunner.DEFAULT_POOL);
        }
    }

    /**
     * Returns true only for a non-empty header that differs from the stored one, storing it first.
     * Because this runs before the rest of the file is parsed, a trace that later yields no report
     * still counts as seen.
     */
    private static boolean checkAndStoreAnrHead(String head) {
        if (TextUtils.isEmpty(head) || head.equals(CommonUtil.getStringFromPreference("shared_anr_head_crash", ""))) {
            return false;
        }
        CommonUtil.putStringToPreference("shared_anr_head_crash", head);
        return true;
    }

    /**
     * Drops the first three characters after trimming, the "at " of a frame. For "  at
     * a.B.m(B.java:5)", withArgs=true gives "a.B.m(B.java:5)" and withArgs=false gives "a.B.m". Anything shorter
     * returns the trimmed input.
     */
    public static String parseStackLine(String line, boolean withArgs) {
        if (TextUtils.isEmpty(line)) {
            return "";
        }
        String frame;
        try {
            line = line.trim();
            frame = line.substring(3, line.length());
            if (withArgs) {
                return frame;
            }
            int parenIndex = frame.indexOf("(");
            if (parenIndex != -1) {
                return frame.substring(0, parenIndex);
            }
            return frame;
        } catch (Exception e) {
            frame = line;
            e.printStackTrace();
            return frame;
        }
    }

    /**
     * Gives null for a missing file, a file over 10,000,000 bytes, a repeated header, a trace with
     * no marker match, or any read error.
     */
    static AnrInfo readAnrTrace() {
        LineNumberReader lineNumberReader = null;
        File file = new File(getAnrTraceFile());
        if (file == null || !file.exists() || !file.isFile() || file.length() > 10000000) {
            return null;
        }
        boolean isJdAnr = false;
        AnrInfo anrInfo;
        try {
            StringBuilder stringBuilder = new StringBuilder();
            lineNumberReader = new LineNumberReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            String anrCrashLine = "";
            boolean isStackFlag = false;
            boolean isJdStackFlag = false;
            boolean isDalvikStartFlag = false;
            String processName = "";
            boolean getAnrTop = false;
            boolean isAnrSimple = false;
            while (true) {
                String substring = lineNumberReader.readLine();
                if (substring == null) {
                    break;
                }
                // The first non-empty line identifies the trace; skip one already reported
                if (!getAnrTop && !TextUtils.isEmpty(substring)) {
                    stringBuilder.append(substring + "\n");
                    // The header is also the report's first line, so crashStack is never empty in
                    // a returned AnrInfo.
                    isAnrSimple = checkAndStoreAnrHead(substring);
                    getAnrTop = true;
                    if (!isAnrSimple) {
                        if (Log.D) {
                            Log.d("traces", "Has uploaded anr !");
                        }
                        if (lineNumberReader != null) {
                            try {
                                lineNumberReader.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        return null;
                    }
                }
                if (substring.contains("Cmd line:")) {
                    stringBuilder.append(substring + "\n");
                    // The name starts two characters after the first colon: in "Cmd line: a.b.c"
                    // the colon is at index 8, giving "a.b.c" from index 10. With nothing after ":
                    // ", processName stays empty.
                    int position = substring.indexOf(":");
                    if (position != -1 && position + 2 < substring.length()) {
                        processName = substring.substring(position + 2, substring.length());
                    }
                    if (substring.contains("jingdong")) {
                        isJdAnr = true;
                    }
                }
                if (substring.contains("ABI:")) {
                    stringBuilder.append(substring + "\n");
                }
                if (substring.contains("DALVIK THREADS")) {
                    stringBuilder.append(substring + "\n");
                }
                // The first line with both "prio=" and "tid=" starts the first thread block; from
                // there every line is copied until an empty line ends the loop.
                if (!isDalvikStartFlag && substring.contains("prio=") && substring.contains("tid=")) {
                    isDalvikStartFlag = true;
                }
                if (isDalvikStartFlag) {
                    stringBuilder.append(substring + "\n");
                    // The first frame line gives the default crash line, with its arguments cut
                    // off.
                    if (!isStackFlag && substring.contains("at ")) {
                        isStackFlag = true;
                        anrCrashLine = parseStackLine(substring, false);
                    }
                    // True for the first frame line ("at ") containing either marker string, once
                    // any frame has been seen. It replaces the crash line, this time with
                    // arguments, and makes the trace reportable. Since isStackFlag is set just
                    // above, the very first frame can match too.
                    if (!(isJdStackFlag || !isStackFlag || (!substring.contains("jingdong") && !substring.contains("com.jd")) || !substring.contains("at "))) {
                        anrCrashLine = parseStackLine(substring, true);
                        isJdStackFlag = true;
                        isJdAnr = true;
                    }
                }
                // The first thread's block ends at an empty line
                if (isDalvikStartFlag && TextUtils.isEmpty(substring)) {
                    break;
                }
            }
            // anrCrashLine stays empty when the block had no "at " line.
            if (isJdAnr) {
                if (Log.D) {
                    Log.d("traces", stringBuilder.toString());
                }
                anrInfo = new AnrInfo(stringBuilder.toString(), anrCrashLine, processName);
                if (lineNumberReader != null) {
                    try {
                        lineNumberReader.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
                return anrInfo;
            }
            if (Log.D) {
                Log.d("traces", "Not jd anr !");
            }
            if (lineNumberReader != null) {
                try {
                    lineNumberReader.close();
                    return null;
                } catch (IOException e22) {
                    e22.printStackTrace();
                    return null;
                }
            }
            return null;
        } catch (Exception e3) {
            if (Log.D) {
                e3.printStackTrace();
            }
        } finally {
            if (lineNumberReader != null)
                try {
                    lineNumberReader.close();
                } catch (IOException e23) {
                    e23.printStackTrace();
                }
        }
        return null;
    }

    /**
     * Holder for the copied trace text, the chosen crash line and the process name.
     */
    static class AnrInfo {
        public String crashStack;
        public String anrCrashLine;
        public String anrProcessName;

        public AnrInfo(String crashStack, String anrCrashLine, String anrProcessName) {
            this.crashStack = crashStack;
            this.anrCrashLine = anrCrashLine;
            this.anrProcessName = anrProcessName;
        }

        /**
         * Returns null for an empty crashStack, so reportCrashInfo then uploads nothing.
         */
        public CrashInfo toCrashInfo() {
            CrashInfo crashInfo = null;
            if (!TextUtils.isEmpty(crashStack)) {
                crashInfo = new CrashInfo();
                crashInfo.bisType = "anr";
                crashInfo.msgType = "2";
                crashInfo.feedback.put("submit", "2");
                crashInfo.crashStack = crashStack;
                crashInfo.anrCrashLine = anrCrashLine;
                crashInfo.anrProcessName = anrProcessName;
                if (Log.D) {
                    Log.d("traces", "info.anrCrashLine is " + crashInfo.anrCrashLine);
                }
            }
            return crashInfo;
        }
    }
}
