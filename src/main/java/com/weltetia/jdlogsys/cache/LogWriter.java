/*
 * Runs as a consumer thread that takes lines from a shared queue and appends each to LogCache's
 * current file. Writes hold the cache lock and reopen the file whenever the cache is dirty. Once
 * the tracked size reaches the policy's max file size, the writer has the cache rotate, switches
 * to the new file and, with real-time reporting on or Wi-Fi connected, calls the RollOverListener.
 * The thread waits on its own monitor while the queue is empty.
 */
package com.weltetia.jdlogsys.cache;

import android.content.Context;

import com.weltetia.jdlogsys.JDLogSysImpl;
import com.weltetia.jdlogsys.util.NetworkUtil;
import com.weltetia.jdlogsys.model.ReportConfig;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * 将日志行写入文件的线程
 * 
 */

public class LogWriter implements Runnable {
    public static final String TAG = LogWriter.class.getSimpleName();

    private RollOverListener listener;
    /**
     * Queue shared with producers; lines are taken from index 0 in arrival order.
     */
    private Vector<String> pendingLines;
    private LogCache logCache;
    private FileOutputStream fileOut;
    private BufferedOutputStream bufferedOut;
    private File currentFile;
    private ReportConfig policy;
    private boolean stopFlag = false;
    private Context mContext;
    /**
     * Estimated size of the current file, used to decide when to rotate.
     */
    private long currentSize = 0;

    private JDLogSysImpl config = null;

    public boolean isStopped() {
        return stopFlag;
    }

    public LogWriter(RollOverListener listener, Context context, Vector<String> pendingLines, ReportConfig policy, JDLogSysImpl config) {
        this.mContext = context;
        this.logCache = LogCache.getInstance(this.mContext, config);
        this.config = config;
        this.listener = listener;
        this.pendingLines = pendingLines;
        this.policy = policy;
    }

    @Override
    public void run() {
        // Without a listener the thread ends at once and nothing is written.
        if (listener == null) return;

        while (!isStopped() && pendingLines != null) {
            while (pendingLines.size() != 0) {
                String _line = null;
                // The head is read and removed as one step under the queue's lock.
                synchronized (pendingLines) {
                    _line = pendingLines.get(0);
                    pendingLines.remove(0);
                }
                writeLine(_line);
            }
            synchronized (this) {
                try {
                    // Rechecks the queue before waiting; the loop goes on only after another
                    // thread calls notify on this writer, and an interrupt is logged and the loop
                    // continues.
                    if (pendingLines.size() == 0) {
                        this.wait();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void adjustSize() {
        // Forces the next writeLine to rotate: with max size 1000 and 200 written, currentSize
        // becomes 1001.
        if (currentSize < policy.getMaxFileSize()) {
            currentSize = policy.getMaxFileSize() + 1;
        }
    }


    public void writeLine(String line) {
        try {
            if (logCache.enabled && mContext != null) {
                synchronized (logCache) {
                    // Reopens on the first write or after any saveStatus, taking the size from the
                    // file's length on disk.
                    if (currentFile == null || logCache.isDirty()) {
                        logCache.setDirty(false);
                        currentFile = openLogFile(logCache.getCurrentFilePath());
                        currentSize = currentFile.length();
                        if (fileOut != null) {
                            fileOut.close();
                        }
                        fileOut = new FileOutputStream(currentFile, true);
                    }
                    if (policy != null && currentSize >= policy.getMaxFileSize()) {
                        // Rotation saves the status and leaves the cache dirty, so the next line
                        // reopens the new file again.
                        logCache.rotateFile(policy.getMaxFileCount(), false);
                        fileOut.flush();
                        fileOut.close();
                        currentFile = openLogFile(logCache.getCurrentFilePath());
                        if (currentFile != null) {
                            fileOut = new FileOutputStream(currentFile, true);
                            currentSize = 0;
                            if (mContext != null && (policy.getRealtimeReport() || NetworkUtil.isWifi(mContext))) {
                                listener.onRollOver();
                            }
                        }
                    }

                    // Each line is encoded as GBK, ended with CRLF and flushed at once.
                    fileOut.write(line.getBytes("gbk"));
                    fileOut.write("\r\n".getBytes());
                    fileOut.flush();
                }
                // Adds the line's character count; the CRLF and any extra bytes of multi-byte
                // characters aren't counted.
                currentSize += line.length();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public void stopThread() {
        // run ends only after any current wait returns and the loop sees this flag.
        stopFlag = true;
        try {
            if (fileOut != null) {
                fileOut.close();
            }
            if (bufferedOut != null) {
                bufferedOut.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public File openLogFile(String path) {
        // Always uses the cache's current path, creating an empty file if absent.
        File f = new File(logCache.getCurrentFilePath());
        if (!f.exists()) {
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return f;
    }


}
