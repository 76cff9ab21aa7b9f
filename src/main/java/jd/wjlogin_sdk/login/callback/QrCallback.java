/*
 * Declares three handlers: the response, the response body detail, and an error string.
 */
package jd.wjlogin_sdk.login.callback;

import jd.wjlogin_sdk.model.ApiResponse;
import jd.wjlogin_sdk.model.ResponseBody;

public interface QrCallback {
    void onResult(ApiResponse response);

    void onDetail(ResponseBody body);

    void onError(String error);
}
