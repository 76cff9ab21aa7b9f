/*
 * Sends a background request for the getCacheTime function to the portal host, without notifying
 * the user. The request prefers cached data and passes its response to an AnimationEndListener.
 */
package com.weltetia.common.utils;

import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

/**
 * 获取缓存时间的工具类
 *
 */

public class CacheTimeFetcher {

    /**
     * 获取缓存时间
     */
    public static void requestCacheTime() {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("getCacheTime");
        httpSetting.setEffect(0);
        httpSetting.setCacheMode(HttpSetting.CACHE_MODE_CACHE_FIRST);
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setListener(new AnimationEndListener());
        httpSetting.setNotifyUser(false);
        HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);
    }
}
