/*
 * Runnable that updates the promotion list footer, using the last-category string when the
 * fragment's isLast is set and the next-category string otherwise; both flags are read when the
 * task runs, not when it is created.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.app.mall.R;

final class NextCategoryHintTask implements Runnable {

    final PromotionAdapter adapter;

    NextCategoryHintTask(PromotionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        this.adapter.fragment.mListView.updateFooter(this.adapter.fragment.isLast ? R.string.jshop_pro_last_category : R.string.jshop_pro_next_category, this.adapter.fragment.isLast, this.adapter.fragment.hasLoadedPage);
    }
}
