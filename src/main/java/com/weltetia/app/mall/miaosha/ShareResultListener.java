/*
 * Maps each of the three share outcomes to one toast: completion shows the success string, any
 * error shows the failed string whatever its message, and cancel shows the cancel string; the
 * result object is never read.
 */
package com.weltetia.app.mall.miaosha;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * Tells the user how the page's share ended.
 */
final class ShareResultListener implements ShareUtil.CallbackListener {
    final MiaoShaWithMyConcernTitleActivity activity;

    ShareResultListener(MiaoShaWithMyConcernTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object result) {
        ToastUtils.showToastY(R.string.share_success);
    }

    @Override
    public void onError(String message) {
        ToastUtils.showToastY(R.string.share_failed);
    }

    @Override
    public void onCancel() {
        ToastUtils.showToastY(R.string.share_cancel);
    }
}
