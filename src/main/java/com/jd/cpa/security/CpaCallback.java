package com.jd.cpa.security;

public interface CpaCallback {
    /**
     * 请求成功
     */
    void onSuccess(String result);

    void onFailure(CpaResult cpaResult);

    void onError(CpaResult cpaResult);
}
