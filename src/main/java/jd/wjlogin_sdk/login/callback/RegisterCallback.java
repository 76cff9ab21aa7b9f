/*
 * Declares handlers for a result with hint info, an error message, and success.
 */
package jd.wjlogin_sdk.login.callback;

import jd.wjlogin_sdk.model.ApiResponse;
import jd.wjlogin_sdk.model.HintInfo;

public interface RegisterCallback {
    void onResult(ApiResponse r, HintInfo hint);
    void onError(String m);
    void onSuccess();
}
