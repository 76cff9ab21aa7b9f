/*
 * Drains a shared Vector of text lines into the LogFileManager's current file, one line at a time.
 * Under the manager's lock it reopens the file whenever the manager is dirty and rolls to the next
 * file once the counted size reaches config.maxLogSizeKb. After a roll it notifies the
 * FileRollListener if console output is configured or Wi-Fi is connected. With the queue empty,
 * the thread waits on this object with no timeout, so producers must notify it after adding lines.
 * markFull forces a roll before the next line.
 */
package com.weltetia.jdlogsys.file;

import android.content.Context;

import com.weltetia.jdlogsys.JDLogSysImpl;
import com.weltetia.jdlogsys.device.NetworkUtil;
import com.weltetia.jdlogsys.model.LogConfig;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

public class LogWriter implements Runnable {

    public static final String TAG = LogWriter.class.getSimpleName();


    private FileOutputStream fileOut;

    private BufferedOutputStream bufferedOut;

    private boolean stopFlag = false;

    /**
     * Starts at the file's length when opened, then grows by each line's character count.
     */
    private long writtenBytes = 0;

    private Vector<String> pendingLines;

    private LogFileManager logManager;

    private LogConfig config;

    private Context mContext;

    private File logFile;

    private FileRollListener rollListener;

    private JDLogSysImpl jdLog = null;

    public LogWriter(FileRollListener listener, Context context, Vector<String> pendingLines, LogConfig logConfig, JDLogSysImpl jdLog) {
        this.mContext = context;
        this.logManager = LogFileManager.getInstance(this.mContext, jdLog);
        this.jdLog = jdLog;
        this.rollListener = listener;
        this.pendingLines = pendingLines;
        this.config = logConfig;
    }

    public final boolean isStopped() {
        return stopFlag;
    }

    @Override
    public void run() {
        // Without a listener nothing is ever written.
        if (this.rollListener == null) return;

        String line;
        while (!stopFlag && this.pendingLines != null) {
            // Size is checked outside the Vector's lock; the get and remove pair runs under it.
            while (this.pendingLines.size() != 0) {
                synchronized (this.pendingLines) {
                    line = this.pendingLines.get(0);
                    this.pendingLines.remove(0);
                }
                try {
                    // When disabled or without a context, lines are still dequeued and dropped.
                    if (!this.logManager.enabled || this.mContext == null) continue;
                    synchronized (this.logManager) {
                        //检查文件状态是否改变
                        if (this.logFile == null || this.logManager.isDirty()) {
                            //重置状态
                            this.logManager.clearDirty(false);
                            //取得当前文件路径
                            String filePath = this.logManager.getCurrentFilePath();
                            this.logFile = createLogFile();
                            this.writtenBytes = logFile.length();
                            this.fileOut = new FileOutputStream(logFile, true);
                        }

                        //判断文件是否大小超过配置总大小，是则创建新的文件
                        if (this.config != null && this.writtenBytes >= this.config.maxLogSizeKb) {
                            this.logManager.startNewFile(this.config.maxLogDays, false);
                            this.fileOut.flush();
                            this.fileOut.close();
                            String filePath = this.logManager.getCurrentFilePath();
                            this.logFile = createLogFile();
                            if (this.logFile != null) {
                                this.fileOut = new FileOutputStream(this.logFile, true);
                                this.writtenBytes = 0;
                                //新文件生成成功后，通知监听者
                                if (this.mContext != null && (this.config.writeToConsole || NetworkUtil.isWifiConnected(mContext)))
                                    this.rollListener.onFileRolled();
                            }
                        }
                        // Encoded as GBK with CRLF appended, and flushed per line.
                        this.fileOut.write(line.getBytes("gbk"));
                        this.fileOut.write("\r\n".getBytes());
                        this.fileOut.flush();
                        this.writtenBytes += line.length();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // An interrupt is only printed and the loop continues; stopFlag is rechecked only
            // after waking.
            synchronized (this) {
                try {
                    this.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Raises the count past the limit, e.g. 300 to 1025 for a limit of 1024, so the next line
     * rolls; config must be non-null here.
     */
    public final void markFull() {

        if (this.writtenBytes < this.config.maxLogSizeKb) {
            this.writtenBytes = this.config.maxLogSizeKb + 1;
        }

    }

    public final void stop() {
        this.stopFlag = true;
        try {
            if (fileOut != null) {
                this.fileOut.close();
            }
            if (this.bufferedOut != null) {
                this.bufferedOut.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the file if missing; a failed create is only printed and the File is returned
     * anyway.
     */
    private File createLogFile() {
        File file = new File(this.logManager.getCurrentFilePath());
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

}
