package jd.wjlogin_sdk.common.listener;

import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.BindResult;

/**
 * Result of a WeChat sign-in; a failure may ask to bind an account.
 */
public interface WXLoginCallback {
    void onSuccess();

    void onError(String error);

    void onFail(FailResult failResult, BindResult bindResult);
}
