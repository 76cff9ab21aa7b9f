package jd.wjlogin_sdk.common.listener;

import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.PicDataInfo;

/**
 * Result of asking for a new picture code.
 */
public interface OnRefreshCheckCodeCallback {
    void onSuccess(PicDataInfo picDataInfo);

    void onError(String error);

    void onFail(FailResult failResult);
}
