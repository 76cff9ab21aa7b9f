/*
 * Builds the "babelGetAwardInfo" request with the activity and module ids as JSON parameters and
 * queues it on the activity's asynchronous HTTP pool, so results reach the caller's listener.
 */
package com.weltetia.app.mall.miaosha.model.a;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.Configuration;

public final class BrandActivityModel {

    private BaseActivity baseActivity;

    public BrandActivityModel(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    public final void getAwardInfo(String activityId, String moduleIds, HttpGroup.OnAllListener onAllListener) {
        // With no activity, nothing is sent and the listener is never called.
        if (baseActivity == null) {
            return;
        }

        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setHost(Configuration.getNgwHost());
        httpSetting.setFunctionId("babelGetAwardInfo");
        httpSetting.putJsonParam("activityId", activityId);
        httpSetting.putJsonParam("moduleIds", moduleIds);
        httpSetting.setLocalFileCache(false);
        httpSetting.setOnTouchEvent(true);
        httpSetting.setListener(onAllListener);
        httpSetting.setEffect(0);
        baseActivity.getHttpGroupaAsynPool().add(httpSetting);
    }
}
