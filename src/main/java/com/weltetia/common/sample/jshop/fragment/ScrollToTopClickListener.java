/*
 * Scrolls the dynamic fragment's mListView back to the top when clicked.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

final class ScrollToTopClickListener implements View.OnClickListener {

    final JShopDynamicFragment dynamicFragment;

    ScrollToTopClickListener(JShopDynamicFragment dynamicFragment) {
        this.dynamicFragment = dynamicFragment;
    }

    @Override
    public final void onClick(View v) {
        // 滑动到顶部
        dynamicFragment.mListView.setSelection(1);
        // setSelection(1) has already jumped straight to position 1, so the smooth scroll to 0
        // only animates a single row.
        dynamicFragment.mListView.smoothScrollToPosition(0);
    }
}
