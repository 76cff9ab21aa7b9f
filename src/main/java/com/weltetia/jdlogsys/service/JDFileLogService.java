/*
 * Bound service that runs report uploading on a background thread for as long as a client stays
 * bound. onBind returns null, giving the client no binder, when the intent, its extras or the
 * parcelable "commoninfo" extra is missing. Otherwise it builds DeviceInfo from that parcel,
 * starts a thread running a ReportUploader named after the current process, and returns the
 * binder. onUnbind asks the uploader to stop and wakes a thread waiting on it.
 */
package com.weltetia.jdlogsys.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.weltetia.jdlogsys.JDFileLogService2;
import com.weltetia.jdlogsys.util.ProcessUtils;
import com.weltetia.jdlogsys.report.ReportUploader;
import com.weltetia.jdlogsys.model.CommonParamInfo;
import com.weltetia.jdlogsys.model.DeviceInfo;

public class JDFileLogService extends Service {
    public static final String TAG = JDFileLogService.class.getName();

    private JDFileLogService2.JDFileLogServiceStub binder = new LogServiceBinder(this);

    private Thread reportThread;

    protected DeviceInfo deviceInfo;

    ReportUploader uploader;

    private CommonParamInfo commonParamInfo;

    @Override
    public void onCreate() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (intent == null) return null;
        Bundle bundle = intent.getExtras();
        if (bundle == null) return null;
        commonParamInfo = bundle.getParcelable("commoninfo");
        if (commonParamInfo == null) return null;
        //初始化日志组件
        deviceInfo = DeviceInfo.getInstance(this, commonParamInfo);

        startUploadThread();
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Relies on uploader having been created by startUploadThread during onBind.
        stopThread();

        return super.onUnbind(intent);
    }

    /**
     * Sets the task's stop state, then notifies under its monitor so that one thread waiting on
     * uploader wakes up.
     */
    public void stopThread() {

        uploader.stopThread();

        // Object.notify throws IllegalMonitorStateException unless the caller holds that object's
        // monitor, which is why the call sits inside this block.
        synchronized (uploader) {
            try {
                uploader.notify();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 启动异步上传事件
     */
    public void startUploadThread() {
        // Uploader and thread are built only when no thread exists yet, from the commonParamInfo
        // that onBind stored just before, so this must run after that assignment.
        if (reportThread == null) {
            uploader = new ReportUploader(this, commonParamInfo);
            reportThread = new Thread(uploader, ProcessUtils.getProcessName(android.os.Process.myPid()) + ":ReportLogDemon");
        }
        reportThread.start();
    }
}
