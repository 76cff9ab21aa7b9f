/*
 * Runnable posted once account info is stored. It sends the shimingrenzheng exposure event and has
 * the fragment refresh its adapter, logging first when Log.D is set.
 */
package com.weltetia.app.mall.personel.home;

import com.weltetia.corelib.utils.Log;

class UserInfoSuccessRunnable implements Runnable {
    final UserAccountResultCallback callback;

    UserInfoSuccessRunnable(UserAccountResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (Log.D) {
            Log.d(JDPersonalFragment.TAG, "onSuccess userInfoResponse");
        }
        callback.fragment.sendItemExposureMta("shimingrenzheng");

        callback.fragment.notifyAdapterChanged();

    }
}
