/*
 * Declares result, int status flag and error message handlers.
 */
package jd.wjlogin_sdk.login.callback;

import jd.wjlogin_sdk.model.ApiResponse;

public interface VoiceCallback {
    void onResult(ApiResponse r);
    void onStatus(int flag);
    void onError(String m);
}
