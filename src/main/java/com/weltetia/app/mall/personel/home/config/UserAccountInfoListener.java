/*
 * Receives the parsed userAccountInfo response and passes it to UserInfoManager's
 * UserAccountCallback only when it looks valid. No failure, whether network or validation, ever
 * reaches the callback; errors just log when debug logging is on.
 */
package com.weltetia.app.mall.personel.home.config;

import com.weltetia.common.entity.personal.UserAccountInfoResponse;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class UserAccountInfoListener implements HttpGroup.OnCommonNewListener<UserAccountInfoResponse> {

    final UserInfoManager manager;
    final UserInfoManager.UserAccountCallback callback;

    UserAccountInfoListener(UserInfoManager manager, UserInfoManager.UserAccountCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onEnd(HttpResponse response, UserAccountInfoResponse data) {
        UserAccountInfoResponse single = (UserAccountInfoResponse) data;
        handleResult(response, single);
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override
    public void onError(HttpError httpError) {
        if (Log.D) {
            Log.e(UserInfoManager.TAG, "getUserAccountInfo Error!!!  " + httpError.toString());
        }
    }

    public void handleResult(HttpResponse response, UserAccountInfoResponse single) {
        // Valid means non-null, a code equal to the string "0" and a non-empty list. A null code
        // throws a NullPointerException at the equals call instead of returning.
        if (single == null || single.userAccountInfoList == null || !single.code.equals("0") || single.userAccountInfoList.size() <= 0) {
            return;
        }
        if (callback != null) {
            callback.onResult(single);
        }
    }
}
