/*
 * Click handler for the liked-items back-to-top control. It jumps the fragment's list straight to
 * position 0 without a smooth scroll animation.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

import android.view.View;

final class LikeScrollToTopListener implements View.OnClickListener{
    final WorthbuyLikeFragment fragment;

    LikeScrollToTopListener(WorthbuyLikeFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onClick(View view) {
        fragment.recyclerView.scrollToPosition(0);
    }
}
