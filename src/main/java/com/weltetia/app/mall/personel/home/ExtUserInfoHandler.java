/*
 * Callback for the extended user info request: a result is wrapped in an
 * ExtUserInfoSuccessRunnable and posted through the fragment, while errors are ignored.
 */
package com.weltetia.app.mall.personel.home;

import com.weltetia.app.mall.personel.home.config.UserInfoManager;
import com.weltetia.common.entity.personal.ExtUserInfoResponse;

/**
 * 扩展用户信息回调
 */
class ExtUserInfoHandler implements UserInfoManager.ExtUserInfoCallback {

    final JDPersonalFragment fragment;

    ExtUserInfoHandler(JDPersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ExtUserInfoResponse response) {
        // The runnable gets this handler and the response, and the work runs when the fragment's
        // post queue runs it.
        fragment.post(new ExtUserInfoSuccessRunnable(this, response));
    }

    @Override
    public void onError() {
        // 不处理
    }
}
