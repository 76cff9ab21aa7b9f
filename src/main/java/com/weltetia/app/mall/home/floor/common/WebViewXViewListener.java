/*
 * Receives XView callbacks for one preload task and writes the results back into the shared
 * controller state. A display records the used show count and the index in preferences and reports
 * the event. A close may request a retry and then drops the head ready flag. An error marks that
 * flag done and counts a failure.
 */
package com.weltetia.app.mall.home.floor.common;

import com.weltetia.app.mall.home.XView.XViewCallbackAdapter;
import com.weltetia.app.mall.home.floor.model.entity.HomeWebFloorEntity;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class WebViewXViewListener extends XViewCallbackAdapter {
    final PreloadRunnable preloadTask;

    WebViewXViewListener(PreloadRunnable preloadTask) {
        this.preloadTask = preloadTask;
    }

    public final void onXViewDisplayed() {
        super.onXViewDisplayed();
        if (Log.D) {
            Log.d("WebViewFloorCtrl", "onXViewDisplayed()");
        }
        preloadTask.ctrl.xViewVisible = true;
        // The used count becomes the task's showIndex plus one, e.g. 0 used becomes 1.
        CommonUtil.putIntToPreference("homewebfloor_usedshowtimes", preloadTask.showIndex + 1);
        // Storing the index makes the next rotation start after the web view just shown.
        CommonUtil.putIntToPreference("homewebfloor_triggerwebviewindex", preloadTask.ctrl.webViewIndex);
        if (preloadTask.ctrl.displayedListener != null) {
            preloadTask.ctrl.displayedListener.onXViewDisplayed();
        }

        try {
            JDMtaUtils.sendCommonData(this.preloadTask.ctrl.mBaseActivity, "Home_XVIEW", this.preloadTask.sourceValue, "", preloadTask.ctrl, "", "", "", "Home_Main");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets the head ready flag, marks the controller ready and not loading, and clears failures. A
     * waiting pendingShow is displayed here only for preloads not started with fromAutoDisplay.
     */
    public final void onXViewReady() {
        super.onXViewReady();
        if (Log.D) {
            Log.d("WebViewFloorCtrl", "onXViewReady()");
        }

        synchronized (preloadTask.ctrl.readyFlags) {
            if (!preloadTask.ctrl.readyFlags.isEmpty()) {
                preloadTask.ctrl.readyFlags.set(0, true);
            }
        }

        preloadTask.ctrl.xViewReady = true;
        preloadTask.ctrl.loading = false;
        preloadTask.ctrl.failCount = 0;
        if (preloadTask.ctrl.pendingShow && !preloadTask.fromAutoDisplay) {
            preloadTask.ctrl.displayWebView2(false);
        }

    }

    /**
     * A retry is requested only for fromAutoDisplay preloads whose head flag is set, and only
     * while failures stay under min(5, web-view count). The head flag is removed afterwards in
     * every case.
     */
    public final void onXVivewClosed() {
        super.onXVivewClosed();
        if (Log.D) {
            Log.d("WebViewFloorCtrl", "onXVivewClosed()");
        }

        preloadTask.ctrl.xViewVisible = false;
        preloadTask.ctrl.loading = false;
        int maxFrequency = 0;
        HomeWebFloorEntity floorEntity = preloadTask.ctrl.floorEntity;
        if (floorEntity != null && floorEntity.getWebViewList() != null) {
            maxFrequency = floorEntity.getWebViewList().size();
        }

        boolean ready = false;
        synchronized (preloadTask.ctrl.readyFlags) {
            if (!preloadTask.ctrl.readyFlags.isEmpty()) {
                Boolean r = preloadTask.ctrl.readyFlags.get(0);
                if (r != null) {
                    ready = r;
                }
            }
        }

        maxFrequency = Math.min(5, maxFrequency);
        if (this.preloadTask.fromAutoDisplay && preloadTask.ctrl.failCount < maxFrequency && preloadTask.ctrl.retryListener != null && ready) {
            preloadTask.ctrl.retryListener.onRetry();
        }

        synchronized (this.preloadTask.ctrl.readyFlags) {
            if (!preloadTask.ctrl.readyFlags.isEmpty()) {
                preloadTask.ctrl.readyFlags.remove(0);
            }
        }

        if (this.preloadTask.ctrl.floorClosedListener != null) {
            this.preloadTask.ctrl.floorClosedListener.onFloorClosed();
        }

    }

    public final void onCloseButtonClicked() {
        super.onCloseButtonClicked();

        try {
            JDMtaUtils.sendCommonData(preloadTask.ctrl.mBaseActivity, "Home_XVIEWClose", preloadTask.sourceValue, "", preloadTask.ctrl, "", "", "", "Home_Main");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void onXViewLoading() {
        super.onXViewLoading();
        if (Log.D) {
            Log.d("WebViewFloorCtrl", "onLayerLoading()");
        }

    }

    public final void onError(int errorCode) {
        super.onError(errorCode);
        if (Log.D) {
            Log.d("WebViewFloorCtrl", "onError()");
        }

        synchronized (preloadTask.ctrl.readyFlags) {
            if (!preloadTask.ctrl.readyFlags.isEmpty()) {
                preloadTask.ctrl.readyFlags.set(0, true);
            }
        }

        // Storing the index on error moves the next rotation past the failed web view; failCount
        // feeds the new-preload and retry limits.
        CommonUtil.putIntToPreference("homewebfloor_triggerwebviewindex", preloadTask.ctrl.webViewIndex);
        preloadTask.ctrl.loading = false;
        preloadTask.ctrl.failCount++;
    }
}
