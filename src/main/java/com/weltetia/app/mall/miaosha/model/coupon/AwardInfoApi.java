/*
 * Sends an asynchronous babelGetAwardInfo request for an activity id and its module ids to the
 * gateway host through the activity's request pool. The caller's listener receives the result.
 */
package com.weltetia.app.mall.miaosha.model.coupon;

import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

public class AwardInfoApi {

    private BaseActivity baseActivity;


    public AwardInfoApi(BaseActivity baseActivity){
        this.baseActivity = baseActivity;
    }

    public void requestAwardInfo(String activityId, String moduleIds, HttpGroup.OnAllListener listener){
        // Without an activity there is no pool, so the request is dropped and the listener is
        // never called.
        if(baseActivity == null){
            return;
        }
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getNgwHost());
        httpSetting.setFunctionId("babelGetAwardInfo");
        httpSetting.putJsonParam("activityId",activityId);
        httpSetting.putJsonParam("moduleIds",moduleIds);
        // Local file caching is turned off, and the request is flagged to take touch events.
        httpSetting.setLocalFileCache(false);
        httpSetting.setOnTouchEvent(true);
        httpSetting.setListener(listener);
        httpSetting.setEffect(0);
        baseActivity.getHttpGroupaAsynPool().add(httpSetting);
    }
}
