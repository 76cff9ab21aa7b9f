package com.jd.rvc.common;

import com.jd.rvc.model.AuthCheckResult;

/**
 * Target of AuthClient.authenticate; errors arrive as errorJson strings.
 */
public interface AuthResultCallback {

    /**
     * 认证结果回调
     *
     * @param result 认证结果
     */
    void onAuthResult(AuthCheckResult result);
    
    /**
     * 失败回调
     *
     * @param errorMsg 失败信息
     */
    void onError(String errorMsg);
}
