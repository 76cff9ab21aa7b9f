package jd.wjlogin_sdk.common.listener;

import jd.wjlogin_sdk.model.FailResult;

/**
 * Result of asking how long a message password stays valid, in seconds.
 */
public interface OnGetMessagePwdExpireTimeCallback {
    void onSuccess(int expireTime);

    void onError(String error);

    void onFail(FailResult failResult);
}
