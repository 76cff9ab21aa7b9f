/*
 * Declares handlers for a hinted result, a code error with a type byte, and errors.
 */
package jd.wjlogin_sdk.login.callback;

import jd.wjlogin_sdk.model.ApiResponse;
import jd.wjlogin_sdk.model.HintInfo;

public interface ChallengeCallback {
    void onResult(ApiResponse res, HintInfo hint);

    void onCodeError(String code, String msg, byte type);

    void onError(String msg);
}
