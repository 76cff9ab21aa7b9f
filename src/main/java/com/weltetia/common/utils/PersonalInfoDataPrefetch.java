/*
 * Lazily created shared instance that queues a "newUserInfo" request on the given HttpGroup only
 * for a logged-in user, with a PersonalInfoListener holding this instance. isFirstStart starts
 * true and is not changed here, and resetting user info is delegated to PersonalInfoManager.
 */
package com.weltetia.common.utils;

import com.weltetia.common.login.LoginUserBase;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

public class PersonalInfoDataPrefetch {
    public boolean isFirstStart = true;

    public static PersonalInfoDataPrefetch instance;

    private PersonalInfoDataPrefetch(){}

    /**
     * Created on the first call, and every later call returns that same object.
     */
    public static PersonalInfoDataPrefetch getInstance(){
        if(instance==null){
            instance=new PersonalInfoDataPrefetch();
        }
        return instance;
    }

    public void requestPersonalInfo(HttpGroup httpGroup){
        // When no user is logged in, nothing is queued and no listener is created.
        if (LoginUserBase.hasLogin()){
            HttpSetting httpSetting = new HttpSetting();
            // The fast JSON parser is turned on for this request.
            httpSetting.setUseFastJsonParser(true);
            httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
            httpSetting.setFunctionId("newUserInfo");
            // The listener gets this instance, not a new one.
            httpSetting.setListener(new PersonalInfoListener(this));
            httpSetting.setEffect(0);
            httpGroup.add(httpSetting);
        }
    }

    public void resetUserInfo(){
        PersonalInfoManager.getInstance().reset();
    }
    

    public boolean isFirstStart() {
        return isFirstStart;
    }

}
