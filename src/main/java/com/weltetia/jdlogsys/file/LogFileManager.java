/*
 * Keeps a per-process ring of log files jdlog_0 to jdlog_(N-1) under a cache directory, and
 * persists three things in log.status: the current file, a newest-first queue of files not yet
 * uploaded, and other key:value entries. getInstance builds the singleton once. It derives a
 * free-space threshold from the log strategy, the constructor picks storage and creates the
 * directory, and then status is loaded or initialised to jdlog_0. startNewFile advances the index
 * cyclically, queues the old file, truncates the new one and saves status. Each enabled saveStatus
 * raises a dirty flag that LogWriter polls to reopen the current path.
 */
package com.weltetia.jdlogsys.file;

import android.content.Context;
import android.os.Environment;
import android.os.Process;
import android.os.StatFs;

import com.weltetia.jdlogsys.JDLogSysImpl;
import com.weltetia.jdlogsys.device.ProcessUtil;
import com.weltetia.jdlogsys.model.LogConfig;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * 日志管理，除了维护一些日志文件和状态外，还负责按照日志配置策略生成相应的文件
 */

public class LogFileManager {

    private static final String TAG = LogFileManager.class.getName();

    public static JDLogSysImpl jdLog = null;

    //存储剩余空间的最低阈值（MB）
    public static long cacheMinMb = 256L;

    private static LogFileManager instance = null;

    private static LogConfig config = null;

    /**
     * May be null; the constructor then returns at once with baseDir null and enabled false.
     */
    private Context mContext;

    /**
     * Bare file name such as jdlog_3, not a path; empty until status is loaded or initialised.
     */
    public String currentFile = "";

    /**
     * Set only when getInstance creates the first file, so startNewFile with keepFileName true
     * keeps it instead of rolling.
     */
    public boolean newFile = false;

    public String baseDir;

    /**
     * Either :main or the process name from its colon on, e.g. com.app:push gives :push.
     */
    public String processDir = "";

    public String logDirName = "log";

    /**
     * False on a null context, too little internal space or a failed mkdirs; loading, saving and
     * rolling then skip their file work.
     */
    public boolean enabled = false;
    //当前日志文件下标，在0~N-1之间循环
    private int fileIndex = 0;

    /**
     * Starts true so a new LogWriter opens the file on its first line; saveStatus raises it and
     * LogWriter clears it when it reopens.
     */
    private boolean dirty = true;

    //未上报的日志文件列表
    public Vector<String> unuploadedFiles = new Vector<String>();

    //log.status中的其他状态项
    public HashMap<String, String> statusEntries = new HashMap<String, String>();

    private LogFileManager(Context context) {
        this.mContext = context;
        if (this.mContext == null) return;

        //判断Extral存储是否准备好
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //文件目录
            baseDir = this.mContext.getCacheDir().getPath();
            //获取目录所在文件系统的空间信息
            StatFs statFs = new StatFs(baseDir);
            //剩余空间小于cacheMinMb时，日志功能不能用
            if (((long) statFs.getBlockSize()) * statFs.getAvailableBlocks() / 1024 / 1024 < cacheMinMb) {
                // Free MB is block size times available blocks divided by 1024 twice. For example,
                // 4096-byte blocks with 65536 free give 256, which is not below the default 256,
                // so logging stays on. External storage gets no such check.
                this.enabled = false;
                return;
            }
            this.enabled = true;
        } else {
            baseDir = this.mContext.getExternalCacheDir().getPath() + "/SysLog";
            this.enabled = true;
        }

        //创建当前进程的log目录文件夹
        String currentProcess = ProcessUtil.getProcessName(Process.myPid());
        int colonIdx = currentProcess.indexOf(":");
        this.processDir = colonIdx != -1 ? (currentProcess.substring(colonIdx) != null ? currentProcess.substring(colonIdx) : "") : ":main";

