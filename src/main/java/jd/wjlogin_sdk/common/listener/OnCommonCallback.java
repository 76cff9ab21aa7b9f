package jd.wjlogin_sdk.common.listener;

import jd.wjlogin_sdk.model.FailResult;

/**
 * Result of a sign-in service call that answers with no data.
 */
public interface OnCommonCallback {
    void onSuccess();

    void onError(String error);

    void onFail(FailResult failResult);
}
