package com.weltetia.app.mall.product;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * Posted when the product could not be loaded: the sku no longer counts as loading and the
 * user is told to try again.
 */
final class ResetTask implements Runnable {
    final ProductDetailActivity activity;

    ResetTask(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.destroyed) {
            return;
        }
        activity.skuLoading = false;
        ToastUtils.shortToast(activity, R.string.load_fail_try_again);
    }
}
