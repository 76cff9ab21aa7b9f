/*
 * Queues a "myJdHome" request on the given HttpGroup, picking its cache mode from stored
 * timestamps and the app version, with the result handed to HomeConfigListener. configResponse is
 * a volatile static, so a value written on one thread is seen by readers on others.
 */
package com.weltetia.common.utils;

import android.text.TextUtils;

import com.weltetia.common.entity.personal.HomeConfigResponse;
import com.weltetia.common.unification.video.mta.MD5Util;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.PackageInfoUtil;

public class HomeConfigDataPreFetch {
    private final static String TAG = HomeConfigDataPreFetch.class.getSimpleName();
    public volatile static HomeConfigResponse configResponse;

    public static void requestHomeConfigFromAppStart(HttpGroup httpGroup){
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
        httpSetting.setFunctionId("myJdHome");
        httpSetting.setEffect(0);
        httpSetting.setLocalFileCache(true);
        httpSetting.setBussinessId(100);

        String currentVersionName = PackageInfoUtil.getVersionName();
        String cacheVersionName = PersonalPreferenceUtil.getJdHomeCacheVersion();
        long jdChangeNotityModifyTime = PersonalPreferenceUtil.getJdChangeNotityModifyTime();
        long updateTime = PersonalPreferenceUtil.getJdHomeModifyTime();

        // Mode 2 is chosen when the change-notice time is newer than the stored modify time (say
        // 1000 against 900) or the current app version differs from the cached one; equal times
        // with the same version give mode 0.
        if(jdChangeNotityModifyTime>updateTime || !TextUtils.equals(currentVersionName,cacheVersionName)){
            httpSetting.setCacheMode(2);
        }else{
            httpSetting.setCacheMode(0);
        }
        // The cache key is the MD5 of the fixed function id, so every call shares one cache entry.
        httpSetting.setMd5(MD5Util.MD5("myJdHome"));
        // The stored value is multiplied by 60 and then 24, so 2 gives 2880; with no stored value
        // the result is 0.
        httpSetting.setLocalFileCacheTime(CommonUtil.getLongFromPreference("myJdHome",0L)*60L*24L);
        httpSetting.setListener(new HomeConfigListener());
        httpGroup.add(httpSetting);
    }

}
