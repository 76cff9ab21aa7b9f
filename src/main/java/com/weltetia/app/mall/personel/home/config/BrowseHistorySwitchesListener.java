/*
 * Receives the switch-config response and turns its "switches" object into a BrowseHistorySwitches
 * for the callback. Only a successful end with a parseable object reaches the callback. Start,
 * progress and errors are ignored, so on any failure the caller hears nothing.
 */
package com.weltetia.app.mall.personel.home.config;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.entity.personal.BrowseHistorySwitches;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import org.json.JSONObject;

class BrowseHistorySwitchesListener implements HttpGroup.OnAllListener {

    final UserInfoManager manager;
    final UserInfoManager.BrowseHistorySwitchesCallback callback;

    BrowseHistorySwitchesListener(UserInfoManager manager, UserInfoManager.BrowseHistorySwitchesCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int max, int progress) {
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        JSONObject jsonObject = httpResponse.getJSONObject();
        try {
            // JSONObject.getJSONObject throws when the key is absent or not an object. A null
            // response object throws as well. Both land in the catch below, which only prints the
            // trace when error logging is on.
            jsonObject = jsonObject.getJSONObject("switches");
            if (jsonObject != null) {
                BrowseHistorySwitches historySwitches = JDJSON.parseObject(jsonObject.toString(), BrowseHistorySwitches.class);
                if (callback != null) {
                    callback.onResult(historySwitches);
                }
            }
        } catch (Exception ex) {
            if (Log.E) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onError(HttpError httpError) {
    }
}
