package jd.wjlogin_sdk.common.listener;

import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.JumpResult;
import jd.wjlogin_sdk.model.PicDataInfo;

/**
 * Result of a sign-in: a failure may carry a picture code to show, and a page to jump to.
 */
public interface OnLoginCallback {
    void onSuccess();

    void onError(String error);

    void onFail(FailResult failResult, PicDataInfo picDataInfo);

    void onFail(FailResult failResult, JumpResult jumpResult, PicDataInfo picDataInfo);
}
