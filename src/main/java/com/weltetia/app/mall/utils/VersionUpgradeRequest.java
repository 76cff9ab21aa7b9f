/*
 * Builds, without sending, the HttpSetting for a version check: function id "version" on the host
 * from Configuration.getNgwHost(). It carries the OS API level, platform 100, the version code as
 * a string, and the upgrade_wifi_auto preference as "1" or "0", where a missing preference counts
 * as on. Global initialization, user notification and effect are off, and results go to the given
 * listener.
 */
package com.weltetia.app.mall.utils;

import android.os.Build;

import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.PackageInfoUtil;

public class VersionUpgradeRequest {

    /**
     * 用于构造版本更新请求的【设置】，方法抽离
     * @param onAllListener 回调入口对象
     * @return HttpSetting setting
     */
    public static HttpSetting buildVersionRequest(HttpGroup.OnAllListener onAllListener) {
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("version");
        setting.setHost(Configuration.getNgwHost());
        setting.putJsonParam("osVersion", Build.VERSION.SDK_INT);
        setting.putJsonParam("platform", 100);
        setting.putJsonParam("buildId", String.valueOf(PackageInfoUtil.getVersionCode()));
        setting.putJsonParam("wlanSwitch",CommonUtil.getBooleanFromPreference("upgrade_wifi_auto", true)?"1":"0");
        setting.setNeedGlobalInitialization(false);
        setting.setNotifyUser(false);
        setting.setEffect(0);
        setting.setListener(onAllListener);
        return setting;
    }
}
