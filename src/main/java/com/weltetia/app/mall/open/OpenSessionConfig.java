/*
 * Keeps the session values of an external open in static fields shared by the whole process, and
 * hands openapp intents on to InterfaceActivity. fetchUsid posts an asynchronous request that
 * trades unionId and subUnionId for a usid. Its listener stores a non-empty result, then runs the
 * caller's callback on both the end path and the error path, so after runs whether or not the
 * exchange worked.
 */
package com.weltetia.app.mall.open;

import android.app.Activity;
import android.content.Intent;

import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

/**
 * 外部打开（openapp协议、联盟推广）的会话信息
 */
public class OpenSessionConfig {

    /** 联盟推广的会话id，下单时带上 */
    public static String usid;
    /**
     * Sent unchanged by fetchUsid, so they must be set before it is called.
     */
    public static String unionId;
    public static String subUnionId;

    /**
     * openapp协议的intent交给InterfaceActivity分发
     */
    public static void handleOpenAppIntent(Activity activity, Intent intent) {
        // A null activity or intent makes the call do nothing.
        if (activity == null || intent == null) {
            return;
        }
        // setClass makes the intent explicit, so whatever component it named before, it now opens
        // InterfaceActivity.
        intent.setClass(activity, InterfaceActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 用unionId/subUnionId换取usid；无论成功与否，结束后运行after
     */
    public static void fetchUsid(final Runnable after) {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("getUsid");
        httpSetting.putJsonParam("unionId", unionId);
        httpSetting.putJsonParam("subunionId", subUnionId);
        httpSetting.setEffect(0);
        httpSetting.setNotifyUser(false);
        httpSetting.setListener(new HttpGroup.OnCommonListener() {
            @Override
            public void onEnd(HttpResponse httpResponse) {
                if (httpResponse.getJSONObject() != null) {
                    String value = httpResponse.getJSONObject().optString("usid");
                    // An empty result keeps the earlier usid instead of overwriting it.
                    if (value != null && value.length() > 0) {
                        usid = value;
                    }
                }
                // after runs only once the json has been read, so it can already see a new usid.
                after.run();
            }

            @Override
            public void onError(HttpError error) {
                after.run();
            }

            @Override
            public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
            }
        });
        HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);
    }
}
