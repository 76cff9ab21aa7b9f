package com.weltetia.jdlogsys.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.weltetia.jdlogsys.LogServiceAidl;
import com.weltetia.jdlogsys.util.ProcessUtils;
import com.weltetia.jdlogsys.report.LogReportTask;
import com.weltetia.jdlogsys.model.CommonParamInfo;
import com.weltetia.jdlogsys.model.LogSession;

public class JDFileLogService extends Service {
    public static final String TAG = JDFileLogService.class.getName();

    private LogServiceAidl.Stub binder = new FileLogBinder(this);

    private Thread reportThread;

    protected LogSession logSession;

    LogReportTask reportTask;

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
        // Binding without an Intent, extras or a "commoninfo" parcelable returns null, and no
        // session or report thread is created.
        if (intent == null) return null;
        Bundle bundle = intent.getExtras();
        if (bundle == null) return null;
        commonParamInfo = bundle.getParcelable("commoninfo");
        if (commonParamInfo == null) return null;
        //初始化日志组件
        logSession = LogSession.create(this, commonParamInfo);//创建 LogSession

        // The report task is built from the same commonParamInfo that created the session.
        startReportThread();
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        stopThread();

        return super.onUnbind(intent);
    }

    /**
     * Sets the task's stop state, then notifies under its monitor so that one thread waiting on
     * reportTask wakes up.
     */
    public void stopThread() {

        reportTask.stopThread();

        synchronized (reportTask) {
            try {
                reportTask.notify();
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
    public void startReportThread() {
        // The task and thread are created only on the first call; later calls start the same
        // Thread object.
        if (reportThread == null) {
            reportTask = new LogReportTask(this, commonParamInfo);
            // The thread name is the current process name followed by ":ReportLogDemon".
            reportThread = new Thread(reportTask, ProcessUtils.getProcessName(android.os.Process.myPid()) + ":ReportLogDemon");
        }
        reportThread.start();
    }
}
