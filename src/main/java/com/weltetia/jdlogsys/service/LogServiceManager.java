/*
 * Client-side manager that binds to JDFileLogService and forwards calls through the binder proxy
 * once connected. The constructor requests the bind at once, but the proxy arrives later through
 * BindConnection, so the Wi-Fi and add-file calls made before onServiceConnected return false and
 * do nothing. Common parameters reach the service as a parcel in the bind intent and through
 * setCommonParamInfo on updates. destroy unbinds and stops the service.
 */
package com.weltetia.jdlogsys.service;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.weltetia.jdlogsys.JDFileLogService2;
import com.weltetia.jdlogsys.JDFileLogService2.JDFileLogServiceStub;
import com.weltetia.jdlogsys.util.CommonUtil2;
import com.weltetia.jdlogsys.model.CommonParamInfo;

import java.util.List;

public class LogServiceManager {

    private JDFileLogService2 remoteApi;

    private CommonParamInfo commonInfo;
    private Context mContext ;
    private BindConnection connection = null;

    public static LogServiceManager instance;

    public static final String TAG = LogServiceManager.class.getSimpleName();

    /**
     * Synchronized so concurrent first calls create one instance; arguments of later calls are
     * ignored, so new parameters must go through updateRemoteInfo.
     */
    public static synchronized LogServiceManager getInstance(Context _context,
            CommonParamInfo _commonInfo) {
        if (instance == null) {
            instance = new LogServiceManager(_context, _commonInfo);
        }
        return instance;
    }

    public LogServiceManager(Context _context, CommonParamInfo _commonInfo) {
        remoteApi = null;
        mContext = _context;
        commonInfo = _commonInfo;
        this.bindUploadService();
    }

    public synchronized void ensureConnection() {
        if (this.connection == null) {
            this.connection = new BindConnection();
        }
    }

    /**
     * Without common parameters no bind is attempted: a refresh broadcast is sent and false
     * returned. Otherwise the parameters travel under "commoninfo" and BIND_AUTO_CREATE creates
     * the service if needed; true means only that the request was made, not that the connection
     * exists yet.
     */
    public synchronized boolean bindUploadService() {
        boolean serviceExists = true;
        if (commonInfo == null) {
            serviceExists = false;
            Intent intent = new Intent("refresh_recommedData");
            mContext.sendBroadcast(intent);
        } else {
            Intent intent = new Intent(mContext, JDFileLogService.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("commoninfo", commonInfo);
            intent.putExtras(bundle);
            this.ensureConnection();
            mContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }

        return serviceExists;
    }

    /**
     * Scans at most 40 running services for an exact class-name match.
     */
    public boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        ActivityManager myManager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = myManager
                .getRunningServices(40);
        if (runningService.size() > 0) {
            for (int i = 0; i < runningService.size(); i++) {
                if (runningService.get(i).service.getClassName().equals(className)) {
                    isRunning = true;
                    break;
                }
            }
        }
        return isRunning;
    }

    /**
     * Returns false when not connected or when the remote call throws.
     */
    public boolean openUnWifiReportRemote() {
        boolean bOK = false;
        if (remoteApi != null) {
            try {
                remoteApi.openUnWifiReport();
                bOK = true;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return bOK;
    }

    public boolean closeUnWifiReportRemote() {
        boolean bOK = false;
        if (remoteApi != null) {
            try {
                remoteApi.closeUnWifiReport();
                bOK = true;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return bOK;
    }

    /**
     * Nulling connection lets a later ensureConnection create a fresh one; exceptions from unbind,
     * such as when nothing is bound, and from stopService are printed and ignored.
     */
    public void destroy() {
        if (connection != null && mContext != null) {
            try {
                mContext.unbindService(connection);
                connection = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            Intent intent = new Intent(mContext, JDFileLogService.class);
            mContext.stopService(intent);
            remoteApi = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新公共参数，并同步给已连接的远程服务
     */
    public boolean updateRemoteInfo(CommonParamInfo _commonInfo) {
        // Stored first, so later binds carry the new parameters even if the remote call fails; the
        // method returns true in every case.
        commonInfo = _commonInfo;
        if (remoteApi != null) {
            try {
                remoteApi.setCommonParamInfo(_commonInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * 将需要上传的文件添加到上传队列
     */
    public boolean addLogFileRemote(String filename, String filedir) {

        // 服务未运行时先重新绑定，绑定失败则再试一次
        boolean isRemoteRun = false;
        // When the service is running, no bind is attempted. When it is not running but parameters
        // exist, the bind request succeeds and control reaches the else branch, where a still-null
        // remoteApi means the file is not queued and false is returned.
        if (!isServiceRunning(mContext, CommonUtil2.serviceClassName) && !bindUploadService()) {
            bindUploadService();
        } else {
            try {
                if (remoteApi != null) {
                    remoteApi.updateParam(filename, filedir);
                    isRemoteRun = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isRemoteRun;
    }

    /**
     * Returning false also triggers a bind attempt, so polling this method keeps requesting a bind
     * until onServiceConnected sets remoteApi.
     */
    public boolean isBound() {
        if (this.remoteApi != null) {
            return true;
        } else {
            bindUploadService();
            return false;
        }
    }

    private class BindConnection implements ServiceConnection {
        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface turns the raw binder into the proxy used by every remote call here.
            remoteApi = JDFileLogServiceStub.asInterface(service);
        }

        public void onServiceDisconnected(ComponentName name) {
            // After disconnection the Wi-Fi and add-file methods return false until the service
            // connects again.
            remoteApi = null;
        }

    }
}
