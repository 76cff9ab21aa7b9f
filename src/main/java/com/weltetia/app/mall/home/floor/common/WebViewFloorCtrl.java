/*
 * Controls a web-view pop-up floor on the home page. parseFloorEntity picks the floor from
 * response data, preloadWebView queues an XView preload for the next web view in rotation, and
 * displayWebView2 shows it once it is marked ready. Show limits persist in preferences: the
 * allowed count, the count used, the index last shown and the floor id, all reset when the floor
 * changes or disappears. xViewReady, loading, failCount, readyFlags and the listeners are shared
 * with WebViewXViewListener, which updates them from XView callbacks. setActivity must be called
 * first, since preloading and displaying do nothing without an activity.
 */
package com.weltetia.app.mall.home.floor.common;

import android.os.Handler;
import android.os.Looper;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.XView.XViewController;
import com.weltetia.app.mall.home.XView.XViewEntity;
import com.weltetia.app.mall.home.floor.model.entity.HomeWebFloorEntity;
import com.weltetia.app.mall.home.floor.model.entity.HomeWebFloorViewEntity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.LinkedList;
import java.util.List;

public class WebViewFloorCtrl {
    private final String showTimesCountKey = "homewebfloor_showtimescount";
    private final String usedShowTimesKey = "homewebfloor_usedshowtimes";
    private final String triggerWebViewIndexKey = "homewebfloor_triggerwebviewindex";
    private final String floorIdKey = "homewebfloor_floorid";
    /**
     * Lazily created shared instance; volatile so the double-checked locking in getInstance
     * publishes a fully built object.
     */
    private static volatile WebViewFloorCtrl instance = null;
    HomeWebFloorEntity floorEntity = null;
    XViewController xView = null;
    /**
     * Bound to the main looper, so preload and display work runs on the main thread whatever
     * thread calls in.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by the listener when the preloaded XView is ready; displayWebView2 shows the XView only
     * while this is true.
     */
    boolean xViewReady = false;
    /**
     * URL of the last preload started; together with loading it stops a second preload of the same
     * URL while one is in flight.
     */
    private String lastUrl = null;
    boolean loading = false;
    /**
     * Errors since the last ready callback or parse; compared with the web-view count, capped at
     * 5, to decide on a new preload or a retry.
     */
    int failCount = 0;
    /**
     * Set by checkAutoDisplay when an automatic display found no ready XView; the ready callback
     * then displays, unless that preload was started with fromAutoDisplay.
     */
    boolean pendingShow = false;
    boolean xViewVisible = false;
    /**
     * Index of the web view being preloaded; the listener stores it as the last triggered index on
     * display or on error.
     */
    int webViewIndex;
    // One entry per pending preload; the head turns true once that preload is ready or has failed
    List<Boolean> readyFlags = new LinkedList<Boolean>();
    OnRetryListener retryListener = null;
    private OnPreloadListener preloadListener = null;
    OnDisplayedListener displayedListener = null;
    OnFloorClosedListener floorClosedListener = null;
    BaseActivity mBaseActivity = null;

    public interface OnRetryListener {
        public void onRetry();
    }

    public interface OnPreloadListener {
        public void onFirstPreload();

        public void onRepeatPreload();
    }

    public interface OnDisplayedListener {
        public void onXViewDisplayed();
    }

    public interface OnFloorClosedListener {
        public void onFloorClosed();
    }

    public WebViewFloorCtrl() {
    }

    public final boolean isXViewVisible() {
        return this.xViewVisible;
    }

    public static WebViewFloorCtrl getInstance() {
        if (instance == null) {
            synchronized (WebViewFloorCtrl.class){
                if(instance == null){
                    instance = new WebViewFloorCtrl();
                }
            }
        }
        return instance;
    }

    public final void resetPendingShow() {
        this.pendingShow = false;
    }

    public final void onResume() {
        if (this.xView != null) {
            this.xView.onResume();
        }

    }

    public final void onStop() {
        if (this.xView != null) {
            this.xView.onStop();
        }

    }

