/*
 * Handles the more-page variant of the "myJdHome" request for HomeMoreManager. onReady adds flag
 * "more", onEnd parses the body into a HomeMoreResponse, and on success writes the manager's
 * moreResponse and available fields before calling back. A parse failure or a missing jdHomeMore
 * is reported through onError and resets the saved more query time to 0.
 */
package com.weltetia.app.mall.personel.home.config;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.personel.store.RedDotVersionStore;
import com.weltetia.common.entity.personal.HomeMoreResponse;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

class HomeMoreListener implements HttpGroup.OnCommonListener {

    final HomeMoreManager manager;
    final HomeMoreManager.HomeMoreCallback callback;

    HomeMoreListener(HomeMoreManager manager, HomeMoreManager.HomeMoreCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
        // This flag is what separates the request from the "home" one in HomeConfigListener, since
        // both use function "myJdHome".
        httpSettingParams.putJsonParam("flag", "more");
    }

    @Override
    public void onError(HttpError error) {
        if (callback != null) {
            callback.onError();
        }
    }

    @Override
    public void onEnd(HttpResponse response) {
        // The JSON object is turned back into text so JDJSON can bind it to HomeMoreResponse using
        // HomeMoreTypeToken's type.
        JSONObjectProxy jsonObject = response.getJSONObject();
        HomeMoreResponse homeMoreResponse = null;
        try {
            // Any parse exception is printed and swallowed, leaving homeMoreResponse null so the
            // error path below handles it.
            homeMoreResponse = JDJSON.parseObject(jsonObject.toString(), new HomeMoreTypeToken(this).getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only a null response or null jdHomeMore counts as failure; an empty jdHomeMore list
        // passes.
        if (homeMoreResponse == null || homeMoreResponse.jdHomeMore == null) {
            if (callback != null) {
                callback.onError();
            }
            // A failed fetch leaves the manager's moreResponse and available as they were.
            RedDotVersionStore.saveMoreQueryTime(0L);
            return;
        }

        // The query time is saved before the manager is updated and before the callback.
        RedDotVersionStore.saveMoreQueryTime(homeMoreResponse.clientQueryTime);

        // Both fields are set before onSuccess, so the callback can already read getAboutSubItems
        // and isAvailable.
        manager.moreResponse = homeMoreResponse;
        manager.available = true;

        if (callback != null) {
            callback.onSuccess(manager.moreResponse);
        }
    }

}
