/*
 * Configures the tracking SDK once per process. It puts the debug flags, hermes flag, application,
 * base data and remote-config flag on TrackConfig, then calls TrackConfig.init() after all of them
 * are set. If activity tracking is then enabled, it registers the ActivityTracker singleton for
 * lifecycle callbacks. A null application skips that registration, and null base data turns remote
 * config off.
 */
package com.zaltaro.apifactory;

import android.app.Application;

import com.zaltaro.apifactory.config.TrackConfig;
import com.zaltaro.apifactory.model.TrackBaseData;
import com.zaltaro.apifactory.utils.ActivityTracker;
import com.zaltaro.apifactory.utils.LogUtil;
import com.zaltaro.basic.net.NetConfig;

public class JSFInterface {

    private static boolean isInit = false;

    /**
     * 初始化SDK
     */
    public static void startTrack(Application application, TrackBaseData trackBaseData) {
        // Debug and hermes both default to off.
        startTrack(application, trackBaseData, false, false);
    }

    public synchronized static void startTrack(Application application, TrackBaseData trackBaseData, boolean isDebug, boolean isHermes) {
        if (!isInit) {
            // The flag is set before setup runs, so later calls with other arguments do nothing.
            // If setup throws, no later call runs it again.
            isInit = true;
            NetConfig.setDebug(isDebug);
            LogUtil.setDebug(isDebug);
            TrackConfig.setHermes(isHermes);
            TrackConfig.setApplication(application);
            TrackConfig.setTrackBaseData(trackBaseData);
            TrackConfig.setRemoteConfig(trackBaseData != null ? trackBaseData.remoteConfig() : false);
            TrackConfig.init();
            if (TrackConfig.isActivityTrackEnabled()) {
                ActivityTracker tracker = ActivityTracker.getInstance();
                if (application != null) {
                    // 注册Activity生命周期监听
                    application.registerActivityLifecycleCallbacks(tracker);
                }
            }
        }
    }

}
