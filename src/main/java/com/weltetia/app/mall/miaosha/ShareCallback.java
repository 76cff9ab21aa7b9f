/*
 * Turns each share outcome into a toast. Success, failure and cancel each show their own string.
 * The result object and the error text are ignored.
 */
package com.weltetia.app.mall.miaosha;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

final class ShareCallback implements ShareUtil.CallbackListener {
    final MiaoShaWithCommonTitleActivity activity;

    ShareCallback(MiaoShaWithCommonTitleActivity miaoShaWithCommonTitleActivity) {
        this.activity = miaoShaWithCommonTitleActivity;
    }

    public final void onComplete(Object obj) {
        ToastUtils.showToastY(R.string.share_success);
    }

    public final void onError(String str) {
        ToastUtils.showToastY(R.string.share_failed);
    }

    public final void onCancel() {
        ToastUtils.showToastY(R.string.share_cancel);
    }
}
