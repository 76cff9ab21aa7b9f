/*
 * Wraps ZanHelper and turns its numeric result into success or failure. A null callback is passed
 * on as null, so no result is mapped.
 */
package com.weltetia.app.mall.worthbuy.common.util;

import com.weltetia.common.frame.IMyActivity;

/**
 * 点赞或取消赞，结果以成功/失败回调（经 ZanHelper 请求）
 */
public final class LikeReporter {

    public interface LikeCallBack {
        void onSuccess(int type, boolean isCancel, String id);

        void onFail(int type, Throwable throwable);
    }

    /**
     * @param cancel 0:赞；1:取消赞
     */
    public static void requestLike(IMyActivity activity, final int type, final String id, int cancel, final LikeCallBack callBack) {
        ZanHelper.zan(activity, type, id, cancel, callBack == null ? null : new ZanHelper.ZanCallback() {
            @Override
            public void onZanResult(int zan) {
                // 0:赞 成功；1:赞 重复；2:赞 失败；3:取消赞 成功；4:取消赞 失败
                if (zan == 0 || zan == 1 || zan == 3) {
                    // Codes 0, 1 and 3 count as success, and isCancel is true only for 3. For
                    // example, 1 gives onSuccess(type, false, id), while 4 gives onFail with an
                    // IllegalStateException reading "zan 4".
                    callBack.onSuccess(type, zan == 3, id);
                } else {
                    callBack.onFail(type, new IllegalStateException("zan " + zan));
                }
            }
        });
    }
}
