/*
 * Delivers a parsed UserAccountInfoResponse to up to two account callbacks. onEnd passes the
 * response on only when it is non-null, its UserAccountInfoList is non-null and non-empty, and its
 * code is "0". The first callback is notified before the second, and either may be null. In every
 * other case, and on HTTP errors, which are only logged when Log.D is set, no callback runs.
 */
package com.weltetia.app.mall.personel.home.content;

import com.weltetia.common.entity.personal.UserAccountInfoResponse;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

final class UserAccountInfoListener implements HttpGroup.OnCommonNewListener<UserAccountInfoResponse> {

    final AuthHttpManager     personalCenter;
    final AuthHttpManager.AccountInfoCallback accountCallback;
    final AuthHttpManager.AccountInfoCallback secondCallback;

    UserAccountInfoListener(AuthHttpManager manager, AuthHttpManager.AccountInfoCallback accountInfoCallback, AuthHttpManager.AccountInfoCallback secondInfoCallback) {
        super();
        this.personalCenter = manager;
        this.accountCallback = accountInfoCallback;
        this.secondCallback = secondInfoCallback;
    }

    public void onEnd(HttpGroup.HttpResponse response, UserAccountInfoResponse result) {
        UserAccountInfoResponse Response;
        Response = ((UserAccountInfoResponse) result);
        if(Response != null) {
            if(((Response.UserAccountInfoList == null ? false : true))) {
                // Any code other than "0" ends here without notifying anyone, as does an empty
                // list.
                if(((Response.code.equals("0")))) {
                    if(((Response.UserAccountInfoList.size() > 0))) {
                        if(this.accountCallback == null) {
                        }
                        else {
                            this.accountCallback.onAccountInfo(Response);
                        }

                        if(this.secondCallback == null) {
                            return;
                        }

                        this.secondCallback.onAccountInfo(Response);
                    }
                }
            }
        }

    }

    public void onError(HttpGroup.HttpError error) {

        if(Log.D) {
            Log.e(AuthHttpManager.TAG, "getUserAccountInfo Error!!!  " + error.toString());
        }

    }

    /**
     * No extra request parameters are added.
     */
    public void onReady(HttpGroup.HttpSettingParams params) {
    }
}
