/*
 * Turns the face-login check into a choice of fragment. Success opens "facelogin"; error and fail
 * both open "login".
 */
package com.weltetia.app.mall.login;

import jd.wjlogin_sdk.common.listener.OnCommonCallback;
import jd.wjlogin_sdk.model.FailResult;

/**
 * 人脸登录检测结果：已开通则显示人脸登录页，否则（出错或未开通）显示账号密码登录页。
 */
final class FaceLoginCheckCallback implements OnCommonCallback {
    final LoginActivity activity;

    FaceLoginCheckCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        open("facelogin");
    }

    @Override
    public void onError(String error) {
        open("login");
    }

    @Override
    public void onFail(FailResult failResult) {
        open("login");
    }

    private void open(final String tag) {
        // openFragment runs through runOnUiThread, so the switch happens on the UI thread
        // whichever thread calls back.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.openFragment(tag);
            }
        });
    }
}
