/*
 * Declares result, notice with title and message, and error handlers.
 */
package jd.wjlogin_sdk.login.callback;

import jd.wjlogin_sdk.model.ApiResponse;

public interface PasswordCallback {
    void onResult(ApiResponse r);
    void onNotice(String title, String msg);
    void onError(String m);
}
