package jd.wjlogin_sdk.common.listener;

import jd.wjlogin_sdk.model.ApiResponse;
import jd.wjlogin_sdk.model.ForwardInfo;

/**
 * Result of a WeChat sign-in by code: a reply other than success comes as the service's answer
 * with the page it forwards to.
 */
public interface OnWeixinLoginCallback {
    void onSuccess();

    void onError(String error);

    void onResult(ApiResponse apiResponse, ForwardInfo forwardInfo);
}