        File fileDir = new File(baseDir + "/" + this.processDir + "/" + this.logDirName);
        if (!fileDir.exists()) {
            if (!fileDir.mkdirs()) {
                this.enabled = false;
            }
        }
    }

    /**
     * 获取单例
     */
    public synchronized static LogFileManager getInstance(Context context, JDLogSysImpl jdLog) {
        // Only the first call does any work; later calls return the same instance and ignore both
        // arguments.
        if (instance == null) {
            LogFileManager.jdLog = jdLog;
            LogFileManager.config = JDLogSysImpl.getLogStrategy();
            if (LogFileManager.config == null) {
                LogFileManager.config = JDLogSysImpl.getLogStrategy();
            } else {
                // Must run before the constructor, which reads cacheMinMb. For example, 7 days and
                // 10485760 give 10×7×10485760/1024/1024 = 700 MB, replacing 256, while 7 and
                // 1048576 give 70, so 256 stays.
                cacheMinMb = 10L * config.maxLogDays * config.maxLogSizeKb / 1024L / 1024L < cacheMinMb ? cacheMinMb : 10L * config.maxLogDays * config.maxLogSizeKb / 1024L / 1024L;
            }
            instance = new LogFileManager(context);
            if (instance.enabled) {
                instance.loadStatus();
                // No usable curfile line was loaded, so logging starts at jdlog_0 and that choice
                // is saved at once.
                if ("".equals(instance.currentFile)) {
                    instance.newFile = true;
                    //jdlog_0
                    instance.currentFile = "jdlog_" + instance.fileIndex;
                    instance.saveStatus();
                }
            }
        }
        return instance;
    }

    /**
     * 是否是LOG文件
     */
    public static boolean isLogFileName(String name) {
        return name.startsWith("jdlog_");
    }

    /**
     * 切换到下一个日志文件，并清空其内容
     *
     * @param maxLogDays   日志文件数量上限
     * @param keepFileName 为true且当前文件为新建文件时不切换
     */
    public final void startNewFile(Long maxLogDays, boolean keepFileName) {
        if (this.enabled) {
            if (this.newFile && keepFileName) {
                return;
            }

            // maxLogDays is unboxed here and must not be null; with 3 the index runs 0, 1, 2, 0,
            // and at 1 or less it stays 0.
            if (this.fileIndex < (maxLogDays - 1)) {
                this.fileIndex++;
            } else {
                this.fileIndex = 0;
            }
            if (!"".equals(this.currentFile)) {
                unuploadedFiles.add(0, this.currentFile);
            }

            this.currentFile = "jdlog_" + this.fileIndex;

            // The reused file is about to be emptied, so it leaves the newest-first queue; e.g.
            // with 3 files, rolling from jdlog_2 back to jdlog_0 drops jdlog_0.
            if (unuploadedFiles.contains(currentFile)) {
                unuploadedFiles.remove(currentFile);
            }
            // Saving first also raises dirty, so LogWriter reopens the new path on its next line.
            saveStatus();
            File file = new File(getCurrentFilePath());
            FileWriter fileWriter = null;
            try {
                // FileWriter without append truncates to zero length; a failure is only printed
                // while the saved status already points here.
                fileWriter = new FileWriter(file);
                fileWriter.write("");
                fileWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fileWriter != null) {
                    try {
                        fileWriter.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }

    private void loadStatus() {
        if (this.enabled) {
            BufferedReader reader = null;
            try {
                File file = new File(this.baseDir + "//" + this.processDir);
                if (!file.exists()) {
                    boolean cre = file.createNewFile();
                    if (!cre) {
                        return;
                    }
                }

                File logstatus = new File(this.baseDir + "//" + this.processDir + "//" + "log.status");
                if (logstatus.exists()) {
                    reader = new BufferedReader(new FileReader(logstatus));
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        line = line.trim();
                        // The value is the text between the first and second colon, and lines
                        // without a colon are skipped. So the empty-queue line unuploadfile:
                        // splits to one part and leaves the list empty.
                        String[] split = line.split(":");
                        if (split.length < 2) {
                            continue;
                        }
                        //当前文件
                        if (line.startsWith("curfile")) {
                            this.currentFile = split[1];
                            // jdlog_4 gives index 4; a non-numeric suffix throws
                            // NumberFormatException, which these catch blocks do not handle.
                            this.fileIndex = Integer.parseInt(this.currentFile.substring("jdlog_".length()));
                        } else if (line.startsWith("unuploadfile")) {
                            String ctents = split[1];
                            // The pipe is escaped because split takes a regular expression;
                            // jdlog_1|jdlog_0 adds two entries in that order.
                            String[] unUploaded = ctents.split("\\|");
                            for (int i = 0; i < unUploaded.length; i++) {
                                this.unuploadedFiles.add(unUploaded[i]);
                            }
                        } else {
                            this.statusEntries.put(split[0], split[1]);
                        }
                    }
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Rewrites log.status in full: curfile, then unuploadfile, then the other entries in HashMap
     * order, separated by CRLF.
     */
    public final void saveStatus() {
        if (this.enabled) {
            // Raised before any I/O, so even a failed write makes LogWriter reopen the file.
            this.dirty = true;
            BufferedWriter bw = null;
            try {
                File logstatus = new File(this.baseDir + "//" + this.processDir + "//" + "log.status");
                if (!logstatus.exists()) {
                    boolean isSuc = logstatus.createNewFile();
                    if (!isSuc) {
                        return;
                    }
                }
                bw = new BufferedWriter(new FileWriter(logstatus));
                bw.write("curfile:" + this.currentFile);
                StringBuilder ctents = new StringBuilder();
                // Index of the last entry, so no pipe follows it; an empty queue gives -1 and
                // writes just unuploadfile:.
                int size = this.unuploadedFiles.size() - 1;
                for (int i = 0; i < this.unuploadedFiles.size(); i++) {
                    ctents.append(this.unuploadedFiles.get(i));
                    if (i != size) {
                        ctents.append("|");
                    }
                }
                bw.write("\r\n");
                bw.write("unuploadfile:" + ctents.toString());
                Iterator<Map.Entry<String, String>> it = this.statusEntries.entrySet().iterator();
                while (it.hasNext()) {
                    bw.write("\r\n");
                    Map.Entry<String, String> entry = it.next();
                    bw.write(entry.getKey() + ":" + entry.getValue());
                }
                bw.flush();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (bw != null) {
                    try {
                        bw.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            this.dirty = false;
        }
    }

    public final boolean isDirty() {
        return this.dirty;
    }

    public final void clearDirty(boolean mellisecond) {
        this.dirty = false;
    }

    public final String getLogDir() {
        return this.baseDir + "/" + this.processDir + "/" + this.logDirName;
    }

    public final String getCurrentFilePath() {
        return this.baseDir + "/" + this.processDir + "/" + this.logDirName + "/" + this.currentFile;
    }

}
