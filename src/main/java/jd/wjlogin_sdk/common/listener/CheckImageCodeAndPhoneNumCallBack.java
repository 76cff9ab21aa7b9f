package jd.wjlogin_sdk.common.listener;

import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.BindResult;
import jd.wjlogin_sdk.model.PicDataInfo;

/**
 * Result of checking a picture code with a phone number before registration.
 */
public interface CheckImageCodeAndPhoneNumCallBack {
    void onSuccess();

    void onError(String error);

    void onFail(FailResult failResult, PicDataInfo picDataInfo);

    void onFail(FailResult failResult, PicDataInfo picDataInfo, BindResult bindResult);
}
