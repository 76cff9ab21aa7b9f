package com.weltetia.common.phonecharge.request;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * 充值接口的返回，在主线程回调；functionId 区分是哪个接口
 */
public interface ChargeResponseListener {

    /**
     * code 为 "0" 且没有 errorCode 的返回
     */
    void onResponse(String functionId, JSONObjectProxy response);

    /**
     * 网络错误（response 为 null）或接口返回错误，message 为要提示给用户的文字
     */
    void onFailure(String functionId, JSONObjectProxy response, String message);
}
