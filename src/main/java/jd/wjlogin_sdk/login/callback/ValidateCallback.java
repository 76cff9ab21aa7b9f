/*
 * Declares three handlers: the response, the response body detail, and an error message.
 */
package jd.wjlogin_sdk.login.callback;

import jd.wjlogin_sdk.model.ApiResponse;
import jd.wjlogin_sdk.model.ResponseBody;

public interface ValidateCallback {
    void onResult(ApiResponse res);

    void onDetail(ResponseBody body);

    void onError(String msg);
}
