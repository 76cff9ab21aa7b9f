/*
 * Creates a ready HttpGroup setting for the version check on the configured NGW host, with OS,
 * platform and build values as JSON params and with user notification, global initialization and
 * effect turned off.
 */
package com.weltetia.app.mall.utils;

import android.os.Build;

import com.weltetia.common.BaseApplication;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.Configuration;

public final class VersionRequestFactory {

    /**
     * Builds the request for the "version" function.
     */
    public static HttpGroup.HttpSetting createVersionRequest(HttpGroup.OnAllListener listener) {
        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
        setting.setFunctionId("version");
        setting.setHost(Configuration.getNgwHost());
        // Build.VERSION.SDK gives the platform API level as a string, and buildId is the app's
        // version code from the application instance.
        setting.putJsonParam("osVersion", Build.VERSION.SDK);
        setting.putJsonParam("platform", 100);
        setting.putJsonParam("buildId", CommonUtil.getSoftwareVersionCode(BaseApplication.getInstance()));
        setting.setNeedGlobalInitialization(false);
        setting.setNotifyUser(false);
        setting.setEffect(0);
        setting.setListener(listener);
        return setting;
    }

}
