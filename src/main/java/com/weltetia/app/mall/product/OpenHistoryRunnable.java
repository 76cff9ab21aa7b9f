package com.weltetia.app.mall.product;

import com.weltetia.common.deeplinkhelper.DeepLinkBrowserHistoryHelper;

/**
 * Run once the user is logged in: opens the browsing history.
 */
final class OpenHistoryRunnable implements Runnable {
    final ProductDetailActivity activity;

    OpenHistoryRunnable(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        DeepLinkBrowserHistoryHelper.startBrowserHistoryActivity2(activity, null);
    }
}
