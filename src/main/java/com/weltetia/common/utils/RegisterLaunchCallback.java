/*
 * Receives the result of the app-launch CPA registration posted by RegisterLaunchTask. Success,
 * failure and error are each only written to the debug log; nothing is retried or reported.
 */
package com.weltetia.common.utils;

import com.jd.cpa.security.CpaCallback;
import com.jd.cpa.security.CpaResult;
import com.weltetia.corelib.utils.Log;

class RegisterLaunchCallback implements CpaCallback {
    final RegisterLaunchTask task;

    RegisterLaunchCallback(RegisterLaunchTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String result) {
        if (Log.D) {
            Log.d("CPAUtils", "registCpaAppLunch onSuccess:" + result);
        }

    }

    @Override
    public void onFailure(CpaResult cpaResult) {
        if (Log.D) {
            Log.d("CPAUtils", "registCpaAppLunch onError");
        }

    }

    @Override
    public void onError(CpaResult cpaResult) {
        if (Log.D) {
            Log.d("CPAUtils", "registCpaAppLunch onFail");
        }

    }
}
