/*
 * Login SDK callback that treats success, error and the result-object case alike. Each one only
 * calls LoginUserHelper.onLoginCallback and ignores the error text and the result.
 */
package com.weltetia.common.utils;

import com.weltetia.common.frame.IMyActivity;

final class LoginFinishCallback implements jd.wjlogin_sdk.a.a.b_2 {
    final IMyActivity myActivity;

    LoginFinishCallback(IMyActivity imyactivity) {
        this.myActivity = imyactivity;
    }

    @Override
    public final void onSuccess() {
        LoginUserHelper.onLoginCallback();
    }

    @Override
    public final void onError(String s) {
        LoginUserHelper.onLoginCallback();
    }

    @Override
    public final void a(jd.wjlogin_sdk.model.c_2 result) {
        LoginUserHelper.onLoginCallback();
    }
}
