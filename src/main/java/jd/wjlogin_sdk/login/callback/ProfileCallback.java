/*
 * Declares handlers for a result with response body, an error message, and success.
 */
package jd.wjlogin_sdk.login.callback;

import jd.wjlogin_sdk.model.ApiResponse;
import jd.wjlogin_sdk.model.ResponseBody;

public interface ProfileCallback {
    void onResult(ApiResponse r, ResponseBody b);
    void onError(String m);
    void onSuccess();
}
