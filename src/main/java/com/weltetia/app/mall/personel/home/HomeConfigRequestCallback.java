/*
 * Result handler for PersonalSubActivity's home config request. On success it ignores the response
 * object and posts HomeConfigRefresher so the activity rebinds its config; on error it only logs.
 */
package com.weltetia.app.mall.personel.home;

import com.weltetia.common.entity.personal.HomeConfigResponse;
import com.weltetia.corelib.utils.Log;

class HomeConfigRequestCallback implements com.weltetia.app.mall.personel.home.config.HomeConfigManager.HomeConfigCallback {
    final PersonalSubActivity activity;

    HomeConfigRequestCallback(PersonalSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HomeConfigResponse response) {
        if (Log.D){
            Log.i("PersonelSubActivity", "Request home config successfully!");
        }

        activity.post(new HomeConfigRefresher(this));
    }

    @Override
    public void onError() {
        // The error is logged whatever Log.D is, unlike the success message.
        Log.e("PersonelSubActivity", "Request home config error!");
    }
}
