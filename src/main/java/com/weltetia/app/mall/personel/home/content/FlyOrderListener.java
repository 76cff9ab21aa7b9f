/*
 * Receives the flyOrderInfo response for FlyOrderManager and parses the whole response JSON into a
 * PersonalFlyOrderResponse through FlyOrderTypeToken. When info is present, it stores the result
 * in the manager's shared flyOrderResponse field and reports success. Otherwise it clears that
 * field and reports an error. HTTP errors are only logged.
 */
package com.weltetia.app.mall.personel.home.content;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.entity.personal.PersonalFlyOrderResponse;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

import org.json.JSONObject;

final class FlyOrderListener implements HttpGroup.OnCommonListener {

    final FlyOrderManager     flyOrderManager;
    final FlyOrderManager.FlyOrderCallback callback;

    FlyOrderListener(FlyOrderManager manager, FlyOrderManager.FlyOrderCallback callback) {
        super();
        this.flyOrderManager = manager;
        this.callback = callback;
    }

    public void onError(HttpGroup.HttpError error) {

        if(Log.D) {
            Log.e("FlyOrderManager", "flyOrderInfo Error!!!");
        }

    }

    public void onReady(HttpGroup.HttpSettingParams params) {

    }

    public void onEnd(HttpGroup.HttpResponse response) {
        PersonalFlyOrderResponse FlyOrderResponse;
        JSONObject accountResponse = response.getJSONObject();

        try {
            FlyOrderResponse = (PersonalFlyOrderResponse) JDJSON.parseObject(accountResponse.toString(), new FlyOrderTypeToken(this).getType());
        }
        catch (Exception e) {
            // If parsing throws, the manager's stored response is left as it was and no callback
            // runs.
            e.printStackTrace();
            return;
        }

        if(FlyOrderResponse.info != null) {
            if (callback != null) {
                // On success the response is stored only when a callback exists, so a request made
                // with a null callback never updates the stored value.
                flyOrderManager.flyOrderResponse = FlyOrderResponse;
                callback.onSuccess(flyOrderManager.flyOrderResponse);
            }

        }
        else {
            flyOrderManager.flyOrderResponse  = null;
            if (callback != null) {
                callback.onError();
            }
        }

    }
}
