/*
 * Builds the order-detail request to the travel host and queues it on the activity's asynchronous
 * HTTP pool. The request uses function id getJpOrderDetail with the caller's JSON as parameters,
 * and the response goes to the supplied listener.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;

import org.json.JSONObject;

public final class FlightController {
    public static void requestJpOrderDetail(MyActivity activity, JSONObject jSONObject, HttpGroup.OnCommonListener l) {
        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();

        if (Log.D) {
            Log.d("FlightController", "host = " + Configuration.getJDTravelHost());
        }

        setting.setHost(Configuration.getJDTravelHost());
        setting.setFunctionId("getJpOrderDetail");
        setting.setJsonParams(jSONObject);

        if (LoginUserBase.hasLogin()) {
            setting.setUseCookies(true);
        }
        else {
            setting.setUseCookies(false);
        }

        // The HTTP layer does not report errors to the user. The request gets one attempt, and
        // both the read and connect timeouts are 30 000 ms.
        setting.setNotifyUser(false);
        setting.setAttempts(1);
        setting.setReadTimeout(30 * 1000);
        setting.setConnectTimeout(30 * 1000);
        setting.setEffect(1);

        setting.setUseCookies(true);

        setting.setListener(l);

        activity.getHttpGroupaAsynPool().add(setting);
    }
}
