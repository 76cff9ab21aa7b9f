/*
 * Handles the user account info result. A non-null response is stored in the fragment's
 * requestManager, and UserInfoSuccessRunnable is posted to refresh the list; a null response is
 * ignored.
 */
package com.weltetia.app.mall.personel.home;

import com.weltetia.app.mall.personel.home.config.UserInfoManager;
import com.weltetia.common.entity.personal.UserAccountInfoResponse;

class UserAccountResultCallback implements UserInfoManager.UserAccountCallback {
    final JDPersonalFragment fragment;

    UserAccountResultCallback(JDPersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(UserAccountInfoResponse userInfoResponse) {
        if (userInfoResponse != null) {
            //接口个人中心角标
            fragment.requestManager.setUserAccountInfo(userInfoResponse);
           fragment.post(new UserInfoSuccessRunnable(this));
        }
    }
}
