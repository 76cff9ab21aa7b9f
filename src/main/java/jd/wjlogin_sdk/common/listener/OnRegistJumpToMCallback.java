package jd.wjlogin_sdk.common.listener;

import jd.wjlogin_sdk.model.FailResult;

/**
 * Result of asking for the mobile web page that registration continues on.
 */
public interface OnRegistJumpToMCallback {
    void onSuccess(String url);

    void onError(String error);

    void onFail(FailResult failResult);
}
