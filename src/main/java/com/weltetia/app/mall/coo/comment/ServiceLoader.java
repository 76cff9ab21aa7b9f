/*
 * Pages through the serviceEvaluateList endpoint on the personal host for a BaseActivity, asking
 * for twenty entries per request. Results go to a ServiceLoadListener. The isQuerying flag allows
 * only one request at a time: ServiceLoadCallback clears it when the response or error arrives,
 * and on error it also restores pageIndex from savedPageIndex. Results reach the listener through
 * Runnables posted on the activity, and only if a listener is set at that moment.
 */
package com.weltetia.app.mall.coo.comment;

import com.weltetia.app.mall.coo.comment.entity.ServiceEvaluate;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;

import java.util.ArrayList;
import java.util.HashMap;

public final class ServiceLoader {
    BaseActivity mActivity;
    /**
     * Set by fetchData and cleared by ServiceLoadCallback; while true, refreshData and fetchData
     * start no request.
     */
    boolean isQuerying = false;
    public boolean hasMore = true;
    /**
     * Sent as the offset parameter. The shown code sets it to 1 on refreshData and restores it
     * from savedPageIndex on error; it is public, so callers can change it between fetches.
     */
    public int pageIndex;
    int savedPageIndex;
    ServiceLoadListener listener;
    private int listMode;

    /**
     * listMode 1 adds isPubSuccess=yes to each request; any other value sends no such parameter.
     */
    public ServiceLoader(BaseActivity activity, int listMode) {
        this.listMode = 0;
        this.mActivity = activity;
        this.listMode = listMode;
    }

    // Ignores the given mode and always uses list mode 0.
    public ServiceLoader(BaseActivity activity, int mode, byte marker) {
        this(activity, 0);
    }

    public final void refreshData() {
        // A refresh asked for during a running query queues no second request; it only posts
        // ServiceRefreshRunnable, which calls onRefreshComplete.
        if (this.isQuerying) {
            if (Log.D) {
                Log.d("EvaluateCenterServiceLoader", "refreshData-->mIsQueryComment-->" + this.isQuerying);
            }
            if (this.listener != null) {
                this.mActivity.post(new ServiceRefreshRunnable(this));
                return;
            }
            return;
        }
        this.pageIndex = 1;
        this.hasMore = true;
        fetchData(false);
    }

    public final void fetchData(boolean refresh) {
        if (this.isQuerying) {
            if (Log.D) {
                Log.d("EvaluateCenterServiceLoader", "fetchData-->mIsQueryComment-->" + this.isQuerying);
                return;
            }
            return;
        }
        // refresh false always sends a request, and refresh true sends one only while hasMore is
        // true. Example: fetchData(true) with hasMore false returns with no request and no
        // callback.
        if (!refresh || this.hasMore) {
            this.isQuerying = true;
            HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
            httpSetting.setHost(Configuration.getPersonalHost());
            httpSetting.setFunctionId("serviceEvaluateList");
            httpSetting.setNotifyUser(true);
            httpSetting.setEffectState(1);
            // offset takes pageIndex as a decimal string, e.g. pageIndex 3 sends offset "3" with
            // num "20".
            httpSetting.putJsonParam("offset", String.valueOf(this.pageIndex));
            httpSetting.putJsonParam("num", "20");
            if (this.listMode == 1) {
                httpSetting.putJsonParam("isPubSuccess", "yes");
            }
            httpSetting.setListener(new ServiceLoadCallback(this, refresh));
            this.mActivity.getHttpGroupaAsynPool().add(httpSetting);
        }
    }

    public final void setListener(ServiceLoadListener listener) {
        this.listener = listener;
    }

    /**
     * ServiceLoadCallback.onError copies this value back into pageIndex.
     */
    public final void setSavedPageIndex(int i) {
        this.savedPageIndex = i;
    }

    interface ServiceLoadListener {
        void onLoadFailed(boolean refresh);

        void onRefreshComplete();

        void onServiceLoaded(boolean refresh, ArrayList<ServiceEvaluate> list, HashMap<String, String> map);
    }
}
