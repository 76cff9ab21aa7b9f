/*
 * Receives the already-parsed extUserInfo response from the network layer and hands it to
 * UserInfoManager's ExtUserInfoCallback. handleResult requires a non-null response, code 0 and a
 * non-empty extUserInfoList, and calls onError for anything else. Transport errors only log, so
 * the callback hears nothing for them.
 */
package com.weltetia.app.mall.personel.home.config;

import com.weltetia.common.entity.personal.ExtUserInfoResponse;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class ExtUserInfoListener implements HttpGroup.OnCommonNewListener<ExtUserInfoResponse> {

    final UserInfoManager manager;
    final UserInfoManager.ExtUserInfoCallback callback;

    ExtUserInfoListener(UserInfoManager manager, UserInfoManager.ExtUserInfoCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override
    public void onEnd(HttpResponse response, ExtUserInfoResponse data) {
        ExtUserInfoResponse extUserInfoResponse = (ExtUserInfoResponse) data;
        handleResult(response, extUserInfoResponse);
    }

    @Override
    public void onError(HttpError httpError) {
        if (Log.D) {
            Log.e(UserInfoManager.TAG, "getExtUserInfo Error!!!");
        }
    }

    /**
     * Example: a response with code 0 but an empty list gets onError, while code 0 with one entry
     * gets onResult. The response argument is not read.
     */
    public void handleResult(HttpResponse response, ExtUserInfoResponse extUserInfoResponse) {
        if (extUserInfoResponse == null || extUserInfoResponse.extUserInfoList == null
                || extUserInfoResponse.code != 0 || extUserInfoResponse.extUserInfoList.size() <= 0) {
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        if (callback != null) {
            callback.onResult(extUserInfoResponse);
        }
    }
}