    public final void setRetryListener(OnRetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public final void setPreloadListener(OnPreloadListener preloadListener) {
        this.preloadListener = preloadListener;
    }

    public final void setDisplayedListener(OnDisplayedListener displayedListener) {
        this.displayedListener = displayedListener;
    }

    public final void setFloorClosedListener(OnFloorClosedListener floorClosedListener) {
        this.floorClosedListener = floorClosedListener;
    }
    /**
     * Takes the first non-null object of webViewFloorList as the floor. A missing array, no usable
     * object or a null sourceValue clears the floor and stored counters; an entity with a null
     * source is still returned. When the source differs from the current floor, or from the stored
     * id after a restart, the counters are cleared before the new id and show times are saved.
     * Example: stored id A, new source B, so used shows go back to 0 and the index to -1.
     */
    public final HomeWebFloorEntity parseFloorEntity(JSONObjectProxy data) {
        synchronized (this) {
            // Every parse gives the floor a fresh failure budget.
            this.failCount = 0;
            HomeWebFloorEntity floorEntity = null;
            JSONArrayPoxy webFloorArr = data.getJSONArrayOrNull("webViewFloorList");
            if (webFloorArr != null) {
                for (int i = 0; i < webFloorArr.length(); i++) {
                    JSONObjectProxy webFloor = webFloorArr.getJSONObjectOrNull(i);
                    if (webFloor != null) {
                        // Only the first non-null entry is used; later floors in the array are
                        // ignored.
                        floorEntity = JDJSON.parseObject(webFloor.toString(), HomeWebFloorEntity.class);
                        break;
                    }
                }

                if (floorEntity != null) {
                    String sourceValue = floorEntity.sourceValue;
                    if (sourceValue == null) {
                        clearFloor();
                        return floorEntity;
                    }

                    // A different floor resets the stored show counters
                    if (this.floorEntity == null) {
                        // With no floor in memory, as after a restart, the stored id decides
                        // whether the carried-over counters belong to this floor.
                        String floorID = CommonUtil.getStringFromPreference(floorIdKey, "");
                        if (floorID != null && !floorID.equals(sourceValue)) {
                            clearFloor();
                        }
                    } else {
                        if (!sourceValue.equals(this.floorEntity.sourceValue)) {
                            clearFloor();
                        }
                    }

                    this.floorEntity = floorEntity;
                    CommonUtil.putStringToPreference(floorIdKey, floorEntity.sourceValue);
                    // showTimes is rewritten on every parse, so a changed limit takes effect while
                    // the used count is kept.
                    CommonUtil.putIntToPreference(showTimesCountKey, floorEntity.showTimes);
                } else {
                    clearFloor();
                }

                return floorEntity;
            } else {
                clearFloor();
                return null;
            }
        }
    }

    private void clearFloor() {
        this.floorEntity = null;
        CommonUtil.putStringToPreference(floorIdKey, "");
        CommonUtil.putIntToPreference(showTimesCountKey, 0);
        CommonUtil.putIntToPreference(usedShowTimesKey, 0);
        // Index -1 makes the next computed index 0, the first web view.
        CommonUtil.putIntToPreference(triggerWebViewIndexKey, -1);
    }

    /**
     * Returns the web view after the last triggered one and sets webViewIndex to its position.
     * Past the end it wraps to entry 0. Example: stored index 2 with 3 web views gives 3, which is
     * out of range, so entry 0 is used.
     */
    public final HomeWebFloorViewEntity getCurrentWebViewEntity() {
        HomeWebFloorViewEntity webviewEntity = null;
        HomeWebFloorEntity floorEntity = this.floorEntity;

        if (floorEntity != null) {
            this.webViewIndex = CommonUtil.getIntFromPreference(triggerWebViewIndexKey, -1) + 1;
            List<HomeWebFloorViewEntity> webViewList = floorEntity.getWebViewList();
            if (webViewList != null && !webViewList.isEmpty()) {
                if (this.webViewIndex < 0 || this.webViewIndex >= webViewList.size()) {
                    this.webViewIndex = 0;
                }

                webviewEntity = webViewList.get(this.webViewIndex);
            }
        }

        return webviewEntity;
    }

    public final HomeWebFloorEntity getFloorEntity() {
        return this.floorEntity;
    }

    /**
     * Stored allowed count minus stored used count, with the floor's showTimes as the default
     * allowed count; 0 when there is no floor.
     */
    public final int getRemainingShowTimes() {
        int remaining = 0;
        HomeWebFloorEntity floorEntity = this.floorEntity;
        if (floorEntity != null) {
            remaining = CommonUtil.getIntFromPreference(showTimesCountKey, floorEntity.showTimes) - CommonUtil.getIntFromPreference(usedShowTimesKey, 0);
        }

        return remaining;
    }

    /**
     * Queues a preload of the next web view's URL, read from the url field of its jump params,
     * while shows remain. A call for the URL that is already loading is ignored, so repeated calls
     * do not stack. fromAutoDisplay is passed to the listener, which uses it to decide whether to
     * retry after close and whether to honour pendingShow.
     */
    public final void preloadWebView(final boolean fromAutoDisplay) {
        HomeWebFloorEntity floorEntity = this.floorEntity;
        if (floorEntity != null && this.mBaseActivity != null) {
            final List<HomeWebFloorViewEntity> webViewList = floorEntity.getWebViewList();
            if (webViewList != null && webViewList.size() != 0) {
                final int size = CommonUtil.getIntFromPreference(showTimesCountKey, floorEntity.showTimes);
                final int used = CommonUtil.getIntFromPreference(usedShowTimesKey, 0);
                // Same rotation that getCurrentWebViewEntity recomputes just below; the modulo
                // wraps, e.g. (2 + 1) % 3 = 0.
                this.webViewIndex = (CommonUtil.getIntFromPreference(triggerWebViewIndexKey, -1) + 1) % webViewList.size();
                // Example: 3 allowed and 3 used gives 0, so nothing is preloaded.
                if (size - used > 0) {
                    final HomeWebFloorViewEntity webViewEntity = this.getCurrentWebViewEntity();
                    if (webViewEntity != null && webViewEntity.getJump() != null) {
                        if (webViewEntity.getJump().getParams() != null) {
                            String url = null;

                            // Params that fail to parse count as having no URL, which ends the
                            // preload without effect.
                            try {
                                url = JDJSON.parseObject(webViewEntity.getJump().getParams()).getString("url");
                            } catch (Exception ex) {
                                url = null;
                            }

                            if (url != null) {
                                XViewEntity xViewEntity = new XViewEntity();
                                xViewEntity.url = url;
                                // isIntercepted is the inverse of the floor's passthrough flag;
                                // moduleFunction 2 marks auto display, the same value
                                // checkAutoDisplay tests.
                                xViewEntity.isIntercepted = !floorEntity.isPassthrough();
                                xViewEntity.needAutoDisplay = floorEntity.moduleFunction == 2;
                                // A new preload starts when the URL changed or nothing is loading.
                                if (this.lastUrl == null || !this.lastUrl.equals(xViewEntity.url) || !this.loading) {
                                    // Cleared so displayWebView2 waits for the new XView instead
                                    // of showing the previous one.
                                    this.xViewReady = false;
                                    this.loading = true;
                                    this.lastUrl = xViewEntity.url;
                                    if (Log.D) {
                                        Log.d("WebViewFloorCtrl", "preLoadingWebView():" + this.webViewIndex);
                                    }

                                    final String sourceValue = floorEntity.sourceValue;
                                    if (this.preloadListener != null) {
                                        // A used count of 0 means this floor has not been shown
                                        // yet.
                                        if (used == 0) {
                                            this.preloadListener.onFirstPreload();
                                        } else {
                                            this.preloadListener.onRepeatPreload();
                                        }
                                    }
                                    // Each preload adds one not-ready flag; the listener sets the
                                    // head flag on ready or error and removes it on close.
                                    synchronized (readyFlags) {
                                        readyFlags.add(false);
                                    }
                                    // used is passed as showIndex, so a later display records used
                                    // + 1 shows.
                                    mHandler.post(new PreloadRunnable(this, xViewEntity, used, sourceValue, fromAutoDisplay));
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true only when a ready XView was posted for display; the display itself happens
     * later on the main thread. When failures reach min(5, web-view count) and nothing is ready,
     * it first starts a new preload with fromAutoDisplay set. That preload is not ready yet, so
     * the call still returns false.
     */
    public final boolean displayWebView2(boolean recommend) {
        boolean displayResult = false;
        if (this.mBaseActivity != null) {
            if (Log.D) {
                Log.d("WebViewFloorCtrl", "displayWebView():" + this.xViewReady);
            }

            HomeWebFloorEntity floorEntity = this.floorEntity;
            int frequency = 0;
            if (floorEntity != null && floorEntity.getWebViewList() != null) {
                frequency = floorEntity.getWebViewList().size();
            }

            // After repeated failures, start a new preload
            frequency = Math.min(5, frequency);
            // Example: with 2 web views and 2 failures, 2 >= 2, so a fresh preload starts; with an
            // empty list the limit is 0 and every non-ready call preloads.
            if (this.failCount >= frequency && !this.xViewReady) {
                this.preloadWebView(true);
            }

            displayResult = false;
            if (this.xViewReady) {
                this.mHandler.post(new DisplayRunnable(this));
                displayResult = true;
            } else {
                // Only user-requested displays toast; automatic callers pass false and fail
                // silently.
                if (recommend) {
                    String show_webview_too_frequently = this.mBaseActivity.getString(R.string.show_webview_too_frequently);
                    this.mBaseActivity.post(new ToastRunnable(this, show_webview_too_frequently));
                }
            }
        }

        return displayResult;
    }

    public final void setActivity(BaseActivity mBaseActivity) {
        this.mBaseActivity = mBaseActivity;
    }

    /**
     * Acts only for auto-display floors (moduleFunction 2); a failed attempt leaves pendingShow
     * set so the ready callback can show the floor later.
     */
    public final void checkAutoDisplay() {
        HomeWebFloorEntity floorEntity = this.floorEntity;
        if (floorEntity != null && floorEntity.moduleFunction == 2) {
            this.pendingShow = !this.displayWebView2(false);
        }

    }
}
