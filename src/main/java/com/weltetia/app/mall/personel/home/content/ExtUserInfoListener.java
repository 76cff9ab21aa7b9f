/*
 * Listener for the extUserInfo request sent by AuthHttpManager.queryExtUserInfo. onEnd judges
 * success from the parsed response and forwards it to the ExtUserInfoCallback. onError only writes
 * a debug log, so a failed request reaches the callback through neither method.
 */
package com.weltetia.app.mall.personel.home.content;

import com.weltetia.common.entity.personal.ExtUserInfoResponse;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

final class ExtUserInfoListener implements HttpGroup.OnCommonNewListener<ExtUserInfoResponse> {

    final AuthHttpManager personalCenter;
    final AuthHttpManager.ExtUserInfoCallback callback;

    ExtUserInfoListener(AuthHttpManager authHttpManager, final AuthHttpManager.ExtUserInfoCallback extUserInfoCallback) {
        this.personalCenter = authHttpManager;
        this.callback = extUserInfoCallback;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse, ExtUserInfoResponse response) {
        ExtUserInfoResponse extUserInfoResponse = (ExtUserInfoResponse) response;
        // Success needs a non-null response with code 0 and at least one entry, the same test
        // findExtUserInfo applies. A null callback drops both outcomes.
        boolean success = extUserInfoResponse != null && extUserInfoResponse.extUserInfoList != null &&
                                extUserInfoResponse.code == 0 &&
                                extUserInfoResponse.extUserInfoList.size() > 0;

        if (success) {
            if (callback != null) {
                callback.onSuccess(extUserInfoResponse);
            }
        } else if (callback != null) {
            callback.onError();
        }
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {

    }

    @Override
    public final void onError(HttpGroup.HttpError error) {
        if (Log.D) {
            Log.e(AuthHttpManager.TAG, "getExtUserInfo Error!!!");
        }
    }

}
