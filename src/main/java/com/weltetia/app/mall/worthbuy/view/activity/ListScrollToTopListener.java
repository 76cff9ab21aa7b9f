/*
 * Click handler for the list fragment's back-to-top control. It jumps the list straight to
 * position 0 without a smooth scroll animation.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

import android.view.View;

final class ListScrollToTopListener implements View.OnClickListener{
    final WorthbuyListFragment fragment;

    ListScrollToTopListener(WorthbuyListFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onClick(View view) {
        fragment.recyclerView.scrollToPosition(0);
    }
}
