package com.jd.rvc.common;

import com.jd.rvc.model.RefreshResult;

/**
 * refreshAuth reports here. A resultCode of 0 goes to onRefreshSuccess.
 */
public interface RefreshCallback {

    /**
     * 成功回调
     *
     * @param result 成功结果
     */
    void onRefreshSuccess(RefreshResult result);

    /**
     * 结果码非 0 时回调
     *
     * @param result 刷新结果
     */
    void onRefreshVerify(RefreshResult result);

    /**
     * 失败回调
     *
     * @param errorMsg 失败信息
     */
    void onError(String errorMsg);

}
