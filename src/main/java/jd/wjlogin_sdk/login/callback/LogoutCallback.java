/*
 * Declares result, pending and success handlers; success receives a phone string.
 */
package jd.wjlogin_sdk.login.callback;

import jd.wjlogin_sdk.model.ApiResponse;

public interface LogoutCallback {
    void onResult(ApiResponse r);
    void onPending();
    void onSuccess(String phone);
}
