/*
 * Runs a worker loop that drains a queue of log files, uploads each over HTTP with the device
 * parameter string and reports each outcome through broadcasts. Producers call addPendingFile and
 * then notify on the uploader object to wake the loop from its wait. A static switch shared by all
 * instances decides whether uploads may run off Wi-Fi. On some responses the reply is
 * Base64-decoded and stored through StrategyPrefs before an update broadcast goes out.
 */
package com.weltetia.jdlogsys.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.weltetia.jdsdk.secure.Base64;
import com.weltetia.jdlogsys.util.NetworkUtil;
import com.weltetia.jdlogsys.util.ProcessUtils;
import com.weltetia.jdlogsys.util.StrategyPrefs;
import com.weltetia.jdlogsys.model.CommonParamInfo;
import com.weltetia.jdlogsys.model.DeviceInfo;
import com.weltetia.jdlogsys.model.LogFileInfo;
import com.weltetia.jdlogsys.upload.HttpUploader;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

public class ReportUploader implements Runnable {

    public static final String TAG = ReportUploader.class.getSimpleName();
    public boolean stopThreadFlag;
    Intent finishIntent;
    private Context mContext;
    protected DeviceInfo deviceInfo;

    /**
     * Static, so one call to openUnWifiReport or closeUnWifiReport affects every uploader in the
     * process; it starts false, which limits uploads to Wi-Fi.
     */
    private static boolean unWifiReportEnabled;

    private Vector<LogFileInfo> pendingFiles;

    public ReportUploader(Context context, CommonParamInfo commoninfo) {
        stopThreadFlag = false;
        finishIntent = new Intent("STRATEGY_FINISH_ACTION");
        mContext = context;
        deviceInfo = DeviceInfo.getInstance(context, commoninfo);
        pendingFiles = new Vector<LogFileInfo>();
    }

    public static void openUnWifiReport() {
        unWifiReportEnabled = true;
    }

    public static void closeUnWifiReport() {
        unWifiReportEnabled = false;
    }

    public void run() {
        // The flag is also checked before each wait, but a thread already waiting needs a
        // notify on this object after stopThread for the loop to exit.
        while (!stopThreadFlag) {
            while (pendingFiles.size() != 0) {
                LogFileInfo task;
                synchronized (pendingFiles) {
                    task = pendingFiles.get(0);
                }
                // Without a context, or with Wi-Fi required and absent, the head task stays
                // queued, restype 3 is broadcast and the loop waits for the next notify.
                if (mContext == null
                        || (!unWifiReportEnabled && !NetworkUtil.isWifi(mContext))) {
                    sendResultBroadcast(3, "");
                    break;
                }
                String responseStr = HttpUploader.upload(task, "https://logsys.example/logsys", deviceInfo.buildReportParams());
                // The task leaves the queue before its response is examined, so whatever the
                // outcome it is not uploaded again unless it is queued anew.
                pendingFiles.remove(task);
                // A "0" response is one character long, so sendUpdateBroadcast stores a null
                // strategy for it.
                if (responseStr.equals("0")) {
                    sendUpdateBroadcast(responseStr);
                    sendResultBroadcast(2, task.fileName);
                } else if (responseStr.equals("2")) {
                    sendResultBroadcast(4, task.fileName);
                } else if (responseStr.equals("3")) {
                    Log.d(TAG, "UploadFileUtil.NET_FAILURE_408");
                } else {
                    sendUpdateBroadcast(responseStr);
                    sendResultBroadcast(1, task.fileName);
                }
            }

            try {
                synchronized (this) {
                    // Rechecking the flag under the lock skips the wait when stopThread ran after
                    // the inner loop finished.
                    if (!stopThreadFlag) {
                        wait();
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * One Intent is reused, its extras overwritten on each call. Responses of at least four
     * characters are Base64-decoded and saved through StrategyPrefs; shorter or empty ones pass
     * null, and whatever saveStrategy returns becomes the broadcast content. An IOException from
     * these calls is printed and no broadcast is sent.
     */
    public void sendUpdateBroadcast(String responseStr) {
        try {
            if (mContext != null) {
                finishIntent.putExtra("STRATEGY_FINISH_TYPE", "STRATEGY_FINISH_UPDATE");
                if (!TextUtils.isEmpty(responseStr) && responseStr.length() >= 4) {
                    finishIntent.putExtra("STRATEGY_FINISH_CONTENT",
                            StrategyPrefs.saveStrategy(mContext, new String(Base64.decode(responseStr))));
                } else {
                    finishIntent.putExtra("STRATEGY_FINISH_CONTENT",
                            StrategyPrefs.saveStrategy(mContext, null));
                }
                mContext.sendBroadcast(finishIntent);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A task is rejected when a queued entry has the same file name, last-modified time and
     * File.hashCode, which derives from the path. An unchanged file added twice returns false the
     * second time, while a rewritten file with a new modification time is queued again; a missing
     * file reads as lastModified 0.
     */
    public boolean addPendingFile(LogFileInfo task) {
        boolean ret;
        File file = new File(task.directory + "/" + task.fileName);
        if (pendingFiles.size() != 0) {
            ret = true;
            for (int i = 0; i < pendingFiles.size(); i++) {
                LogFileInfo temptask = pendingFiles.get(i);
                if (file.getName().equals(temptask.fileName) && file.lastModified() == temptask.lastModified && file
                        .hashCode() == temptask.hashCode) {
                    ret = false;
                    break;
                }
            }
            if (ret) {
                // The stamps are set only on accepted tasks, and later duplicate checks compare
                // against them.
                task.lastModified = file.lastModified();
                task.hashCode = file.hashCode();
                pendingFiles.add(task);
            }
        } else {
            task.lastModified = file.lastModified();
            task.hashCode = file.hashCode();
            pendingFiles.add(task);
            ret = true;
        }
        return ret;
    }

    public void stopThread() {
        stopThreadFlag = true;
    }


    /**
     * Broadcasts the outcome code, the file name or an empty message, and the current process name
     * under the triggerlog action.
     */
    public void sendResultBroadcast(int _restype, String message) {
        Intent it = new Intent();
        Bundle bdl = new Bundle();
        bdl.putInt("restype", _restype);
        bdl.putString("message", message);
        bdl.putString("process", ProcessUtils.getProcessName(Process.myPid()));
        it.putExtras(bdl);
        it.setAction("android.intent.action.triggerlog");
        mContext.sendBroadcast(it);
    }
}
