package com.weltetia.app.mall.product;

import com.weltetia.common.utils.PushMessageUtils;

/**
 * The product detail was opened from a push notice: its message counts as read.
 */
final class FromNoticeRunnable implements Runnable {
    final ProductDetailActivity activity;

    FromNoticeRunnable(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PushMessageUtils.setMessageReaded(activity.msgId, null);
    }
}
