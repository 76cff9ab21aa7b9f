package jd.wjlogin_sdk.common.listener;

import jd.wjlogin_sdk.model.FailResult;

/**
 * Result of sending a message code: the seconds before another may be asked for.
 */
public interface OnGetMessageCodeCallback {
    void onSuccess(int expireTime);

    void onError(String error);

    void onFail(FailResult failResult);
}
