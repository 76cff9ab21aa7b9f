package com.weltetia.cleanmvp.engine;

import android.view.ViewGroup;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.HttpGroupWithNPS;
import com.weltetia.jdsdk.network.toolbox.HttpGroupSetting;

/**
 * Interactor 用的请求组：不依附页面时也能发请求。The plain group is made on first use; a group
 * with NPS (tied to a page) is made by setHttpGroupNPS and then preferred by
 * getHttpGroupWithNPSGroup.
 */
public class HttpGroupUtil {
    private HttpGroup httpGroup;
    private HttpGroupWithNPS httpGroupWithNPS;

    public synchronized HttpGroup getHttpGroupaAsynPool() {
        if (httpGroup == null) {
            httpGroup = getHttpGroupaAsynPool(null, null);
        }
        return httpGroup;
    }

    /**
     * A new group whose progress and error prompts go to activity (none when null), with the
     * progress bar in progressBarRootLayout.
     */
    public HttpGroup getHttpGroupaAsynPool(IMyActivity activity, ViewGroup progressBarRootLayout) {
        HttpGroupSetting setting = HttpGroupUtils.createNewSettings();
        if (activity != null) {
            setting.setMyActivity(activity.getThisActivity());
        }
        setting.setProgressBarRootLayout(progressBarRootLayout);
        return HttpGroup.getHttpGroup(setting);
    }

    public synchronized void setHttpGroupNPS(IMyActivity activity, ViewGroup progressBarRootLayout, String pageId, String windowName, boolean selfActivity) {
        httpGroupWithNPS = new HttpGroupWithNPS(activity, getHttpGroupaAsynPool(activity, progressBarRootLayout), windowName, pageId, selfActivity);
    }

    public synchronized HttpGroupWithNPS getHttpGroupNPS() {
        return httpGroupWithNPS;
    }

    public synchronized HttpGroup getHttpGroupWithNPSGroup() {
        return httpGroupWithNPS != null ? httpGroupWithNPS.getHttpGroup() : getHttpGroupaAsynPool();
    }

    /**
     * The NPS group when one is set, else a new group for activity.
     */
    public synchronized HttpGroup getHttpGroupWithNPSGroup(IMyActivity activity, ViewGroup progressBarRootLayout) {
        return httpGroupWithNPS != null ? httpGroupWithNPS.getHttpGroup() : getHttpGroupaAsynPool(activity, progressBarRootLayout);
    }

    public synchronized void pauseHttpGroupWithNps() {
        if (httpGroupWithNPS != null) {
            httpGroupWithNPS.onPause();
        }
    }

    public synchronized void destroyHttpGroup() {
        if (httpGroupWithNPS != null) {
            httpGroupWithNPS.destory();
            httpGroupWithNPS = null;
        }
        httpGroup = null;
    }
}
