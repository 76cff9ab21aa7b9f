package com.jd.rvc.common;

import com.jd.rvc.model.CheckResult;

public interface AuthListener {
    /** 结果码既非 0 也非 1 时回调 */
    void onCheckResult(CheckResult results);
    /** 结果码为 1 时回调 */
    void onVerifyRequired(String userMsg);
    /**
     * Receives either the network error text or ServerEnv.errorJson output.
     */
    void onError(String message);

    /** 结果码为 0 时回调 */
    void onSuccess(String bsid);
}
