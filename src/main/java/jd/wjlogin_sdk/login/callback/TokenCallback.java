/*
 * Declares handlers for a result, an error message, and success.
 */
package jd.wjlogin_sdk.login.callback;

import jd.wjlogin_sdk.model.ApiResponse;

public interface TokenCallback {
    void onResult(ApiResponse r);
    void onError(String m);
    void onSuccess();
}
