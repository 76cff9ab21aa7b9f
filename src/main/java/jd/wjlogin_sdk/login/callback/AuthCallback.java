/*
 * Declares four handlers an implementer receives: a result with redirect and body data, a detail
 * with body, an error string, or success.
 */
package jd.wjlogin_sdk.login.callback;

import jd.wjlogin_sdk.model.ApiResponse;
import jd.wjlogin_sdk.model.RedirectInfo;
import jd.wjlogin_sdk.model.ResponseBody;

public interface AuthCallback {
    void onResult(ApiResponse response, RedirectInfo redirectInfo, ResponseBody body);

    void onDetail(ApiResponse response, ResponseBody body);

    void onError(String error);

    void onSuccess();
}
