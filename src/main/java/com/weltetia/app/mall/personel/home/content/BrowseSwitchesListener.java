/*
 * Handles the result of a request that carries browse-history switches. When the request ends, it
 * reads the "switches" object from the response JSON and converts it to a BrowseHistorySwitches
 * entity with JDJSON. It then hands that entity to the callback given at construction. Error,
 * progress and start events do nothing, so the callback hears nothing when the request fails.
 */
package com.weltetia.app.mall.personel.home.content;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.entity.personal.BrowseHistorySwitches;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

import org.json.JSONObject;

final class BrowseSwitchesListener implements HttpGroup.OnAllListener {

    final AuthHttpManager personalCenter;
    final AuthHttpManager.BrowseHistoryListener switchesCallback;

    BrowseSwitchesListener(AuthHttpManager manager, AuthHttpManager.BrowseHistoryListener browseHistoryListener) {
        super();
        this.personalCenter = manager;
        this.switchesCallback = browseHistoryListener;
    }

    public void onEnd(HttpGroup.HttpResponse response) {
        JSONObject switchesJson;
        JSONObject jsonObject = response.getJSONObject();

        try {
            // Any exception raised while reading or converting the switches is caught below. The
            // stack trace is printed only when Log.E is set, and the callback is not invoked.
            switchesJson = jsonObject.getJSONObject("switches");
            if (switchesJson == null) {
                return;
            }

            BrowseHistorySwitches switches = JDJSON.parseObject(switchesJson.toString(), BrowseHistorySwitches.class);

            if(this.switchesCallback == null) {
                return;
            }
            switchesCallback.onSwitchesLoaded(switches);
            return;
        }
        catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
            return;
        }

    }

    public void onError(HttpGroup.HttpError error) {
    }

    public void onProgress(int progress, int max) {
    }

    public void onStart() {
    }
}
