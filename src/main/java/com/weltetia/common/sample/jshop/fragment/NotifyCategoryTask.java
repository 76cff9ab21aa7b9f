/*
 * Runnable posted by PromotionKitPageLoader.toList after hasLoadedPage has been recomputed, so the
 * footer text and state are updated on the UI thread; isLast picks the last-category or the
 * next-category string.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.app.mall.R;

final class NotifyCategoryTask implements Runnable {

    final PromotionKitPageLoader loader;

    NotifyCategoryTask(PromotionKitPageLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        this.loader.fragment.mListView.updateFooter(this.loader.fragment.isLast ? R.string.jshop_pro_last_category : R.string.jshop_pro_next_category,
                this.loader.fragment.isLast, this.loader.fragment.hasLoadedPage);
    }
}
