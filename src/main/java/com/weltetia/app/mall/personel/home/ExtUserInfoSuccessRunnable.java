/*
 * Runnable posted when extended user info arrives. It gives the response to the home adapter and
 * copies the grayTest value of the followWareCount entry into the fragment. It then sends an
 * exposure event and, when the fragment derives a position from the response, a click-tracking
 * event. Last, it rebuilds the adapter if the home config is available.
 */
package com.weltetia.app.mall.personel.home;

import android.text.TextUtils;

import com.weltetia.app.mall.personel.home.util.HomeClickTracker;
import com.weltetia.common.entity.personal.ExtUserInfo;
import com.weltetia.common.entity.personal.ExtUserInfoResponse;
import com.weltetia.corelib.utils.Log;

class ExtUserInfoSuccessRunnable implements Runnable {
    final ExtUserInfoHandler callback;
    final ExtUserInfoResponse response;

    ExtUserInfoSuccessRunnable(ExtUserInfoHandler callback, ExtUserInfoResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        if (Log.D) {
            Log.d(JDPersonalFragment.TAG, "ExtUserInfoManager   onSuccess");
        }
        // Does nothing while the adapter is not yet created or when the response is null.
        if (callback.fragment.personalHomeAdapter != null && response != null) {
            callback.fragment.personalHomeAdapter.setExtUserInfoResponse(response);

            ExtUserInfo extUserInfo = response.getExtUserInfo("followWareCount");
            // A missing entry or empty grayTest leaves the fragment's earlier value in place.
            if (extUserInfo != null && !TextUtils.isEmpty(extUserInfo.grayTest)) {
                callback.fragment.grayTest = extUserInfo.grayTest;
            }
            callback.fragment.sendItemExposureMta("xiaojinku");
            String trackPosition = callback.fragment.getGrayTest(response);
            // Tracking fires only for a non-empty position returned by getGrayTest.
            if (!TextUtils.isEmpty(trackPosition)) {
                HomeClickTracker.trackClickInPage(((JDPersonalFragment)callback.fragment).thisActivity,"MyJD_NotRaise_Auto",trackPosition,"MyJD_Main");
            }
            if (callback.fragment.homeConfigManager.isAvailable()) {
                callback.fragment.applyOptionsHomeConfig();
                callback.fragment.notifyAdapterChanged();
            }
        }
    }
}
