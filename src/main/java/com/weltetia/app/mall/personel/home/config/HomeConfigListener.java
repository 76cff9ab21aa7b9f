/*
 * Receives the personal-home config request's result and passes it to
 * HomeConfigManager.handleResponse. When an Activity was supplied, that call is posted to the UI
 * thread through HomeConfigUiRunnable; otherwise it runs on whatever thread delivers onEnd.
 * onReady tags the request with flag "home". A failed request goes to the callback's onError and
 * sets the holder's my-home flag, without touching the manager's stored response.
 */
package com.weltetia.app.mall.personel.home.config;

import android.app.Activity;

import com.weltetia.app.mall.navigationbar.UnifyRequestDataHolder;
import com.weltetia.common.entity.personal.HomeConfigResponse;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class HomeConfigListener implements HttpGroup.OnCommonNewListener<HomeConfigResponse> {

    /**
     * The manager, callback and activity are read later by HomeConfigUiRunnable, so they stay
     * package-visible and final.
     */
    final HomeConfigManager manager;
    final HomeConfigManager.HomeConfigCallback callback;
    final Activity activity;

    HomeConfigListener(HomeConfigManager manager, HomeConfigManager.HomeConfigCallback callback, Activity activity) {
        this.manager = manager;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onEnd(HttpResponse response, HomeConfigResponse o) {
        // Success and empty results both go through handleResult; handleResponse decides which
        // path applies by checking the list.
        handleResult(response, (HomeConfigResponse) o);
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
        // HomeConfigManager and HomeMoreManager both call function "myJdHome", and this flag is
        // what marks the request as the home variant ("more" in HomeMoreListener).
        httpSettingParams.putJsonParam("flag", "home");
    }

    @Override
    public void onError(HttpError httpError) {
        // Callback may be null; the holder flag below is set either way.
        if (callback != null) {
            callback.onError();
        }
        // The same flag is set by handleResponse when the list is empty, so it is set on both
        // kinds of failure.
        UnifyRequestDataHolder.getInstance().setMyJdHomeFlag(true);
    }

    public void handleResult(HttpResponse response, HomeConfigResponse homeConfigResponse) {
        // A non-null activity means callback and response handling run on the UI thread; the
        // three-argument fetchHomeConfig passes null and skips this hop.
        if (activity != null) {
            activity.runOnUiThread(new HomeConfigUiRunnable(this, homeConfigResponse));
        } else {
            manager.handleResponse(homeConfigResponse, callback);
        }
    }

}
