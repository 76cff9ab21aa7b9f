/*
 * Declares handlers for a result with forward info, an error message, and success.
 */
package jd.wjlogin_sdk.login.callback;

import jd.wjlogin_sdk.model.ApiResponse;
import jd.wjlogin_sdk.model.ForwardInfo;

public interface BindCallback {
    void onResult(ApiResponse r, ForwardInfo i);
    void onError(String m);
    void onSuccess();
}
