/*
 * Receives the result of the app-start CPA registration posted by RegisterStartTask. Success,
 * failure and error are each only written to the debug log; nothing is retried or reported.
 */
package com.weltetia.common.utils;

import com.jd.cpa.security.CpaCallback;
import com.jd.cpa.security.CpaResult;
import com.weltetia.corelib.utils.Log;

class RegisterStartCallback implements CpaCallback {
    final RegisterStartTask task;

    RegisterStartCallback(RegisterStartTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String result) {
        if (Log.D) {
            Log.d("CPAUtils", "registCpaStart onSuccess:" + result);
        }

    }

    @Override
    public void onFailure(CpaResult cpaResult) {
        if (Log.D) {
            Log.d("CPAUtils", "registCpaStart onError");
        }

    }

    @Override
    public void onError(CpaResult cpaResult) {
        if (Log.D) {
            Log.d("CPAUtils", "registCpaStart onFail");
        }

    }
}
